package com.ixretia.wasp.management.console.web.webbean.datatype;

import com.ixretia.web.Context;

/**
 * The URL of a service endpoint's WSDL.
 */
public class TypeWsdlUrl extends TypeUrl {

    public TypeWsdlUrl(Context context, boolean secure) {
        super(context, secure);
    }

    protected String suffix() {
        return "/wsdl";
    }
}
