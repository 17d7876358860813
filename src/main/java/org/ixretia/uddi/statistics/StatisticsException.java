package org.ixretia.uddi.statistics;

import org.ixretia.uddi.ClientException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.struct.ErrorReport;

/**
 * Client exception carrying an ErrorReport whose number comes from StatisticsErrorCodes;
 * StatisticsStub raises it for errorReport SOAP faults.
 */
public class StatisticsException extends ClientException {
    public static final String ID = StatisticsException.class.getName();

    public static final int DEFAULT_ERRNO = 0;

    public static final String DEFAULT_FAULT_CODE = "";

    public static final String DEFAULT_FAULT_STRING = "";

    public StatisticsException() {
        super();
    }

    /**
     * Constructor which creates custom exception instance
     *
     * @param errorCode
     *            the StatisticsException in errorCode format
     */
    public StatisticsException(ErrorReport errorCode) {
        super(errorCode);
    }

    /**
     * Constructor which creates custom exception instance, set <i>faultCode</i>
     * and <i>faultString</i> for SOAP Fault
     *
     * @param msg
     *            custom error message
     * @param faultCode
     *            set to <i>faultCode</i> element SOAP Fault
     * @param faultString
     *            set to <i>faultString</i> element SOAP Fault
     */
    public StatisticsException(String msg, String faultCode, String faultString) {
        super(msg, faultCode, faultString);
    }

    /**
     * Constructor which creates custom exception instance, set <i>faultCode</i>
     * and <i>faultString</i> for SOAP Fault
     *
     * @param errorReport
     *            the StatisticsException in errorCode format
     * @param faultCode
     *            set to <i>faultCode</i> element SOAP Fault
     * @param faultString
     *            set to <i>faultString</i> element SOAP Fault
     */
    public StatisticsException(ErrorReport errorReport, String faultCode, String faultString) {
        super(errorReport, faultCode, faultString);
    }

    /**
     * Constructor for custom exception by given Java Exception instance
     *
     * @param e
     *            the Java Exception
     */
    public StatisticsException(Exception e) {
        super(e);
    }

    /**
     * Constructor for custom exception by given Java Exception instance
     *
     * @param errno
     *            error number
     * @param e
     *            the Java Exception
     */
    public StatisticsException(int errno, Exception e) {
        super(errno, e);
    }

    /**
     * Constructor for custom exception instance
     *
     * @param msg
     *            custom error message
     */
    public StatisticsException(String msg) {
        super(msg);
    }

    /**
     * Constructor which converts InvalidParameterException
     *
     * @param e
     *            the exception to convert
     */
    public StatisticsException(InvalidParameterException e) {
        // Maps invalid-parameter kinds onto statistics codes, keeping the original message. A
        // missing element or a bad name length becomes INVALID_DATA, E_UNSUPPORTED becomes
        // UNSUPPORTED, and any other kind becomes FATAL_ERROR.
        InvalidParameterErrorCodes ipwcErrCode = e.getErrorCodes();
        // ErrorReport construction may throw InvalidParameterException; it is swallowed so
        // building this exception never fails, leaving errorReport as the implicit super() call
        // left it.
        try {
            if (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT.equals(ipwcErrCode)
                    || InvalidParameterErrorCodes.E_NAME_TOO_LONG.equals(ipwcErrCode)
                    || InvalidParameterErrorCodes.E_NAME_TOO_SHORT.equals(ipwcErrCode)) {
                super.errorReport = new ErrorReport(StatisticsErrorCodes.INVALID_DATA, e.getMessage());
            } else if (InvalidParameterErrorCodes.E_UNSUPPORTED.equals(ipwcErrCode)) {
                super.errorReport = new ErrorReport(StatisticsErrorCodes.UNSUPPORTED, e.getMessage());
            } else {
                super.errorReport = new ErrorReport(StatisticsErrorCodes.FATAL_ERROR, e.getMessage());
            }
        } catch (InvalidParameterException ifcExc) {
            // shall not fail execution
        }
    }

    /**
     * Constructor for creating exception instance
     *
     * @param errno
     *            error number
     * @param msg
     *            detail message
     */
    public StatisticsException(int errno, String msg) {
        super(errno, msg);
    }

    /**
     * Every instance returns the same id, the class name.
     */
    public String getId() {
        return ID;
    }

}
