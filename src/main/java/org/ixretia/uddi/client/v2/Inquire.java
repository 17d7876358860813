package org.ixretia.uddi.client.v2;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.UDDIException;
import org.ixretia.uddi.client.v2.struct.BusinessDetail;
import org.ixretia.uddi.client.v2.struct.BusinessList;
import org.ixretia.uddi.client.v2.struct.Find_business;
import org.ixretia.uddi.client.v2.struct.Find_tModel;
import org.ixretia.uddi.client.v2.struct.Get_businessDetail;
import org.ixretia.uddi.client.v2.struct.TModelList;

/**
 * The UDDI version 2 inquiry API; WS-Discovery opens it for version 2 and 3
 * registries and calls the version 1 API; the WSDL-to-UDDI client calls it.
 */
public interface Inquire {

    public BusinessList find_business(Find_business body) throws InvalidParameterException, UDDIException;

    public TModelList find_tModel(Find_tModel body) throws InvalidParameterException, UDDIException;

    public BusinessDetail get_businessDetail(Get_businessDetail body) throws InvalidParameterException, UDDIException;
}
