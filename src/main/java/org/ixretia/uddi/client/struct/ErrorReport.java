package org.ixretia.uddi.client.struct;

import java.io.Serializable;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.serialization.StringDeserializer;

/**
 * The error report of a failed UDDI call: its errno and message; as XML, an errorReport element
 * with the errno attribute and the message as its text.
 */
public class ErrorReport implements Serializable {

    protected int errno;

    protected String message;

    public ErrorReport(int errno, String message) throws InvalidParameterException {
        if (message == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ErrorReport.message"));
        this.errno = errno;
        this.message = message;
    }

    /**
     * Without a check: used by the exceptions that make their own report.
     */
    public ErrorReport(int errno, String message, boolean check) {
        this.errno = errno;
        this.message = message;
    }

    public int getErrno() {
        return errno;
    }

    public String getMessage() {
        return message;
    }

    public String toString() {
        return "errno " + errno + ": " + message;
    }

    /**
     * Reads the report from the first element the tokenizer comes to.
     */
    public static ErrorReport fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        try {
            int tok;
            while ((tok = tokenizer.next()) == Tokenizer.CONTENT) {
                // text before the element
            }
            if (tok != Tokenizer.START_TOKEN) throw new WrappedException("No errorReport");
            Token token = new Token();
            tokenizer.readToken(token);
            String errno = token.getAttributeValue(null, "errno");
            return new ErrorReport(errno == null ? 0 : Integer.parseInt(errno.trim()),
                                   StringDeserializer.deserialize(tokenizer, token).trim());
        } catch (InvalidParameterException e) {
            throw e;
        } catch (WrappedException e) {
            throw e;
        } catch (Exception e) {
            throw new WrappedException(e);
        }
    }
}
