package org.ixretia.uddi.client.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;

/**
 * The error report of a failed UDDI call: its errno and message.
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
}
