/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

class SNMPv1v2TrapSinkAddOrEditTask$1
{
}
