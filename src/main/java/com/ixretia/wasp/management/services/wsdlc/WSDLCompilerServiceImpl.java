/*
 * Compiles a WSDL document into generated Java packed as a jar, and returns the jar bytes through
 * an output message attachment. A WSDL given by URL is resolved through a shared repository and
 * handed to a compiler configured from the caller's settings. The compiler then processes it into
 * a jar-collecting IO object. A WSDL given as an attachment is first copied to a temporary file,
 * whose URL then takes the same path. Failures leave as WSDLCompilerException, with other
 * exceptions wrapped.
 */
package com.ixretia.wasp.management.services.wsdlc;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.garnetor.transport.client.Endpoint;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.tools.wsdl2java.WSDL2Java;
import org.garnetor.wasp.tools.wsdlc.WSDLCompiler;
import org.garnetor.wasp.tools.wsdlc.WSDLCompilerException;
import org.garnetor.wasp.tools.wsdlc.WSDLCompilerFactory;
import org.garnetor.wasp.types.MessageAttachment;
import org.garnetor.wasp.wsdl.WSDLRepository;
import org.ixretia.wasp.management.services.wsdlc.CompilerSettings;
import org.ixretia.wasp.management.services.wsdlc.WSDLCompilerService;

public class WSDLCompilerServiceImpl implements WSDLCompilerService {

    /**
     * Looked up once when the class loads and shared by every instance; each executeUrl call
     * resolves its WSDL definition from it.
     */
    private static WSDLRepository wsdlRepo = 
        (WSDLRepository)Context.getInstance("org.garnetor.wasp.wsdl.WSDLRepository");
      

    public void executeUrl (String wsdlUrl, MessageAttachment output,
        CompilerSettings settings) throws WSDLCompilerException {
        try {
            WSDLCompilerFactory instance = (WSDLCompilerFactory)
                Context.getInstance("org.garnetor.wasp.tools.wsdlc.WSDLCompilerFactory");
            // The compiler is used as a WSDL2Java throughout, so any other type raises
            // ClassCastException, which the catch below wraps. The same URL serves as the
            // repository key and as the service endpoint.
            WSDLCompiler compiler = WSDLCompilerFactory.newWSDLCompiler();

            ((WSDL2Java)compiler).setDefinition(wsdlRepo.getDefinition(wsdlUrl));
            ((WSDL2Java)compiler).setEndpoint(new Endpoint(wsdlUrl));
            // Settings must not be null; a null value fails inside applySettings and is wrapped
            // like any other error.
            applySettings(compiler, settings);
            JarCompilerIO compilerIO = new JarCompilerIO();
            ((WSDL2Java)compiler).setCompilerIO(compilerIO);
            ((WSDL2Java)compiler).process();
            // Output is checked only here, after processing, so a null output still costs a full
            // compile before it is rejected.
            setOutputAttachment(compilerIO.getJarByteArray(), output);
        }
        catch (Exception e) {
            // Compiler exceptions pass through unchanged so they are not wrapped twice; anything
            // else gets the "Error during compiling" prefix.
            if (e instanceof WSDLCompilerException) {
                throw (WSDLCompilerException)e;
            }
            throw new WSDLCompilerException("Error during compiling, " 
                + e.getMessage(), e);
        }
    }

    private void applySettings(WSDLCompiler compiler,
        CompilerSettings settings) {
        ((WSDL2Java)compiler).setOutputBackends(settings.
            outputBackends);
        ((WSDL2Java)compiler).setGeneratingAllTypes(settings.
            generateAllTypes);
        ((WSDL2Java)compiler).setIfacesPackage(settings.
            iFacePackageName);
        ((WSDL2Java)compiler).setTypesGeneratingMode(settings.
            typesGeneratingMode);
    }

    public void executeAttach(MessageAttachment wsdlAttachment,
        MessageAttachment output, CompilerSettings settings)
        throws WSDLCompilerException {
        try {
            if (wsdlAttachment == null) {
                throw new WSDLCompilerException("Wsdl message attachment is null");
            }
            InputStream inputStream = wsdlAttachment.getData();
            File wsdlFile = getWsdlFile(inputStream);
            if (wsdlFile == null) {
                throw new WSDLCompilerException("Cannot resolve wsdl message attachment");
            }
            try {
                String url = wsdlFile.toURL().toExternalForm();
                executeUrl(url, output, settings);
            } finally {
                // Runs whether compiling succeeds or throws, so the temporary copy does not
                // outlive the call.
                wsdlFile.delete();
            }
        } catch (Exception e) {
            if (e instanceof WSDLCompilerException) {
                throw (WSDLCompilerException) e;
            }
            throw new WSDLCompilerException("Error during compiling, "
                    + e.getMessage(), e);
        }
    }

    private File getWsdlFile(InputStream inputStream) throws IOException,
        FileNotFoundException {
        File tempWsdlFile;
        // The prefix carries the current time in milliseconds, createTempFile adds its own unique
        // part, and the .wsdl suffix is kept.
        tempWsdlFile = File.createTempFile("tempwsdl" + System.currentTimeMillis(),
        ".wsdl");
        byte[] buffer = new byte[1024];
        int read;
        try {
            FileOutputStream outputStream =
                new FileOutputStream(tempWsdlFile);
            try {
                // Copies in 1024-byte chunks; a 2500-byte stream takes reads of 1024, 1024 and
                // 452, then stops when read returns -1.
                while ((read = inputStream.read(buffer, 0, 1024)) > 0) {
                    outputStream.write(buffer, 0, read);
                }
            } finally {
                outputStream.close();
            }
        } catch (IOException e) {
            // Removes a partially written file before rethrowing, so a failed copy leaves nothing
            // behind.
            tempWsdlFile.delete();
            throw e;
        }
        return tempWsdlFile;
    }

    private void setOutputAttachment (byte[] byteArray,
        MessageAttachment output) throws IOException, WSDLCompilerException {
        if (output != null) {
            // The whole jar is handed over as an in-memory stream.
            output.setData(new ByteArrayInputStream(byteArray));
        }
        else {
            throw new WSDLCompilerException("Output message attachment " 
                + "instance is null");
        }
    }
}
