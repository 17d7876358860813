/*
 * Keeps one process-wide map from transaction id strings to JTA transactions. The server header
 * processor stores a suspended transaction here by id and fetches it by that id to resume it on a
 * later request.
 */
package com.ixretia.wasp.jta;

import java.util.HashMap;

import javax.transaction.Transaction;

public class TransactionRepository {
    HashMap map=new HashMap();
    static volatile TransactionRepository instance=null;

    protected TransactionRepository() {
    }

    public static TransactionRepository getInstance() {
        if (instance == null) {
            synchronized (TransactionRepository.class) {
                // The second check under the class lock, together with the volatile field, stops
                // two racing threads from each creating an instance.
                if (instance == null) {
                    instance = new TransactionRepository();
                }
            }
        }

        return instance;
    }


    public synchronized boolean containsTransaction(String id) {
        return map.containsKey(id);
    }

    public synchronized void putTransaction(String id, Transaction t) {
        map.put(id, t);
    }

    public synchronized void removeTransaction(String id) {
        map.remove(id);
    }

    public synchronized Transaction getTransaction(String id) {
        return (Transaction) map.get(id);
    }
}
