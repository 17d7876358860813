/*
 * Reads approvalKeys elements into ApprovalKeys objects through one shared instance.
 */
package org.ixretia.uddi.approval.v3.serialization;

import org.ixretia.uddi.approval.v3.struct.ApprovalKeys;
import org.ixretia.uddi.client.serialization.StructSerializer;

/**
 * Reads a ApprovalKeys from the approvalKeys element (see StructSerializer).
 */
public class ApprovalKeysDeserializer extends StructSerializer {

    public static final ApprovalKeysDeserializer deserializer = new ApprovalKeysDeserializer();

    public static ApprovalKeysDeserializer getInstance() {
        return deserializer;
    }

    public ApprovalKeysDeserializer() {
        // The part list is ApprovalKeysSerializer.XML, so both directions expect businessKey,
        // serviceKey, bindingKey and tModelKey in that order.
        super("http://ixretia.com/uddi/approval/5.0", "approvalKeys", ApprovalKeys.class, ApprovalKeysSerializer.XML);
    }
}
