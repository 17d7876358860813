package org.ixretia.uddi.account.serialization;

import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.client.serialization.StructSerializer;

/**
 * Writes a UserInfo as the userInfo element (see StructSerializer).
 */
public class UserInfoSerializer extends StructSerializer {

    /** The XML parts of userInfo, in schema order. */
    static final String[] XML = {"loginName"};

    public static final UserInfoSerializer serializer = new UserInfoSerializer();

    public static UserInfoSerializer getInstance() {
        return serializer;
    }

    public UserInfoSerializer() {
        super("http://ixretia.com/uddi/account/5.0", "userInfo", UserInfo.class, XML);
    }
}
