package com.ixretia.wasp.admin.interceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.garnetor.config.Configurable;
import org.garnetor.transport.Connection;
import org.garnetor.wasp.WaspInternalException;
import org.garnetor.wasp.interceptor.InterceptorChain;
import org.garnetor.wasp.interceptor.StopProcessingException;
import org.garnetor.wasp.interceptor.TransportInterceptor;
import org.ixretia.wasp.admin.ServiceEndpointPerformanceLog;

import com.garnetor.wasp.interceptor.CallRecorder;
import com.ixretia.wasp.webservice.InterceptorsImpl;

/**
 * Times the calls of the endpoints it is installed on, from the interceptor to the closed answer,
 * into a record per endpoint path; only paths that have a record (addRecord) are timed.
 */
public class PerformanceInterceptor implements TransportInterceptor {

    /** Endpoint path to its ServiceEndpointPerformanceLog. */
    private static Map records = new HashMap();

    public void load(Configurable configurable) throws WaspInternalException {
    }

    public void destroy() {
    }

    public void intercept(Connection connection, InterceptorChain chain, int index)
        throws StopProcessingException, IOException {
        final String path = chain instanceof InterceptorsImpl
            ? ((InterceptorsImpl) chain).getPath() : connection.getURI().getPath();
        new CallRecorder() {
            protected void done() {
                record(path, start, System.currentTimeMillis() - start);
            }
        }.attach(connection, false);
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
        if (!records.containsKey(path)) {
            records.put(path, new ServiceEndpointPerformanceLog());
        }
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
        if (records.containsKey(path)) {
            records.put(path, new ServiceEndpointPerformanceLog());
        }
    }

    public static synchronized void removeRecord(String path) {
        records.remove(path);
    }
}
