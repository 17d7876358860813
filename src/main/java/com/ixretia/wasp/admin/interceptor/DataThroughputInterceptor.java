/*
 * Gathers byte statistics per endpoint path. The inherited interceptor reports each finished call
 * through called, record folds it into that path's ServiceEndpointThroughputLog, and getRecord
 * hands out copies. Every access to the shared static Records map goes through a synchronized
 * static method, so all of them lock the class and the map itself needs no locking of its own. A
 * path is counted only after addRecord; resetRecord gives it a fresh log and removeRecord stops
 * counting it.
 */
package com.ixretia.wasp.admin.interceptor;

import org.ixretia.wasp.admin.ServiceEndpointThroughputLog;

/**
 * Counts the bytes of the calls of the endpoints it is installed on, into a record per endpoint
 * path; only paths that have a record (addRecord) are counted.
 */
public class DataThroughputInterceptor extends EndpointRecordInterceptor {

    /** Endpoint path to its ServiceEndpointThroughputLog. */
    private static Records records = new Records(ServiceEndpointThroughputLog.class);

    protected void called(String path, long start, long inBytes, long outBytes) {
        record(path, start, inBytes, outBytes);
    }

    /**
     * Unregistered paths are ignored. The hits == 0 test makes the first call set the shortest
     * values whatever a new log starts with; for example, a first call of 500 bytes in sets
     * shortestInBytes to 500, and a later 200-byte call lowers it to 200.
     */
    private static synchronized void record(String path, long start, long in, long out) {
        ServiceEndpointThroughputLog log = (ServiceEndpointThroughputLog) records.get(path);
        if (log == null) {
            return;
        }
        if (log.hits == 0 || in < log.shortestInBytes) {
            log.shortestInBytes = in;
        }
        if (log.hits == 0 || out < log.shortestOutBytes) {
            log.shortestOutBytes = out;
        }
        log.longestInBytes = Math.max(log.longestInBytes, in);
        log.longestOutBytes = Math.max(log.longestOutBytes, out);
        log.hits++;
        log.lastRequestTimestamp = start;
        log.lastRequestInBytes = in;
        log.lastRequestOutBytes = out;
        log.totalInBytes += in;
        log.totalOutBytes += out;
    }

    public static synchronized void addRecord(String path) {
        records.add(path);
    }

    /**
     * Returns a copy of the record of the path, or null.
     */
    public static synchronized ServiceEndpointThroughputLog getRecord(String path) {
        // Copying field by field under the lock gives callers a consistent snapshot that later
        // calls cannot change.
        ServiceEndpointThroughputLog log = (ServiceEndpointThroughputLog) records.get(path);
        if (log == null) {
            return null;
        }
        ServiceEndpointThroughputLog copy = new ServiceEndpointThroughputLog();
        copy.hits = log.hits;
        copy.lastRequestTimestamp = log.lastRequestTimestamp;
        copy.totalInBytes = log.totalInBytes;
        copy.totalOutBytes = log.totalOutBytes;
        copy.lastRequestInBytes = log.lastRequestInBytes;
        copy.lastRequestOutBytes = log.lastRequestOutBytes;
        copy.shortestInBytes = log.shortestInBytes;
        copy.shortestOutBytes = log.shortestOutBytes;
        copy.longestInBytes = log.longestInBytes;
        copy.longestOutBytes = log.longestOutBytes;
        return copy;
    }

    public static synchronized void resetRecord(String path) {
        records.reset(path);
    }

    public static synchronized void removeRecord(String path) {
        records.remove(path);
    }
}
