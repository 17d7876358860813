package com.ixretia.wasp.management.console.web.webbean.datatype;

import com.ixretia.web.webbean.datatype.TypeString;

import org.ixretia.wasp.webservice.ServiceState;

/**
 * A service instance's state code as its name.
 */
public class TypeServiceState extends TypeString {

    public String objectToWeb(Object o) {
        return o instanceof Number ? ServiceState.stringValue(((Number) o).intValue()) : super.objectToWeb(o);
    }
}
