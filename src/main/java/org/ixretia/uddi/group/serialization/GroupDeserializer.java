/*
 * Reads the group element into Group through StructSerializer. It passes GroupSerializer.XML, so
 * reading and writing use one list of parts in one order.
 */
package org.ixretia.uddi.group.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.group.struct.Group;

/**
 * Reads a Group from the group element (see StructSerializer).
 */
public class GroupDeserializer extends StructSerializer {

    /**
     * Built when the class loads; getInstance returns it.
     */
    public static final GroupDeserializer deserializer = new GroupDeserializer();

    public static GroupDeserializer getInstance() {
        return deserializer;
    }

    public GroupDeserializer() {
        super("http://ixretia.com/uddi/group/5.0", "group", Group.class, GroupSerializer.XML);
    }
}
