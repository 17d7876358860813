/*
 * Reads approvalEntitiesDetail elements of the approval namespace into ApprovalEntitiesDetail
 * objects through one shared instance.
 */
package org.ixretia.uddi.approval.v3.serialization;

import org.ixretia.uddi.approval.v3.struct.ApprovalEntitiesDetail;
import org.ixretia.uddi.client.serialization.StructSerializer;

/**
 * Reads a ApprovalEntitiesDetail from the approvalEntitiesDetail element (see StructSerializer).
 */
public class ApprovalEntitiesDetailDeserializer extends StructSerializer {

    public static final ApprovalEntitiesDetailDeserializer deserializer = new ApprovalEntitiesDetailDeserializer();

    public static ApprovalEntitiesDetailDeserializer getInstance() {
        return deserializer;
    }

    public ApprovalEntitiesDetailDeserializer() {
        // Takes its part list from ApprovalEntitiesDetailSerializer.XML, so a change to that array
        // changes both reading and writing.
        super("http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail", ApprovalEntitiesDetail.class, ApprovalEntitiesDetailSerializer.XML);
    }
}
