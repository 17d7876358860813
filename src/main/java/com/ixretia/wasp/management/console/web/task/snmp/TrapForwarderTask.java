package com.ixretia.wasp.management.console.web.task.snmp;

import com.ixretia.wasp.management.console.web.task.snmp.validation.ValidProps;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.datatype.TypeInteger;

import java.io.IOException;

/**
 * Trap forwarder configuration task.
 */

public class TrapForwarderTask extends CommonTask {
    public static String ID = "snmp.TrapForwarderTask";


    /**
     * Processes values set from web page and saves configuration.
     */
    public void processPage() throws WebException {
        // Controls are built first so their generated IDs exist when the request is read. Actions
        // run before the current values are loaded, so the page shows the value just applied.
        Input port = initControls();
        processActions(port);
        setCurrentValues(port);
    }

    /**
     * Initializes user controls used in this task.
     *
     * @return control for trap forwarder port
     */
    private Input initControls() throws WebException {
        form.initialize(context, null);
        form.setName(getClass().toString()); // ensure that controls IDs will be unique
        Group main = container.getMainGroup();
        form.setEnctype("multipart/form-data");

        Group snmpAgentMainGroup = new Group(context);
        snmpAgentMainGroup.setName("snmpPluginSingleGroup");
        snmpAgentMainGroup.setCaption("");
        Input port = new Input(context);
        port.setName(FORWARDER_PORT);
        port.setDataType(new TypeInteger());
        snmpAgentMainGroup.addWebBean(port);
        main.addWebBean(snmpAgentMainGroup);

        addButtonApplyChanges(main);

        form.initialize(context, null);
        return port;
    }

    /**
     * Sets current values from the SNMP configuration to web page.
     * A negative port is shown as an empty field.
     */
    private void setCurrentValues(Input port) throws InitializationException {
        int portNumber = snmpConfig.getTrapForwarderPort();
        if (portNumber < 0) {
            port.setValue("");
        } else {
            port.setValue(Integer.toString(portNumber));
        }
        form.initialize(context, null);
    }

    /** EAR internal key of control representing port. */
    private static final String FORWARDER_PORT = "port";

    /**
     * Processes actions set from web page.
     * Sets new SNMP configuration value if specific action is selected.
     */
    private void processActions(Input port) throws WebException {
        try {
            // The configuration is changed only for the applyChanges action. Any other request
            // only renders the page.
            if ("applyChanges".equals(context.getParams().getParameter("action"))) {
                // The submitted value is looked up by the control's generated ID, not by
                // FORWARDER_PORT.
                snmpConfig.setTrapForwarderPort(
                    ValidProps.getPortEmptyEnabled(
                        request.getParameter(port.getId())));
                // This is reached only when setting the port did not throw.
                setUpdated();
            }
        } catch (IOException ioex) {
            handleOnSetException(context, ioex);
        } catch (IllegalArgumentException iaex) {
            handleOnSetException(context, iaex);
        } catch (RuntimeException rex) {
            handleOnSetException(context, rex);
        }
    }

}
// END TrapForwarderTask
