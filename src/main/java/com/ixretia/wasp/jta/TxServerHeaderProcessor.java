package com.ixretia.wasp.jta;

import com.garnetor.debug.Category;

import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

import org.garnetor.webservice.CallContext;
import org.garnetor.xmlrpc.Message;
import org.garnetor.xmlrpc.header.HeaderProcessingException;
import org.garnetor.xmlrpc.header.HeaderProcessor;

/**
 * Server header processor for JTA.
 */
public class TxServerHeaderProcessor extends TxClientHeaderProcessor implements HeaderProcessor {
    public TxServerHeaderProcessor(boolean isEncoded) {
        super.isEncoded = isEncoded;
    }

    private static final Category log = Category.getCategory("com.ixretia.wasp.jta.TxServerHeaderProcessor");

    protected String getTxId() {
        // get the _tx_id from current context (set by client)
        String txId = (String) CallContext.getInstance().get("_tx_id");

        return txId;
    }

    protected Boolean getDoNotResumeTx() {
        CallContext callCtx = CallContext.getInstance();

        Boolean doNotResumeTx = (Boolean) callCtx.get("NoTxResume");

        return doNotResumeTx;
    }

    /**
     * Resumes on the current thread the transaction stored under the call's _tx_id.
     */
    public void processInput(Message message) throws HeaderProcessingException {
        // resume the transaction associated with the incoming tx id
        super.processInput(message);
        String txId = getTxId();

        // A call with no transaction id is left untouched.
        if (txId == null) {
            return;
        }

        // check whether do not resume
        Boolean doNotResumeTx = getDoNotResumeTx();
        // When NoTxResume is true, nothing is resumed here and nothing is suspended in
        // processOutput.
        if (doNotResumeTx != null && doNotResumeTx.booleanValue()) return;

        // there is a transaction
        Transaction t = TransactionRepository.getInstance().getTransaction(txId);

        // This also covers an id whose stored entry is null, for example after a failed suspend in
        // processOutput.
        if (t == null) {
            // transaction is not in repository
            throw new HeaderProcessingException("txId is set but associated transaction is null");
        }

        TransactionManager tm = TxManagerWrapper.getTxManager();
        // A missing manager fails the input side, but processOutput just returns.
        if (tm == null) {
            // TM cannot be instantiated
            throw new HeaderProcessingException("Transaction manager cannot be isntantiated");
        }

        try {
            tm.resume(t);
        } catch(Exception e) {
            log.error("", e);
            throw new HeaderProcessingException(e.toString());
        }
    }

    /**
     * Suspends the thread's transaction and stores it again under the same id for the next call.
     */
    public void processOutput(Message message) throws HeaderProcessingException {
        // suspend the transaction
        String txId = getTxId();

        if (txId == null) {
            return;
        }

        // check whether do not resume
        Boolean doNotResumeTx = getDoNotResumeTx();
        if (doNotResumeTx != null && doNotResumeTx.booleanValue()) return;

        TransactionManager tm = TxManagerWrapper.getTxManager();

        // Returning here leaves the previously stored transaction in place.
        if (tm == null) {
            // Transaction manager cannot be instantiated
            return;
        }

        // remove previously stored tx
        TransactionRepository.getInstance().removeTransaction(txId);

        // suspend transaction and store the tx again
        Transaction t = null;
        try {
            t = tm.suspend();
        } catch(SystemException e) {
            log.error("", e);
            throw new HeaderProcessingException(e.toString());
        }

        // suspend may return null when no transaction is associated, and that null is stored.
        TransactionRepository.getInstance().putTransaction(txId, t);
    }

    public void processInputFault(Message message) throws HeaderProcessingException {
            // not implemented
                throw new HeaderProcessingException("Input Fault is not supported by txHeaderProcessor");
            }

    public void processOutputFault(Message message) throws HeaderProcessingException {
        // not implemented
            throw new HeaderProcessingException("Output Fault is not supported by txHeaderProcessor");
        }
}
