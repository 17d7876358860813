/*
 * Runs a unit of work inside a transaction while holding locks on a set of resources. invoke
 * validates the resources, joins or starts a transaction, records each resource in ResourceStack
 * under the transaction's propagation context, locks and begins the ones not yet recorded, runs
 * the optional checker and worker, then commits or rolls back both the transaction and the
 * recorded resources and finally unlocks them. ResourceStack is static state shared by all calls
 * and keyed by propagation context. When a transaction is already in progress, this invocation's
 * resources join the enclosing context's list and its commit, rollback and unlock steps do
 * nothing.
 */
package org.ixretia.wasp.transaction;

import com.garnetor.debug.Category;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Template {

    protected static final Category log = Category.getCategory(classForName("org.ixretia.wasp.transaction.Template").getName());

    /**
     * Shared by every invoke call; entries exist only between init and destroy of a context.
     */
    static ResourceStack resourceStack = new ResourceStack();

    /**
     * Returns true only when the resource was absent from the current context's list, after adding
     * and locking it; a resource already recorded, e.g. by an enclosing invoke, gives false and is
     * neither added nor locked again. Callers keep the flag to know which resources they own.
     */
    public static boolean registerNewResource(LockableResource resource) {
        // if the resource is not registered
        final boolean resourceNew = !resourceStack.contains(resource);

        if (resourceNew) {
            // register the resource with the current propagation context
            resourceStack.add(resource);
            // and lock it
            resourceStack.lock(resource);

            return true;
        }

        return false;
    }

    /**
     * Undoes registerNewResource only when isNew is true; passing the flag returned at
     * registration leaves resources owned by an enclosing call untouched.
     */
    public static void unregisterNewResource(final LockableResource resource, final boolean isNew) {
        if (isNew) {
            final PropagationContext propagationContext = CurrentTransaction.getPropagationContext();
            // remove the resource from the current transaction's list and unlock it
            resourceStack.remove(propagationContext, resource);
            resourceStack.unlock(resource);
        }
    }

    public static Object invoke(LockableResource resource, Checker checker, Worker worker, PropagationContext.TransactionListener transactionListener) throws Exception {
        return invoke(new LockableResource[] { resource }, checker, worker, transactionListener);
    }
    
    public static Object invoke(LockableResource[] resources, Checker checker, Worker worker, PropagationContext.TransactionListener transactionListener) throws Exception {

        // Every element is checked before any transaction begins or any lock is taken, so a null
        // entry fails with IllegalStateException and nothing needs cleaning up.
        if (resources == null) throw new IllegalStateException("The resource is null!!");
        final int LEN = resources.length;
        for(int i = 0; i < LEN; i++) {
            final LockableResource resource = resources[i];
            if (resource == null) throw new IllegalStateException("The resource is null!!");
        }

        // context is null when a transaction was already running; init then creates no list and
        // the registrations below use the enclosing context's list.
        final PropagationContext context = beginTransaction();

        resourceStack.init(context);
        
        // register new resources
        final boolean[] resourcesNew = new boolean[LEN];
        // Duplicates are absorbed by the contains check: for {r, r} the first slot gets true and
        // the second false, so r is locked, begun and later removed once.
        for(int i = 0; i < LEN; i++) resourcesNew[i] = registerNewResource(resources[i]);        

        if (checker != null) {
            // if the check fails, the new resources are unregistered again;
            // if it succeeds, they stay registered

            boolean doContinue = false;
            boolean done = false;
            
            try {
                doContinue = checker.check();
                // Returning false still runs the finally block with doContinue false: new
                // resources are removed and unlocked, the transaction is committed (done is
                // false), and null is returned without beginning any resource or calling the
                // worker.
                if(!doContinue) return null;
            } catch (Exception e) {
                // done keeps the finally block from committing a transaction just rolled back;
                // rollbackTransaction rethrows e, so the caller gets the checker's exception after
                // the cleanup.
                done = true;
                rollbackTransaction(context, e);
            } finally {
                // the check failed or threw: unregister the new resources and end the transaction
                if (!doContinue) {
                    for(int i = 0; i < LEN; i++) {
                        // With a null context the resources were recorded under the enclosing
                        // context, so they are removed from that list instead.
                        if(resourcesNew[i]) resourceStack.remove(context != null ? context : CurrentTransaction.getPropagationContext(), resources[i]);
                    }
                    try {
                        if (!done) commitTransaction(context);
                    } finally {
                        // unlock all new resources because they are not in the resourceStack
                        for(int i = 0; i < LEN; i++) {
                            // Unlocking sits in a finally so a failing commit still releases the
                            // locks taken by registerNewResource.
                            if(resourcesNew[i]) resourceStack.unlock(resources[i]);
                        }
                        // drop the resource list of this transaction
                        resourceStack.destroy(context);
                    }
                }
            }
        }
        
        // begin all new resources
        try {
            // Only resources this call registered are begun; ones already recorded are not begun
            // again here.
            for(int i = 0; i < LEN; i++) {
                if(resourcesNew[i]) resources[i].begin();
            }
        } catch (Exception e) {
            try {
                // rollbackTransaction always rethrows, so a begin failure ends invoke after every
                // lock in the context's list is released and the list is dropped.
                rollbackTransaction(context, e);
            } finally {
                resourceStack.unlockAll(context);
                resourceStack.destroy(context);
            }
        }

        // register the listener with the current transaction
        if (transactionListener != null) {
            // The listener goes to the current context, which is the enclosing one when context is
            // null.
            final PropagationContext pc = CurrentTransaction.getPropagationContext();
            pc.addTransactionListener(transactionListener);
        }

        Object result = null;

        try {
            if(worker != null) {
                result = worker.work();
            }
            // The transaction commits before the resources do; if the worker or either commit
            // throws, the catch rolls back the transaction and every recorded resource, then
            // rethrows.
            commitTransaction(context);
            resourceStack.commitAll(context);
            return result;
        } catch (Exception e) {
            try {
                rollbackTransaction(context, e);
            } finally {
                resourceStack.rollbackAll(context);
            }
        } finally {
            // Runs on success and failure alike, releasing every lock in the context's list and
            // removing the list, so the static map keeps no entry for a finished transaction.
            resourceStack.unlockAll(context);
            resourceStack.destroy(context);
        }

        // rollbackTransaction ends by throwing, so the catch block never completes normally and
        // this log and return are not reached.
        log.error("Should never be here");
        
        return null;
    }

    /**
     * Returns a context only when this call started the transaction; with one already running it
     * returns null, which the commit and rollback helpers treat as nothing to do.
     */
    private static PropagationContext beginTransaction() throws Exception {
        // begin a new transaction only if none is in progress
        PropagationContext propagationContext = CurrentTransaction.getPropagationContext();
        if(propagationContext == null) {
            try {
                CurrentTransaction.begin();
                propagationContext = CurrentTransaction.getPropagationContext();
                return propagationContext;
            } catch (SubtransactionsUnavailable sue) {
                // we don't support nested transactions
                log.error("Error in implementation!! Should never happen!!", sue);
            }
        }
        return null;
    }

    /**
     * Does nothing for a null context, so a nested invoke never commits the enclosing transaction;
     * NoTransaction is logged, not propagated.
     */
    private static void commitTransaction(PropagationContext propagationContext) throws CompletionException {
        if(propagationContext != null) {
            try {
                CurrentTransaction.commit();
            } catch (NoTransaction nt) {
                log.error("Error in implementation!! Should never happen!!", nt);
            }
        }
    }

    /**
     * Always ends by throwing e, whether or not a rollback ran, so callers use it as their
     * exception exit.
     */
    private static void rollbackTransaction(PropagationContext propagationContext, Exception e) throws Exception {
        if(propagationContext != null) {
            try {
                CurrentTransaction.rollback();
            } catch (NoTransaction nt) {
                log.error("Error in implementation!! Should never happen!!", nt);
            }
        }
        throw e;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so the call can sit in
     * the static field initializer above.
     */
    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * Maps each propagation context to the resources recorded under it; the synchronized map
     * guards only the map, while each list is a plain LinkedList.
     */
    private static class ResourceStack {

        private Map transactions = Collections.synchronizedMap(new HashMap());

        PropagationContext init(final PropagationContext context) {
            if (context != null) {
                transactions.put(context, new LinkedList());
                return context;
            } else {
                return null;
            }
        }

        void destroy(final PropagationContext context) {
            if (context != null) {
                transactions.remove(context);
            }
           
        }

        /**
         * Needs a list created by init for the current context; without one, get returns null and
         * the call throws NullPointerException, as add does.
         */
        boolean contains(LockableResource resource) {
            // uses the propagation context of the current thread
            final PropagationContext ctx = CurrentTransaction.getPropagationContext();
            final List list = (List)transactions.get(ctx);
            return list.contains(resource);
        }

        void add(LockableResource resource) {
            // uses the propagation context of the current thread
            final PropagationContext ctx = CurrentTransaction.getPropagationContext();
            final List list = (List)transactions.get(ctx);
            list.add(resource);
        }

        /**
         * Takes the context explicitly; LinkedList.remove deletes only the first equal entry.
         */
        void remove(PropagationContext context, LockableResource resource) {   
            final List list = (List)transactions.get(context);
            list.remove(resource);
        }

        void lock(LockableResource resource) {
            resource.lock();            
        }

        void unlock(LockableResource resource) {
            resource.unlock();
        }

        static class UnlockTemplate implements OperationTemplate {
            public void perform(LockableResource resource) {
                resource.unlock();
            }
            public String toString() {
                return "Unlocking";
            }
        }

        static class CommitTemplate implements OperationTemplate {
            public void perform(LockableResource resource) {
                resource.commit();
            }
            public String toString() {
                return "Commiting";
            }
        }

        static class RollbackTemplate implements OperationTemplate {
            public void perform(LockableResource resource) {
                resource.rollback();
            }
            public String toString() {
                return "Rollbacking";
            }
        }

        /**
         * Applies one operation to each resource of the context's list in insertion order; a null
         * context does nothing, and an exception from one resource stops the loop before the rest.
         */
        private void _performAll(final PropagationContext context, OperationTemplate operationTemplate) {
            if (context != null) {
                final List list = (List)transactions.get(context);
                for(final Iterator iter = list.iterator(); iter.hasNext(); ) {
                    final LockableResource resource = (LockableResource)iter.next();
                    operationTemplate.perform(resource);
                }
            }
        }

        /**
         * Created once per ResourceStack and reused by unlockAll, commitAll and rollbackAll.
         */
        private OperationTemplate 
            unlockTemplate = new UnlockTemplate(),
            commitTemplate = new CommitTemplate(),
            rollbackTemplate = new RollbackTemplate();

        void unlockAll(final PropagationContext context) {
            _performAll(context, unlockTemplate);
        }

        void commitAll(final PropagationContext context) {
            _performAll(context, commitTemplate);
        }

        void rollbackAll(final PropagationContext context) {
            _performAll(context, rollbackTemplate);
        }

        static interface OperationTemplate {
            public void perform(LockableResource resource);
        }

    }

}
