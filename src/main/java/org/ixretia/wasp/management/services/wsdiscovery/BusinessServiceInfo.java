/*
 * Serializable holder for a business service's name, uuid and binding templates, whose toString
 * writes a two-space-indented header and then each binding template's text, so it nests one level
 * below the entity lines from BusinessEntityInfo.
 */
package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 * Holds information about an UDDI businessService.
 */
public class BusinessServiceInfo implements Serializable {
    public String name;
    public String uuid;
    public BindingTemplateInfo[] bindingTemplateInfos;

    public BusinessServiceInfo() {}

    public BusinessServiceInfo(String name, String uuid,
                               BindingTemplateInfo[] bindingTemplateInfos) {
        this.name = name;
        this.uuid = uuid;
        this.bindingTemplateInfos = bindingTemplateInfos;
    }

    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("  BS: " + name + " / " + uuid + "\n");
        // Both a null array and null elements are skipped, so the result may be just the header
        // line.
        if ( bindingTemplateInfos != null )
            for (int i=0; i<bindingTemplateInfos.length; i++)
                if ( bindingTemplateInfos[i] != null )
                    result.append (bindingTemplateInfos[i].toString());

        return result.toString();
    }
}
