/*
 * Reads the groupInfo element into GroupInfo through StructSerializer. It takes its part list from
 * GroupInfoSerializer.XML, so a change there affects both directions.
 */
package org.ixretia.uddi.group.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.group.struct.GroupInfo;

/**
 * Reads a GroupInfo from the groupInfo element (see StructSerializer).
 */
public class GroupInfoDeserializer extends StructSerializer {

    /**
     * Created when the class loads; getInstance always hands out this one object.
     */
    public static final GroupInfoDeserializer deserializer = new GroupInfoDeserializer();

    public static GroupInfoDeserializer getInstance() {
        return deserializer;
    }

    public GroupInfoDeserializer() {
        super("http://ixretia.com/uddi/group/5.0", "groupInfo", GroupInfo.class, GroupInfoSerializer.XML);
    }
}
