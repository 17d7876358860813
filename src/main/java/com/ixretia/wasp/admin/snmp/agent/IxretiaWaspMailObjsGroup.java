/*
 * Reports the mail transport's settings over SNMP. Each getter fetches the bean named NAME through
 * IxretiaWaspFileClientObjsGroup.getPreferenceBean when it is called, and turns absent values into
 * "" or fixed numbers. The first six getters read only general TransportConfig fields. The input
 * and output getters cast the same bean to MailConfig and then read from its Input or Output
 * section. No state is kept between calls, and the synchronized getters run one at a time on a
 * group instance.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;

import org.garnetor.transport.config.MailConfig;
import org.garnetor.transport.config.TransportConfig;

/**
 * SNMP group for the "TransportMail" preference bean. Missing beans, sections or fields read as ""
 * or 0.
 */
@SuppressWarnings({"UnusedDeclaration"})
public class IxretiaWaspMailObjsGroup extends SnmpBaseGroup implements IxretiaWaspMailObjsGroupMBean {
    // Lookup key for the bean that every getter in this class reads, so changing it moves all of
    // them to a different bean.
    static final String NAME = "TransportMail";

    // args is ignored; only root and oid are passed to SnmpBaseGroup.
    public IxretiaWaspMailObjsGroup(OIDTreeNode root, String oid, Object[] args) {
        super(root, oid);
    }

    public synchronized String getWaspMailName() {
        // When the lookup returns null, the name reads as "", so a manager cannot tell a missing
        // bean from an empty name.
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";
        String ret = p.getName();
        return (ret == null) ? "" : ret;
    }

    public synchronized String getWaspMailClass() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";
        String ret = p.getClassName();
        return (ret == null) ? "" : ret;
    }

    public synchronized String getWaspMailClassSpace() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";
        String ret = p.getClassSpaceName();
        return (ret == null) ? "" : ret;
    }

    public synchronized String getWaspMailSchema() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";
        String ret = p.getScheme();
        return (ret == null) ? "" : ret;
    }

    // 1 means true and 2 means false. A missing bean reports 2.
    public synchronized int getWaspMailIsPreloaded() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return 2;
        return (p.getPreload()) ? 1 : 2;
    }

    // This uses the same 1 and 2 encoding as getWaspMailIsPreloaded, so 2 stands for both false
    // and a missing bean.
    public synchronized int getWaspMailIsDefaultServer() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return 2;
        return (p.getDefaultServer()) ? 1 : 2;
    }

    // The input section can be absent even when the bean exists, so it is checked separately.
    public synchronized String getWaspMailInpServer() {
        // The cast runs before the null check, which works because casting null succeeds. A bean
        // that is a TransportConfig but not a MailConfig throws ClassCastException here.
        MailConfig p = (MailConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";

        MailConfig.Input input = p.getInput();
        if (input == null)
            return "";

        String ret =  input.getServer();
        return (ret == null) ? "" : ret;
    }

    // Returns 0 when the bean or its input section is missing, which looks the same as a
    // configured interval of 0.
    public synchronized int getWaspMailInpSleepInterval() {
        MailConfig p = (MailConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return 0;
        MailConfig.Input input = p.getInput();
        if (input == null)
            return 0;
        return input.getSleepInterval();
    }

    // The output section is checked separately, the same way as the input section.
    public synchronized String getWaspMailOutFrom() {
        MailConfig p = (MailConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";

        MailConfig.Output output = p.getOutput();
        if (output == null)
            return "";

        String ret = output.getFrom();
        return (ret == null) ? "" : ret;
    }

    // Example: if the bean and its output section exist but the server is null, this returns "";
    // if the output section itself is null, it also returns "".
    public synchronized String getWaspMailOutServer() {
        MailConfig p = (MailConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";

        MailConfig.Output output = p.getOutput();
        if (output == null)
            return "";

        String ret =  output.getServer();
        return (ret == null) ? "" : ret;
    }
}
