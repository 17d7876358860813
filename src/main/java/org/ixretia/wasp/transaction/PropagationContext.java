/*
 * Holds the state a transaction carries: a terminator reference and a list of listeners notified
 * around completion. Listeners can be added from any thread under a lock on the list, and both
 * notification passes iterate over a copy taken under the same lock, so a listener added while a
 * pass runs is seen only by later passes. The before-completion pass lets a listener abort it by
 * throwing, while the after-completion pass only reports and keeps going past failures.
 */
package org.ixretia.wasp.transaction;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.ixretia.logging.Category;

public class PropagationContext {

    private Terminator terminator;
    private final LinkedList transactionListeners = new LinkedList();
    private static final Category log = Category.getCategory("org.ixretia.wasp.transaction.PropagationContext");

    public void setTerminator(Terminator terminator) {
        this.terminator = terminator;
    }

    public Terminator getTerminator() {
        return terminator;
    }
    
    public void addTransactionListener(TransactionListener transactionListener) {
        synchronized(transactionListeners) {
            transactionListeners.add(transactionListener);
        }
    }

    /**
     * The first listener that throws CompletionException ends the pass: the listeners after it are
     * not called and the exception reaches the caller.
     */
    protected void callTransactionListenersBeforeCompletion() throws CompletionException {
        for(Iterator i = getListenersClone().iterator() ; i.hasNext() ; ) {
            final TransactionListener transactionListener = (TransactionListener)i.next();
            transactionListener.beforeCompletion(this);
        }
    }

    /**
     * Any Throwable from a listener, Errors included, is logged and the loop moves on, so each
     * listener in the copy is called once; status is passed through unchanged, e.g.
     * TRANSACTION_ROLLBACKED (1).
     */
    protected void callTransactionListenersAfterCompletion(final int status) {
        for(Iterator i = getListenersClone().iterator() ; i.hasNext() ; ) {
            TransactionListener transactionListener = (TransactionListener)i.next();
            try {
                transactionListener.afterCompletion(this, status);
            } catch (Throwable t) {                        
                log.error("During the transaction after-completion stage an exception has been caught (the listener may not be processed correctly)", t);
            }
        }
    }

    /**
     * Copying under the lock keeps the iteration free of ConcurrentModificationException when
     * another thread adds a listener mid-pass.
     */
    private final List getListenersClone() {
        synchronized(transactionListeners) {
            return (List)transactionListeners.clone();
        }
    }

    public String toString() {
        return "PropagationContext(" + System.identityHashCode(this) + ")";
    }

    public interface TransactionListener {

        public static final int TRANSACTION_COMMITED = 0;
        public static final int TRANSACTION_ROLLBACKED = 1;
        
        public void beforeCompletion(final PropagationContext pc) throws CompletionException;
        public void afterCompletion(final PropagationContext pc, final int status);
        
    }

}
