/*
 * Publishes TxProbe on a running server and calls it with a _tx_id SOAP header to check that the
 * server puts the stored transaction on the serving thread for the call and takes it off again
 * afterwards. The transaction is begun and suspended on the test thread, stored in
 * TransactionRepository under "tx-1", and resumed and committed at the end so it does not stay
 * open. appServerFactoriesFindNoServer runs four application-server factories with System.err
 * captured and expects each to return null.
 */
package com.ixretia.wasp.jta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import javax.transaction.Status;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

import org.garnetor.wasp.Context;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.ServiceManagerImpl;
import com.ixretia.wasp.test.WebAppServer;
import com.ixretia.wasp.test.WebAppServer.Answer;

/**
 * 020.1: a call carrying _tx_id runs in that transaction and its response suspends it again;
 * 020.2: the application-server factories find no server here.
 */
public class TxServerHeaderProcessorTest {

    @TempDir
    Path dir;

    /**
     * Tells the transaction of the thread that serves the call.
     */
    public static class TxProbe {
        /**
         * Returns the serving thread's transaction as text, or "null" when the thread has none.
         */
        public String current() throws Exception {
            return String.valueOf(TxManagerWrapper.getTxManager().getTransaction());
        }
    }

    /**
     * The transaction id travels in a _tx_id element of the SOAP header; the body calls current in
     * the service namespace.
     */
    private static String call(String txId) {
        return "<?xml version=\"1.0\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">"
            + "<SOAP-ENV:Header><_tx_id>" + txId + "</_tx_id></SOAP-ENV:Header>"
            + "<SOAP-ENV:Body><ns:current xmlns:ns=\"urn:ixretia-wasp-service\"/></SOAP-ENV:Body></SOAP-ENV:Envelope>";
    }

    @Test
    public void callRunsInTheTransaction() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            ServiceManagerImpl registry = (ServiceManagerImpl) Context.getInstance("org.ixretia.wasp.webservice.IRegistry");
            registry.publish("/TxProbe", new TxProbe(), null, null);
            TransactionManager tm = TxManagerWrapper.getTxManager();
            // Suspending takes the transaction off the test thread, so only the header can bring
            // it to the serving thread.
            tm.begin();
            Transaction t = tm.suspend();
            TransactionRepository.getInstance().putTransaction("tx-1", t);

            Answer answer = server.request("POST", "/TxProbe", "text/xml", call("tx-1"));
            assertEquals(200, answer.status, answer.body);
            // The body holds the toString of the very transaction stored under "tx-1".
            assertTrue(answer.body.contains("<return>" + t + "</return>"), answer.body);
            // The repository still holds the same object and it is still active, so the call
            // neither removed nor ended it.
            assertSame(t, TransactionRepository.getInstance().getTransaction("tx-1"));
            assertEquals(Status.STATUS_ACTIVE, t.getStatus());

            // the transaction is no longer on the serving thread
            Answer plain = server.request("POST", "/TxProbe", "text/xml", WebAppServer.soapCall("current", ""));
            assertTrue(plain.body.contains("<return>null</return>"), plain.body);

            // An id with no stored transaction fails the call with 500 and that message.
            Answer unknown = server.request("POST", "/TxProbe", "text/xml", call("tx-unknown"));
            assertEquals(500, unknown.status);
            assertTrue(unknown.body.contains("txId is set but associated transaction is null"), unknown.body);

            // Resumed on the test thread so it can be committed; afterwards the thread has no
            // transaction.
            tm.resume(t);
            tm.commit();
            assertNull(tm.getTransaction());
        }
    }

    @Test
    public void appServerFactoriesFindNoServer() throws Exception {
        TxManagerFactory[] factories = {new J2EEServerTxManagerFactory(), new WASTxManagerFactory(),
                                        new WAS5TxManagerFactory(), new Sun1TxManagerFactory()};
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes every print reach the buffer; the old stream is restored in finally.
        System.setErr(new PrintStream(printed, true));
        try {
            for (int i = 0; i < factories.length; i++) {
                assertNull(factories[i].create());
            }
        } finally {
            System.setErr(err);
        }
        // Checks that the captured output mentions a ClassNotFoundException at least once.
        assertTrue(printed.toString().contains("java.lang.ClassNotFoundException"));
    }
}
