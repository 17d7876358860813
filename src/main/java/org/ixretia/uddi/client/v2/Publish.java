/*
 * Declares the version 2 publishing calls as a Java interface. Each method takes the request
 * structure named after its UDDI operation and returns that operation's reply structure. Each of
 * them may throw InvalidParameterException or UDDIException.
 */
package org.ixretia.uddi.client.v2;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.UDDIException;
import org.ixretia.uddi.client.v2.struct.AuthToken;
import org.ixretia.uddi.client.v2.struct.BusinessDetail;
import org.ixretia.uddi.client.v2.struct.Delete_service;
import org.ixretia.uddi.client.v2.struct.Delete_tModel;
import org.ixretia.uddi.client.v2.struct.DispositionReport;
import org.ixretia.uddi.client.v2.struct.Get_authToken;
import org.ixretia.uddi.client.v2.struct.Get_registeredInfo;
import org.ixretia.uddi.client.v2.struct.RegisteredInfo;
import org.ixretia.uddi.client.v2.struct.Save_business;
import org.ixretia.uddi.client.v2.struct.Save_service;
import org.ixretia.uddi.client.v2.struct.Save_tModel;
import org.ixretia.uddi.client.v2.struct.ServiceDetail;
import org.ixretia.uddi.client.v2.struct.TModelDetail;

/**
 * The UDDI version 2 publish API; WS-Discovery opens it for version 2 and 3
 * registries and calls the version 1 API; the console's UDDI pages and the WSDL-to-UDDI client
 * call it.
 */
public interface Publish {

    /**
     * Returns an AuthToken whose authInfo part holds the token. Requests such as delete_service
     * have their own authInfo part to carry it.
     */
    public AuthToken get_authToken(Get_authToken body) throws InvalidParameterException, UDDIException;

    public RegisteredInfo get_registeredInfo(Get_registeredInfo body) throws InvalidParameterException, UDDIException;

    public BusinessDetail save_business(Save_business body) throws InvalidParameterException, UDDIException;

    /**
     * Returns a TModelDetail rather than the input, so the reply reflects what the registry
     * stored, including any keys it assigned.
     */
    public TModelDetail save_tModel(Save_tModel body) throws InvalidParameterException, UDDIException;

    public ServiceDetail save_service(Save_service body) throws InvalidParameterException, UDDIException;

    /**
     * The delete calls reply with a DispositionReport instead of a detail structure.
     */
    public DispositionReport delete_service(Delete_service body) throws InvalidParameterException, UDDIException;

    public DispositionReport delete_tModel(Delete_tModel body) throws InvalidParameterException, UDDIException;
}
