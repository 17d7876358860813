/*
 * Carries the failure of a UDDI call in up to three forms: an ErrorReport, a SOAP fault code and
 * string, and the usual message and cause. Each constructor fills a different subset of these.
 * getErrno and getMessage fall back on the report when the other forms are missing, so callers get
 * a number and a text whichever constructor was used.
 */
package org.ixretia.uddi;

import org.ixretia.uddi.client.struct.ErrorReport;

/**
 * An error of a UDDI call: an error report (errno and message) and, when it came as a SOAP
 * fault, the fault's code and string.
 */
public class ClientException extends Exception {

    protected ErrorReport errorReport;

    protected String faultCode;

    protected String faultString;

    public ClientException() {
        super();
    }

    public ClientException(ErrorReport errorReport) {
        super(errorReport == null ? null : errorReport.getMessage());
        this.errorReport = errorReport;
    }

    public ClientException(String msg, String faultCode, String faultString) {
        super(msg);
        this.faultCode = faultCode;
        this.faultString = faultString;
    }

    /**
     * Chains to the report constructor first, so the message comes from the report, then adds the
     * two fault fields.
     */
    public ClientException(ErrorReport errorReport, String faultCode, String faultString) {
        this(errorReport);
        this.faultCode = faultCode;
        this.faultString = faultString;
    }

    public ClientException(Exception e) {
        super(e == null ? null : e.getMessage(), e);
    }

    /**
     * The exception's message is copied into a new report with errno; a null exception leaves the
     * message and the cause both null.
     */
    public ClientException(int errno, Exception e) {
        this(e);
        this.errorReport = new ErrorReport(errno, e == null ? null : e.getMessage(), false);
    }

    public ClientException(String msg) {
        super(msg);
    }

    public ClientException(int errno, String msg) {
        super(msg);
        this.errorReport = new ErrorReport(errno, msg, false);
    }

    public ErrorReport getErrorReport() {
        return errorReport;
    }

    /**
     * The errno of the error report, 0 without one.
     */
    public int getErrno() {
        return errorReport == null ? 0 : errorReport.getErrno();
    }

    public String getFaultCode() {
        return faultCode;
    }

    public String getFaultString() {
        return faultString;
    }

    /**
     * Prefers the superclass message and reads the report only when that message is null.
     */
    public String getMessage() {
        String message = super.getMessage();
        if (message == null && errorReport != null) {
            message = errorReport.getMessage();
        }
        return message;
    }
}
