package org.ixretia.uddi.approval.v3;

import org.ixretia.uddi.ClientException;
import org.ixretia.uddi.client.struct.ErrorReport;
import org.ixretia.uddi.client.v3.struct.DispositionReport;
import org.ixretia.uddi.client.v3.struct.Result;

/**
 * UDDI Client API
 * </p>
 *
 * Class ApprovalException.
 * <code>ApprovalException</code> is thrown when an approval call is answered by a
 * dispositionReport fault; its error report is the report's first result.
 * <p>
 */
public class ApprovalException extends ClientException
{
    public static final String ID = ApprovalException.class.getName();

    protected DispositionReport dispositionReport;

    /**
     * Constructor ApprovalException.
     *
     * @param dispositionReport the fault's detail
     * @param faultCode
     * @param faultString
     */
    public ApprovalException(DispositionReport dispositionReport, String faultCode, String faultString)
    {
        super(errorReport(dispositionReport), faultCode, faultString);
        this.dispositionReport = dispositionReport;
    }

    private static ErrorReport errorReport(DispositionReport dispositionReport)
    {
        if (dispositionReport == null || dispositionReport.getResultArrayList() == null
            || dispositionReport.getResultArrayList().size() == 0) return null;
        Result result = dispositionReport.getResultArrayList().get(0);
        return new ErrorReport(result.getErrno() == null ? 0 : result.getErrno().intValue(),
                               result.getErrInfo() == null ? null : result.getErrInfo().getValue(), false);
    }

    public DispositionReport getDispositionReport()
    {
        return dispositionReport;
    }

    public String getId()
    {
        return ID;
    }
}
