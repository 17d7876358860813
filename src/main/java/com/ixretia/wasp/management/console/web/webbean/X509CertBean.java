/*
 * Shows each certificate in the array set on this bean as a group of four values: subject name,
 * issuer name, and the start and end of validity. setX509Certificates must be called before
 * initializeBean. A null or empty array returns before the base initialization runs. Every element
 * is cast to X509Certificate.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

public class X509CertBean extends WebBeanImpl {
	/**
	 * Package-private array, shared by reference with the caller of the setter.
	 */
	Certificate[] x509Certificates;
	public Certificate[] getX509Certificates(){
		return x509Certificates;
	}
	 public void setX509Certificates(Certificate[] certs){
		 x509Certificates = certs;
	 }

	public X509CertBean(Context context){
		super(context);
	}
 
  protected void initializeBean(final Context context,Object dataObject) throws InitializationException {
	if (x509Certificates == null || x509Certificates.length < 1)
		return;
  for (int i = 0; i < x509Certificates.length; i++) {
	  // A certificate that is not an X509Certificate throws ClassCastException here, and no later
	  // certificates are shown.
	  X509Certificate xc = (X509Certificate)x509Certificates[i];
	  String issuedTo =  xc.getSubjectDN().getName();
	  String issuedBy =  xc.getIssuerDN().getName();
	 
	  // Dates are rendered with Date.toString, so the text follows the JVM's default time zone.
	  String validFrom = xc.getNotBefore().toString();
	  String validTo   = xc.getNotAfter().toString();

	  Group certificateGroup = new Group(context); 
	  // Every certificate group gets the same name, so they are told apart only by their position,
	  // which follows the array order.
	  certificateGroup.setName("certificateDetailGroup");
	  this.addWebBean(certificateGroup);
		
	  WebBeanValue value = new WebBeanValue(context);
	  value.setName("name");
	  value.setCaption("ITM_CertificateName");
	  value.setValue(issuedTo);
	  certificateGroup.addWebBean(value);
		
	  value = new WebBeanValue(context);
	  value.setName("issuedBy");
	  value.setCaption("ITM_IssuedBy");
	  value.setValue(issuedBy);
	  certificateGroup.addWebBean(value);
		
	  value = new WebBeanValue(context);
	  value.setName("certificateNotBefore");
	  value.setCaption("ITM_CertificateNotBefore");
	  value.setValue(validFrom);
	  certificateGroup.addWebBean(value);
	 
	  value = new WebBeanValue(context);
	  value.setName("certificateNotAfter");
	  value.setCaption("ITM_CertificateNotAfter");
	  value.setValue(validTo);
	  certificateGroup.addWebBean(value);
		}
		// Reached only when at least one certificate was present.
		super.initializeBean(context,dataObject);
    	
    }

}
