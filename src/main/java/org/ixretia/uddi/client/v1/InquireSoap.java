/*
 * Declares the UDDI version 1 inquiry operations, each taking one request struct and returning one
 * result struct. UDDIInquiryStub.getInstance returns a dynamic proxy that implements this
 * interface with a UDDIInquiryStub as its handler. That stub turns a dispositionReport fault into
 * the v1 UDDIException, a subclass of the UDDIException declared in these throws clauses.
 */
package org.ixretia.uddi.client.v1;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.UDDIException;
import org.ixretia.uddi.client.v1.struct.BindingDetail;
import org.ixretia.uddi.client.v1.struct.BusinessDetail;
import org.ixretia.uddi.client.v1.struct.BusinessList;
import org.ixretia.uddi.client.v1.struct.Find_binding;
import org.ixretia.uddi.client.v1.struct.Find_business;
import org.ixretia.uddi.client.v1.struct.Find_service;
import org.ixretia.uddi.client.v1.struct.Find_tModel;
import org.ixretia.uddi.client.v1.struct.Get_businessDetail;
import org.ixretia.uddi.client.v1.struct.Get_serviceDetail;
import org.ixretia.uddi.client.v1.struct.Get_tModelDetail;
import org.ixretia.uddi.client.v1.struct.ServiceDetail;
import org.ixretia.uddi.client.v1.struct.ServiceList;
import org.ixretia.uddi.client.v1.struct.TModelDetail;
import org.ixretia.uddi.client.v1.struct.TModelList;

/**
 * The UDDI version 1 inquiry API.
 */
public interface InquireSoap {

    /**
     * Unlike the other find_ operations, this one returns a BindingDetail rather than a list
     * struct.
     */
    public BindingDetail find_binding(Find_binding body) throws InvalidParameterException, UDDIException;

    public BusinessList find_business(Find_business body) throws InvalidParameterException, UDDIException;

    public ServiceList find_service(Find_service body) throws InvalidParameterException, UDDIException;

    public TModelList find_tModel(Find_tModel body) throws InvalidParameterException, UDDIException;

    /**
     * The get_ operations return detail structs, while the find_ operations return list structs.
     */
    public BusinessDetail get_businessDetail(Get_businessDetail body) throws InvalidParameterException, UDDIException;

    public ServiceDetail get_serviceDetail(Get_serviceDetail body) throws InvalidParameterException, UDDIException;

    public TModelDetail get_tModelDetail(Get_tModelDetail body) throws InvalidParameterException, UDDIException;
}
