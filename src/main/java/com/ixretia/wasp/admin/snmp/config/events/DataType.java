/*
 * Names the data values a variable binding can carry; GenericTrap uses six of them as the data of
 * its bindings.
 */
package com.ixretia.wasp.admin.snmp.config.events;

/**
 * Declaration of data value names.
 */
public interface DataType {
    String DATA_messageText = "messageText";
    String DATA_parameter = "parameter";
    String DATA_severity = "severity";
    String DATA_severityName = "severityName";
    String DATA_throwable = "throwable";
    String DATA_category = "category";
    String DATA_type = "type";
    String DATA_message = "message";
}
