package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.util.OrderedTreeNode;

// Builds the cached SNMP object identifier tree for the Wasp MIB, from the root down through
// the enterprise and Wasp object sub-trees.
public class OIDTree
{
  /**
   * Null until the first build has finished. After that it holds the one tree that getTree hands
   * out.
   */
  private static OIDTreeNode _root = null;
      
  /**
   * Returns cached tree structure.
   */
  public static OIDTreeNode getTree()
  {
    // Every call after the first returns the very same tree object. A change one caller makes to a
    // node is therefore seen by every later caller.
    if(_root != null) return _root;
    // Top node of the returned tree, with iso as its only child. This is the node stored in _root,
    // and every other node is reached from it.
    OIDTreeNode node_IXRETIA_GLOBAL_REG = new OIDTreeNode(""); 
    node_IXRETIA_GLOBAL_REG.setMibNodeName("IXRETIA_GLOBAL_REG");
    //iso (1)
    OIDTreeNode node_iso = (OIDTreeNode)((OrderedTreeNode)node_IXRETIA_GLOBAL_REG).addChild(".1");
    // Each addChild call gets the full OID with a leading dot, not just the last arc. Every node
    // here is added under the node whose OID is its own minus the final arc, so the string and the
    // parent variable are kept in step throughout.
    node_iso.setMibNodeName("Iso");
    //org (1.3)
    OIDTreeNode node_org = (OIDTreeNode)((OrderedTreeNode)node_iso).addChild(".1.3");
    node_org.setMibNodeName("Org");
    //dod (1.3.6)
    OIDTreeNode node_dod = (OIDTreeNode)((OrderedTreeNode)node_org).addChild(".1.3.6");
    node_dod.setMibNodeName("Dod");
    //internet (1.3.6.1)
    OIDTreeNode node_internet = (OIDTreeNode)((OrderedTreeNode)node_dod).addChild(".1.3.6.1");
    node_internet.setMibNodeName("Internet");
    //private (1.3.6.1.4)
    OIDTreeNode node_private = (OIDTreeNode)((OrderedTreeNode)node_internet).addChild(".1.3.6.1.4");
    node_private.setMibNodeName("Private");
    //enterprises (1.3.6.1.4.1)
    OIDTreeNode node_enterprises = (OIDTreeNode)((OrderedTreeNode)node_private).addChild(".1.3.6.1.4.1");
    // 1.3.6.1.4.1 is the standard enterprises arc. Everything specific to this MIB sits below
    // enterprise number 19449, which is added next.
    node_enterprises.setMibNodeName("Enterprises");
    //ixretiaRoot (1.3.6.1.4.1.19449)
    OIDTreeNode node_ixretiaRoot = (OIDTreeNode)((OrderedTreeNode)node_enterprises).addChild(".1.3.6.1.4.1.19449");
    node_ixretiaRoot.setMibNodeName("IxretiaRoot");
    // ixretiaRoot is the only node flagged as a group whose children added in this method have
    // children of their own. Every other group flag here sits on a node whose children added in
    // this method are all leaves.
    node_ixretiaRoot.setGroupNode(true);
    //ixretiaReg (1.3.6.1.4.1.19449.1)
    OIDTreeNode node_ixretiaReg = (OIDTreeNode)((OrderedTreeNode)node_ixretiaRoot).addChild(".1.3.6.1.4.1.19449.1");
    node_ixretiaReg.setMibNodeName("IxretiaReg");
    //ixretiaModules (1.3.6.1.4.1.19449.1.1)
    OIDTreeNode node_ixretiaModules = (OIDTreeNode)((OrderedTreeNode)node_ixretiaReg).addChild(".1.3.6.1.4.1.19449.1.1");
    node_ixretiaModules.setMibNodeName("IxretiaModules");
    node_ixretiaModules.setGroupNode(true);
    //ixretiaGlobalRegModule (1.3.6.1.4.1.19449.1.1.1)
    OIDTreeNode node_ixretiaGlobalRegModule = (OIDTreeNode)((OrderedTreeNode)node_ixretiaModules).addChild(".1.3.6.1.4.1.19449.1.1.1");
    // The three module nodes at arcs 1 to 3 are leaves that carry only a name.
    node_ixretiaGlobalRegModule.setMibNodeName("IxretiaGlobalRegModule");
    //ixretiaWaspMibModule (1.3.6.1.4.1.19449.1.1.2)
    OIDTreeNode node_ixretiaWaspMibModule = (OIDTreeNode)((OrderedTreeNode)node_ixretiaModules).addChild(".1.3.6.1.4.1.19449.1.1.2");
    node_ixretiaWaspMibModule.setMibNodeName("IxretiaWaspMibModule");
    //ixretiaWaspCapModule (1.3.6.1.4.1.19449.1.1.3)
    OIDTreeNode node_ixretiaWaspCapModule = (OIDTreeNode)((OrderedTreeNode)node_ixretiaModules).addChild(".1.3.6.1.4.1.19449.1.1.3");
    node_ixretiaWaspCapModule.setMibNodeName("IxretiaWaspCapModule");
    //ixretiaGeneric (1.3.6.1.4.1.19449.2)
    OIDTreeNode node_ixretiaGeneric = (OIDTreeNode)((OrderedTreeNode)node_ixretiaRoot).addChild(".1.3.6.1.4.1.19449.2");
    node_ixretiaGeneric.setMibNodeName("IxretiaGeneric");
    //ixretiaProducts (1.3.6.1.4.1.19449.3)
    OIDTreeNode node_ixretiaProducts = (OIDTreeNode)((OrderedTreeNode)node_ixretiaRoot).addChild(".1.3.6.1.4.1.19449.3");
    node_ixretiaProducts.setMibNodeName("IxretiaProducts");
    //ixretiaWaspMIB (1.3.6.1.4.1.19449.3.1)
    OIDTreeNode node_ixretiaWaspMIB = (OIDTreeNode)((OrderedTreeNode)node_ixretiaProducts).addChild(".1.3.6.1.4.1.19449.3.1");
    // Under ixretiaWaspMIB the children are Conf at arc 1, Objs at arc 2 and Events at arc 3,
    // added in that order further down.
    node_ixretiaWaspMIB.setMibNodeName("IxretiaWaspMIB");
    //ixretiaWaspConf (1.3.6.1.4.1.19449.3.1.1)
    OIDTreeNode node_ixretiaWaspConf = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMIB).addChild(".1.3.6.1.4.1.19449.3.1.1");
    node_ixretiaWaspConf.setMibNodeName("IxretiaWaspConf");
    //ixretiaWaspGroups (1.3.6.1.4.1.19449.3.1.1.1)
    OIDTreeNode node_ixretiaWaspGroups = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspConf).addChild(".1.3.6.1.4.1.19449.3.1.1.1");
    node_ixretiaWaspGroups.setMibNodeName("IxretiaWaspGroups");
    node_ixretiaWaspGroups.setGroupNode(true);
    //snmpGroup (1.3.6.1.4.1.19449.3.1.1.1.1)
    OIDTreeNode node_snmpGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.1");
    // Conformance groups are leaves that carry only a name. Their arcs 1 to 31 are numbered on
    // their own and do not follow the object subtrees under ixretiaWaspObjs.
    node_snmpGroup.setMibNodeName("SnmpGroup");
    //versionGroup (1.3.6.1.4.1.19449.3.1.1.1.2)
    OIDTreeNode node_versionGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.2");
    node_versionGroup.setMibNodeName("VersionGroup");
    //runtimeGroup (1.3.6.1.4.1.19449.3.1.1.1.3)
    OIDTreeNode node_runtimeGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.3");
    node_runtimeGroup.setMibNodeName("RuntimeGroup");
    //environmentGroup (1.3.6.1.4.1.19449.3.1.1.1.4)
    OIDTreeNode node_environmentGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.4");
    node_environmentGroup.setMibNodeName("EnvironmentGroup");
    //defaultProtocolGroup (1.3.6.1.4.1.19449.3.1.1.1.5)
    OIDTreeNode node_defaultProtocolGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.5");
    node_defaultProtocolGroup.setMibNodeName("DefaultProtocolGroup");
    //hotDeloymentGroup (1.3.6.1.4.1.19449.3.1.1.1.6)
    OIDTreeNode node_hotDeloymentGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.6");
    node_hotDeloymentGroup.setMibNodeName("HotDeloymentGroup");
    //accessControllerGroup (1.3.6.1.4.1.19449.3.1.1.1.7)
    OIDTreeNode node_accessControllerGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.7");
    node_accessControllerGroup.setMibNodeName("AccessControllerGroup");
    //secPropertiesGroup (1.3.6.1.4.1.19449.3.1.1.1.8)
    OIDTreeNode node_secPropertiesGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.8");
    node_secPropertiesGroup.setMibNodeName("SecPropertiesGroup");
    //secProvidersGroup (1.3.6.1.4.1.19449.3.1.1.1.9)
    OIDTreeNode node_secProvidersGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.9");
    node_secProvidersGroup.setMibNodeName("SecProvidersGroup");
    //secHttpDigestGroup (1.3.6.1.4.1.19449.3.1.1.1.10)
    OIDTreeNode node_secHttpDigestGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.10");
    node_secHttpDigestGroup.setMibNodeName("SecHttpDigestGroup");
    //secKerberosGroup (1.3.6.1.4.1.19449.3.1.1.1.11)
    OIDTreeNode node_secKerberosGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.11");
    node_secKerberosGroup.setMibNodeName("SecKerberosGroup");
    //secWsSecurityGroup (1.3.6.1.4.1.19449.3.1.1.1.12)
    OIDTreeNode node_secWsSecurityGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.12");
    node_secWsSecurityGroup.setMibNodeName("SecWsSecurityGroup");
    //secPStoreGroup (1.3.6.1.4.1.19449.3.1.1.1.13)
    OIDTreeNode node_secPStoreGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.13");
    node_secPStoreGroup.setMibNodeName("SecPStoreGroup");
    //secUpdPolicyGroup (1.3.6.1.4.1.19449.3.1.1.1.14)
    OIDTreeNode node_secUpdPolicyGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.14");
    node_secUpdPolicyGroup.setMibNodeName("SecUpdPolicyGroup");
    //transFileClientGroup (1.3.6.1.4.1.19449.3.1.1.1.15)
    OIDTreeNode node_transFileClientGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.15");
    node_transFileClientGroup.setMibNodeName("TransFileClientGroup");
    //transHttpClientGroup (1.3.6.1.4.1.19449.3.1.1.1.16)
    OIDTreeNode node_transHttpClientGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.16");
    node_transHttpClientGroup.setMibNodeName("TransHttpClientGroup");
    //transHttpsClientGroup (1.3.6.1.4.1.19449.3.1.1.1.17)
    OIDTreeNode node_transHttpsClientGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.17");
    node_transHttpsClientGroup.setMibNodeName("TransHttpsClientGroup");
    //transHttpServerGroup (1.3.6.1.4.1.19449.3.1.1.1.18)
    OIDTreeNode node_transHttpServerGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.18");
    node_transHttpServerGroup.setMibNodeName("TransHttpServerGroup");
    //transHttpsServerGroup (1.3.6.1.4.1.19449.3.1.1.1.19)
    OIDTreeNode node_transHttpsServerGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.19");
    node_transHttpsServerGroup.setMibNodeName("TransHttpsServerGroup");
    //transJarClientGroup (1.3.6.1.4.1.19449.3.1.1.1.20)
    OIDTreeNode node_transJarClientGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.20");
    node_transJarClientGroup.setMibNodeName("TransJarClientGroup");
    //transJdkClientGroup (1.3.6.1.4.1.19449.3.1.1.1.21)
    OIDTreeNode node_transJdkClientGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.21");
    node_transJdkClientGroup.setMibNodeName("TransJdkClientGroup");
    //transJmsGroup (1.3.6.1.4.1.19449.3.1.1.1.22)
    OIDTreeNode node_transJmsGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.22");
    node_transJmsGroup.setMibNodeName("TransJmsGroup");
    //transMailGroup (1.3.6.1.4.1.19449.3.1.1.1.23)
    OIDTreeNode node_transMailGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.23");
    node_transMailGroup.setMibNodeName("TransMailGroup");
    //transPopClientGroup (1.3.6.1.4.1.19449.3.1.1.1.24)
    OIDTreeNode node_transPopClientGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.24");
    node_transPopClientGroup.setMibNodeName("TransPopClientGroup");
    //transSmtpClientGroup (1.3.6.1.4.1.19449.3.1.1.1.25)
    OIDTreeNode node_transSmtpClientGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.25");
    node_transSmtpClientGroup.setMibNodeName("TransSmtpClientGroup");
    //packagesGroup (1.3.6.1.4.1.19449.3.1.1.1.26)
    OIDTreeNode node_packagesGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.26");
    node_packagesGroup.setMibNodeName("PackagesGroup");
    //servicesGroup (1.3.6.1.4.1.19449.3.1.1.1.27)
    OIDTreeNode node_servicesGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.27");
    node_servicesGroup.setMibNodeName("ServicesGroup");
    //servicesPerfGroup (1.3.6.1.4.1.19449.3.1.1.1.28)
    OIDTreeNode node_servicesPerfGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.28");
    node_servicesPerfGroup.setMibNodeName("ServicesPerfGroup");
    //servicesThroughGroup (1.3.6.1.4.1.19449.3.1.1.1.29)
    OIDTreeNode node_servicesThroughGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.29");
    node_servicesThroughGroup.setMibNodeName("ServicesThroughGroup");
    //eventVariablesGroup (1.3.6.1.4.1.19449.3.1.1.1.30)
    OIDTreeNode node_eventVariablesGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.30");
    node_eventVariablesGroup.setMibNodeName("EventVariablesGroup");
    //eventGroup (1.3.6.1.4.1.19449.3.1.1.1.31)
    OIDTreeNode node_eventGroup = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspGroups).addChild(".1.3.6.1.4.1.19449.3.1.1.1.31");
    node_eventGroup.setMibNodeName("EventGroup");
    //ixretiaWaspCompl (1.3.6.1.4.1.19449.3.1.1.2)
    OIDTreeNode node_ixretiaWaspCompl = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspConf).addChild(".1.3.6.1.4.1.19449.3.1.1.2");
    node_ixretiaWaspCompl.setMibNodeName("IxretiaWaspCompl");
    node_ixretiaWaspCompl.setGroupNode(true);
    //ixretiaWaspComplV1 (1.3.6.1.4.1.19449.3.1.1.2.1)
    OIDTreeNode node_ixretiaWaspComplV1 = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspCompl).addChild(".1.3.6.1.4.1.19449.3.1.1.2.1");
    // The only compliance entry, added as a leaf with a name only.
    node_ixretiaWaspComplV1.setMibNodeName("SystinetWaspComplV1");
    //ixretiaWaspObjs (1.3.6.1.4.1.19449.3.1.2)
    OIDTreeNode node_ixretiaWaspObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMIB).addChild(".1.3.6.1.4.1.19449.3.1.2");
    node_ixretiaWaspObjs.setMibNodeName("IxretiaWaspObjs");
    //ixretiaWaspSnmpObjs (1.3.6.1.4.1.19449.3.1.2.1)
    OIDTreeNode node_ixretiaWaspSnmpObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.1");
    node_ixretiaWaspSnmpObjs.setMibNodeName("IxretiaWaspSnmpObjs");
    node_ixretiaWaspSnmpObjs.setGroupNode(true);
    //waspSnmpMajorVersion (1.3.6.1.4.1.19449.3.1.2.1.1)
    OIDTreeNode node_waspSnmpMajorVersion = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSnmpObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.1.1.0");
    // Scalars are added with their instance OID, which is the object OID in the comment above plus
    // a trailing .0. Parent and group nodes use the bare object OID. For example,
    // waspSnmpMajorVersion 1.3.6.1.4.1.19449.3.1.2.1.1 is stored as
    // .1.3.6.1.4.1.19449.3.1.2.1.1.0, and every scalar below follows the same rule.
    node_waspSnmpMajorVersion.setMibNodeName("WaspSnmpMajorVersion");
    node_waspSnmpMajorVersion.setScalarNode(true);
    node_waspSnmpMajorVersion.setRealSyntaxType((byte) 3);
    // All three scalars of this group share one object name, built from the parent node's name
    // with a Group suffix. Every scalar group below follows the same pattern; for example,
    // IxretiaWaspVersionObjs gives Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true.
    node_waspSnmpMajorVersion.setObjectName("Wasp:name=IxretiaWaspSnmpObjsGroup,noPdu=true");
    node_waspSnmpMajorVersion.setAccess(2);
    //waspSnmpMinorVersion (1.3.6.1.4.1.19449.3.1.2.1.2)
    OIDTreeNode node_waspSnmpMinorVersion = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSnmpObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.1.2.0");
    node_waspSnmpMinorVersion.setMibNodeName("WaspSnmpMinorVersion");
    node_waspSnmpMinorVersion.setScalarNode(true);
    node_waspSnmpMinorVersion.setRealSyntaxType((byte) 3);
    node_waspSnmpMinorVersion.setObjectName("Wasp:name=IxretiaWaspSnmpObjsGroup,noPdu=true");
    node_waspSnmpMinorVersion.setAccess(2);
    //waspSnmpUpTime (1.3.6.1.4.1.19449.3.1.2.1.3)
    OIDTreeNode node_waspSnmpUpTime = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSnmpObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.1.3.0");
    node_waspSnmpUpTime.setMibNodeName("WaspSnmpUpTime");
    node_waspSnmpUpTime.setScalarNode(true);
    // The only object in the tree with syntax 7.
    node_waspSnmpUpTime.setRealSyntaxType((byte) 7);
    node_waspSnmpUpTime.setObjectName("Wasp:name=IxretiaWaspSnmpObjsGroup,noPdu=true");
    node_waspSnmpUpTime.setAccess(2);
    //ixretiaWaspVersionObjs (1.3.6.1.4.1.19449.3.1.2.2)
    OIDTreeNode node_ixretiaWaspVersionObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2");
    node_ixretiaWaspVersionObjs.setMibNodeName("IxretiaWaspVersionObjs");
    node_ixretiaWaspVersionObjs.setGroupNode(true);
    //waspBuild (1.3.6.1.4.1.19449.3.1.2.2.1)
    OIDTreeNode node_waspBuild = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.1.0");
    node_waspBuild.setMibNodeName("WaspBuild");
    node_waspBuild.setScalarNode(true);
    node_waspBuild.setRealSyntaxType((byte) 1);
    node_waspBuild.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspBuild.setAccess(2);
    //waspCodeName (1.3.6.1.4.1.19449.3.1.2.2.2)
    OIDTreeNode node_waspCodeName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.2.0");
    node_waspCodeName.setMibNodeName("WaspCodeName");
    node_waspCodeName.setScalarNode(true);
    node_waspCodeName.setRealSyntaxType((byte) 1);
    node_waspCodeName.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspCodeName.setAccess(2);
    //waspIfaceVersion (1.3.6.1.4.1.19449.3.1.2.2.3)
    OIDTreeNode node_waspIfaceVersion = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.3.0");
    node_waspIfaceVersion.setMibNodeName("WaspIfaceVersion");
    node_waspIfaceVersion.setScalarNode(true);
    node_waspIfaceVersion.setRealSyntaxType((byte) 1);
    node_waspIfaceVersion.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspIfaceVersion.setAccess(2);
    //waspImplVersion (1.3.6.1.4.1.19449.3.1.2.2.4)
    OIDTreeNode node_waspImplVersion = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.4.0");
    node_waspImplVersion.setMibNodeName("WaspImplVersion");
    node_waspImplVersion.setScalarNode(true);
    node_waspImplVersion.setRealSyntaxType((byte) 1);
    node_waspImplVersion.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspImplVersion.setAccess(2);
    //waspJavaVersion (1.3.6.1.4.1.19449.3.1.2.2.5)
    OIDTreeNode node_waspJavaVersion = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.5.0");
    node_waspJavaVersion.setMibNodeName("WaspJavaVersion");
    node_waspJavaVersion.setScalarNode(true);
    node_waspJavaVersion.setRealSyntaxType((byte) 1);
    node_waspJavaVersion.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspJavaVersion.setAccess(2);
    //waspOSName (1.3.6.1.4.1.19449.3.1.2.2.6)
    OIDTreeNode node_waspOSName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.6.0");
    node_waspOSName.setMibNodeName("WaspOSName");
    node_waspOSName.setScalarNode(true);
    node_waspOSName.setRealSyntaxType((byte) 1);
    node_waspOSName.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspOSName.setAccess(2);
    //waspOSVersion (1.3.6.1.4.1.19449.3.1.2.2.7)
    OIDTreeNode node_waspOSVersion = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.7.0");
    node_waspOSVersion.setMibNodeName("WaspOSVersion");
    node_waspOSVersion.setScalarNode(true);
    node_waspOSVersion.setRealSyntaxType((byte) 1);
    node_waspOSVersion.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspOSVersion.setAccess(2);
    //waspProductName (1.3.6.1.4.1.19449.3.1.2.2.8)
    OIDTreeNode node_waspProductName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.8.0");
    node_waspProductName.setMibNodeName("WaspProductName");
    node_waspProductName.setScalarNode(true);
    node_waspProductName.setRealSyntaxType((byte) 1);
    node_waspProductName.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspProductName.setAccess(2);
    //waspCopyright (1.3.6.1.4.1.19449.3.1.2.2.9)
    OIDTreeNode node_waspCopyright = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.9.0");
    node_waspCopyright.setMibNodeName("WaspCopyright");
    node_waspCopyright.setScalarNode(true);
    node_waspCopyright.setRealSyntaxType((byte) 1);
    node_waspCopyright.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspCopyright.setAccess(2);
    //waspVersionString (1.3.6.1.4.1.19449.3.1.2.2.10)
    OIDTreeNode node_waspVersionString = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.10.0");
    node_waspVersionString.setMibNodeName("WaspVersionString");
    node_waspVersionString.setScalarNode(true);
    node_waspVersionString.setRealSyntaxType((byte) 1);
    node_waspVersionString.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspVersionString.setAccess(2);
    //waspVersionDescription (1.3.6.1.4.1.19449.3.1.2.2.11)
    OIDTreeNode node_waspVersionDescription = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspVersionObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.2.11.0");
    node_waspVersionDescription.setMibNodeName("WaspVersionDescription");
    node_waspVersionDescription.setScalarNode(true);
    node_waspVersionDescription.setRealSyntaxType((byte) 1);
    node_waspVersionDescription.setObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
    node_waspVersionDescription.setAccess(2);
    //ixretiaWaspRuntimeObjs (1.3.6.1.4.1.19449.3.1.2.3)
    OIDTreeNode node_ixretiaWaspRuntimeObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.3");
    // The runtime scalars take arcs 1 to 8, and the threads table is added only after all of them.
    node_ixretiaWaspRuntimeObjs.setMibNodeName("IxretiaWaspRuntimeObjs");
    node_ixretiaWaspRuntimeObjs.setGroupNode(true);
    //waspAvailableProcessors (1.3.6.1.4.1.19449.3.1.2.3.1)
    OIDTreeNode node_waspAvailableProcessors = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspRuntimeObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.3.1.0");
    node_waspAvailableProcessors.setMibNodeName("WaspAvailableProcessors");
    node_waspAvailableProcessors.setScalarNode(true);
    node_waspAvailableProcessors.setRealSyntaxType((byte) 3);
    node_waspAvailableProcessors.setObjectName("Wasp:name=IxretiaWaspRuntimeObjsGroup,noPdu=true");
    node_waspAvailableProcessors.setAccess(2);
    //waspTotalMemory (1.3.6.1.4.1.19449.3.1.2.3.2)
    OIDTreeNode node_waspTotalMemory = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspRuntimeObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.3.2.0");
    node_waspTotalMemory.setMibNodeName("WaspTotalMemory");
    node_waspTotalMemory.setScalarNode(true);
    // The three memory figures are the only objects in the tree with syntax 4. The processor and
    // thread counts around them use syntax 3.
    node_waspTotalMemory.setRealSyntaxType((byte) 4);
    node_waspTotalMemory.setObjectName("Wasp:name=IxretiaWaspRuntimeObjsGroup,noPdu=true");
    node_waspTotalMemory.setAccess(2);
    //waspFreeMemory (1.3.6.1.4.1.19449.3.1.2.3.3)
    OIDTreeNode node_waspFreeMemory = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspRuntimeObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.3.3.0");
    node_waspFreeMemory.setMibNodeName("WaspFreeMemory");
    node_waspFreeMemory.setScalarNode(true);
    node_waspFreeMemory.setRealSyntaxType((byte) 4);
    node_waspFreeMemory.setObjectName("Wasp:name=IxretiaWaspRuntimeObjsGroup,noPdu=true");
    node_waspFreeMemory.setAccess(2);
    //waspMaxMemory (1.3.6.1.4.1.19449.3.1.2.3.4)
    OIDTreeNode node_waspMaxMemory = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspRuntimeObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.3.4.0");
    node_waspMaxMemory.setMibNodeName("WaspMaxMemory");
    node_waspMaxMemory.setScalarNode(true);
    node_waspMaxMemory.setRealSyntaxType((byte) 4);
    node_waspMaxMemory.setObjectName("Wasp:name=IxretiaWaspRuntimeObjsGroup,noPdu=true");
    node_waspMaxMemory.setAccess(2);
    //waspThreadsNumber (1.3.6.1.4.1.19449.3.1.2.3.5)
    OIDTreeNode node_waspThreadsNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspRuntimeObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.3.5.0");
    node_waspThreadsNumber.setMibNodeName("WaspThreadsNumber");
    node_waspThreadsNumber.setScalarNode(true);
    node_waspThreadsNumber.setRealSyntaxType((byte) 3);
    node_waspThreadsNumber.setObjectName("Wasp:name=IxretiaWaspRuntimeObjsGroup,noPdu=true");
    node_waspThreadsNumber.setAccess(2);
    //waspThreadsAliveNumber (1.3.6.1.4.1.19449.3.1.2.3.6)
    OIDTreeNode node_waspThreadsAliveNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspRuntimeObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.3.6.0");
    node_waspThreadsAliveNumber.setMibNodeName("WaspThreadsAliveNumber");
    node_waspThreadsAliveNumber.setScalarNode(true);
    node_waspThreadsAliveNumber.setRealSyntaxType((byte) 3);
    node_waspThreadsAliveNumber.setObjectName("Wasp:name=IxretiaWaspRuntimeObjsGroup,noPdu=true");
    node_waspThreadsAliveNumber.setAccess(2);
    //waspThreadsDaemonNumber (1.3.6.1.4.1.19449.3.1.2.3.7)
    OIDTreeNode node_waspThreadsDaemonNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspRuntimeObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.3.7.0");
    node_waspThreadsDaemonNumber.setMibNodeName("WaspThreadsDaemonNumber");
    node_waspThreadsDaemonNumber.setScalarNode(true);
    node_waspThreadsDaemonNumber.setRealSyntaxType((byte) 3);
    node_waspThreadsDaemonNumber.setObjectName("Wasp:name=IxretiaWaspRuntimeObjsGroup,noPdu=true");
    node_waspThreadsDaemonNumber.setAccess(2);
    //waspThreadsInterruptedNumber (1.3.6.1.4.1.19449.3.1.2.3.8)
    OIDTreeNode node_waspThreadsInterruptedNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspRuntimeObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.3.8.0");
    node_waspThreadsInterruptedNumber.setMibNodeName("WaspThreadsInterruptedNumber");
    node_waspThreadsInterruptedNumber.setScalarNode(true);
    node_waspThreadsInterruptedNumber.setRealSyntaxType((byte) 3);
    node_waspThreadsInterruptedNumber.setObjectName("Wasp:name=IxretiaWaspRuntimeObjsGroup,noPdu=true");
    node_waspThreadsInterruptedNumber.setAccess(2);
    //waspThreadsTable
    addWaspThreadsTable(node_ixretiaWaspRuntimeObjs);
    //ixretiaWaspEnvObjs (1.3.6.1.4.1.19449.3.1.2.4)
    OIDTreeNode node_ixretiaWaspEnvObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.4");
    node_ixretiaWaspEnvObjs.setMibNodeName("IxretiaWaspEnvObjs");
    node_ixretiaWaspEnvObjs.setGroupNode(true);
    //waspCurrentServerTime (1.3.6.1.4.1.19449.3.1.2.4.1)
    OIDTreeNode node_waspCurrentServerTime = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEnvObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.4.1.0");
    node_waspCurrentServerTime.setMibNodeName("WaspCurrentServerTime");
    node_waspCurrentServerTime.setScalarNode(true);
    node_waspCurrentServerTime.setRealSyntaxType((byte) 1);
    node_waspCurrentServerTime.setObjectName("Wasp:name=IxretiaWaspEnvObjsGroup,noPdu=true");
    node_waspCurrentServerTime.setAccess(2);
    //waspDefaultLocale (1.3.6.1.4.1.19449.3.1.2.4.2)
    OIDTreeNode node_waspDefaultLocale = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEnvObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.4.2.0");
    node_waspDefaultLocale.setMibNodeName("WaspDefaultLocale");
    node_waspDefaultLocale.setScalarNode(true);
    node_waspDefaultLocale.setRealSyntaxType((byte) 1);
    node_waspDefaultLocale.setObjectName("Wasp:name=IxretiaWaspEnvObjsGroup,noPdu=true");
    node_waspDefaultLocale.setAccess(2);
    //waspDefaultFileEncoding (1.3.6.1.4.1.19449.3.1.2.4.3)
    OIDTreeNode node_waspDefaultFileEncoding = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEnvObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.4.3.0");
    node_waspDefaultFileEncoding.setMibNodeName("WaspDefaultFileEncoding");
    node_waspDefaultFileEncoding.setScalarNode(true);
    node_waspDefaultFileEncoding.setRealSyntaxType((byte) 1);
    node_waspDefaultFileEncoding.setObjectName("Wasp:name=IxretiaWaspEnvObjsGroup,noPdu=true");
    node_waspDefaultFileEncoding.setAccess(2);
    //waspSystemPropertiesNumber (1.3.6.1.4.1.19449.3.1.2.4.4)
    OIDTreeNode node_waspSystemPropertiesNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEnvObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.4.4.0");
    node_waspSystemPropertiesNumber.setMibNodeName("WaspSystemPropertiesNumber");
    node_waspSystemPropertiesNumber.setScalarNode(true);
    node_waspSystemPropertiesNumber.setRealSyntaxType((byte) 3);
    node_waspSystemPropertiesNumber.setObjectName("Wasp:name=IxretiaWaspEnvObjsGroup,noPdu=true");
    node_waspSystemPropertiesNumber.setAccess(2);
    //waspSystemPropertiesTable
    addWaspSystemPropertiesTable(node_ixretiaWaspEnvObjs);
    //ixretiaWaspPrefsObjs (1.3.6.1.4.1.19449.3.1.2.5)
    OIDTreeNode node_ixretiaWaspPrefsObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5");
    // PrefsObjs is not flagged as a group. Only the subtrees below it that hold scalars directly
    // are flagged.
    node_ixretiaWaspPrefsObjs.setMibNodeName("IxretiaWaspPrefsObjs");
    //ixretiaWaspDefaultProtocolObjs (1.3.6.1.4.1.19449.3.1.2.5.1)
    OIDTreeNode node_ixretiaWaspDefaultProtocolObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPrefsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.1");
    node_ixretiaWaspDefaultProtocolObjs.setMibNodeName("IxretiaWaspDefaultProtocolObjs");
    node_ixretiaWaspDefaultProtocolObjs.setGroupNode(true);
    //waspDefaultAttachmentType (1.3.6.1.4.1.19449.3.1.2.5.1.1)
    OIDTreeNode node_waspDefaultAttachmentType = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspDefaultProtocolObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.1.1.0");
    node_waspDefaultAttachmentType.setMibNodeName("WaspDefaultAttachmentType");
    node_waspDefaultAttachmentType.setScalarNode(true);
    node_waspDefaultAttachmentType.setRealSyntaxType((byte) 1);
    node_waspDefaultAttachmentType.setObjectName("Wasp:name=IxretiaWaspDefaultProtocolObjsGroup,noPdu=true");
    node_waspDefaultAttachmentType.setAccess(2);
    //waspDefaultBindingStyle (1.3.6.1.4.1.19449.3.1.2.5.1.2)
    OIDTreeNode node_waspDefaultBindingStyle = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspDefaultProtocolObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.1.2.0");
    node_waspDefaultBindingStyle.setMibNodeName("WaspDefaultBindingStyle");
    node_waspDefaultBindingStyle.setScalarNode(true);
    node_waspDefaultBindingStyle.setRealSyntaxType((byte) 1);
    node_waspDefaultBindingStyle.setObjectName("Wasp:name=IxretiaWaspDefaultProtocolObjsGroup,noPdu=true");
    node_waspDefaultBindingStyle.setAccess(2);
    //waspDefaultEncodingStyle (1.3.6.1.4.1.19449.3.1.2.5.1.3)
    OIDTreeNode node_waspDefaultEncodingStyle = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspDefaultProtocolObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.1.3.0");
    node_waspDefaultEncodingStyle.setMibNodeName("WaspDefaultEncodingStyle");
    node_waspDefaultEncodingStyle.setScalarNode(true);
    node_waspDefaultEncodingStyle.setRealSyntaxType((byte) 1);
    node_waspDefaultEncodingStyle.setObjectName("Wasp:name=IxretiaWaspDefaultProtocolObjsGroup,noPdu=true");
    node_waspDefaultEncodingStyle.setAccess(2);
    //waspDefaultUseNillable (1.3.6.1.4.1.19449.3.1.2.5.1.4)
    OIDTreeNode node_waspDefaultUseNillable = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspDefaultProtocolObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.1.4.0");
    node_waspDefaultUseNillable.setMibNodeName("WaspDefaultUseNillable");
    node_waspDefaultUseNillable.setScalarNode(true);
    node_waspDefaultUseNillable.setRealSyntaxType((byte) 2);
    node_waspDefaultUseNillable.setObjectName("Wasp:name=IxretiaWaspDefaultProtocolObjsGroup,noPdu=true");
    node_waspDefaultUseNillable.setAccess(2);
    //waspDefaultXMLProtocol (1.3.6.1.4.1.19449.3.1.2.5.1.5)
    OIDTreeNode node_waspDefaultXMLProtocol = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspDefaultProtocolObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.1.5.0");
    node_waspDefaultXMLProtocol.setMibNodeName("WaspDefaultXMLProtocol");
    node_waspDefaultXMLProtocol.setScalarNode(true);
    node_waspDefaultXMLProtocol.setRealSyntaxType((byte) 1);
    node_waspDefaultXMLProtocol.setObjectName("Wasp:name=IxretiaWaspDefaultProtocolObjsGroup,noPdu=true");
    node_waspDefaultXMLProtocol.setAccess(2);
    //ixretiaWaspHotDeploymentObjs (1.3.6.1.4.1.19449.3.1.2.5.2)
    OIDTreeNode node_ixretiaWaspHotDeploymentObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPrefsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.2");
    node_ixretiaWaspHotDeploymentObjs.setMibNodeName("IxretiaWaspHotDeploymentObjs");
    node_ixretiaWaspHotDeploymentObjs.setGroupNode(true);
    //waspHotDeplEnabled (1.3.6.1.4.1.19449.3.1.2.5.2.1)
    OIDTreeNode node_waspHotDeplEnabled = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHotDeploymentObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.2.1.0");
    node_waspHotDeplEnabled.setMibNodeName("WaspHotDeplEnabled");
    node_waspHotDeplEnabled.setScalarNode(true);
    node_waspHotDeplEnabled.setRealSyntaxType((byte) 2);
    node_waspHotDeplEnabled.setObjectName("Wasp:name=IxretiaWaspHotDeploymentObjsGroup,noPdu=true");
    node_waspHotDeplEnabled.setAccess(2);
    //waspHotDeplScanPeriod (1.3.6.1.4.1.19449.3.1.2.5.2.2)
    OIDTreeNode node_waspHotDeplScanPeriod = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHotDeploymentObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.2.2.0");
    node_waspHotDeplScanPeriod.setMibNodeName("WaspHotDeplScanPeriod");
    node_waspHotDeplScanPeriod.setScalarNode(true);
    node_waspHotDeplScanPeriod.setRealSyntaxType((byte) 3);
    node_waspHotDeplScanPeriod.setObjectName("Wasp:name=IxretiaWaspHotDeploymentObjsGroup,noPdu=true");
    node_waspHotDeplScanPeriod.setAccess(2);
    //ixretiaWaspSecurityObjs (1.3.6.1.4.1.19449.3.1.2.5.3)
    OIDTreeNode node_ixretiaWaspSecurityObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPrefsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3");
    // SecurityObjs holds five subgroups at arcs 1 to 5 and is itself not flagged as a group.
    node_ixretiaWaspSecurityObjs.setMibNodeName("IxretiaWaspSecurityObjs");
    //ixretiaWaspAccessControllerObjs (1.3.6.1.4.1.19449.3.1.2.5.3.1)
    OIDTreeNode node_ixretiaWaspAccessControllerObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.1");
    node_ixretiaWaspAccessControllerObjs.setMibNodeName("IxretiaWaspAccessControllerObjs");
    node_ixretiaWaspAccessControllerObjs.setGroupNode(true);
    //waspAccessCtrlProvider (1.3.6.1.4.1.19449.3.1.2.5.3.1.1)
    OIDTreeNode node_waspAccessCtrlProvider = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspAccessControllerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.1.1.0");
    node_waspAccessCtrlProvider.setMibNodeName("WaspAccessCtrlProvider");
    node_waspAccessCtrlProvider.setScalarNode(true);
    node_waspAccessCtrlProvider.setRealSyntaxType((byte) 1);
    node_waspAccessCtrlProvider.setObjectName("Wasp:name=IxretiaWaspAccessControllerObjsGroup,noPdu=true");
    node_waspAccessCtrlProvider.setAccess(2);
    //waspAccessCtrlPropertiesNumber (1.3.6.1.4.1.19449.3.1.2.5.3.1.2)
    OIDTreeNode node_waspAccessCtrlPropertiesNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspAccessControllerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.1.2.0");
    node_waspAccessCtrlPropertiesNumber.setMibNodeName("WaspAccessCtrlPropertiesNumber");
    node_waspAccessCtrlPropertiesNumber.setScalarNode(true);
    node_waspAccessCtrlPropertiesNumber.setRealSyntaxType((byte) 3);
    node_waspAccessCtrlPropertiesNumber.setObjectName("Wasp:name=IxretiaWaspAccessControllerObjsGroup,noPdu=true");
    node_waspAccessCtrlPropertiesNumber.setAccess(2);
    //waspAccessCtrlPropertiesTable
    addWaspAccessCtrlPropertiesTable(node_ixretiaWaspAccessControllerObjs);
    //ixretiaWaspSecPropertiesObjs (1.3.6.1.4.1.19449.3.1.2.5.3.2)
    OIDTreeNode node_ixretiaWaspSecPropertiesObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.2");
    node_ixretiaWaspSecPropertiesObjs.setMibNodeName("IxretiaWaspSecPropertiesObjs");
    node_ixretiaWaspSecPropertiesObjs.setGroupNode(true);
    //waspSecPropertiesNumber (1.3.6.1.4.1.19449.3.1.2.5.3.2.1)
    OIDTreeNode node_waspSecPropertiesNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecPropertiesObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.2.1.0");
    node_waspSecPropertiesNumber.setMibNodeName("WaspSecPropertiesNumber");
    node_waspSecPropertiesNumber.setScalarNode(true);
    node_waspSecPropertiesNumber.setRealSyntaxType((byte) 3);
    node_waspSecPropertiesNumber.setObjectName("Wasp:name=IxretiaWaspSecPropertiesObjsGroup,noPdu=true");
    node_waspSecPropertiesNumber.setAccess(2);
    //waspSecPropertiesTable
    addWaspSecPropertiesTable(node_ixretiaWaspSecPropertiesObjs);
    //ixretiaWaspSecProvidersObjs (1.3.6.1.4.1.19449.3.1.2.5.3.3)
    OIDTreeNode node_ixretiaWaspSecProvidersObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3");
    node_ixretiaWaspSecProvidersObjs.setMibNodeName("IxretiaWaspSecProvidersObjs");
    node_ixretiaWaspSecProvidersObjs.setGroupNode(true);
    //waspSecProvidersNumber (1.3.6.1.4.1.19449.3.1.2.5.3.3.1)
    OIDTreeNode node_waspSecProvidersNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecProvidersObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.1.0");
    node_waspSecProvidersNumber.setMibNodeName("WaspSecProvidersNumber");
    node_waspSecProvidersNumber.setScalarNode(true);
    node_waspSecProvidersNumber.setRealSyntaxType((byte) 3);
    node_waspSecProvidersNumber.setObjectName("Wasp:name=IxretiaWaspSecProvidersObjsGroup,noPdu=true");
    node_waspSecProvidersNumber.setAccess(2);
    //waspSecProvidersTable
    addWaspSecProvidersTable(node_ixretiaWaspSecProvidersObjs);
    //waspSecInitiatingProvider (1.3.6.1.4.1.19449.3.1.2.5.3.3.3)
    OIDTreeNode node_waspSecInitiatingProvider = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecProvidersObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.3.0");
    // No scalar takes arc .2 of SecProvidersObjs. The providers table call above sits between arc
    // .1 and arc .3, so children are still added in ascending arc order.
    node_waspSecInitiatingProvider.setMibNodeName("WaspSecInitiatingProvider");
    node_waspSecInitiatingProvider.setScalarNode(true);
    node_waspSecInitiatingProvider.setRealSyntaxType((byte) 1);
    node_waspSecInitiatingProvider.setObjectName("Wasp:name=IxretiaWaspSecProvidersObjsGroup,noPdu=true");
    node_waspSecInitiatingProvider.setAccess(2);
    //waspSecAcceptingProvidersNumber (1.3.6.1.4.1.19449.3.1.2.5.3.3.4)
    OIDTreeNode node_waspSecAcceptingProvidersNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecProvidersObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.4.0");
    node_waspSecAcceptingProvidersNumber.setMibNodeName("WaspSecAcceptingProvidersNumber");
    node_waspSecAcceptingProvidersNumber.setScalarNode(true);
    node_waspSecAcceptingProvidersNumber.setRealSyntaxType((byte) 3);
    node_waspSecAcceptingProvidersNumber.setObjectName("Wasp:name=IxretiaWaspSecProvidersObjsGroup,noPdu=true");
    node_waspSecAcceptingProvidersNumber.setAccess(2);
    //waspSecAcceptingProvidersTable
    addWaspSecAcceptingProvidersTable(node_ixretiaWaspSecProvidersObjs);
    //ixretiaWaspHttpDigestObjs (1.3.6.1.4.1.19449.3.1.2.5.3.3.6)
    OIDTreeNode node_ixretiaWaspHttpDigestObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecProvidersObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.6");
    // Arc .5 is skipped by the scalars, and the accepting-providers table call sits in that place
    // in the order. The HttpDigest, Kerberos and WsSecurity groups at arcs .6 to .8 hang under
    // SecProvidersObjs, not directly under SecurityObjs, so their parent variable is
    // node_ixretiaWaspSecProvidersObjs.
    node_ixretiaWaspHttpDigestObjs.setMibNodeName("IxretiaWaspHttpDigestObjs");
    node_ixretiaWaspHttpDigestObjs.setGroupNode(true);
    //waspHttpDigestAlgorithm (1.3.6.1.4.1.19449.3.1.2.5.3.3.6.1)
    OIDTreeNode node_waspHttpDigestAlgorithm = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpDigestObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.6.1.0");
    node_waspHttpDigestAlgorithm.setMibNodeName("WaspHttpDigestAlgorithm");
    node_waspHttpDigestAlgorithm.setScalarNode(true);
    node_waspHttpDigestAlgorithm.setRealSyntaxType((byte) 1);
    node_waspHttpDigestAlgorithm.setObjectName("Wasp:name=IxretiaWaspHttpDigestObjsGroup,noPdu=true");
    node_waspHttpDigestAlgorithm.setAccess(2);
    //waspHttpDigestQop (1.3.6.1.4.1.19449.3.1.2.5.3.3.6.2)
    OIDTreeNode node_waspHttpDigestQop = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpDigestObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.6.2.0");
    node_waspHttpDigestQop.setMibNodeName("WaspHttpDigestQop");
    node_waspHttpDigestQop.setScalarNode(true);
    node_waspHttpDigestQop.setRealSyntaxType((byte) 1);
    node_waspHttpDigestQop.setObjectName("Wasp:name=IxretiaWaspHttpDigestObjsGroup,noPdu=true");
    node_waspHttpDigestQop.setAccess(2);
    //waspHttpDigestContextTtl (1.3.6.1.4.1.19449.3.1.2.5.3.3.6.3)
    OIDTreeNode node_waspHttpDigestContextTtl = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpDigestObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.6.3.0");
    node_waspHttpDigestContextTtl.setMibNodeName("WaspHttpDigestContextTtl");
    node_waspHttpDigestContextTtl.setScalarNode(true);
    node_waspHttpDigestContextTtl.setRealSyntaxType((byte) 3);
    node_waspHttpDigestContextTtl.setObjectName("Wasp:name=IxretiaWaspHttpDigestObjsGroup,noPdu=true");
    node_waspHttpDigestContextTtl.setAccess(2);
    //waspHttpDigestWseepInterval (1.3.6.1.4.1.19449.3.1.2.5.3.3.6.4)
    OIDTreeNode node_waspHttpDigestWseepInterval = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpDigestObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.6.4.0");
    node_waspHttpDigestWseepInterval.setMibNodeName("WaspHttpDigestWseepInterval");
    node_waspHttpDigestWseepInterval.setScalarNode(true);
    node_waspHttpDigestWseepInterval.setRealSyntaxType((byte) 3);
    node_waspHttpDigestWseepInterval.setObjectName("Wasp:name=IxretiaWaspHttpDigestObjsGroup,noPdu=true");
    node_waspHttpDigestWseepInterval.setAccess(2);
    //ixretiaWaspKerberosObjs (1.3.6.1.4.1.19449.3.1.2.5.3.3.7)
    OIDTreeNode node_ixretiaWaspKerberosObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecProvidersObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.7");
    node_ixretiaWaspKerberosObjs.setMibNodeName("IxretiaWaspKerberosObjs");
    node_ixretiaWaspKerberosObjs.setGroupNode(true);
    //waspKerberosServiceRealm (1.3.6.1.4.1.19449.3.1.2.5.3.3.7.1)
    OIDTreeNode node_waspKerberosServiceRealm = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspKerberosObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.1.0");
    node_waspKerberosServiceRealm.setMibNodeName("WaspKerberosServiceRealm");
    node_waspKerberosServiceRealm.setScalarNode(true);
    node_waspKerberosServiceRealm.setRealSyntaxType((byte) 1);
    node_waspKerberosServiceRealm.setObjectName("Wasp:name=IxretiaWaspKerberosObjsGroup,noPdu=true");
    node_waspKerberosServiceRealm.setAccess(2);
    //waspKerberosPrivateState (1.3.6.1.4.1.19449.3.1.2.5.3.3.7.2)
    OIDTreeNode node_waspKerberosPrivateState = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspKerberosObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.2.0");
    node_waspKerberosPrivateState.setMibNodeName("WaspKerberosPrivateState");
    node_waspKerberosPrivateState.setScalarNode(true);
    node_waspKerberosPrivateState.setRealSyntaxType((byte) 2);
    node_waspKerberosPrivateState.setObjectName("Wasp:name=IxretiaWaspKerberosObjsGroup,noPdu=true");
    node_waspKerberosPrivateState.setAccess(2);
    //waspKerberosIdentitiesNumber (1.3.6.1.4.1.19449.3.1.2.5.3.3.7.3)
    OIDTreeNode node_waspKerberosIdentitiesNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspKerberosObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.3.0");
    node_waspKerberosIdentitiesNumber.setMibNodeName("WaspKerberosIdentitiesNumber");
    node_waspKerberosIdentitiesNumber.setScalarNode(true);
    node_waspKerberosIdentitiesNumber.setRealSyntaxType((byte) 3);
    node_waspKerberosIdentitiesNumber.setObjectName("Wasp:name=IxretiaWaspKerberosObjsGroup,noPdu=true");
    node_waspKerberosIdentitiesNumber.setAccess(2);
    //waspKerberosIdentitiesTable
    addWaspKerberosIdentitiesTable(node_ixretiaWaspKerberosObjs);
    //ixretiaWaspWsSecurityObjs (1.3.6.1.4.1.19449.3.1.2.5.3.3.8)
    OIDTreeNode node_ixretiaWaspWsSecurityObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecProvidersObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8");
    node_ixretiaWaspWsSecurityObjs.setMibNodeName("IxretiaWaspWsSecurityObjs");
    node_ixretiaWaspWsSecurityObjs.setGroupNode(true);
    //waspWsSecValidatorClass (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.1)
    OIDTreeNode node_waspWsSecValidatorClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.1.0");
    node_waspWsSecValidatorClass.setMibNodeName("WaspWsSecValidatorClass");
    node_waspWsSecValidatorClass.setScalarNode(true);
    node_waspWsSecValidatorClass.setRealSyntaxType((byte) 1);
    node_waspWsSecValidatorClass.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecValidatorClass.setAccess(2);
    //waspWsSecClockSkew (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.2)
    OIDTreeNode node_waspWsSecClockSkew = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.2.0");
    node_waspWsSecClockSkew.setMibNodeName("WaspWsSecClockSkew");
    node_waspWsSecClockSkew.setScalarNode(true);
    node_waspWsSecClockSkew.setRealSyntaxType((byte) 2);
    node_waspWsSecClockSkew.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecClockSkew.setAccess(2);
    //waspWsSecCertCheck (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.3)
    OIDTreeNode node_waspWsSecCertCheck = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.3.0");
    node_waspWsSecCertCheck.setMibNodeName("WaspWsSecCertCheck");
    node_waspWsSecCertCheck.setScalarNode(true);
    node_waspWsSecCertCheck.setRealSyntaxType((byte) 2);
    node_waspWsSecCertCheck.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecCertCheck.setAccess(2);
    //waspWsSecTokenExpiration (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.4)
    OIDTreeNode node_waspWsSecTokenExpiration = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.4.0");
    node_waspWsSecTokenExpiration.setMibNodeName("WaspWsSecTokenExpiration");
    node_waspWsSecTokenExpiration.setScalarNode(true);
    node_waspWsSecTokenExpiration.setRealSyntaxType((byte) 2);
    node_waspWsSecTokenExpiration.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecTokenExpiration.setAccess(2);
    //waspWsSecIgnoreTimestampHdrExp (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.5)
    OIDTreeNode node_waspWsSecIgnoreTimestampHdrExp = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.5.0");
    node_waspWsSecIgnoreTimestampHdrExp.setMibNodeName("WaspWsSecIgnoreTimestampHdrExp");
    node_waspWsSecIgnoreTimestampHdrExp.setScalarNode(true);
    node_waspWsSecIgnoreTimestampHdrExp.setRealSyntaxType((byte) 2);
    node_waspWsSecIgnoreTimestampHdrExp.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecIgnoreTimestampHdrExp.setAccess(2);
    //waspWsSecTimestampHdrExp (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.6)
    OIDTreeNode node_waspWsSecTimestampHdrExp = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.6.0");
    node_waspWsSecTimestampHdrExp.setMibNodeName("WaspWsSecTimestampHdrExp");
    node_waspWsSecTimestampHdrExp.setScalarNode(true);
    node_waspWsSecTimestampHdrExp.setRealSyntaxType((byte) 2);
    node_waspWsSecTimestampHdrExp.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecTimestampHdrExp.setAccess(2);
    //waspWsSecNoUserTokenValidation (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.7)
    OIDTreeNode node_waspWsSecNoUserTokenValidation = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.7.0");
    node_waspWsSecNoUserTokenValidation.setMibNodeName("WaspWsSecNoUserTokenValidation");
    node_waspWsSecNoUserTokenValidation.setScalarNode(true);
    node_waspWsSecNoUserTokenValidation.setRealSyntaxType((byte) 2);
    node_waspWsSecNoUserTokenValidation.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecNoUserTokenValidation.setAccess(2);
    //waspWsSecDsPrefix (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.8)
    OIDTreeNode node_waspWsSecDsPrefix = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.8.0");
    node_waspWsSecDsPrefix.setMibNodeName("WaspWsSecDsPrefix");
    node_waspWsSecDsPrefix.setScalarNode(true);
    node_waspWsSecDsPrefix.setRealSyntaxType((byte) 1);
    node_waspWsSecDsPrefix.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecDsPrefix.setAccess(2);
    //waspWsSecDsNamespace (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.9)
    OIDTreeNode node_waspWsSecDsNamespace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.9.0");
    node_waspWsSecDsNamespace.setMibNodeName("WaspWsSecDsNamespace");
    node_waspWsSecDsNamespace.setScalarNode(true);
    node_waspWsSecDsNamespace.setRealSyntaxType((byte) 1);
    node_waspWsSecDsNamespace.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecDsNamespace.setAccess(2);
    //waspWsSecEncPrefix (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.10)
    OIDTreeNode node_waspWsSecEncPrefix = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.10.0");
    node_waspWsSecEncPrefix.setMibNodeName("WaspWsSecEncPrefix");
    node_waspWsSecEncPrefix.setScalarNode(true);
    node_waspWsSecEncPrefix.setRealSyntaxType((byte) 1);
    node_waspWsSecEncPrefix.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecEncPrefix.setAccess(2);
    //waspWsSecEncNamespace (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.11)
    OIDTreeNode node_waspWsSecEncNamespace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.11.0");
    node_waspWsSecEncNamespace.setMibNodeName("WaspWsSecEncNamespace");
    node_waspWsSecEncNamespace.setScalarNode(true);
    node_waspWsSecEncNamespace.setRealSyntaxType((byte) 1);
    node_waspWsSecEncNamespace.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecEncNamespace.setAccess(2);
    //waspWsSecWssePrefix (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.12)
    OIDTreeNode node_waspWsSecWssePrefix = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.12.0");
    node_waspWsSecWssePrefix.setMibNodeName("WaspWsSecWssePrefix");
    node_waspWsSecWssePrefix.setScalarNode(true);
    node_waspWsSecWssePrefix.setRealSyntaxType((byte) 1);
    node_waspWsSecWssePrefix.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecWssePrefix.setAccess(2);
    //waspWsSecWsuPrefix (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.13)
    OIDTreeNode node_waspWsSecWsuPrefix = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.13.0");
    node_waspWsSecWsuPrefix.setMibNodeName("WaspWsSecWsuPrefix");
    node_waspWsSecWsuPrefix.setScalarNode(true);
    node_waspWsSecWsuPrefix.setRealSyntaxType((byte) 1);
    node_waspWsSecWsuPrefix.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecWsuPrefix.setAccess(2);
    //waspWsSecTokenHandlersNumber (1.3.6.1.4.1.19449.3.1.2.5.3.3.8.14)
    OIDTreeNode node_waspWsSecTokenHandlersNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspWsSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.14.0");
    node_waspWsSecTokenHandlersNumber.setMibNodeName("WaspWsSecTokenHandlersNumber");
    node_waspWsSecTokenHandlersNumber.setScalarNode(true);
    node_waspWsSecTokenHandlersNumber.setRealSyntaxType((byte) 3);
    node_waspWsSecTokenHandlersNumber.setObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
    node_waspWsSecTokenHandlersNumber.setAccess(2);
    //waspWsSecTokenHandlersTable
    addWaspWsSecTokenHandlersTable(node_ixretiaWaspWsSecurityObjs);
    //ixretiaWaspSecPStoreObjs (1.3.6.1.4.1.19449.3.1.2.5.3.4)
    OIDTreeNode node_ixretiaWaspSecPStoreObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4");
    node_ixretiaWaspSecPStoreObjs.setMibNodeName("IxretiaWaspSecPStoreObjs");
    node_ixretiaWaspSecPStoreObjs.setGroupNode(true);
    //waspUserStorePropertiesNumber (1.3.6.1.4.1.19449.3.1.2.5.3.4.1)
    OIDTreeNode node_waspUserStorePropertiesNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecPStoreObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.1.0");
    node_waspUserStorePropertiesNumber.setMibNodeName("WaspUserStorePropertiesNumber");
    node_waspUserStorePropertiesNumber.setScalarNode(true);
    node_waspUserStorePropertiesNumber.setRealSyntaxType((byte) 3);
    node_waspUserStorePropertiesNumber.setObjectName("Wasp:name=IxretiaWaspSecPStoreObjsGroup,noPdu=true");
    node_waspUserStorePropertiesNumber.setAccess(2);
    //waspUserStorePropertiesTable
    addWaspUserStorePropertiesTable(node_ixretiaWaspSecPStoreObjs);
    //waspKeyStoreSerializersNumber (1.3.6.1.4.1.19449.3.1.2.5.3.4.3)
    OIDTreeNode node_waspKeyStoreSerializersNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecPStoreObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.3.0");
    // No scalar takes arc .2 of SecPStoreObjs. The user store properties table call above sits
    // between arc .1 and arc .3 in the order of additions.
    node_waspKeyStoreSerializersNumber.setMibNodeName("WaspKeyStoreSerializersNumber");
    node_waspKeyStoreSerializersNumber.setScalarNode(true);
    node_waspKeyStoreSerializersNumber.setRealSyntaxType((byte) 3);
    node_waspKeyStoreSerializersNumber.setObjectName("Wasp:name=IxretiaWaspSecPStoreObjsGroup,noPdu=true");
    node_waspKeyStoreSerializersNumber.setAccess(2);
    //waspKeyStoreSerializersTable
    addWaspKeyStoreSerializersTable(node_ixretiaWaspSecPStoreObjs);
    //ixretiaWaspSecUpdPolicyObjs (1.3.6.1.4.1.19449.3.1.2.5.3.5)
    OIDTreeNode node_ixretiaWaspSecUpdPolicyObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecurityObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.5");
    node_ixretiaWaspSecUpdPolicyObjs.setMibNodeName("IxretiaWaspSecUpdPolicyObjs");
    node_ixretiaWaspSecUpdPolicyObjs.setGroupNode(true);
    //waspUpdPolicyProviderClass (1.3.6.1.4.1.19449.3.1.2.5.3.5.1)
    OIDTreeNode node_waspUpdPolicyProviderClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecUpdPolicyObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.5.1.0");
    node_waspUpdPolicyProviderClass.setMibNodeName("WaspUpdPolicyProviderClass");
    node_waspUpdPolicyProviderClass.setScalarNode(true);
    node_waspUpdPolicyProviderClass.setRealSyntaxType((byte) 1);
    node_waspUpdPolicyProviderClass.setObjectName("Wasp:name=IxretiaWaspSecUpdPolicyObjsGroup,noPdu=true");
    node_waspUpdPolicyProviderClass.setAccess(2);
    //waspUpdPolicyPropertiesNumber (1.3.6.1.4.1.19449.3.1.2.5.3.5.2)
    OIDTreeNode node_waspUpdPolicyPropertiesNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSecUpdPolicyObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.5.2.0");
    node_waspUpdPolicyPropertiesNumber.setMibNodeName("WaspUpdPolicyPropertiesNumber");
    node_waspUpdPolicyPropertiesNumber.setScalarNode(true);
    node_waspUpdPolicyPropertiesNumber.setRealSyntaxType((byte) 3);
    node_waspUpdPolicyPropertiesNumber.setObjectName("Wasp:name=IxretiaWaspSecUpdPolicyObjsGroup,noPdu=true");
    node_waspUpdPolicyPropertiesNumber.setAccess(2);
    //waspUpdPolicyPropertiesTable
    addWaspUpdPolicyPropertiesTable(node_ixretiaWaspSecUpdPolicyObjs);
    //ixretiaWaspTransportObjs (1.3.6.1.4.1.19449.3.1.2.5.4)
    OIDTreeNode node_ixretiaWaspTransportObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPrefsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4");
    // TransportObjs holds eleven transport groups at arcs 1 to 11 and is itself not flagged as a
    // group.
    node_ixretiaWaspTransportObjs.setMibNodeName("IxretiaWaspTransportObjs");
    //ixretiaWaspFileClientObjs (1.3.6.1.4.1.19449.3.1.2.5.4.1)
    OIDTreeNode node_ixretiaWaspFileClientObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.1");
    node_ixretiaWaspFileClientObjs.setMibNodeName("IxretiaWaspFileClientObjs");
    node_ixretiaWaspFileClientObjs.setGroupNode(true);
    //waspFileClientName (1.3.6.1.4.1.19449.3.1.2.5.4.1.1)
    OIDTreeNode node_waspFileClientName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspFileClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.1.1.0");
    // Every transport group under TransportObjs starts with the same six scalars at arcs 1 to 6:
    // Name, Class, ClassSpace, Schema, IsPreloaded and IsDefaultServer. The first four use syntax
    // 1 and the last two use syntax 2. Scalars that belong to one transport only start at arc 7.
    node_waspFileClientName.setMibNodeName("WaspFileClientName");
    node_waspFileClientName.setScalarNode(true);
    node_waspFileClientName.setRealSyntaxType((byte) 1);
    node_waspFileClientName.setObjectName("Wasp:name=IxretiaWaspFileClientObjsGroup,noPdu=true");
    node_waspFileClientName.setAccess(2);
    //waspFileClientClass (1.3.6.1.4.1.19449.3.1.2.5.4.1.2)
    OIDTreeNode node_waspFileClientClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspFileClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.1.2.0");
    node_waspFileClientClass.setMibNodeName("WaspFileClientClass");
    node_waspFileClientClass.setScalarNode(true);
    node_waspFileClientClass.setRealSyntaxType((byte) 1);
    node_waspFileClientClass.setObjectName("Wasp:name=IxretiaWaspFileClientObjsGroup,noPdu=true");
    node_waspFileClientClass.setAccess(2);
    //waspFileClientClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.1.3)
    OIDTreeNode node_waspFileClientClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspFileClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.1.3.0");
    node_waspFileClientClassSpace.setMibNodeName("WaspFileClientClassSpace");
    node_waspFileClientClassSpace.setScalarNode(true);
    node_waspFileClientClassSpace.setRealSyntaxType((byte) 1);
    node_waspFileClientClassSpace.setObjectName("Wasp:name=IxretiaWaspFileClientObjsGroup,noPdu=true");
    node_waspFileClientClassSpace.setAccess(2);
    //waspFileClientSchema (1.3.6.1.4.1.19449.3.1.2.5.4.1.4)
    OIDTreeNode node_waspFileClientSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspFileClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.1.4.0");
    node_waspFileClientSchema.setMibNodeName("WaspFileClientSchema");
    node_waspFileClientSchema.setScalarNode(true);
    node_waspFileClientSchema.setRealSyntaxType((byte) 1);
    node_waspFileClientSchema.setObjectName("Wasp:name=IxretiaWaspFileClientObjsGroup,noPdu=true");
    node_waspFileClientSchema.setAccess(2);
    //waspFileClientIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.1.5)
    OIDTreeNode node_waspFileClientIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspFileClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.1.5.0");
    node_waspFileClientIsPreloaded.setMibNodeName("WaspFileClientIsPreloaded");
    node_waspFileClientIsPreloaded.setScalarNode(true);
    node_waspFileClientIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspFileClientIsPreloaded.setObjectName("Wasp:name=IxretiaWaspFileClientObjsGroup,noPdu=true");
    node_waspFileClientIsPreloaded.setAccess(2);
    //waspFileClientIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.1.6)
    OIDTreeNode node_waspFileClientIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspFileClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.1.6.0");
    node_waspFileClientIsDefaultServer.setMibNodeName("WaspFileClientIsDefaultServer");
    node_waspFileClientIsDefaultServer.setScalarNode(true);
    node_waspFileClientIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspFileClientIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspFileClientObjsGroup,noPdu=true");
    node_waspFileClientIsDefaultServer.setAccess(2);
    //ixretiaWaspHttpClientObjs (1.3.6.1.4.1.19449.3.1.2.5.4.2)
    OIDTreeNode node_ixretiaWaspHttpClientObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2");
    node_ixretiaWaspHttpClientObjs.setMibNodeName("IxretiaWaspHttpClientObjs");
    node_ixretiaWaspHttpClientObjs.setGroupNode(true);
    //waspHttpClientName (1.3.6.1.4.1.19449.3.1.2.5.4.2.1)
    OIDTreeNode node_waspHttpClientName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.1.0");
    node_waspHttpClientName.setMibNodeName("WaspHttpClientName");
    node_waspHttpClientName.setScalarNode(true);
    node_waspHttpClientName.setRealSyntaxType((byte) 1);
    node_waspHttpClientName.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientName.setAccess(2);
    //waspHttpClientClass (1.3.6.1.4.1.19449.3.1.2.5.4.2.2)
    OIDTreeNode node_waspHttpClientClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.2.0");
    node_waspHttpClientClass.setMibNodeName("WaspHttpClientClass");
    node_waspHttpClientClass.setScalarNode(true);
    node_waspHttpClientClass.setRealSyntaxType((byte) 1);
    node_waspHttpClientClass.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientClass.setAccess(2);
    //waspHttpClientClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.2.3)
    OIDTreeNode node_waspHttpClientClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.3.0");
    node_waspHttpClientClassSpace.setMibNodeName("WaspHttpClientClassSpace");
    node_waspHttpClientClassSpace.setScalarNode(true);
    node_waspHttpClientClassSpace.setRealSyntaxType((byte) 1);
    node_waspHttpClientClassSpace.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientClassSpace.setAccess(2);
    //waspHttpClientSchema (1.3.6.1.4.1.19449.3.1.2.5.4.2.4)
    OIDTreeNode node_waspHttpClientSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.4.0");
    node_waspHttpClientSchema.setMibNodeName("WaspHttpClientSchema");
    node_waspHttpClientSchema.setScalarNode(true);
    node_waspHttpClientSchema.setRealSyntaxType((byte) 1);
    node_waspHttpClientSchema.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientSchema.setAccess(2);
    //waspHttpClientIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.2.5)
    OIDTreeNode node_waspHttpClientIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.5.0");
    node_waspHttpClientIsPreloaded.setMibNodeName("WaspHttpClientIsPreloaded");
    node_waspHttpClientIsPreloaded.setScalarNode(true);
    node_waspHttpClientIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspHttpClientIsPreloaded.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientIsPreloaded.setAccess(2);
    //waspHttpClientIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.2.6)
    OIDTreeNode node_waspHttpClientIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.6.0");
    node_waspHttpClientIsDefaultServer.setMibNodeName("WaspHttpClientIsDefaultServer");
    node_waspHttpClientIsDefaultServer.setScalarNode(true);
    node_waspHttpClientIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspHttpClientIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientIsDefaultServer.setAccess(2);
    //waspHttpClientTimeout (1.3.6.1.4.1.19449.3.1.2.5.4.2.7)
    OIDTreeNode node_waspHttpClientTimeout = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.7.0");
    node_waspHttpClientTimeout.setMibNodeName("WaspHttpClientTimeout");
    node_waspHttpClientTimeout.setScalarNode(true);
    node_waspHttpClientTimeout.setRealSyntaxType((byte) 3);
    node_waspHttpClientTimeout.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientTimeout.setAccess(2);
    //waspHttpClientProxyHost (1.3.6.1.4.1.19449.3.1.2.5.4.2.8)
    OIDTreeNode node_waspHttpClientProxyHost = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.8.0");
    node_waspHttpClientProxyHost.setMibNodeName("WaspHttpClientProxyHost");
    node_waspHttpClientProxyHost.setScalarNode(true);
    node_waspHttpClientProxyHost.setRealSyntaxType((byte) 1);
    node_waspHttpClientProxyHost.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientProxyHost.setAccess(2);
    //waspHttpClientProxyPort (1.3.6.1.4.1.19449.3.1.2.5.4.2.9)
    OIDTreeNode node_waspHttpClientProxyPort = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.9.0");
    node_waspHttpClientProxyPort.setMibNodeName("WaspHttpClientProxyPort");
    node_waspHttpClientProxyPort.setScalarNode(true);
    node_waspHttpClientProxyPort.setRealSyntaxType((byte) 2);
    node_waspHttpClientProxyPort.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientProxyPort.setAccess(2);
    //waspHttpClientNonProxyHosts (1.3.6.1.4.1.19449.3.1.2.5.4.2.10)
    OIDTreeNode node_waspHttpClientNonProxyHosts = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.10.0");
    node_waspHttpClientNonProxyHosts.setMibNodeName("WaspHttpClientNonProxyHosts");
    node_waspHttpClientNonProxyHosts.setScalarNode(true);
    node_waspHttpClientNonProxyHosts.setRealSyntaxType((byte) 1);
    node_waspHttpClientNonProxyHosts.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientNonProxyHosts.setAccess(2);
    //waspHttpClientChunking (1.3.6.1.4.1.19449.3.1.2.5.4.2.11)
    OIDTreeNode node_waspHttpClientChunking = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.11.0");
    node_waspHttpClientChunking.setMibNodeName("WaspHttpClientChunking");
    node_waspHttpClientChunking.setScalarNode(true);
    node_waspHttpClientChunking.setRealSyntaxType((byte) 2);
    node_waspHttpClientChunking.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientChunking.setAccess(2);
    //waspHttpClientChunkSize (1.3.6.1.4.1.19449.3.1.2.5.4.2.12)
    OIDTreeNode node_waspHttpClientChunkSize = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.2.12.0");
    node_waspHttpClientChunkSize.setMibNodeName("WaspHttpClientChunkSize");
    node_waspHttpClientChunkSize.setScalarNode(true);
    node_waspHttpClientChunkSize.setRealSyntaxType((byte) 2);
    node_waspHttpClientChunkSize.setObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
    node_waspHttpClientChunkSize.setAccess(2);
    //ixretiaWaspHttpsClientObjs (1.3.6.1.4.1.19449.3.1.2.5.4.3)
    OIDTreeNode node_ixretiaWaspHttpsClientObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3");
    node_ixretiaWaspHttpsClientObjs.setMibNodeName("IxretiaWaspHttpsClientObjs");
    node_ixretiaWaspHttpsClientObjs.setGroupNode(true);
    //waspHttpsClientName (1.3.6.1.4.1.19449.3.1.2.5.4.3.1)
    OIDTreeNode node_waspHttpsClientName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.1.0");
    // HttpsClient repeats the HttpClient scalars at the same arcs 1 to 12 and adds CheckCert at
    // arc 13.
    node_waspHttpsClientName.setMibNodeName("WaspHttpsClientName");
    node_waspHttpsClientName.setScalarNode(true);
    node_waspHttpsClientName.setRealSyntaxType((byte) 1);
    node_waspHttpsClientName.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientName.setAccess(2);
    //waspHttpsClientClass (1.3.6.1.4.1.19449.3.1.2.5.4.3.2)
    OIDTreeNode node_waspHttpsClientClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.2.0");
    node_waspHttpsClientClass.setMibNodeName("WaspHttpsClientClass");
    node_waspHttpsClientClass.setScalarNode(true);
    node_waspHttpsClientClass.setRealSyntaxType((byte) 1);
    node_waspHttpsClientClass.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientClass.setAccess(2);
    //waspHttpsClientClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.3.3)
    OIDTreeNode node_waspHttpsClientClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.3.0");
    node_waspHttpsClientClassSpace.setMibNodeName("WaspHttpsClientClassSpace");
    node_waspHttpsClientClassSpace.setScalarNode(true);
    node_waspHttpsClientClassSpace.setRealSyntaxType((byte) 1);
    node_waspHttpsClientClassSpace.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientClassSpace.setAccess(2);
    //waspHttpsClientSchema (1.3.6.1.4.1.19449.3.1.2.5.4.3.4)
    OIDTreeNode node_waspHttpsClientSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.4.0");
    node_waspHttpsClientSchema.setMibNodeName("WaspHttpsClientSchema");
    node_waspHttpsClientSchema.setScalarNode(true);
    node_waspHttpsClientSchema.setRealSyntaxType((byte) 1);
    node_waspHttpsClientSchema.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientSchema.setAccess(2);
    //waspHttpsClientIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.3.5)
    OIDTreeNode node_waspHttpsClientIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.5.0");
    node_waspHttpsClientIsPreloaded.setMibNodeName("WaspHttpsClientIsPreloaded");
    node_waspHttpsClientIsPreloaded.setScalarNode(true);
    node_waspHttpsClientIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspHttpsClientIsPreloaded.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientIsPreloaded.setAccess(2);
    //waspHttpsClientIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.3.6)
    OIDTreeNode node_waspHttpsClientIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.6.0");
    node_waspHttpsClientIsDefaultServer.setMibNodeName("WaspHttpsClientIsDefaultServer");
    node_waspHttpsClientIsDefaultServer.setScalarNode(true);
    node_waspHttpsClientIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspHttpsClientIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientIsDefaultServer.setAccess(2);
    //waspHttpsClientTimeout (1.3.6.1.4.1.19449.3.1.2.5.4.3.7)
    OIDTreeNode node_waspHttpsClientTimeout = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.7.0");
    node_waspHttpsClientTimeout.setMibNodeName("WaspHttpsClientTimeout");
    node_waspHttpsClientTimeout.setScalarNode(true);
    node_waspHttpsClientTimeout.setRealSyntaxType((byte) 3);
    node_waspHttpsClientTimeout.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientTimeout.setAccess(2);
    //waspHttpsClientProxyHost (1.3.6.1.4.1.19449.3.1.2.5.4.3.8)
    OIDTreeNode node_waspHttpsClientProxyHost = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.8.0");
    node_waspHttpsClientProxyHost.setMibNodeName("WaspHttpsClientProxyHost");
    node_waspHttpsClientProxyHost.setScalarNode(true);
    node_waspHttpsClientProxyHost.setRealSyntaxType((byte) 1);
    node_waspHttpsClientProxyHost.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientProxyHost.setAccess(2);
    //waspHttpsClientProxyPort (1.3.6.1.4.1.19449.3.1.2.5.4.3.9)
    OIDTreeNode node_waspHttpsClientProxyPort = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.9.0");
    node_waspHttpsClientProxyPort.setMibNodeName("WaspHttpsClientProxyPort");
    node_waspHttpsClientProxyPort.setScalarNode(true);
    node_waspHttpsClientProxyPort.setRealSyntaxType((byte) 2);
    node_waspHttpsClientProxyPort.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientProxyPort.setAccess(2);
    //waspHttpsClientNonProxyHosts (1.3.6.1.4.1.19449.3.1.2.5.4.3.10)
    OIDTreeNode node_waspHttpsClientNonProxyHosts = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.10.0");
    node_waspHttpsClientNonProxyHosts.setMibNodeName("WaspHttpsClientNonProxyHosts");
    node_waspHttpsClientNonProxyHosts.setScalarNode(true);
    node_waspHttpsClientNonProxyHosts.setRealSyntaxType((byte) 1);
    node_waspHttpsClientNonProxyHosts.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientNonProxyHosts.setAccess(2);
    //waspHttpsClientChunking (1.3.6.1.4.1.19449.3.1.2.5.4.3.11)
    OIDTreeNode node_waspHttpsClientChunking = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.11.0");
    node_waspHttpsClientChunking.setMibNodeName("WaspHttpsClientChunking");
    node_waspHttpsClientChunking.setScalarNode(true);
    node_waspHttpsClientChunking.setRealSyntaxType((byte) 2);
    node_waspHttpsClientChunking.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientChunking.setAccess(2);
    //waspHttpsClientChunkSize (1.3.6.1.4.1.19449.3.1.2.5.4.3.12)
    OIDTreeNode node_waspHttpsClientChunkSize = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.12.0");
    node_waspHttpsClientChunkSize.setMibNodeName("WaspHttpsClientChunkSize");
    node_waspHttpsClientChunkSize.setScalarNode(true);
    node_waspHttpsClientChunkSize.setRealSyntaxType((byte) 2);
    node_waspHttpsClientChunkSize.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientChunkSize.setAccess(2);
    //waspHttpsClientCheckCert (1.3.6.1.4.1.19449.3.1.2.5.4.3.13)
    OIDTreeNode node_waspHttpsClientCheckCert = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.3.13.0");
    node_waspHttpsClientCheckCert.setMibNodeName("WaspHttpsClientCheckCert");
    node_waspHttpsClientCheckCert.setScalarNode(true);
    node_waspHttpsClientCheckCert.setRealSyntaxType((byte) 2);
    node_waspHttpsClientCheckCert.setObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
    node_waspHttpsClientCheckCert.setAccess(2);
    //ixretiaWaspHttpServerObjs (1.3.6.1.4.1.19449.3.1.2.5.4.4)
    OIDTreeNode node_ixretiaWaspHttpServerObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4");
    node_ixretiaWaspHttpServerObjs.setMibNodeName("IxretiaWaspHttpServerObjs");
    node_ixretiaWaspHttpServerObjs.setGroupNode(true);
    //waspHttpServerName (1.3.6.1.4.1.19449.3.1.2.5.4.4.1)
    OIDTreeNode node_waspHttpServerName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.1.0");
    node_waspHttpServerName.setMibNodeName("WaspHttpServerName");
    node_waspHttpServerName.setScalarNode(true);
    node_waspHttpServerName.setRealSyntaxType((byte) 1);
    node_waspHttpServerName.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerName.setAccess(2);
    //waspHttpServerClass (1.3.6.1.4.1.19449.3.1.2.5.4.4.2)
    OIDTreeNode node_waspHttpServerClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.2.0");
    node_waspHttpServerClass.setMibNodeName("WaspHttpServerClass");
    node_waspHttpServerClass.setScalarNode(true);
    node_waspHttpServerClass.setRealSyntaxType((byte) 1);
    node_waspHttpServerClass.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerClass.setAccess(2);
    //waspHttpServerClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.4.3)
    OIDTreeNode node_waspHttpServerClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.3.0");
    node_waspHttpServerClassSpace.setMibNodeName("WaspHttpServerClassSpace");
    node_waspHttpServerClassSpace.setScalarNode(true);
    node_waspHttpServerClassSpace.setRealSyntaxType((byte) 1);
    node_waspHttpServerClassSpace.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerClassSpace.setAccess(2);
    //waspHttpServerSchema (1.3.6.1.4.1.19449.3.1.2.5.4.4.4)
    OIDTreeNode node_waspHttpServerSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.4.0");
    node_waspHttpServerSchema.setMibNodeName("WaspHttpServerSchema");
    node_waspHttpServerSchema.setScalarNode(true);
    node_waspHttpServerSchema.setRealSyntaxType((byte) 1);
    node_waspHttpServerSchema.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerSchema.setAccess(2);
    //waspHttpServerIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.4.5)
    OIDTreeNode node_waspHttpServerIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.5.0");
    node_waspHttpServerIsPreloaded.setMibNodeName("WaspHttpServerIsPreloaded");
    node_waspHttpServerIsPreloaded.setScalarNode(true);
    node_waspHttpServerIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspHttpServerIsPreloaded.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerIsPreloaded.setAccess(2);
    //waspHttpServerIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.4.6)
    OIDTreeNode node_waspHttpServerIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.6.0");
    node_waspHttpServerIsDefaultServer.setMibNodeName("WaspHttpServerIsDefaultServer");
    node_waspHttpServerIsDefaultServer.setScalarNode(true);
    node_waspHttpServerIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspHttpServerIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerIsDefaultServer.setAccess(2);
    //waspHttpServerPort (1.3.6.1.4.1.19449.3.1.2.5.4.4.7)
    OIDTreeNode node_waspHttpServerPort = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.7.0");
    node_waspHttpServerPort.setMibNodeName("WaspHttpServerPort");
    node_waspHttpServerPort.setScalarNode(true);
    node_waspHttpServerPort.setRealSyntaxType((byte) 2);
    node_waspHttpServerPort.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerPort.setAccess(2);
    //waspHttpServerHostName (1.3.6.1.4.1.19449.3.1.2.5.4.4.8)
    OIDTreeNode node_waspHttpServerHostName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.8.0");
    node_waspHttpServerHostName.setMibNodeName("WaspHttpServerHostName");
    node_waspHttpServerHostName.setScalarNode(true);
    node_waspHttpServerHostName.setRealSyntaxType((byte) 1);
    node_waspHttpServerHostName.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerHostName.setAccess(2);
    //waspHttpServerContextPath (1.3.6.1.4.1.19449.3.1.2.5.4.4.9)
    OIDTreeNode node_waspHttpServerContextPath = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.9.0");
    node_waspHttpServerContextPath.setMibNodeName("WaspHttpServerContextPath");
    node_waspHttpServerContextPath.setScalarNode(true);
    node_waspHttpServerContextPath.setRealSyntaxType((byte) 1);
    node_waspHttpServerContextPath.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerContextPath.setAccess(2);
    //waspHttpServerMaxReadTime (1.3.6.1.4.1.19449.3.1.2.5.4.4.10)
    OIDTreeNode node_waspHttpServerMaxReadTime = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.10.0");
    node_waspHttpServerMaxReadTime.setMibNodeName("WaspHttpServerMaxReadTime");
    node_waspHttpServerMaxReadTime.setScalarNode(true);
    node_waspHttpServerMaxReadTime.setRealSyntaxType((byte) 2);
    node_waspHttpServerMaxReadTime.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerMaxReadTime.setAccess(2);
    //waspHttpServerMaxIdleTime (1.3.6.1.4.1.19449.3.1.2.5.4.4.11)
    OIDTreeNode node_waspHttpServerMaxIdleTime = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.11.0");
    node_waspHttpServerMaxIdleTime.setMibNodeName("WaspHttpServerMaxIdleTime");
    node_waspHttpServerMaxIdleTime.setScalarNode(true);
    node_waspHttpServerMaxIdleTime.setRealSyntaxType((byte) 2);
    node_waspHttpServerMaxIdleTime.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerMaxIdleTime.setAccess(2);
    //waspHttpServerMinThreads (1.3.6.1.4.1.19449.3.1.2.5.4.4.12)
    OIDTreeNode node_waspHttpServerMinThreads = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.12.0");
    node_waspHttpServerMinThreads.setMibNodeName("WaspHttpServerMinThreads");
    node_waspHttpServerMinThreads.setScalarNode(true);
    node_waspHttpServerMinThreads.setRealSyntaxType((byte) 2);
    node_waspHttpServerMinThreads.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerMinThreads.setAccess(2);
    //waspHttpServerMaxThreads (1.3.6.1.4.1.19449.3.1.2.5.4.4.13)
    OIDTreeNode node_waspHttpServerMaxThreads = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.4.13.0");
    node_waspHttpServerMaxThreads.setMibNodeName("WaspHttpServerMaxThreads");
    node_waspHttpServerMaxThreads.setScalarNode(true);
    node_waspHttpServerMaxThreads.setRealSyntaxType((byte) 2);
    node_waspHttpServerMaxThreads.setObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
    node_waspHttpServerMaxThreads.setAccess(2);
    //ixretiaWaspHttpsServerObjs (1.3.6.1.4.1.19449.3.1.2.5.4.5)
    OIDTreeNode node_ixretiaWaspHttpsServerObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5");
    node_ixretiaWaspHttpsServerObjs.setMibNodeName("IxretiaWaspHttpsServerObjs");
    node_ixretiaWaspHttpsServerObjs.setGroupNode(true);
    //waspHttpsServerName (1.3.6.1.4.1.19449.3.1.2.5.4.5.1)
    OIDTreeNode node_waspHttpsServerName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.1.0");
    // HttpsServer repeats the HttpServer scalars at the same arcs 1 to 13 and adds Alias at arc 14
    // and ClientAuth at arc 15.
    node_waspHttpsServerName.setMibNodeName("WaspHttpsServerName");
    node_waspHttpsServerName.setScalarNode(true);
    node_waspHttpsServerName.setRealSyntaxType((byte) 1);
    node_waspHttpsServerName.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerName.setAccess(2);
    //waspHttpsServerClass (1.3.6.1.4.1.19449.3.1.2.5.4.5.2)
    OIDTreeNode node_waspHttpsServerClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.2.0");
    node_waspHttpsServerClass.setMibNodeName("WaspHttpsServerClass");
    node_waspHttpsServerClass.setScalarNode(true);
    node_waspHttpsServerClass.setRealSyntaxType((byte) 1);
    node_waspHttpsServerClass.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerClass.setAccess(2);
    //waspHttpsServerClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.5.3)
    OIDTreeNode node_waspHttpsServerClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.3.0");
    node_waspHttpsServerClassSpace.setMibNodeName("WaspHttpsServerClassSpace");
    node_waspHttpsServerClassSpace.setScalarNode(true);
    node_waspHttpsServerClassSpace.setRealSyntaxType((byte) 1);
    node_waspHttpsServerClassSpace.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerClassSpace.setAccess(2);
    //waspHttpsServerSchema (1.3.6.1.4.1.19449.3.1.2.5.4.5.4)
    OIDTreeNode node_waspHttpsServerSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.4.0");
    node_waspHttpsServerSchema.setMibNodeName("WaspHttpsServerSchema");
    node_waspHttpsServerSchema.setScalarNode(true);
    node_waspHttpsServerSchema.setRealSyntaxType((byte) 1);
    node_waspHttpsServerSchema.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerSchema.setAccess(2);
    //waspHttpsServerIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.5.5)
    OIDTreeNode node_waspHttpsServerIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.5.0");
    node_waspHttpsServerIsPreloaded.setMibNodeName("WaspHttpsServerIsPreloaded");
    node_waspHttpsServerIsPreloaded.setScalarNode(true);
    node_waspHttpsServerIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspHttpsServerIsPreloaded.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerIsPreloaded.setAccess(2);
    //waspHttpsServerIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.5.6)
    OIDTreeNode node_waspHttpsServerIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.6.0");
    node_waspHttpsServerIsDefaultServer.setMibNodeName("WaspHttpsServerIsDefaultServer");
    node_waspHttpsServerIsDefaultServer.setScalarNode(true);
    node_waspHttpsServerIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspHttpsServerIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerIsDefaultServer.setAccess(2);
    //waspHttpsServerPort (1.3.6.1.4.1.19449.3.1.2.5.4.5.7)
    OIDTreeNode node_waspHttpsServerPort = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.7.0");
    node_waspHttpsServerPort.setMibNodeName("WaspHttpsServerPort");
    node_waspHttpsServerPort.setScalarNode(true);
    node_waspHttpsServerPort.setRealSyntaxType((byte) 2);
    node_waspHttpsServerPort.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerPort.setAccess(2);
    //waspHttpsServerHostName (1.3.6.1.4.1.19449.3.1.2.5.4.5.8)
    OIDTreeNode node_waspHttpsServerHostName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.8.0");
    node_waspHttpsServerHostName.setMibNodeName("WaspHttpsServerHostName");
    node_waspHttpsServerHostName.setScalarNode(true);
    node_waspHttpsServerHostName.setRealSyntaxType((byte) 1);
    node_waspHttpsServerHostName.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerHostName.setAccess(2);
    //waspHttpsServerContextPath (1.3.6.1.4.1.19449.3.1.2.5.4.5.9)
    OIDTreeNode node_waspHttpsServerContextPath = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.9.0");
    node_waspHttpsServerContextPath.setMibNodeName("WaspHttpsServerContextPath");
    node_waspHttpsServerContextPath.setScalarNode(true);
    node_waspHttpsServerContextPath.setRealSyntaxType((byte) 1);
    node_waspHttpsServerContextPath.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerContextPath.setAccess(2);
    //waspHttpsServerMaxReadTime (1.3.6.1.4.1.19449.3.1.2.5.4.5.10)
    OIDTreeNode node_waspHttpsServerMaxReadTime = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.10.0");
    node_waspHttpsServerMaxReadTime.setMibNodeName("WaspHttpsServerMaxReadTime");
    node_waspHttpsServerMaxReadTime.setScalarNode(true);
    node_waspHttpsServerMaxReadTime.setRealSyntaxType((byte) 2);
    node_waspHttpsServerMaxReadTime.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerMaxReadTime.setAccess(2);
    //waspHttpsServerMaxIdleTime (1.3.6.1.4.1.19449.3.1.2.5.4.5.11)
    OIDTreeNode node_waspHttpsServerMaxIdleTime = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.11.0");
    node_waspHttpsServerMaxIdleTime.setMibNodeName("WaspHttpsServerMaxIdleTime");
    node_waspHttpsServerMaxIdleTime.setScalarNode(true);
    node_waspHttpsServerMaxIdleTime.setRealSyntaxType((byte) 2);
    node_waspHttpsServerMaxIdleTime.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerMaxIdleTime.setAccess(2);
    //waspHttpsServerMinThreads (1.3.6.1.4.1.19449.3.1.2.5.4.5.12)
    OIDTreeNode node_waspHttpsServerMinThreads = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.12.0");
    node_waspHttpsServerMinThreads.setMibNodeName("WaspHttpsServerMinThreads");
    node_waspHttpsServerMinThreads.setScalarNode(true);
    node_waspHttpsServerMinThreads.setRealSyntaxType((byte) 2);
    node_waspHttpsServerMinThreads.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerMinThreads.setAccess(2);
    //waspHttpsServerMaxThreads (1.3.6.1.4.1.19449.3.1.2.5.4.5.13)
    OIDTreeNode node_waspHttpsServerMaxThreads = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.13.0");
    node_waspHttpsServerMaxThreads.setMibNodeName("WaspHttpsServerMaxThreads");
    node_waspHttpsServerMaxThreads.setScalarNode(true);
    node_waspHttpsServerMaxThreads.setRealSyntaxType((byte) 2);
    node_waspHttpsServerMaxThreads.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerMaxThreads.setAccess(2);
    //waspHttpsServerAlias (1.3.6.1.4.1.19449.3.1.2.5.4.5.14)
    OIDTreeNode node_waspHttpsServerAlias = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.14.0");
    node_waspHttpsServerAlias.setMibNodeName("WaspHttpsServerAlias");
    node_waspHttpsServerAlias.setScalarNode(true);
    node_waspHttpsServerAlias.setRealSyntaxType((byte) 1);
    node_waspHttpsServerAlias.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerAlias.setAccess(2);
    //waspHttpsServerClientAuth (1.3.6.1.4.1.19449.3.1.2.5.4.5.15)
    OIDTreeNode node_waspHttpsServerClientAuth = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspHttpsServerObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.5.15.0");
    node_waspHttpsServerClientAuth.setMibNodeName("WaspHttpsServerClientAuth");
    node_waspHttpsServerClientAuth.setScalarNode(true);
    node_waspHttpsServerClientAuth.setRealSyntaxType((byte) 2);
    node_waspHttpsServerClientAuth.setObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
    node_waspHttpsServerClientAuth.setAccess(2);
    //ixretiaWaspJarClientObjs (1.3.6.1.4.1.19449.3.1.2.5.4.6)
    OIDTreeNode node_ixretiaWaspJarClientObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.6");
    node_ixretiaWaspJarClientObjs.setMibNodeName("IxretiaWaspJarClientObjs");
    node_ixretiaWaspJarClientObjs.setGroupNode(true);
    //waspJarClientName (1.3.6.1.4.1.19449.3.1.2.5.4.6.1)
    OIDTreeNode node_waspJarClientName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJarClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.6.1.0");
    node_waspJarClientName.setMibNodeName("WaspJarClientName");
    node_waspJarClientName.setScalarNode(true);
    node_waspJarClientName.setRealSyntaxType((byte) 1);
    node_waspJarClientName.setObjectName("Wasp:name=IxretiaWaspJarClientObjsGroup,noPdu=true");
    node_waspJarClientName.setAccess(2);
    //waspJarClientClass (1.3.6.1.4.1.19449.3.1.2.5.4.6.2)
    OIDTreeNode node_waspJarClientClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJarClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.6.2.0");
    node_waspJarClientClass.setMibNodeName("WaspJarClientClass");
    node_waspJarClientClass.setScalarNode(true);
    node_waspJarClientClass.setRealSyntaxType((byte) 1);
    node_waspJarClientClass.setObjectName("Wasp:name=IxretiaWaspJarClientObjsGroup,noPdu=true");
    node_waspJarClientClass.setAccess(2);
    //waspJarClientClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.6.3)
    OIDTreeNode node_waspJarClientClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJarClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.6.3.0");
    node_waspJarClientClassSpace.setMibNodeName("WaspJarClientClassSpace");
    node_waspJarClientClassSpace.setScalarNode(true);
    node_waspJarClientClassSpace.setRealSyntaxType((byte) 1);
    node_waspJarClientClassSpace.setObjectName("Wasp:name=IxretiaWaspJarClientObjsGroup,noPdu=true");
    node_waspJarClientClassSpace.setAccess(2);
    //waspJarClientSchema (1.3.6.1.4.1.19449.3.1.2.5.4.6.4)
    OIDTreeNode node_waspJarClientSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJarClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.6.4.0");
    node_waspJarClientSchema.setMibNodeName("WaspJarClientSchema");
    node_waspJarClientSchema.setScalarNode(true);
    node_waspJarClientSchema.setRealSyntaxType((byte) 1);
    node_waspJarClientSchema.setObjectName("Wasp:name=IxretiaWaspJarClientObjsGroup,noPdu=true");
    node_waspJarClientSchema.setAccess(2);
    //waspJarClientIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.6.5)
    OIDTreeNode node_waspJarClientIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJarClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.6.5.0");
    node_waspJarClientIsPreloaded.setMibNodeName("WaspJarClientIsPreloaded");
    node_waspJarClientIsPreloaded.setScalarNode(true);
    node_waspJarClientIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspJarClientIsPreloaded.setObjectName("Wasp:name=IxretiaWaspJarClientObjsGroup,noPdu=true");
    node_waspJarClientIsPreloaded.setAccess(2);
    //waspJarClientIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.6.6)
    OIDTreeNode node_waspJarClientIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJarClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.6.6.0");
    node_waspJarClientIsDefaultServer.setMibNodeName("WaspJarClientIsDefaultServer");
    node_waspJarClientIsDefaultServer.setScalarNode(true);
    node_waspJarClientIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspJarClientIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspJarClientObjsGroup,noPdu=true");
    node_waspJarClientIsDefaultServer.setAccess(2);
    //ixretiaWaspJdkClientObjs (1.3.6.1.4.1.19449.3.1.2.5.4.7)
    OIDTreeNode node_ixretiaWaspJdkClientObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.7");
    node_ixretiaWaspJdkClientObjs.setMibNodeName("IxretiaWaspJdkClientObjs");
    node_ixretiaWaspJdkClientObjs.setGroupNode(true);
    //waspJdkClientName (1.3.6.1.4.1.19449.3.1.2.5.4.7.1)
    OIDTreeNode node_waspJdkClientName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJdkClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.7.1.0");
    node_waspJdkClientName.setMibNodeName("WaspJdkClientName");
    node_waspJdkClientName.setScalarNode(true);
    node_waspJdkClientName.setRealSyntaxType((byte) 1);
    node_waspJdkClientName.setObjectName("Wasp:name=IxretiaWaspJdkClientObjsGroup,noPdu=true");
    node_waspJdkClientName.setAccess(2);
    //waspJdkClientClass (1.3.6.1.4.1.19449.3.1.2.5.4.7.2)
    OIDTreeNode node_waspJdkClientClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJdkClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.7.2.0");
    node_waspJdkClientClass.setMibNodeName("WaspJdkClientClass");
    node_waspJdkClientClass.setScalarNode(true);
    node_waspJdkClientClass.setRealSyntaxType((byte) 1);
    node_waspJdkClientClass.setObjectName("Wasp:name=IxretiaWaspJdkClientObjsGroup,noPdu=true");
    node_waspJdkClientClass.setAccess(2);
    //waspJdkClientClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.7.3)
    OIDTreeNode node_waspJdkClientClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJdkClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.7.3.0");
    node_waspJdkClientClassSpace.setMibNodeName("WaspJdkClientClassSpace");
    node_waspJdkClientClassSpace.setScalarNode(true);
    node_waspJdkClientClassSpace.setRealSyntaxType((byte) 1);
    node_waspJdkClientClassSpace.setObjectName("Wasp:name=IxretiaWaspJdkClientObjsGroup,noPdu=true");
    node_waspJdkClientClassSpace.setAccess(2);
    //waspJdkClientSchema (1.3.6.1.4.1.19449.3.1.2.5.4.7.4)
    OIDTreeNode node_waspJdkClientSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJdkClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.7.4.0");
    node_waspJdkClientSchema.setMibNodeName("WaspJdkClientSchema");
    node_waspJdkClientSchema.setScalarNode(true);
    node_waspJdkClientSchema.setRealSyntaxType((byte) 1);
    node_waspJdkClientSchema.setObjectName("Wasp:name=IxretiaWaspJdkClientObjsGroup,noPdu=true");
    node_waspJdkClientSchema.setAccess(2);
    //waspJdkClientIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.7.5)
    OIDTreeNode node_waspJdkClientIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJdkClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.7.5.0");
    node_waspJdkClientIsPreloaded.setMibNodeName("WaspJdkClientIsPreloaded");
    node_waspJdkClientIsPreloaded.setScalarNode(true);
    node_waspJdkClientIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspJdkClientIsPreloaded.setObjectName("Wasp:name=IxretiaWaspJdkClientObjsGroup,noPdu=true");
    node_waspJdkClientIsPreloaded.setAccess(2);
    //waspJdkClientIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.7.6)
    OIDTreeNode node_waspJdkClientIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJdkClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.7.6.0");
    node_waspJdkClientIsDefaultServer.setMibNodeName("WaspJdkClientIsDefaultServer");
    node_waspJdkClientIsDefaultServer.setScalarNode(true);
    node_waspJdkClientIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspJdkClientIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspJdkClientObjsGroup,noPdu=true");
    node_waspJdkClientIsDefaultServer.setAccess(2);
    //ixretiaWaspJmsObjs (1.3.6.1.4.1.19449.3.1.2.5.4.8)
    OIDTreeNode node_ixretiaWaspJmsObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8");
    node_ixretiaWaspJmsObjs.setMibNodeName("IxretiaWaspJmsObjs");
    node_ixretiaWaspJmsObjs.setGroupNode(true);
    //waspJmsName (1.3.6.1.4.1.19449.3.1.2.5.4.8.1)
    OIDTreeNode node_waspJmsName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.1.0");
    node_waspJmsName.setMibNodeName("WaspJmsName");
    node_waspJmsName.setScalarNode(true);
    node_waspJmsName.setRealSyntaxType((byte) 1);
    node_waspJmsName.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsName.setAccess(2);
    //waspJmsClass (1.3.6.1.4.1.19449.3.1.2.5.4.8.2)
    OIDTreeNode node_waspJmsClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.2.0");
    node_waspJmsClass.setMibNodeName("WaspJmsClass");
    node_waspJmsClass.setScalarNode(true);
    node_waspJmsClass.setRealSyntaxType((byte) 1);
    node_waspJmsClass.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsClass.setAccess(2);
    //waspJmsClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.8.3)
    OIDTreeNode node_waspJmsClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.3.0");
    node_waspJmsClassSpace.setMibNodeName("WaspJmsClassSpace");
    node_waspJmsClassSpace.setScalarNode(true);
    node_waspJmsClassSpace.setRealSyntaxType((byte) 1);
    node_waspJmsClassSpace.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsClassSpace.setAccess(2);
    //waspJmsSchema (1.3.6.1.4.1.19449.3.1.2.5.4.8.4)
    OIDTreeNode node_waspJmsSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.4.0");
    node_waspJmsSchema.setMibNodeName("WaspJmsSchema");
    node_waspJmsSchema.setScalarNode(true);
    node_waspJmsSchema.setRealSyntaxType((byte) 1);
    node_waspJmsSchema.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsSchema.setAccess(2);
    //waspJmsIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.8.5)
    OIDTreeNode node_waspJmsIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.5.0");
    node_waspJmsIsPreloaded.setMibNodeName("WaspJmsIsPreloaded");
    node_waspJmsIsPreloaded.setScalarNode(true);
    node_waspJmsIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspJmsIsPreloaded.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsIsPreloaded.setAccess(2);
    //waspJmsIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.8.6)
    OIDTreeNode node_waspJmsIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.6.0");
    node_waspJmsIsDefaultServer.setMibNodeName("WaspJmsIsDefaultServer");
    node_waspJmsIsDefaultServer.setScalarNode(true);
    node_waspJmsIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspJmsIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsIsDefaultServer.setAccess(2);
    //waspJmsBaseContext (1.3.6.1.4.1.19449.3.1.2.5.4.8.7)
    OIDTreeNode node_waspJmsBaseContext = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.7.0");
    node_waspJmsBaseContext.setMibNodeName("WaspJmsBaseContext");
    node_waspJmsBaseContext.setScalarNode(true);
    node_waspJmsBaseContext.setRealSyntaxType((byte) 1);
    node_waspJmsBaseContext.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsBaseContext.setAccess(2);
    //waspJmsClientTimeout (1.3.6.1.4.1.19449.3.1.2.5.4.8.8)
    OIDTreeNode node_waspJmsClientTimeout = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.8.0");
    node_waspJmsClientTimeout.setMibNodeName("WaspJmsClientTimeout");
    node_waspJmsClientTimeout.setScalarNode(true);
    node_waspJmsClientTimeout.setRealSyntaxType((byte) 3);
    node_waspJmsClientTimeout.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsClientTimeout.setAccess(2);
    //waspJmsDeliveryMode (1.3.6.1.4.1.19449.3.1.2.5.4.8.9)
    OIDTreeNode node_waspJmsDeliveryMode = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.9.0");
    node_waspJmsDeliveryMode.setMibNodeName("WaspJmsDeliveryMode");
    node_waspJmsDeliveryMode.setScalarNode(true);
    node_waspJmsDeliveryMode.setRealSyntaxType((byte) 1);
    node_waspJmsDeliveryMode.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsDeliveryMode.setAccess(2);
    //waspJmsDurableId (1.3.6.1.4.1.19449.3.1.2.5.4.8.10)
    OIDTreeNode node_waspJmsDurableId = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.10.0");
    node_waspJmsDurableId.setMibNodeName("WaspJmsDurableId");
    node_waspJmsDurableId.setScalarNode(true);
    node_waspJmsDurableId.setRealSyntaxType((byte) 1);
    node_waspJmsDurableId.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsDurableId.setAccess(2);
    //waspJmsDestFactory (1.3.6.1.4.1.19449.3.1.2.5.4.8.11)
    OIDTreeNode node_waspJmsDestFactory = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.11.0");
    node_waspJmsDestFactory.setMibNodeName("WaspJmsDestFactory");
    node_waspJmsDestFactory.setScalarNode(true);
    node_waspJmsDestFactory.setRealSyntaxType((byte) 1);
    node_waspJmsDestFactory.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsDestFactory.setAccess(2);
    //waspJmsDest (1.3.6.1.4.1.19449.3.1.2.5.4.8.12)
    OIDTreeNode node_waspJmsDest = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.12.0");
    node_waspJmsDest.setMibNodeName("WaspJmsDest");
    node_waspJmsDest.setScalarNode(true);
    node_waspJmsDest.setRealSyntaxType((byte) 1);
    node_waspJmsDest.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsDest.setAccess(2);
    //waspJmsMsgExpiration (1.3.6.1.4.1.19449.3.1.2.5.4.8.13)
    OIDTreeNode node_waspJmsMsgExpiration = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.13.0");
    node_waspJmsMsgExpiration.setMibNodeName("WaspJmsMsgExpiration");
    node_waspJmsMsgExpiration.setScalarNode(true);
    node_waspJmsMsgExpiration.setRealSyntaxType((byte) 2);
    node_waspJmsMsgExpiration.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsMsgExpiration.setAccess(2);
    //waspJmsMsgPriority (1.3.6.1.4.1.19449.3.1.2.5.4.8.14)
    OIDTreeNode node_waspJmsMsgPriority = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.14.0");
    node_waspJmsMsgPriority.setMibNodeName("WaspJmsMsgPriority");
    node_waspJmsMsgPriority.setScalarNode(true);
    node_waspJmsMsgPriority.setRealSyntaxType((byte) 2);
    node_waspJmsMsgPriority.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsMsgPriority.setAccess(2);
    //waspJmsServerId (1.3.6.1.4.1.19449.3.1.2.5.4.8.15)
    OIDTreeNode node_waspJmsServerId = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.15.0");
    node_waspJmsServerId.setMibNodeName("WaspJmsServerId");
    node_waspJmsServerId.setScalarNode(true);
    node_waspJmsServerId.setRealSyntaxType((byte) 1);
    node_waspJmsServerId.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsServerId.setAccess(2);
    //waspJmsType (1.3.6.1.4.1.19449.3.1.2.5.4.8.16)
    OIDTreeNode node_waspJmsType = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.16.0");
    node_waspJmsType.setMibNodeName("WaspJmsType");
    node_waspJmsType.setScalarNode(true);
    node_waspJmsType.setRealSyntaxType((byte) 1);
    node_waspJmsType.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsType.setAccess(2);
    //waspJmsUser (1.3.6.1.4.1.19449.3.1.2.5.4.8.17)
    OIDTreeNode node_waspJmsUser = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.17.0");
    node_waspJmsUser.setMibNodeName("WaspJmsUser");
    node_waspJmsUser.setScalarNode(true);
    node_waspJmsUser.setRealSyntaxType((byte) 1);
    node_waspJmsUser.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsUser.setAccess(2);
    //waspJmsDestinationsNumber (1.3.6.1.4.1.19449.3.1.2.5.4.8.18)
    OIDTreeNode node_waspJmsDestinationsNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspJmsObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.18.0");
    node_waspJmsDestinationsNumber.setMibNodeName("WaspJmsDestinationsNumber");
    node_waspJmsDestinationsNumber.setScalarNode(true);
    node_waspJmsDestinationsNumber.setRealSyntaxType((byte) 3);
    node_waspJmsDestinationsNumber.setObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
    node_waspJmsDestinationsNumber.setAccess(2);
    //waspJmsDestinationsTable
    addWaspJmsDestinationsTable(node_ixretiaWaspJmsObjs);
    //ixretiaWaspMailObjs (1.3.6.1.4.1.19449.3.1.2.5.4.9)
    OIDTreeNode node_ixretiaWaspMailObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9");
    node_ixretiaWaspMailObjs.setMibNodeName("IxretiaWaspMailObjs");
    node_ixretiaWaspMailObjs.setGroupNode(true);
    //waspMailName (1.3.6.1.4.1.19449.3.1.2.5.4.9.1)
    OIDTreeNode node_waspMailName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMailObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9.1.0");
    node_waspMailName.setMibNodeName("WaspMailName");
    node_waspMailName.setScalarNode(true);
    node_waspMailName.setRealSyntaxType((byte) 1);
    node_waspMailName.setObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
    node_waspMailName.setAccess(2);
    //waspMailClass (1.3.6.1.4.1.19449.3.1.2.5.4.9.2)
    OIDTreeNode node_waspMailClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMailObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9.2.0");
    node_waspMailClass.setMibNodeName("WaspMailClass");
    node_waspMailClass.setScalarNode(true);
    node_waspMailClass.setRealSyntaxType((byte) 1);
    node_waspMailClass.setObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
    node_waspMailClass.setAccess(2);
    //waspMailClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.9.3)
    OIDTreeNode node_waspMailClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMailObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9.3.0");
    node_waspMailClassSpace.setMibNodeName("WaspMailClassSpace");
    node_waspMailClassSpace.setScalarNode(true);
    node_waspMailClassSpace.setRealSyntaxType((byte) 1);
    node_waspMailClassSpace.setObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
    node_waspMailClassSpace.setAccess(2);
    //waspMailSchema (1.3.6.1.4.1.19449.3.1.2.5.4.9.4)
    OIDTreeNode node_waspMailSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMailObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9.4.0");
    node_waspMailSchema.setMibNodeName("WaspMailSchema");
    node_waspMailSchema.setScalarNode(true);
    node_waspMailSchema.setRealSyntaxType((byte) 1);
    node_waspMailSchema.setObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
    node_waspMailSchema.setAccess(2);
    //waspMailIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.9.5)
    OIDTreeNode node_waspMailIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMailObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9.5.0");
    node_waspMailIsPreloaded.setMibNodeName("WaspMailIsPreloaded");
    node_waspMailIsPreloaded.setScalarNode(true);
    node_waspMailIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspMailIsPreloaded.setObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
    node_waspMailIsPreloaded.setAccess(2);
    //waspMailIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.9.6)
    OIDTreeNode node_waspMailIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMailObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9.6.0");
    node_waspMailIsDefaultServer.setMibNodeName("WaspMailIsDefaultServer");
    node_waspMailIsDefaultServer.setScalarNode(true);
    node_waspMailIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspMailIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
    node_waspMailIsDefaultServer.setAccess(2);
    //waspMailInpServer (1.3.6.1.4.1.19449.3.1.2.5.4.9.7)
    OIDTreeNode node_waspMailInpServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMailObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9.7.0");
    node_waspMailInpServer.setMibNodeName("WaspMailInpServer");
    node_waspMailInpServer.setScalarNode(true);
    node_waspMailInpServer.setRealSyntaxType((byte) 1);
    node_waspMailInpServer.setObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
    node_waspMailInpServer.setAccess(2);
    //waspMailInpSleepInterval (1.3.6.1.4.1.19449.3.1.2.5.4.9.8)
    OIDTreeNode node_waspMailInpSleepInterval = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMailObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9.8.0");
    node_waspMailInpSleepInterval.setMibNodeName("WaspMailInpSleepInterval");
    node_waspMailInpSleepInterval.setScalarNode(true);
    node_waspMailInpSleepInterval.setRealSyntaxType((byte) 2);
    node_waspMailInpSleepInterval.setObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
    node_waspMailInpSleepInterval.setAccess(2);
    //waspMailOutFrom (1.3.6.1.4.1.19449.3.1.2.5.4.9.9)
    OIDTreeNode node_waspMailOutFrom = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMailObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9.9.0");
    node_waspMailOutFrom.setMibNodeName("WaspMailOutFrom");
    node_waspMailOutFrom.setScalarNode(true);
    node_waspMailOutFrom.setRealSyntaxType((byte) 1);
    node_waspMailOutFrom.setObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
    node_waspMailOutFrom.setAccess(2);
    //waspMailOutServer (1.3.6.1.4.1.19449.3.1.2.5.4.9.10)
    OIDTreeNode node_waspMailOutServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMailObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.9.10.0");
    node_waspMailOutServer.setMibNodeName("WaspMailOutServer");
    node_waspMailOutServer.setScalarNode(true);
    node_waspMailOutServer.setRealSyntaxType((byte) 1);
    node_waspMailOutServer.setObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
    node_waspMailOutServer.setAccess(2);
    //ixretiaWaspPopClientObjs (1.3.6.1.4.1.19449.3.1.2.5.4.10)
    OIDTreeNode node_ixretiaWaspPopClientObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.10");
    node_ixretiaWaspPopClientObjs.setMibNodeName("IxretiaWaspPopClientObjs");
    node_ixretiaWaspPopClientObjs.setGroupNode(true);
    //waspPopClientName (1.3.6.1.4.1.19449.3.1.2.5.4.10.1)
    OIDTreeNode node_waspPopClientName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPopClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.10.1.0");
    node_waspPopClientName.setMibNodeName("WaspPopClientName");
    node_waspPopClientName.setScalarNode(true);
    node_waspPopClientName.setRealSyntaxType((byte) 1);
    node_waspPopClientName.setObjectName("Wasp:name=IxretiaWaspPopClientObjsGroup,noPdu=true");
    node_waspPopClientName.setAccess(2);
    //waspPopClientClass (1.3.6.1.4.1.19449.3.1.2.5.4.10.2)
    OIDTreeNode node_waspPopClientClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPopClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.10.2.0");
    node_waspPopClientClass.setMibNodeName("WaspPopClientClass");
    node_waspPopClientClass.setScalarNode(true);
    node_waspPopClientClass.setRealSyntaxType((byte) 1);
    node_waspPopClientClass.setObjectName("Wasp:name=IxretiaWaspPopClientObjsGroup,noPdu=true");
    node_waspPopClientClass.setAccess(2);
    //waspPopClientClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.10.3)
    OIDTreeNode node_waspPopClientClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPopClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.10.3.0");
    node_waspPopClientClassSpace.setMibNodeName("WaspPopClientClassSpace");
    node_waspPopClientClassSpace.setScalarNode(true);
    node_waspPopClientClassSpace.setRealSyntaxType((byte) 1);
    node_waspPopClientClassSpace.setObjectName("Wasp:name=IxretiaWaspPopClientObjsGroup,noPdu=true");
    node_waspPopClientClassSpace.setAccess(2);
    //waspPopClientSchema (1.3.6.1.4.1.19449.3.1.2.5.4.10.4)
    OIDTreeNode node_waspPopClientSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPopClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.10.4.0");
    node_waspPopClientSchema.setMibNodeName("WaspPopClientSchema");
    node_waspPopClientSchema.setScalarNode(true);
    node_waspPopClientSchema.setRealSyntaxType((byte) 1);
    node_waspPopClientSchema.setObjectName("Wasp:name=IxretiaWaspPopClientObjsGroup,noPdu=true");
    node_waspPopClientSchema.setAccess(2);
    //waspPopClientIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.10.5)
    OIDTreeNode node_waspPopClientIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPopClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.10.5.0");
    node_waspPopClientIsPreloaded.setMibNodeName("WaspPopClientIsPreloaded");
    node_waspPopClientIsPreloaded.setScalarNode(true);
    node_waspPopClientIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspPopClientIsPreloaded.setObjectName("Wasp:name=IxretiaWaspPopClientObjsGroup,noPdu=true");
    node_waspPopClientIsPreloaded.setAccess(2);
    //waspPopClientIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.10.6)
    OIDTreeNode node_waspPopClientIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPopClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.10.6.0");
    node_waspPopClientIsDefaultServer.setMibNodeName("WaspPopClientIsDefaultServer");
    node_waspPopClientIsDefaultServer.setScalarNode(true);
    node_waspPopClientIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspPopClientIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspPopClientObjsGroup,noPdu=true");
    node_waspPopClientIsDefaultServer.setAccess(2);
    //waspPopClientDefaultTimeout (1.3.6.1.4.1.19449.3.1.2.5.4.10.7)
    OIDTreeNode node_waspPopClientDefaultTimeout = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPopClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.10.7.0");
    node_waspPopClientDefaultTimeout.setMibNodeName("WaspPopClientDefaultTimeout");
    node_waspPopClientDefaultTimeout.setScalarNode(true);
    node_waspPopClientDefaultTimeout.setRealSyntaxType((byte) 2);
    node_waspPopClientDefaultTimeout.setObjectName("Wasp:name=IxretiaWaspPopClientObjsGroup,noPdu=true");
    node_waspPopClientDefaultTimeout.setAccess(2);
    //waspPopClientUpdateInterval (1.3.6.1.4.1.19449.3.1.2.5.4.10.8)
    OIDTreeNode node_waspPopClientUpdateInterval = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPopClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.10.8.0");
    node_waspPopClientUpdateInterval.setMibNodeName("WaspPopClientUpdateInterval");
    node_waspPopClientUpdateInterval.setScalarNode(true);
    node_waspPopClientUpdateInterval.setRealSyntaxType((byte) 2);
    node_waspPopClientUpdateInterval.setObjectName("Wasp:name=IxretiaWaspPopClientObjsGroup,noPdu=true");
    node_waspPopClientUpdateInterval.setAccess(2);
    //ixretiaWaspSmtpClientObjs (1.3.6.1.4.1.19449.3.1.2.5.4.11)
    OIDTreeNode node_ixretiaWaspSmtpClientObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspTransportObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.11");
    node_ixretiaWaspSmtpClientObjs.setMibNodeName("IxretiaWaspSmtpClientObjs");
    node_ixretiaWaspSmtpClientObjs.setGroupNode(true);
    //waspSmtpClientName (1.3.6.1.4.1.19449.3.1.2.5.4.11.1)
    OIDTreeNode node_waspSmtpClientName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSmtpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.11.1.0");
    node_waspSmtpClientName.setMibNodeName("WaspSmtpClientName");
    node_waspSmtpClientName.setScalarNode(true);
    node_waspSmtpClientName.setRealSyntaxType((byte) 1);
    node_waspSmtpClientName.setObjectName("Wasp:name=IxretiaWaspSmtpClientObjsGroup,noPdu=true");
    node_waspSmtpClientName.setAccess(2);
    //waspSmtpClientClass (1.3.6.1.4.1.19449.3.1.2.5.4.11.2)
    OIDTreeNode node_waspSmtpClientClass = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSmtpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.11.2.0");
    node_waspSmtpClientClass.setMibNodeName("WaspSmtpClientClass");
    node_waspSmtpClientClass.setScalarNode(true);
    node_waspSmtpClientClass.setRealSyntaxType((byte) 1);
    node_waspSmtpClientClass.setObjectName("Wasp:name=IxretiaWaspSmtpClientObjsGroup,noPdu=true");
    node_waspSmtpClientClass.setAccess(2);
    //waspSmtpClientClassSpace (1.3.6.1.4.1.19449.3.1.2.5.4.11.3)
    OIDTreeNode node_waspSmtpClientClassSpace = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSmtpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.11.3.0");
    node_waspSmtpClientClassSpace.setMibNodeName("WaspSmtpClientClassSpace");
    node_waspSmtpClientClassSpace.setScalarNode(true);
    node_waspSmtpClientClassSpace.setRealSyntaxType((byte) 1);
    node_waspSmtpClientClassSpace.setObjectName("Wasp:name=IxretiaWaspSmtpClientObjsGroup,noPdu=true");
    node_waspSmtpClientClassSpace.setAccess(2);
    //waspSmtpClientSchema (1.3.6.1.4.1.19449.3.1.2.5.4.11.4)
    OIDTreeNode node_waspSmtpClientSchema = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSmtpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.11.4.0");
    node_waspSmtpClientSchema.setMibNodeName("WaspSmtpClientSchema");
    node_waspSmtpClientSchema.setScalarNode(true);
    node_waspSmtpClientSchema.setRealSyntaxType((byte) 1);
    node_waspSmtpClientSchema.setObjectName("Wasp:name=IxretiaWaspSmtpClientObjsGroup,noPdu=true");
    node_waspSmtpClientSchema.setAccess(2);
    //waspSmtpClientIsPreloaded (1.3.6.1.4.1.19449.3.1.2.5.4.11.5)
    OIDTreeNode node_waspSmtpClientIsPreloaded = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSmtpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.11.5.0");
    node_waspSmtpClientIsPreloaded.setMibNodeName("WaspSmtpClientIsPreloaded");
    node_waspSmtpClientIsPreloaded.setScalarNode(true);
    node_waspSmtpClientIsPreloaded.setRealSyntaxType((byte) 2);
    node_waspSmtpClientIsPreloaded.setObjectName("Wasp:name=IxretiaWaspSmtpClientObjsGroup,noPdu=true");
    node_waspSmtpClientIsPreloaded.setAccess(2);
    //waspSmtpClientIsDefaultServer (1.3.6.1.4.1.19449.3.1.2.5.4.11.6)
    OIDTreeNode node_waspSmtpClientIsDefaultServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSmtpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.11.6.0");
    node_waspSmtpClientIsDefaultServer.setMibNodeName("WaspSmtpClientIsDefaultServer");
    node_waspSmtpClientIsDefaultServer.setScalarNode(true);
    node_waspSmtpClientIsDefaultServer.setRealSyntaxType((byte) 2);
    node_waspSmtpClientIsDefaultServer.setObjectName("Wasp:name=IxretiaWaspSmtpClientObjsGroup,noPdu=true");
    node_waspSmtpClientIsDefaultServer.setAccess(2);
    //waspSmtpClientDefaultTimeout (1.3.6.1.4.1.19449.3.1.2.5.4.11.7)
    OIDTreeNode node_waspSmtpClientDefaultTimeout = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspSmtpClientObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.11.7.0");
    node_waspSmtpClientDefaultTimeout.setMibNodeName("WaspSmtpClientDefaultTimeout");
    node_waspSmtpClientDefaultTimeout.setScalarNode(true);
    node_waspSmtpClientDefaultTimeout.setRealSyntaxType((byte) 2);
    node_waspSmtpClientDefaultTimeout.setObjectName("Wasp:name=IxretiaWaspSmtpClientObjsGroup,noPdu=true");
    node_waspSmtpClientDefaultTimeout.setAccess(2);
    //ixretiaWaspPackagesObjs (1.3.6.1.4.1.19449.3.1.2.6)
    OIDTreeNode node_ixretiaWaspPackagesObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.6");
    node_ixretiaWaspPackagesObjs.setMibNodeName("IxretiaWaspPackagesObjs");
    node_ixretiaWaspPackagesObjs.setGroupNode(true);
    //waspPackagesSystemContext (1.3.6.1.4.1.19449.3.1.2.6.1)
    OIDTreeNode node_waspPackagesSystemContext = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPackagesObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.6.1.0");
    node_waspPackagesSystemContext.setMibNodeName("WaspPackagesSystemContext");
    node_waspPackagesSystemContext.setScalarNode(true);
    node_waspPackagesSystemContext.setRealSyntaxType((byte) 1);
    node_waspPackagesSystemContext.setObjectName("Wasp:name=IxretiaWaspPackagesObjsGroup,noPdu=true");
    node_waspPackagesSystemContext.setAccess(2);
    //waspPackagesContextsNumber (1.3.6.1.4.1.19449.3.1.2.6.2)
    OIDTreeNode node_waspPackagesContextsNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPackagesObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.6.2.0");
    node_waspPackagesContextsNumber.setMibNodeName("WaspPackagesContextsNumber");
    node_waspPackagesContextsNumber.setScalarNode(true);
    node_waspPackagesContextsNumber.setRealSyntaxType((byte) 3);
    node_waspPackagesContextsNumber.setObjectName("Wasp:name=IxretiaWaspPackagesObjsGroup,noPdu=true");
    node_waspPackagesContextsNumber.setAccess(2);
    //waspPackagesContextsTable
    addWaspPackagesContextsTable(node_ixretiaWaspPackagesObjs);
    //waspPackagesNumber (1.3.6.1.4.1.19449.3.1.2.6.4)
    OIDTreeNode node_waspPackagesNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspPackagesObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.6.4.0");
    // No scalar takes arc .3 of PackagesObjs. The contexts table call above sits between arc .2
    // and arc .4 in the order of additions.
    node_waspPackagesNumber.setMibNodeName("WaspPackagesNumber");
    node_waspPackagesNumber.setScalarNode(true);
    node_waspPackagesNumber.setRealSyntaxType((byte) 3);
    node_waspPackagesNumber.setObjectName("Wasp:name=IxretiaWaspPackagesObjsGroup,noPdu=true");
    node_waspPackagesNumber.setAccess(2);
    //waspPackagesTable
    addWaspPackagesTable(node_ixretiaWaspPackagesObjs);
    //ixretiaWaspServicesObjs (1.3.6.1.4.1.19449.3.1.2.7)
    OIDTreeNode node_ixretiaWaspServicesObjs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.7");
    node_ixretiaWaspServicesObjs.setMibNodeName("IxretiaWaspServicesObjs");
    node_ixretiaWaspServicesObjs.setGroupNode(true);
    //waspServicesNumber (1.3.6.1.4.1.19449.3.1.2.7.1)
    OIDTreeNode node_waspServicesNumber = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspServicesObjs).addChild(".1.3.6.1.4.1.19449.3.1.2.7.1.0");
    // The count at arc .1 is the only scalar in ServicesObjs. The three service tables are added
    // after it, in the order services, performance, throughput.
    node_waspServicesNumber.setMibNodeName("WaspServicesNumber");
    node_waspServicesNumber.setScalarNode(true);
    node_waspServicesNumber.setRealSyntaxType((byte) 3);
    node_waspServicesNumber.setObjectName("Wasp:name=IxretiaWaspServicesObjsGroup,noPdu=true");
    node_waspServicesNumber.setAccess(2);
    //waspServicesTable
    addWaspServicesTable(node_ixretiaWaspServicesObjs);
    //waspServicesPerformanceTable
    addWaspServicesPerformanceTable(node_ixretiaWaspServicesObjs);
    //waspServicesThroughputTable
    addWaspServicesThroughputTable(node_ixretiaWaspServicesObjs);
    //ixretiaWaspEvents (1.3.6.1.4.1.19449.3.1.3)
    OIDTreeNode node_ixretiaWaspEvents = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspMIB).addChild(".1.3.6.1.4.1.19449.3.1.3");
    // Events is not flagged as a group. Its two children are the notifications at arc 0 and the
    // event variables at arc 1.
    node_ixretiaWaspEvents.setMibNodeName("IxretiaWaspEvents");
    //ixretiaWaspEventsV2 (1.3.6.1.4.1.19449.3.1.3.0)
    OIDTreeNode node_ixretiaWaspEventsV2 = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEvents).addChild(".1.3.6.1.4.1.19449.3.1.3.0");
    // This .0 is a real arc under ixretiaWaspEvents, not a scalar instance suffix. Notifications
    // sit under 1.3.6.1.4.1.19449.3.1.3.0, so each one maps back to an SNMPv1 trap with enterprise
    // 1.3.6.1.4.1.19449.3.1.3 and a specific-trap number equal to its last arc. For example,
    // waspEventAuthFailed becomes specific-trap 8.
    node_ixretiaWaspEventsV2.setMibNodeName("SystinetWaspEventsV2");
    node_ixretiaWaspEventsV2.setGroupNode(true);
    //waspGenericEvent (1.3.6.1.4.1.19449.3.1.3.0.1)
    OIDTreeNode node_waspGenericEvent = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.1");
    // Notification nodes get only a name. Unlike the scalars, they set no scalar flag, syntax,
    // object name or access.
    node_waspGenericEvent.setMibNodeName("WaspGenericEvent");
    //waspEventServerStart (1.3.6.1.4.1.19449.3.1.3.0.2)
    OIDTreeNode node_waspEventServerStart = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.2");
    node_waspEventServerStart.setMibNodeName("WaspEventServerStart");
    //waspEventServerStop (1.3.6.1.4.1.19449.3.1.3.0.3)
    OIDTreeNode node_waspEventServerStop = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.3");
    node_waspEventServerStop.setMibNodeName("WaspEventServerStop");
    //waspEventServiceStart (1.3.6.1.4.1.19449.3.1.3.0.4)
    OIDTreeNode node_waspEventServiceStart = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.4");
    node_waspEventServiceStart.setMibNodeName("WaspEventServiceStart");
    //waspEventServiceStop (1.3.6.1.4.1.19449.3.1.3.0.5)
    OIDTreeNode node_waspEventServiceStop = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.5");
    node_waspEventServiceStop.setMibNodeName("WaspEventServiceStop");
    //waspEventServerLog (1.3.6.1.4.1.19449.3.1.3.0.6)
    OIDTreeNode node_waspEventServerLog = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.6");
    node_waspEventServerLog.setMibNodeName("WaspEventServerLog");
    //waspEventUserLog (1.3.6.1.4.1.19449.3.1.3.0.7)
    OIDTreeNode node_waspEventUserLog = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.7");
    node_waspEventUserLog.setMibNodeName("WaspEventUserLog");
    //waspEventAuthFailed (1.3.6.1.4.1.19449.3.1.3.0.8)
    OIDTreeNode node_waspEventAuthFailed = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.8");
    node_waspEventAuthFailed.setMibNodeName("WaspEventAuthFailed");
    //waspEventAuthSuccess (1.3.6.1.4.1.19449.3.1.3.0.9)
    OIDTreeNode node_waspEventAuthSuccess = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.9");
    node_waspEventAuthSuccess.setMibNodeName("WaspEventAuthSuccess");
    //waspEventAZFailed (1.3.6.1.4.1.19449.3.1.3.0.10)
    OIDTreeNode node_waspEventAZFailed = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.10");
    node_waspEventAZFailed.setMibNodeName("WaspEventAZFailed");
    //waspEventAZSuccess (1.3.6.1.4.1.19449.3.1.3.0.11)
    OIDTreeNode node_waspEventAZSuccess = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventsV2).addChild(".1.3.6.1.4.1.19449.3.1.3.0.11");
    node_waspEventAZSuccess.setMibNodeName("WaspEventAZSuccess");
    //ixretiaWaspEventVars (1.3.6.1.4.1.19449.3.1.3.1)
    OIDTreeNode node_ixretiaWaspEventVars = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEvents).addChild(".1.3.6.1.4.1.19449.3.1.3.1");
    // The event variables sit at arc 1, beside the notification arc 0. Their OIDs end in a true .0
    // instance suffix, unlike the arc 0 above them.
    node_ixretiaWaspEventVars.setMibNodeName("IxretiaWaspEventVars");
    node_ixretiaWaspEventVars.setGroupNode(true);
    //waspEventCategoryName (1.3.6.1.4.1.19449.3.1.3.1.1)
    OIDTreeNode node_waspEventCategoryName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.1.0");
    node_waspEventCategoryName.setMibNodeName("WaspEventCategoryName");
    node_waspEventCategoryName.setScalarNode(true);
    node_waspEventCategoryName.setRealSyntaxType((byte) 1);
    node_waspEventCategoryName.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    // The event variables use access 1, while every other scalar in this tree uses access 2.
    node_waspEventCategoryName.setAccess(1);
    //waspEventMessageText (1.3.6.1.4.1.19449.3.1.3.1.2)
    OIDTreeNode node_waspEventMessageText = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.2.0");
    node_waspEventMessageText.setMibNodeName("WaspEventMessageText");
    node_waspEventMessageText.setScalarNode(true);
    node_waspEventMessageText.setRealSyntaxType((byte) 1);
    node_waspEventMessageText.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventMessageText.setAccess(1);
    //waspEventSeverity (1.3.6.1.4.1.19449.3.1.3.1.3)
    OIDTreeNode node_waspEventSeverity = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.3.0");
    node_waspEventSeverity.setMibNodeName("WaspEventSeverity");
    node_waspEventSeverity.setScalarNode(true);
    node_waspEventSeverity.setRealSyntaxType((byte) 2);
    node_waspEventSeverity.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventSeverity.setAccess(1);
    //waspEventSeverityName (1.3.6.1.4.1.19449.3.1.3.1.4)
    OIDTreeNode node_waspEventSeverityName = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.4.0");
    node_waspEventSeverityName.setMibNodeName("WaspEventSeverityName");
    node_waspEventSeverityName.setScalarNode(true);
    node_waspEventSeverityName.setRealSyntaxType((byte) 1);
    node_waspEventSeverityName.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventSeverityName.setAccess(1);
    //waspEventThrowable (1.3.6.1.4.1.19449.3.1.3.1.5)
    OIDTreeNode node_waspEventThrowable = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.5.0");
    node_waspEventThrowable.setMibNodeName("WaspEventThrowable");
    node_waspEventThrowable.setScalarNode(true);
    node_waspEventThrowable.setRealSyntaxType((byte) 1);
    node_waspEventThrowable.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventThrowable.setAccess(1);
    //waspEventType (1.3.6.1.4.1.19449.3.1.3.1.6)
    OIDTreeNode node_waspEventType = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.6.0");
    node_waspEventType.setMibNodeName("WaspEventType");
    node_waspEventType.setScalarNode(true);
    node_waspEventType.setRealSyntaxType((byte) 1);
    node_waspEventType.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventType.setAccess(1);
    //waspEventServer (1.3.6.1.4.1.19449.3.1.3.1.7)
    OIDTreeNode node_waspEventServer = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.7.0");
    node_waspEventServer.setMibNodeName("WaspEventServer");
    node_waspEventServer.setScalarNode(true);
    node_waspEventServer.setRealSyntaxType((byte) 1);
    node_waspEventServer.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventServer.setAccess(1);
    //waspEventService (1.3.6.1.4.1.19449.3.1.3.1.8)
    OIDTreeNode node_waspEventService = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.8.0");
    node_waspEventService.setMibNodeName("WaspEventService");
    node_waspEventService.setScalarNode(true);
    node_waspEventService.setRealSyntaxType((byte) 1);
    node_waspEventService.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventService.setAccess(1);
    //waspEventLogSource (1.3.6.1.4.1.19449.3.1.3.1.9)
    OIDTreeNode node_waspEventLogSource = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.9.0");
    node_waspEventLogSource.setMibNodeName("WaspEventLogSource");
    node_waspEventLogSource.setScalarNode(true);
    node_waspEventLogSource.setRealSyntaxType((byte) 1);
    node_waspEventLogSource.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventLogSource.setAccess(1);
    //waspEventLogEvent (1.3.6.1.4.1.19449.3.1.3.1.10)
    OIDTreeNode node_waspEventLogEvent = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.10.0");
    node_waspEventLogEvent.setMibNodeName("WaspEventLogEvent");
    node_waspEventLogEvent.setScalarNode(true);
    node_waspEventLogEvent.setRealSyntaxType((byte) 1);
    node_waspEventLogEvent.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventLogEvent.setAccess(1);
    //waspEventUser (1.3.6.1.4.1.19449.3.1.3.1.11)
    OIDTreeNode node_waspEventUser = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.11.0");
    node_waspEventUser.setMibNodeName("WaspEventUser");
    node_waspEventUser.setScalarNode(true);
    node_waspEventUser.setRealSyntaxType((byte) 1);
    node_waspEventUser.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventUser.setAccess(1);
    //waspEventAction (1.3.6.1.4.1.19449.3.1.3.1.12)
    OIDTreeNode node_waspEventAction = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.12.0");
    node_waspEventAction.setMibNodeName("WaspEventAction");
    node_waspEventAction.setScalarNode(true);
    node_waspEventAction.setRealSyntaxType((byte) 1);
    node_waspEventAction.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventAction.setAccess(1);
    //waspEventProvider (1.3.6.1.4.1.19449.3.1.3.1.13)
    OIDTreeNode node_waspEventProvider = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.13.0");
    node_waspEventProvider.setMibNodeName("WaspEventProvider");
    node_waspEventProvider.setScalarNode(true);
    node_waspEventProvider.setRealSyntaxType((byte) 1);
    node_waspEventProvider.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventProvider.setAccess(1);
    //waspEventClient (1.3.6.1.4.1.19449.3.1.3.1.14)
    OIDTreeNode node_waspEventClient = (OIDTreeNode)((OrderedTreeNode)node_ixretiaWaspEventVars).addChild(".1.3.6.1.4.1.19449.3.1.3.1.14.0");
    node_waspEventClient.setMibNodeName("WaspEventClient");
    node_waspEventClient.setScalarNode(true);
    node_waspEventClient.setRealSyntaxType((byte) 1);
    node_waspEventClient.setObjectName("Wasp:name=IxretiaWaspEventVarsGroup,noPdu=true");
    node_waspEventClient.setAccess(1);
    //ixretiaCaps (1.3.6.1.4.1.19449.4)
    OIDTreeNode node_ixretiaCaps = (OIDTreeNode)((OrderedTreeNode)node_ixretiaRoot).addChild(".1.3.6.1.4.1.19449.4");
    // The tree holds a node at each of arcs 1 to 6 under ixretiaRoot. Only Reg at arc 1 and
    // Products at arc 3 get children in this method.
    node_ixretiaCaps.setMibNodeName("IxretiaCaps");
    //ixretiaReqs (1.3.6.1.4.1.19449.5)
    OIDTreeNode node_ixretiaReqs = (OIDTreeNode)((OrderedTreeNode)node_ixretiaRoot).addChild(".1.3.6.1.4.1.19449.5");
    node_ixretiaReqs.setMibNodeName("IxretiaReqs");
    //ixretiaExpr (1.3.6.1.4.1.19449.6)
    OIDTreeNode node_ixretiaExpr = (OIDTreeNode)((OrderedTreeNode)node_ixretiaRoot).addChild(".1.3.6.1.4.1.19449.6");
    node_ixretiaExpr.setMibNodeName("IxretiaExpr");
    // The cache is filled only after every node has been added. If any step above throws, _root
    // stays null and the next call builds the whole tree again, so a half-built tree is never
    // returned from the cache.
    _root = node_IXRETIA_GLOBAL_REG;
    return node_IXRETIA_GLOBAL_REG;
  }
}
