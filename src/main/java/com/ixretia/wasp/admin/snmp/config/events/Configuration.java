/*
 * Declares the nested read-only shape of trap configuration: a trap set with two OID bases and its
 * traps, each trap with an event type, OID suffix and variable bindings. Factory copies this shape
 * into immutable objects.
 */
package com.ixretia.wasp.admin.snmp.config.events;

/**
 *  Configuration interface.
 */
public interface Configuration {
    public abstract SnmpTraps getSnmpTraps();

    public interface SnmpTraps {

        public interface SnmpTrap {

            public interface VarBind {
                String getOidSuffix();

                String getData();

                String getIndex();

                String getKey();
            }

            String getEventType();

            String getOidSuffix();

            VarBind[] getVarBind();
        }

        String getTrapOidBase();

        String getTrapVarOidBase();

        SnmpTrap[] getSnmpTrap();
    }
}
