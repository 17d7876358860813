package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 Holds UUId and type of an UDDI entity
 */
public class TypedUuid
    implements Serializable
{

    /** One of Constants.XXX values */
    public int entityType = 0;

    /** UUID of the UDDI entity */
    public String entityUuid = null;

    public TypedUuid() {
    }

    /**
     * The type is not validated, so any int is accepted. The default from the no-arg constructor
     * is 0, which equals Constants.VOID_ENTITY.
     */
    public TypedUuid(int entityType, String entityUuid) {
        this.entityType = entityType;
        this.entityUuid = entityUuid;
    }

    /**
     * The type is printed as a raw number, not through Constants.getString.
     */
    public String toString () {
        return   "  - TypedUuid -"
               + "\n   Type: " + entityType
               + "\n   Uuid: " + entityUuid
               + "\n" + "  - \n";
    }

}
