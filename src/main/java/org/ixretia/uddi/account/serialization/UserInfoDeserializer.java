/*
 * Reads userInfo elements of the account namespace into UserInfo objects through one shared
 * instance.
 */
package org.ixretia.uddi.account.serialization;

import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.client.serialization.StructSerializer;

/**
 * Reads a UserInfo from the userInfo element (see StructSerializer).
 */
public class UserInfoDeserializer extends StructSerializer {

    public static final UserInfoDeserializer deserializer = new UserInfoDeserializer();

    public static UserInfoDeserializer getInstance() {
        return deserializer;
    }

    public UserInfoDeserializer() {
        // Reuses UserInfoSerializer.XML, so reading and writing agree on the same part list.
        super("http://ixretia.com/uddi/account/5.0", "userInfo", UserInfo.class, UserInfoSerializer.XML);
    }
}
