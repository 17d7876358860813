package org.garnetor.xmlrpc.header;

import org.garnetor.xmlrpc.Message;

/**
 * Processes the headers of the SOAP messages of a call: the request (input), the response
 * (output) and a fault sent instead of it.
 */
public interface HeaderProcessor {

    public void processInput(Message message) throws HeaderProcessingException;

    public void processOutput(Message message) throws HeaderProcessingException;

    public void processInputFault(Message message) throws HeaderProcessingException;

    public void processOutputFault(Message message) throws HeaderProcessingException;
}
