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

import com.garnetor.wasp.interceptor.CallRecorder;
import com.ixretia.wasp.webservice.InterceptorsImpl;

/**
 * Records the calls of the endpoints it is installed on, into a record per endpoint path, once
 * the answer is closed.
 */
abstract class EndpointRecordInterceptor implements TransportInterceptor {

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
                called(path, start, inBytes, outBytes);
            }
        }.attach(connection, false);
    }

    /**
     * A call of the path, begun at start, has read and written the bytes given.
     */
    protected abstract void called(String path, long start, long inBytes, long outBytes);

    /**
     * Endpoint path to its record, a new instance of the record's class; the caller holds the
     * lock that guards the records.
     */
    static class Records {

        private final Map records = new HashMap();

        private final Class type;

        Records(Class type) {
            this.type = type;
        }

        Object get(String path) {
            return records.get(path);
        }

        void add(String path) {
            if (!records.containsKey(path)) {
                records.put(path, newRecord());
            }
        }

        void reset(String path) {
            if (records.containsKey(path)) {
                records.put(path, newRecord());
            }
        }

        void remove(String path) {
            records.remove(path);
        }

        private Object newRecord() {
            try {
                return type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e.toString());
            }
        }
    }
}
