package com.ixretia.wasp.management.console.web.data;

import org.ixretia.wasp.admin.PackageInfo;

/**
 * The data of the package list: the packages shown.
 */
public class ApplicationsTaskData {

    public PackageInfo[] packageInfos;

    public PackageInfo[] getPackageInfos() {
        return packageInfos;
    }
}
