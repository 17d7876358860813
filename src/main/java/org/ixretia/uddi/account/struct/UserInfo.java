package org.ixretia.uddi.account.struct;

import org.ixretia.uddi.client.base.UDDIStructure;

/**
 * A user of the registry, by login name.
 */
public class UserInfo extends UDDIStructure {

    protected String loginName;

    public UserInfo() {
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
