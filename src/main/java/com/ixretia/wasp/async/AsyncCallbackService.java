package com.ixretia.wasp.async;

import java.util.ArrayList;
import java.util.List;

/**
 * The service an asynchronous client receives its responses on: a one-way call is answered by
 * its acknowledgement, told to the frontend by the correlation id of the call.
 */
public class AsyncCallbackService {

    /**
     * The response of a one-way call: its body, none.
     */
    public static class OneWayResponseMessage {

        private final Object body;

        public OneWayResponseMessage(Object body) {
            this.body = body;
        }

        public Object getBody() {
            return body;
        }
    }

    /**
     * What a client's callback service is told.
     */
    public static class Frontend {

        private final List acknowledged = new ArrayList();

        /**
         * The one-way call of the correlation id was acknowledged.
         */
        public synchronized void oneWayAck(String correlationId) {
            acknowledged.add(correlationId);
            notifyAll();
        }

        public synchronized List getAcknowledged() {
            return new ArrayList(acknowledged);
        }
    }
}
