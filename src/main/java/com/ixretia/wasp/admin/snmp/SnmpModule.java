/*
 * Runs the server's SNMP support as a module: load records the configuration and subscribes to its
 * changes, init builds one of three agent kinds from it, and destroy tears down the agent, any
 * AgentX session and the event-listener subscriptions. Mode, session, registration index and trap
 * flag are static, so the static accessors report whatever the latest init or property change left
 * behind. Configuration changes arrive through propertyChange, which adjusts one setting, reloads
 * the running agent in place or runs destroy and init again. The SNMP event listener is never
 * created here; the module only detaches it from, and reattaches it to, the event manager
 * depending on whether trap sinks are configured.
 */
package com.ixretia.wasp.admin.snmp;

import com.garnetor.wasp.InitialReferencesRegistrar;
import com.ireasoning.protocol.snmp.DefaultAgentConfig;
import com.ireasoning.protocol.snmp.SnmpBaseAgent;
import com.ireasoning.protocol.snmp.SubAgentSession;
import com.ireasoning.protocol.snmp.TrapSink;
import com.ixretia.wasp.admin.snmp.agent.Agent;
import com.ixretia.wasp.admin.snmp.agent.AgentX;
import com.ixretia.wasp.admin.snmp.config.agent.AgentXMode;
import com.ixretia.wasp.admin.snmp.config.agent.Configuration;
import com.ixretia.wasp.admin.snmp.config.agent.SnmpAgent;
import com.ixretia.wasp.admin.snmp.config.agent.SnmpConfig;
import com.ixretia.wasp.admin.snmp.events.EvListener;
import com.ixretia.wasp.monitoring.events.LogEventServerLog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.Module;
import org.garnetor.wasp.WaspInternalException;
import org.ixretia.monitoring.EventListener;
import org.ixretia.monitoring.EventManager;

/**
 * SNMP module providing the SNMP agent functionality.
 * Depending on the configuration parameter, the SNMP module starts a plain SNMP agent,
 * a local SNMP AgentX master agent or an AgentX subagent connected to a remote master agent.
 *
 */
public class SnmpModule implements Module, PropertyChangeListener {

    /**
     * Key under which load publishes the configurable's name as an initial reference.
     */
    public static final String SNMP_MODULE_CONFIG_NAME = "snmp.module.config.name";

    /**
     * Reread from the configuration by each init; destroy and enabledChanged rely on it to decide
     * whether there is an agent to stop or start.
     */
    private boolean enabled;
    private Configuration cfg;
    /**
     * Consulted only at the end of a successful init, so a change takes effect at the next init.
     */
    private boolean sendColdStart;

    /**
     * AgentX: 1: not used; 2: local AgentX, 3: remote AgentX.
     */
    private static int agentX;


    /**
     * Session to a remote AgentX master.
     */
    private static SubAgentSession session;


    /**
     * The subagent's register index of session registered MIB subtree.
     */
    private static int sessionRegistrationIndex = -1;


    /**
     * Indicates whether to send traps to master agents.
     */
    private static boolean sendTrapsToMasterAgents = false;


    /**
     * The running agent, or null before init, after destroy, while disabled or when construction
     * failed; reinitializeAgent does nothing while it is null.
     */
    private SnmpBaseAgent snmpAgent = null;

    /**
     * Set only after the agent was built without an exception, and cleared by destroy when the
     * module was enabled.
     */
    private static boolean initialized = false;

    /**
     * Indicates whether <i>system.security</i> enabled or disabled
     */
    private static boolean security_available;


    /**
     * Event types scanned for the SNMP event listener; only these types are ever detached or
     * reattached.
     */
    private static final String[] allEventTypes = {
        "WSP4001",
        "WSP4002",
        "WSP4003",
        "WSP4004",
        "WSP4005",
        "USR4005",
        "WSP5001",
        "WSP5002",
        "WSP5003",
        "WSP5004",
    };

    /**
     * Filled by the first unregisterEvListener call with the types that held an SNMP event
     * listener at that moment, together with that listener in snmpEvListener; later calls leave
     * both unchanged, so these remembered values are what registerEvListener restores.
     */
    private static Set registeredEventTypes = null;
    private static EventListener snmpEvListener = null;

    /**
     * For example, a local master (mode 2) with the flag set to true still yields false.
     */
    public static boolean sendTrapsToMasterAgents() {
        //Disable traps sending to master agents in case remote AgentX is not used.
        if (agentX != 3) return false;
        return sendTrapsToMasterAgents;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Initialize the SNMP module for configuration.
     *
     * @param configurable Configuration parameters.
     */
    public synchronized void load(Configurable configurable) throws WaspInternalException {
        // A null configurable leaves cfg unset, and init dereferences cfg, so init needs an
        // earlier load with a real configuration.
        if (configurable == null) {
            return;
        }

        // Subscribing here means later edits to this configuration reach propertyChange.
        configurable.addPropertyChangeListener(this);
        cfg = (Configuration) configurable.narrow(Configuration.class);
        // Makes the configuration's name available to other code under SNMP_MODULE_CONFIG_NAME.
        InitialReferencesRegistrar.addInitialReference(SNMP_MODULE_CONFIG_NAME, configurable.getName());
        // Read only here, not in init or propertyChange, so getSecurity keeps reporting the value
        // captured at load time.
        security_available = cfg.getSecurity();
    }

    public static final boolean getSecurity() {
        return security_available;
    }

    /**
     * Initialize snmp agent and start agent.
     *
     * @throws WaspInternalException the SNMP agent configuration element is missing.
     */
    public synchronized void init() throws WaspInternalException {
        EventManager.fireEvent(new LogEventServerLog(getClass().getName(), 4000, "Starting SNMP module " + Version.MAJOR + "." + Version.MINOR + " build " + Version.BUILD, null));

        // Every init rereads these settings from cfg, so a reinitialization picks up values
        // changed in the configuration.
        enabled = cfg.getEnabled();
        sendColdStart = cfg.getSendColdStart();
        // Converts the configured string to the numeric mode compared against 2 and 3 below.
        agentX = AgentXMode.fromString(cfg.getAgentX());

        sendTrapsToMasterAgents = cfg.getSendTrapsToMasterAgents();

        SnmpAgent snmpAgentCfg = cfg.getSnmpAgent();
        // A missing <snmpAgent> element aborts init with an exception before any listener or agent
        // state is touched.
        if (snmpAgentCfg == null) {
            throw new WaspInternalException("SNMP Agent configuration element <snmpAgent> not found");
        }

        // Wraps the <snmpAgent> element as the agent configuration used by hasTrapSink and every
        // agent constructor below.
        DefaultAgentConfig config = new SnmpConfig(snmpAgentCfg);

        // A disabled module still detaches the SNMP event listener so no events are routed to it,
        // and leaves snmpAgent and initialized untouched.
        if (!enabled) {
            EventManager.fireEvent(new LogEventServerLog(getClass().getName(), 4000, "agent disabled", null));
            unregisterEvListener();
            return;
        }

        // Events go to the SNMP listener only when at least one trap sink is configured; on the
        // very first call nothing is remembered yet, so registerEvListener returns without change
        // and any existing subscription stays as it is.
        if (hasTrapSink(config)) {
            registerEvListener();
        } else {
            unregisterEvListener();
        }

        try {
            // Mode 2 runs a local AgentX master (false), mode 3 a subagent (true) that must also
            // connect to the remote master, and any other value falls back to a plain SNMP agent.
            if (agentX == 2) {
                snmpAgent = new AgentX(config, false);
            } else if (agentX == 3) {
                snmpAgent = new AgentX(config, true);

                //connect to the AgentX master
                String host = config.getRemoteMasterAgentIpAddress();
                int port = config.getRemoteMasterAgentPort();
                // Kept in a static field so destroy can later unregister and close it.
                session = ((AgentX) snmpAgent).connect(host, port);

                //register to the AgentX master
                sessionRegistrationIndex = session.register(".1.3.6.1.4.1.19449.3.1");
                // A failed registration is only logged; the subagent still counts as initialized,
                // and destroy skips unregistering because the index stays -1.
                if (sessionRegistrationIndex == -1)
                    EventManager.fireEvent(new LogEventServerLog(getClass().getName(), 2000, "SNMP AgentX subagent session registration failed", null));
            } else {
                snmpAgent = new Agent(config);
            }
        } catch (Exception e) {
            // Any construction, connect or register failure is logged and init returns normally,
            // leaving initialized false and no cold-start trap sent; if connect or register
            // failed, snmpAgent already holds the AgentX instance.
            EventManager.fireEvent(new LogEventServerLog(getClass().getName(), 2000, "init failed: " + e, e));
            return;
        }

        initialized = true;

        // The cold-start trap goes out only after the agent started without an exception.
        if (sendColdStart) {
            SnmpBaseAgent.sendV2ColdStartTrap();
        }

    }

    /**
     * Undoes init in reverse: listener first, then the AgentX session, then the agent.
     */
    public synchronized void destroy() {
        EventManager.fireEvent(new LogEventServerLog(getClass().getName(), 4000, "Stopping SNMP module", null));

        // Runs before the enabled check so a disabled module also ends with the SNMP event
        // listener detached.
        unregisterEvListener();

        // Stopping is skipped while disabled, which is why enabledChanged clears the flag only
        // after calling destroy.
        if (!enabled) return;

        initialized = false;

        // Only remote AgentX mode opens a session.
        if (session != null) {
            //un-register MIB subtree
            if (sessionRegistrationIndex != -1) {
                // A failed unregister is logged and the index is still reset, so the session is
                // closed either way.
                try {
                    session.unregister(sessionRegistrationIndex);
                } catch (IOException e) {
                    EventManager.fireEvent(new LogEventServerLog(getClass().getName(), 3000, "SNMP AgentX subagent session unregister failed: " + e, e));
                }
                sessionRegistrationIndex = -1;
            }

            //close the session
            session.close();
            session = null;
        }

        if (snmpAgent != null) {
            // For an AgentX agent this also stops a local master agent when one was started.
            snmpAgent.stop();
            snmpAgent = null;
        }

    }


    /**
     * Reloads the configuration before reading its trap sinks; a reload failure is logged and the
     * sinks config already holds are checked instead. Returns true only for a non-null, non-empty
     * array.
     */
    private static boolean hasTrapSink(DefaultAgentConfig config) {
        try {
            config.reloadConfig();
        } catch (IOException e) {
            EventManager.fireEvent(new LogEventServerLog(SnmpModule.class.getName(), 2000, "cannot reload agent configuration: " + e, e));
        }
        TrapSink[] trapSinks = config.getTrapSinks();

        return trapSinks != null && trapSinks.length > 0;
    }


    /**
     * For each listed event type, removes the first registered listener that is an EvListener,
     * skipping null entries and other listeners. Only the first call records the found listener
     * and its types, so a type without an SNMP listener at that moment is never restored later.
     */
    private void unregisterEvListener() {
        boolean remember = false;
        if (registeredEventTypes == null) {
            registeredEventTypes = new HashSet();
            remember = true;
        }

        for (int ei = 0; ei < allEventTypes.length; ei++) {
            String eventType = allEventTypes[ei];
            EventListener[] listeners = EventManager.getListeners(eventType);
            if (listeners != null) {
                for (int li = 0; li < listeners.length; li++) {
                    EventListener listener = listeners[li];

                    if (listener == null) continue;
                    if (!(listener instanceof EvListener)) continue;

                    if (remember) {
                        snmpEvListener = listener;
                        registeredEventTypes.add(eventType);
                    }

                    EventManager.removeListener(eventType, listener);
                    // Stops after the first SNMP listener of this type, so any further EvListener
                    // instances on the same type stay registered.
                    break;
                }
            }
        }
    }


    /**
     * Reattaches the remembered listener to each remembered type that has no EvListener yet, which
     * keeps repeated calls from adding it twice; it does nothing before the first
     * unregisterEvListener call or when that call found no listener.
     */
    private void registerEvListener() {
        if (registeredEventTypes == null || snmpEvListener == null) return;

        for (Iterator i = registeredEventTypes.iterator(); i.hasNext();) {
            String eventType = (String) i.next();

            boolean alreadyRegistered = false;
            EventListener[] listeners = EventManager.getListeners(eventType);
            if (listeners != null) {
                for (int li = 0; li < listeners.length; li++) {
                    EventListener listener = listeners[li];

                    if (listener == null) continue;
                    if (!(listener instanceof EvListener)) continue;

                    alreadyRegistered = true;
                    break;
                }
            }
            if (alreadyRegistered) continue;

            EventManager.addListener(eventType, snmpEvListener);
        }
    }


    /**
     * The new value must be a Boolean for enabled, sendColdStart and sendTrapsToMasterAgents and a
     * String for agentX, or the cast throws ClassCastException.
     */
    public synchronized void propertyChange(PropertyChangeEvent evt) {
        String name = evt.getPropertyName();
        Object value = evt.getNewValue();

        //no property name or value given: reinitialize the whole module
        if (name == null || value == null) {
            reinitializeModule();
            return;
        }

        if (name.equals("enabled")) {
            boolean enabled = ((Boolean) value).booleanValue();
            enabledChanged(enabled);
        } else if (name.equals("agentX")) {
            String agentX = (String) value;
            agentXChanged(agentX);
        } else if (name.equals("sendColdStart")) {
            boolean sendColdStart = ((Boolean) value).booleanValue();
            sendColdStartChanged(sendColdStart);
        } else if (name.equals("sendTrapsToMasterAgents")) {
            boolean sendTrapsToMasterAgents = ((Boolean) value).booleanValue();
            sendTrapsToMasterAgentsChanged(sendTrapsToMasterAgents);
        } else {
            // Any other property name is treated as an agent setting and handled by reloading the
            // running agent in place.
            reinitializeAgent();
        }
    }


    /**
     * Runs destroy and init back to back; an init failure is logged rather than passed to the
     * caller, leaving no agent running.
     */
    private void reinitializeModule() {
        destroy();
        try {
            init();
            EventManager.fireEvent(new LogEventServerLog(getClass().getName(), 4000, "SNMP module reinitialized due to configuration change.", null));
        } catch (WaspInternalException e) {
            EventManager.fireEvent(new LogEventServerLog(getClass().getName(), 2000, "SNMP module reinitialization due to configuration change failed: " + e, e));
        }
    }


    /**
     * Applies configuration edits without rebuilding the agent: only a changed port is pushed to
     * it, and trap-sink presence decides whether the SNMP listener is attached. For example, a
     * port changed from 161 to 1161 calls setPort(1161), while an unchanged port makes no call.
     */
    private void reinitializeAgent() {
        if (!enabled) return;
        if (snmpAgent == null) return;

        try {
            //get new config
            DefaultAgentConfig config = snmpAgent.getConfig();
            // Captured before reloading so the old and new port can be compared on the same config
            // object.
            int oldPort = config.getPort();
            //reload
            config.reloadConfig();
            int newPort = config.getPort();
            if (oldPort != newPort) {
                snmpAgent.setPort(newPort);
            }

            if (hasTrapSink(config)) {
                registerEvListener();
            } else {
                unregisterEvListener();
            }

            EventManager.fireEvent(new LogEventServerLog(getClass().getName(), 4000, "SNMP agent reinitialized due to configuration change.", null));
        } catch (IOException e) {
            EventManager.fireEvent(new LogEventServerLog(getClass().getName(), 2000, "SNMP agent reinitialization due to configuration change failed: " + e, e));
        }
    }


    /**
     * Enabling calls init, which rereads enabled from the configuration; disabling calls destroy
     * while the flag is still true so destroy does not return early, then clears it. A value equal
     * to the current state does nothing.
     */
    private void enabledChanged(boolean enabled) {
        if (enabled && !this.enabled) {
            try {
                init();
            } catch (WaspInternalException e) {
                EventManager.fireEvent(new LogEventServerLog(getClass().getName(), 2000, "SNMP agent initialization failed: " + e, e));
            }
        } else if (!enabled && this.enabled) {
            destroy();
            this.enabled = false;
        }
    }


    /**
     * Stores the new mode and, when enabled, rebuilds the whole module; while disabled the mode is
     * only recorded.
     */
    private void agentXChanged(String agentX) {
        SnmpModule.agentX = AgentXMode.fromString(agentX);

        if (enabled) {
            reinitializeModule();
        }
    }

    /**
     * Takes effect at the next init, which also rereads it from the configuration.
     */
    private void sendColdStartChanged(boolean sendColdStart) {
        this.sendColdStart = sendColdStart;
    }

    /**
     * Read immediately by sendTrapsToMasterAgents(), which still returns false outside remote
     * AgentX mode.
     */
    private void sendTrapsToMasterAgentsChanged(boolean sendTrapsToMasterAgents) {
        SnmpModule.sendTrapsToMasterAgents = sendTrapsToMasterAgents;
    }

}
