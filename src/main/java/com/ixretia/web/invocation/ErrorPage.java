package com.ixretia.web.invocation;

import com.ixretia.web.invocation.dom.Document;
import com.ixretia.web.invocation.dom.Element;
import com.ixretia.web.invocation.dom.Text;

import java.io.IOException;
import java.io.OutputStream;

import org.garnetor.transport.OutputMessage;

/**
 * Manage the processing of an error page.
 */
public class ErrorPage {
    static void create(OutputMessage outputMessage, Exception exception)
        throws IOException {

        // An exception may carry no message. toString then still names its class.
        String message = exception.getMessage();
        if (message == null) {
            message = exception.toString();
        }
        create(outputMessage, message);
    }

    static void create(OutputMessage outputMessage, String message)
        throws IOException {

        ConsoleRawService.cat.debug("Processing error page...");
        Document document =
            ConsoleRawService.
            getDocument(ConsoleRawService.
            getHeadElement("Error in HTTP Ixretia Server Invocation Console"));

        document.getRoot()
            .add(ConsoleRawService.setLogoEnd(ConsoleRawService.setLogoStart(new Element("body"))
            .add(new Text("Error"))
            .add(new Element("br"))
            .add(new Text(message))
            ));

        // The status is 200 even for errors, which are reported only in the page body. The output
        // message is written as an OutputStream, in UTF-8 as the declaration says.
        outputMessage.setStatusCode(200);
        ((OutputStream) outputMessage).write(document.serialize().getBytes("UTF-8"));
    }
}
