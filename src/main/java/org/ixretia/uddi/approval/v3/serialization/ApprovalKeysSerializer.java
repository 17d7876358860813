package org.ixretia.uddi.approval.v3.serialization;

import org.ixretia.uddi.approval.v3.struct.ApprovalKeys;
import org.ixretia.uddi.client.serialization.StructSerializer;

/**
 * Writes a ApprovalKeys as the approvalKeys element (see StructSerializer).
 */
public class ApprovalKeysSerializer extends StructSerializer {

    /** The XML parts of approvalKeys, in schema order. */
    static final String[] XML = {"businessKey*", "serviceKey*", "bindingKey*", "tModelKey*"};

    public static final ApprovalKeysSerializer serializer = new ApprovalKeysSerializer();

    public static ApprovalKeysSerializer getInstance() {
        return serializer;
    }

    public ApprovalKeysSerializer() {
        super("http://ixretia.com/uddi/approval/5.0", "approvalKeys", ApprovalKeys.class, XML);
    }
}
