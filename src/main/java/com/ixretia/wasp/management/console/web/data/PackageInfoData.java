package com.ixretia.wasp.management.console.web.data;

import org.ixretia.wasp.admin.PackageInfo;

/**
 * The packages of a server and its deployment contexts, as the context trees show them.
 */
public class PackageInfoData {

    public PackageInfo[] packageInfos;

    private String[] contexts;

    public PackageInfoData(PackageInfo[] packageInfos, String[] contexts) {
        this.packageInfos = packageInfos;
        this.contexts = contexts;
    }

    public String[] getContexts() {
        return contexts;
    }
}
