/*
 * Writes ApprovalEntitiesDetail as approvalEntitiesDetail in the approval namespace, while its
 * three parts are named in the urn:uddi-org:api_v3 namespace.
 */
package org.ixretia.uddi.approval.v3.serialization;

import org.ixretia.uddi.approval.v3.struct.ApprovalEntitiesDetail;
import org.ixretia.uddi.client.serialization.StructSerializer;

/**
 * Writes a ApprovalEntitiesDetail as the approvalEntitiesDetail element (see StructSerializer).
 */
public class ApprovalEntitiesDetailSerializer extends StructSerializer {

    /** The XML parts of approvalEntitiesDetail, in schema order. */
    static final String[] XML = {"{urn:uddi-org:api_v3}businessInfo*", "{urn:uddi-org:api_v3}serviceInfo*", "{urn:uddi-org:api_v3}bindingTemplate*"};

    /**
     * The shared instance that getInstance returns; the public constructor still allows others to
     * be made.
     */
    public static final ApprovalEntitiesDetailSerializer serializer = new ApprovalEntitiesDetailSerializer();

    public static ApprovalEntitiesDetailSerializer getInstance() {
        return serializer;
    }

    /**
     * Passes the same XML array that the deserializer reads, which keeps both directions on one
     * part list.
     */
    public ApprovalEntitiesDetailSerializer() {
        super("http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail", ApprovalEntitiesDetail.class, XML);
    }
}
