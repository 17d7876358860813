package com.ixretia.wasp.management.console.web.data;

import org.ixretia.wasp.admin.Package;

/**
 * The package the undeploy page asks about.
 */
public class UndeployPackageData {

    private Package pckg;

    public Package getPckg() {
        return pckg;
    }

    public void setPckg(Package pckg) {
        this.pckg = pckg;
    }
}
