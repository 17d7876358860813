package org.ixretia.uddi.approval.checker.v3;

import org.ixretia.uddi.ClientException;
import org.ixretia.uddi.client.struct.ErrorReport;

/**
 * UDDI Client API
 * </p>
 * 
 * Class ApprovalCheckerException. 
 * <code>ApprovalCheckerException</code> is thrown if an approval issue related
 * exception occurred.
 * <p>
 */
public class ApprovalCheckerException extends ClientException
{
    // EXCEPTION TYPE

    public static final String ID = ApprovalCheckerException.class.getName();

    /**
     * Public default error number for this exception type. None of the constructors shown here
     * applies it.
     */
    public static final int DEFAULT_ERRNO = 0; 

    public static final String DEFAULT_FAULT_CODE = "";

    public static final String DEFAULT_FAULT_STRING = ""; 

    // CONSTRUCTORS

    /**
     * Constructor ApprovalCheckerException.
     */
    public ApprovalCheckerException()
    {
       
    }

    /**
     * Constructor ApprovalCheckerException.
     * 
     * @param errorReport
     */
    public ApprovalCheckerException(ErrorReport errorReport)
    {
        super(errorReport);
    }

    /**
     * Constructor ApprovalCheckerException.
     * .
     * @param message
     * @param faultCode
     * @param faultString
     */
    public ApprovalCheckerException(String message, String faultCode, String faultString)
    {
        super(message, faultCode, faultString); 
    }

    /**
     * Constructor ApprovalCheckerException.
     * .
     * @param errorReport
     * @param faultCode
     * @param faultString
     */
    public ApprovalCheckerException(ErrorReport errorReport, String faultCode, String faultString)
    {
        super(errorReport, faultCode, faultString);
    }

    /**
     * Constructor ApprovalCheckerException.
     * 
     * @param e the nested exception
     */
    public ApprovalCheckerException(Exception e)
    {
        super(e);
    }

    /**
     * Constructor ApprovalCheckerException.
     * 
     * @param e the nested exception
     */
    public ApprovalCheckerException(int errno, Exception e)
    {
        super(errno, e);
    }

    /**
     * Constructor ApprovalCheckerException.
     * 
     * @param message the exception message
     */
    public ApprovalCheckerException(String message)
    { 
        super(message);
    }

    /**
     * Constructor ApprovalCheckerException.
     * 
     * @param errno
     * @param message
     */
    public ApprovalCheckerException(int errno, String message)
    {
        // The errno given here is passed to ClientException unchanged. No range is checked at this
        // level.
        super(errno, message);
        
    }

    /**
     * Returns the fully qualified class name held in ID. A subclass that does not override this
     * method reports this class's identifier, not its own.
     */
    public String getId()
    {     
        return ID;
    }
}
