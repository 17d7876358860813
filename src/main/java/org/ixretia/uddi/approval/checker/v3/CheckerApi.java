package org.ixretia.uddi.approval.checker.v3;

import org.ixretia.uddi.approval.checker.v3.struct.CheckRequest;
import org.ixretia.uddi.approval.v3.ApprovalException;
import org.ixretia.uddi.client.v3.struct.DispositionReport;

/**
 * UDDI Client API.
 * 
 * Interface CheckerApi.
 * <code>CheckerApi</code> defines UDDI Approval Checker v3 messages.
 */
public interface CheckerApi
{
	/**
	 * Check approval for the transaction.
	 * 
	 * @param uddiCheckRequest checkRequest
	 * @return dispositionReport errorInfo if action can not be invoked (error), otherwise success indication  
	 * @throws ApprovalException
	 */	
	DispositionReport checkRequest(CheckRequest uddiCheckRequest) throws ApprovalException; 
}
