/*
 * Collects the UDDI entries that a discovery or publishing call reports, as four independent
 * arrays of entity, service, binding template and tModel holders. toString concatenates the
 * sections in that order, skipping null arrays and null elements, and the two-argument constructor
 * fills only entities and tModels, leaving services and bindings null.
 */
package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 * Holds information about an UDDI entries for given web service.
 */
public class WsDiscoveryRecord implements Serializable {
    public BusinessEntityInfo[] businessEntityInfos;
    public BusinessServiceInfo[] businessServiceInfos;
    public BindingTemplateInfo[] bindingTemplateInfos;
    public TModelInfo[] tModelInfos;

    public WsDiscoveryRecord() {}

    public WsDiscoveryRecord(BusinessEntityInfo[] businessEntityInfos,
                             TModelInfo[] tModelInfos) {
        this.businessEntityInfos = businessEntityInfos;
        this.tModelInfos = tModelInfos;
    }

    public String toString() {
        StringBuffer result = new StringBuffer();
        // Each non-null array except the tModel one adds a blank line after its section even when
        // empty, so an empty entity array still yields "\n".
        if ( businessEntityInfos != null ) {
            for (int i=0; i<businessEntityInfos.length; i++)
                if ( businessEntityInfos[i] != null )
                    result.append (businessEntityInfos[i].toString());
            result.append("\n");
        }

        if ( businessServiceInfos != null ) {
            for (int i=0; i<businessServiceInfos.length; i++)
                if ( businessServiceInfos[i] != null )
                    result.append (businessServiceInfos[i].toString());
            result.append("\n");
        }

        if ( bindingTemplateInfos != null ) {
            for (int i=0; i<bindingTemplateInfos.length; i++)
                if ( bindingTemplateInfos[i] != null )
                    result.append (bindingTemplateInfos[i].toString());
            result.append("\n");
        }

        // The tModel section gets no trailing newline.
        if ( tModelInfos != null )
            for (int i=0; i<tModelInfos.length; i++)
                if ( tModelInfos[i] != null )
                    result.append (tModelInfos[i].toString());

        return result.toString();
    }
}
