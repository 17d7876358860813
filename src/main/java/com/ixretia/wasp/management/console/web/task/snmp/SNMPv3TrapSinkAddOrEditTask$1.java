/*
 * Declares an empty package-private class with no members.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

class SNMPv3TrapSinkAddOrEditTask$1 {
}
