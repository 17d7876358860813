package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;

// Helper methods that attach SNMP table nodes for WASP tables under a given
// parent node, setting each node's MIB name, object name, table flags,
// syntax type and access level.
public class OIDTree {

  /**
   * Builds one table under parentNode and returns the table node itself, not the entry, so the
   * caller receives the root of the new subtree. Layout: table at ...3.3.5, entry at ...3.3.5.1,
   * index column at ...3.3.5.1.1, provider column at ...3.3.5.1.2.
   */
  private static OIDTreeNode addWaspSecAcceptingProvidersTable(OIDTreeNode parentNode){
    
    // Every OID is written out in full, not relative to the parent, and each child extends its
    // parent's OID by exactly one arc. Moving a table therefore means editing every OID string in
    // its method.
    OIDTreeNode node_waspSecAcceptingProvidersTable_131 = (com.ireasoning.protocol.snmp.OIDTreeNode)parentNode.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.5");
    node_waspSecAcceptingProvidersTable_131.setMibNodeName("WaspSecAcceptingProvidersTable");
    // Only the table node gets an object name. The entry and column nodes below it carry MIB names
    // only. The text after "name=" repeats the table's MIB node name, so rename both together.
    node_waspSecAcceptingProvidersTable_131.setObjectName("Wasp:name=WaspSecAcceptingProvidersTable,noPdu=true");
    // The table flag goes on the table node alone. The entry node gets no flag, and each column is
    // marked with setTableColumnNode instead.
    node_waspSecAcceptingProvidersTable_131.setTableNode(true);
    // The entry sits at the table OID plus ".1". Columns hang off the entry, not the table, so the
    // entry has to exist before any column is added.
    OIDTreeNode node_waspSecAcceptingProvidersEntry_132 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspSecAcceptingProvidersTable_131.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.5.1");
    node_waspSecAcceptingProvidersEntry_132.setMibNodeName("WaspSecAcceptingProvidersEntry");
    OIDTreeNode node_waspSecAcceptingProvidersIndex_133 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspSecAcceptingProvidersEntry_132.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.5.1.1");
    node_waspSecAcceptingProvidersIndex_133.setMibNodeName("WaspSecAcceptingProvidersIndex");
    node_waspSecAcceptingProvidersIndex_133.setTableColumnNode(true);
    // In every table here the index column uses syntax type 3 and every other column uses type 1.
    // Keep that pairing when adding a column.
    node_waspSecAcceptingProvidersIndex_133.setRealSyntaxType((byte)3);
    // All columns built by this class share access level 2, the index included.
    node_waspSecAcceptingProvidersIndex_133.setAccess(2);
    // Column arcs under an entry run 1, 2, 3 with no gaps, and 1 is always the index. A further
    // column here would take ".3".
    OIDTreeNode node_waspSecAcceptingProvider_134 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspSecAcceptingProvidersEntry_132.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.5.1.2");
    node_waspSecAcceptingProvider_134.setMibNodeName("WaspSecAcceptingProvider");
    node_waspSecAcceptingProvider_134.setTableColumnNode(true);
    node_waspSecAcceptingProvider_134.setRealSyntaxType((byte)1);
    node_waspSecAcceptingProvider_134.setAccess(2);
    return node_waspSecAcceptingProvidersTable_131;
  }  
    
  /**
   * Same shape as the providers table but with three columns under entry ...3.3.7.4.1: index (.1),
   * identity URI (.2) and identity (.3). The table OID ...3.3.7.4 is one arc deeper than ...3.3.5.
   */
  private static OIDTreeNode addWaspKerberosIdentitiesTable(OIDTreeNode parentNode){
    
    OIDTreeNode node_waspKerberosIdentitiesTable_144 = (com.ireasoning.protocol.snmp.OIDTreeNode)parentNode.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.4");
    node_waspKerberosIdentitiesTable_144.setMibNodeName("WaspKerberosIdentitiesTable");
    node_waspKerberosIdentitiesTable_144.setObjectName("Wasp:name=WaspKerberosIdentitiesTable,noPdu=true");
    node_waspKerberosIdentitiesTable_144.setTableNode(true);
    OIDTreeNode node_waspKerberosIdentitiesEntry_145 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspKerberosIdentitiesTable_144.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.4.1");
    node_waspKerberosIdentitiesEntry_145.setMibNodeName("WaspKerberosIdentitiesEntry");
    OIDTreeNode node_waspKerberosIdentitiesIndex_146 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspKerberosIdentitiesEntry_145.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.4.1.1");
    node_waspKerberosIdentitiesIndex_146.setMibNodeName("WaspKerberosIdentitiesIndex");
    node_waspKerberosIdentitiesIndex_146.setTableColumnNode(true);
    node_waspKerberosIdentitiesIndex_146.setRealSyntaxType((byte)3);
    node_waspKerberosIdentitiesIndex_146.setAccess(2);
    OIDTreeNode node_waspKerberosIdentityUri_147 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspKerberosIdentitiesEntry_145.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.4.1.2");
    node_waspKerberosIdentityUri_147.setMibNodeName("WaspKerberosIdentityUri");
    node_waspKerberosIdentityUri_147.setTableColumnNode(true);
    node_waspKerberosIdentityUri_147.setRealSyntaxType((byte)1);
    node_waspKerberosIdentityUri_147.setAccess(2);
    // Third column, so its OID ends in ".3". It follows the same syntax type and access as the URI
    // column.
    OIDTreeNode node_waspKerberosIdentity_148 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspKerberosIdentitiesEntry_145.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.4.1.3");
    node_waspKerberosIdentity_148.setMibNodeName("WaspKerberosIdentity");
    node_waspKerberosIdentity_148.setTableColumnNode(true);
    node_waspKerberosIdentity_148.setRealSyntaxType((byte)1);
    node_waspKerberosIdentity_148.setAccess(2);
    return node_waspKerberosIdentitiesTable_144;
  }  
    
  /**
   * Two-column table at ...3.3.8.15. The index is at ...3.3.8.15.1.1 and the handler column at
   * ...3.3.8.15.1.2.
   */
  private static OIDTreeNode addWaspWsSecTokenHandlersTable(OIDTreeNode parentNode){
    
    OIDTreeNode node_waspWsSecTokenHandlersTable_164 = (com.ireasoning.protocol.snmp.OIDTreeNode)parentNode.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.15");
    node_waspWsSecTokenHandlersTable_164.setMibNodeName("WaspWsSecTokenHandlersTable");
    node_waspWsSecTokenHandlersTable_164.setObjectName("Wasp:name=WaspWsSecTokenHandlersTable,noPdu=true");
    node_waspWsSecTokenHandlersTable_164.setTableNode(true);
    OIDTreeNode node_waspWsSecTokenHandlersEntry_165 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspWsSecTokenHandlersTable_164.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.15.1");
    node_waspWsSecTokenHandlersEntry_165.setMibNodeName("WaspWsSecTokenHandlersEntry");
    OIDTreeNode node_waspWsSecTokenHandlersIndex_166 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspWsSecTokenHandlersEntry_165.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.15.1.1");
    node_waspWsSecTokenHandlersIndex_166.setMibNodeName("WaspWsSecTokenHandlersIndex");
    node_waspWsSecTokenHandlersIndex_166.setTableColumnNode(true);
    node_waspWsSecTokenHandlersIndex_166.setRealSyntaxType((byte)3);
    node_waspWsSecTokenHandlersIndex_166.setAccess(2);
    OIDTreeNode node_waspWsSecTokenHandler_167 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspWsSecTokenHandlersEntry_165.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.15.1.2");
    node_waspWsSecTokenHandler_167.setMibNodeName("WaspWsSecTokenHandler");
    node_waspWsSecTokenHandler_167.setTableColumnNode(true);
    node_waspWsSecTokenHandler_167.setRealSyntaxType((byte)1);
    node_waspWsSecTokenHandler_167.setAccess(2);
    return node_waspWsSecTokenHandlersTable_164;
  }  
    
  /**
   * Name/value table at ...3.4.2. Under entry ...3.4.2.1 the columns are index (.1), property name
   * (.2) and property value (.3). Both name and value are type 1 columns.
   */
  private static OIDTreeNode addWaspUserStorePropertiesTable(OIDTreeNode parentNode){
    
    OIDTreeNode node_waspUserStorePropertiesTable_170 = (com.ireasoning.protocol.snmp.OIDTreeNode)parentNode.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.2");
    node_waspUserStorePropertiesTable_170.setMibNodeName("WaspUserStorePropertiesTable");
    node_waspUserStorePropertiesTable_170.setObjectName("Wasp:name=WaspUserStorePropertiesTable,noPdu=true");
    node_waspUserStorePropertiesTable_170.setTableNode(true);
    OIDTreeNode node_waspUserStorePropertiesEntry_171 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspUserStorePropertiesTable_170.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.2.1");
    node_waspUserStorePropertiesEntry_171.setMibNodeName("WaspUserStorePropertiesEntry");
    OIDTreeNode node_waspUserStorePropertiesIndex_172 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspUserStorePropertiesEntry_171.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.2.1.1");
    node_waspUserStorePropertiesIndex_172.setMibNodeName("WaspUserStorePropertiesIndex");
    node_waspUserStorePropertiesIndex_172.setTableColumnNode(true);
    node_waspUserStorePropertiesIndex_172.setRealSyntaxType((byte)3);
    node_waspUserStorePropertiesIndex_172.setAccess(2);
    OIDTreeNode node_waspUserStorePropertyName_173 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspUserStorePropertiesEntry_171.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.2.1.2");
    node_waspUserStorePropertyName_173.setMibNodeName("WaspUserStorePropertyName");
    node_waspUserStorePropertyName_173.setTableColumnNode(true);
    node_waspUserStorePropertyName_173.setRealSyntaxType((byte)1);
    node_waspUserStorePropertyName_173.setAccess(2);
    // The value column follows the name column at arc 3 and uses the same syntax type and access.
    OIDTreeNode node_waspUserStorePropertyValue_174 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspUserStorePropertiesEntry_171.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.2.1.3");
    node_waspUserStorePropertyValue_174.setMibNodeName("WaspUserStorePropertyValue");
    node_waspUserStorePropertyValue_174.setTableColumnNode(true);
    node_waspUserStorePropertyValue_174.setRealSyntaxType((byte)1);
    node_waspUserStorePropertyValue_174.setAccess(2);
    return node_waspUserStorePropertiesTable_170;
  }  
    
  /**
   * Table at ...3.4.4 with index (.1), serializer name (.2) and serializer class (.3) columns. It
   * uses the same three-column layout as the property tables.
   */
  private static OIDTreeNode addWaspKeyStoreSerializersTable(OIDTreeNode parentNode){
    
    OIDTreeNode node_waspKeyStoreSerializersTable_176 = (com.ireasoning.protocol.snmp.OIDTreeNode)parentNode.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.4");
    node_waspKeyStoreSerializersTable_176.setMibNodeName("WaspKeyStoreSerializersTable");
    node_waspKeyStoreSerializersTable_176.setObjectName("Wasp:name=WaspKeyStoreSerializersTable,noPdu=true");
    node_waspKeyStoreSerializersTable_176.setTableNode(true);
    OIDTreeNode node_waspKeyStoreSerializersEntry_177 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspKeyStoreSerializersTable_176.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.4.1");
    node_waspKeyStoreSerializersEntry_177.setMibNodeName("WaspKeyStoreSerializersEntry");
    OIDTreeNode node_waspKeyStoreSerializersIndex_178 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspKeyStoreSerializersEntry_177.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.4.1.1");
    node_waspKeyStoreSerializersIndex_178.setMibNodeName("WaspKeyStoreSerializersIndex");
    node_waspKeyStoreSerializersIndex_178.setTableColumnNode(true);
    node_waspKeyStoreSerializersIndex_178.setRealSyntaxType((byte)3);
    node_waspKeyStoreSerializersIndex_178.setAccess(2);
    OIDTreeNode node_waspKeyStoreSerializerName_179 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspKeyStoreSerializersEntry_177.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.4.1.2");
    node_waspKeyStoreSerializerName_179.setMibNodeName("WaspKeyStoreSerializerName");
    node_waspKeyStoreSerializerName_179.setTableColumnNode(true);
    node_waspKeyStoreSerializerName_179.setRealSyntaxType((byte)1);
    node_waspKeyStoreSerializerName_179.setAccess(2);
    OIDTreeNode node_waspKeyStoreSerializerClass_180 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspKeyStoreSerializersEntry_177.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.4.4.1.3");
    node_waspKeyStoreSerializerClass_180.setMibNodeName("WaspKeyStoreSerializerClass");
    node_waspKeyStoreSerializerClass_180.setTableColumnNode(true);
    node_waspKeyStoreSerializerClass_180.setRealSyntaxType((byte)1);
    node_waspKeyStoreSerializerClass_180.setAccess(2);
    return node_waspKeyStoreSerializersTable_176;
  }  
    
  /**
   * Name/value table at ...3.5.3 with the same column numbering, syntax types and access as
   * addWaspUserStorePropertiesTable: index .1, name .2, value .3 under entry ...3.5.3.1.
   */
  private static OIDTreeNode addWaspUpdPolicyPropertiesTable(OIDTreeNode parentNode){
    
    OIDTreeNode node_waspUpdPolicyPropertiesTable_184 = (com.ireasoning.protocol.snmp.OIDTreeNode)parentNode.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.5.3");
    node_waspUpdPolicyPropertiesTable_184.setMibNodeName("WaspUpdPolicyPropertiesTable");
    node_waspUpdPolicyPropertiesTable_184.setObjectName("Wasp:name=WaspUpdPolicyPropertiesTable,noPdu=true");
    node_waspUpdPolicyPropertiesTable_184.setTableNode(true);
    OIDTreeNode node_waspUpdPolicyPropertiesEntry_185 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspUpdPolicyPropertiesTable_184.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.5.3.1");
    node_waspUpdPolicyPropertiesEntry_185.setMibNodeName("WaspUpdPolicyPropertiesEntry");
    OIDTreeNode node_waspUpdPolicyPropertiesIndex_186 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspUpdPolicyPropertiesEntry_185.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.5.3.1.1");
    node_waspUpdPolicyPropertiesIndex_186.setMibNodeName("WaspUpdPolicyPropertiesIndex");
    node_waspUpdPolicyPropertiesIndex_186.setTableColumnNode(true);
    node_waspUpdPolicyPropertiesIndex_186.setRealSyntaxType((byte)3);
    node_waspUpdPolicyPropertiesIndex_186.setAccess(2);
    OIDTreeNode node_waspUpdPolicyPropertyName_187 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspUpdPolicyPropertiesEntry_185.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.5.3.1.2");
    node_waspUpdPolicyPropertyName_187.setMibNodeName("WaspUpdPolicyPropertyName");
    node_waspUpdPolicyPropertyName_187.setTableColumnNode(true);
    node_waspUpdPolicyPropertyName_187.setRealSyntaxType((byte)1);
    node_waspUpdPolicyPropertyName_187.setAccess(2);
    OIDTreeNode node_waspUpdPolicyPropertyValue_188 = (com.ireasoning.protocol.snmp.OIDTreeNode)node_waspUpdPolicyPropertiesEntry_185.addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.5.3.1.3");
    node_waspUpdPolicyPropertyValue_188.setMibNodeName("WaspUpdPolicyPropertyValue");
    node_waspUpdPolicyPropertyValue_188.setTableColumnNode(true);
    node_waspUpdPolicyPropertyValue_188.setRealSyntaxType((byte)1);
    node_waspUpdPolicyPropertyValue_188.setAccess(2);
    // As in the other methods, the table node is returned. The entry and column nodes are reached
    // only through it.
    return node_waspUpdPolicyPropertiesTable_184;
  }  

}
