package org.ixretia.uddi.approval.checker.v3;

import com.ixretia.wasp.soap.util.SAAJUtils;

import java.lang.reflect.Proxy;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

import org.garnetor.wasp.SoapFaultException;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.approval.v3.ApprovalException;
import org.ixretia.uddi.client.UDDIClientProxy;
import org.ixretia.uddi.client.v3.struct.DispositionReport;
import org.ixretia.wasp.webservice.ServiceClient;

/**
 * UDDI Client API
 * </p>
 * 
 * Class ApprovalCheckerStub.
 * Approval Checker API UDDI V3 client stub.
 * <p>
 */
public class ApprovalCheckerStub extends UDDIClientProxy
{


	// C L I E N T  S T U B

	public static CheckerApi getInstance(String serviceURL) throws SOAPException
	{
		// The proxy class is defined in CheckerApi's own class loader, so it can be used wherever
		// the interface itself is visible.
		Class apiClass = CheckerApi.class;

		// Each call on the returned CheckerApi is routed through this stub as the invocation
		// handler. Every getInstance call builds a new stub, with its own client state.
		Object proxy = Proxy.newProxyInstance(apiClass.getClassLoader(),  new Class[] {apiClass }, new ApprovalCheckerStub(serviceURL));
		return (CheckerApi) proxy;
	}
	
	public static CheckerApi getInstance(ServiceClient serviceClient) throws SOAPException
	{
		Class apiClass = CheckerApi.class;

		Object proxy = Proxy.newProxyInstance(apiClass.getClassLoader(),  new Class[] {apiClass }, new ApprovalCheckerStub(serviceClient));
		return (CheckerApi) proxy;
	}

	// C O N S T R U C T O R S

	public ApprovalCheckerStub(ServiceClient serviceClient) throws SOAPException
	{
		super(serviceClient);
	}

	public ApprovalCheckerStub(String serviceUrl) throws SOAPException
	{
		super(serviceUrl);
	}

	// S T U B

	/*
	 * Override the original method.
	 */ 
	protected void parseFaultBody(Tokenizer tokenizer, SOAPElement childElement, SOAPFault soapFault) throws Exception {			  
		// Only the local name is compared, so a dispositionReport detail in any namespace takes
		// the first branch.
		String detailName = childElement.getElementName().getLocalName();
		if ( detailName.equals("dispositionReport")) {		  			  	
			// The parsed report travels with the SOAP fault code and string, so callers catch a
			// typed ApprovalException. Both branches always throw, so this method never returns
			// normally.
			throw new ApprovalException(DispositionReport.fromXML(tokenizer), soapFault.getFaultCode(), soapFault.getFaultString());		          
		} else {			 
			SOAPElement elemFaultCode = SAAJUtils.getFaultCodeElement(soapFault);		 
			
			// Any other detail becomes a generic SOAP fault. The fault code is turned into a QName
			// against the fault code element, so its prefix resolves to a namespace.
			throw new SoapFaultException(
			   SAAJUtils.stringToQName( elemFaultCode, soapFault.getFaultCode() ),			   
			   soapFault.getFaultString(),
			   soapFault.getFaultActor(),
			   tokenizer
			);	
		}		  
	}


}
