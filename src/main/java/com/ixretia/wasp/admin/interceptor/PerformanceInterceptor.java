package com.ixretia.wasp.admin.interceptor;

import org.ixretia.wasp.admin.ServiceEndpointPerformanceLog;

/**
 * Times the calls of the endpoints it is installed on, from the interceptor to the closed answer,
 * into a record per endpoint path; only paths that have a record (addRecord) are timed.
 */
public class PerformanceInterceptor extends EndpointRecordInterceptor {

    /** Endpoint path to its ServiceEndpointPerformanceLog. */
    private static Records records = new Records(ServiceEndpointPerformanceLog.class);

    protected void called(String path, long start, long inBytes, long outBytes) {
        record(path, start, System.currentTimeMillis() - start);
    }

    private static synchronized void record(String path, long start, long duration) {
        ServiceEndpointPerformanceLog log = (ServiceEndpointPerformanceLog) records.get(path);
        if (log == null) {
            return;
        }
        if (log.hits == 0 || duration < log.fastest) {
            log.fastest = duration;
        }
        log.slowest = Math.max(log.slowest, duration);
        log.hits++;
        log.lastRequestTimestamp = start;
        log.last = duration;
        log.total += duration;
        log.average = log.total / log.hits;
    }

    public static synchronized void addRecord(String path) {
        records.add(path);
    }

    /**
     * Returns a copy of the record of the path, or null.
     */
    public static synchronized ServiceEndpointPerformanceLog getRecord(String path) {
        ServiceEndpointPerformanceLog log = (ServiceEndpointPerformanceLog) records.get(path);
        if (log == null) {
            return null;
        }
        ServiceEndpointPerformanceLog copy = new ServiceEndpointPerformanceLog();
        copy.hits = log.hits;
        copy.lastRequestTimestamp = log.lastRequestTimestamp;
        copy.total = log.total;
        copy.last = log.last;
        copy.fastest = log.fastest;
        copy.slowest = log.slowest;
        copy.average = log.average;
        return copy;
    }

    public static synchronized void resetRecord(String path) {
        records.reset(path);
    }

    public static synchronized void removeRecord(String path) {
        records.remove(path);
    }
}
