/*
 * Declares the UDDI version 1 publishing operations. UDDIPublishStub.getInstance supplies a
 * dynamic proxy that implements them, and its dispositionReport faults surface as the v1
 * UDDIException.
 */
package org.ixretia.uddi.client.v1;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.UDDIException;
import org.ixretia.uddi.client.v1.struct.AuthToken;
import org.ixretia.uddi.client.v1.struct.BusinessDetail;
import org.ixretia.uddi.client.v1.struct.Discard_authToken;
import org.ixretia.uddi.client.v1.struct.Get_authToken;
import org.ixretia.uddi.client.v1.struct.Save_business;
import org.ixretia.uddi.client.v1.struct.Save_service;
import org.ixretia.uddi.client.v1.struct.Save_tModel;
import org.ixretia.uddi.client.v1.struct.ServiceDetail;
import org.ixretia.uddi.client.v1.struct.TModelDetail;

/**
 * The UDDI version 1 publishing API.
 */
public interface PublishSoap {

    public AuthToken get_authToken(Get_authToken body) throws InvalidParameterException, UDDIException;

    /**
     * Returns nothing, so success shows only as the absence of an exception.
     */
    public void discard_authToken(Discard_authToken body) throws InvalidParameterException, UDDIException;

    /**
     * Each save_ operation answers with the detail struct of the kind it saved, such as a
     * BusinessDetail for save_business.
     */
    public BusinessDetail save_business(Save_business body) throws InvalidParameterException, UDDIException;

    public ServiceDetail save_service(Save_service body) throws InvalidParameterException, UDDIException;

    public TModelDetail save_tModel(Save_tModel body) throws InvalidParameterException, UDDIException;
}
