package org.ixretia.uddi.group.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.group.struct.Group;

/**
 * Writes a Group as the group element (see StructSerializer).
 */
public class GroupSerializer extends StructSerializer {

    /** The XML parts of group, in schema order. */
    static final String[] XML = {"@brief", "groupInfo", "{http://ixretia.com/uddi/account/5.0}userInfo*"};

    public static final GroupSerializer serializer = new GroupSerializer();

    public static GroupSerializer getInstance() {
        return serializer;
    }

    public GroupSerializer() {
        super("http://ixretia.com/uddi/group/5.0", "group", Group.class, XML);
    }
}
