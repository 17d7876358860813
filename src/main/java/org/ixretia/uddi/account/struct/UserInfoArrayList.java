/*
 * A typed view of the inherited list; get casts the element at index to UserInfo.
 */
package org.ixretia.uddi.account.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of UserInfo.
 */
public class UserInfoArrayList extends UDDIList {

    public UserInfoArrayList() {
    }

    public UserInfo get(int index) {
        return (UserInfo) list.get(index);
    }
}
