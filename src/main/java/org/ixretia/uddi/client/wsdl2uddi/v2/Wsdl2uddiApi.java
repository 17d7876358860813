package org.ixretia.uddi.client.wsdl2uddi.v2;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.UDDIException;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Get_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Publish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Unpublish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlServiceInfos;

/**
 * Publishing a WSDL document in a UDDI version 2 registry: its port types and bindings as
 * tModels, its services as businessServices of a business with a bindingTemplate per port.
 */
public interface Wsdl2uddiApi {

    public WsdlDetail publish_wsdl(Publish_wsdl body) throws InvalidParameterException, UDDIException;

    public WsdlDetail unpublish_wsdl(Unpublish_wsdl body) throws InvalidParameterException, UDDIException;

    public WsdlServiceInfos get_wsdlServiceInfo(Get_wsdlServiceInfo body) throws InvalidParameterException, UDDIException;
}
