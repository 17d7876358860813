package org.ixretia.wasp.transaction;

/**
 * The transaction of the current thread: begun, committed or rolled back here. Transactions do
 * not nest. Before completion the listeners may veto a commit (the transaction then rolls back);
 * after completion they are told the status, with the thread already out of the transaction.
 */
public final class CurrentTransaction {

    private static final ThreadLocal current = new ThreadLocal();

    private CurrentTransaction() {
    }

    public static PropagationContext getPropagationContext() {
        return (PropagationContext) current.get();
    }

    public static void begin() throws SubtransactionsUnavailable {
        if (current.get() != null) {
            throw new SubtransactionsUnavailable("A transaction is running on this thread already");
        }
        final PropagationContext context = new PropagationContext();
        context.setTerminator(new Terminator() {
            public void commit() throws NoTransaction, CompletionException {
                CurrentTransaction.commit();
            }

            public void rollback() throws NoTransaction {
                CurrentTransaction.rollback();
            }
        });
        current.set(context);
    }

    public static void commit() throws NoTransaction, CompletionException {
        PropagationContext context = getPropagationContext();
        if (context == null) {
            throw new NoTransaction("No transaction to commit");
        }
        try {
            context.callTransactionListenersBeforeCompletion();
        } catch (CompletionException e) {
            current.set(null);
            context.callTransactionListenersAfterCompletion(PropagationContext.TransactionListener.TRANSACTION_ROLLBACKED);
            throw e;
        }
        current.set(null);
        context.callTransactionListenersAfterCompletion(PropagationContext.TransactionListener.TRANSACTION_COMMITED);
    }

    public static void rollback() throws NoTransaction {
        PropagationContext context = getPropagationContext();
        if (context == null) {
            throw new NoTransaction("No transaction to roll back");
        }
        current.set(null);
        context.callTransactionListenersAfterCompletion(PropagationContext.TransactionListener.TRANSACTION_ROLLBACKED);
    }
}
