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
import org.ixretia.wasp.admin.ServiceEndpointThroughputLog;

import com.garnetor.wasp.interceptor.CallRecorder;
import com.ixretia.wasp.webservice.InterceptorsImpl;

/**
 * Counts the bytes of the calls of the endpoints it is installed on, into a record per endpoint
 * path; only paths that have a record (addRecord) are counted.
 */
public class DataThroughputInterceptor implements TransportInterceptor {

    /** Endpoint path to its ServiceEndpointThroughputLog. */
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
                record(path, start, inBytes, outBytes);
            }
        }.attach(connection, false);
    }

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
        if (!records.containsKey(path)) {
            records.put(path, new ServiceEndpointThroughputLog());
        }
    }

    /**
     * Returns a copy of the record of the path, or null.
     */
    public static synchronized ServiceEndpointThroughputLog getRecord(String path) {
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
        if (records.containsKey(path)) {
            records.put(path, new ServiceEndpointThroughputLog());
        }
    }

    public static synchronized void removeRecord(String path) {
        records.remove(path);
    }
}
