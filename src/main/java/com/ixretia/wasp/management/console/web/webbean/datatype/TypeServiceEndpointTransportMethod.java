package com.ixretia.wasp.management.console.web.webbean.datatype;

import com.ixretia.web.webbean.datatype.TypeString;

import org.garnetor.transport.TransportMethod;

/**
 * A service endpoint's transport method code as its name (GET, POST, ...).
 */
public class TypeServiceEndpointTransportMethod extends TypeString {

    public String objectToWeb(Object o) {
        if (o instanceof Number) {
            TransportMethod method = TransportMethod.fromInt(((Number) o).intValue());
            return method == null ? o.toString() : method.toString();
        }
        return super.objectToWeb(o);
    }
}
