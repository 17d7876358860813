package org.ixretia.wasp.management.services.wsdlc;

import org.garnetor.wasp.tools.wsdlc.WSDLCompilerException;
import org.garnetor.wasp.types.MessageAttachment;

/**
 * Compiles a WSDL, given by its URL or as an attachment, into a JAR of Java classes: an
 * interface a port type and a class a schema type. The JAR is set into the output attachment.
 */
public interface WSDLCompilerService {

    public void executeUrl(String wsdlUrl, MessageAttachment output, CompilerSettings settings)
        throws WSDLCompilerException;

    public void executeAttach(MessageAttachment wsdlAttachment, MessageAttachment output,
                              CompilerSettings settings) throws WSDLCompilerException;
}
