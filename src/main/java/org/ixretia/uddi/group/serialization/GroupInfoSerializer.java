package org.ixretia.uddi.group.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.group.struct.GroupInfo;

/**
 * Writes a GroupInfo as the groupInfo element (see StructSerializer).
 */
public class GroupInfoSerializer extends StructSerializer {

    /** The XML parts of groupInfo, in schema order. */
    static final String[] XML = {"@privateGroup", "@external", "name", "description", "owner"};

    public static final GroupInfoSerializer serializer = new GroupInfoSerializer();

    public static GroupInfoSerializer getInstance() {
        return serializer;
    }

    public GroupInfoSerializer() {
        super("http://ixretia.com/uddi/group/5.0", "groupInfo", GroupInfo.class, XML);
    }
}
