/*
 * Builds the SNMP agent properties edit page and writes submitted values back to the shared
 * snmpConfig. Each request runs three steps in a fixed order: initControls creates the form
 * controls in five groups and returns them in a ControlContainer, processActions applies and saves
 * the posted values when the action is applyChanges, and setCurrentValues fills the controls from
 * snmpConfig. Because saving runs before filling, the page shows the values just applied.
 * Validation and conversion are left to ValidProps and Safe, and failures go to
 * handleOnSetException.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

import com.ixretia.wasp.management.console.web.task.snmp.validation.Safe;
import com.ixretia.wasp.management.console.web.task.snmp.validation.ValidProps;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeBoolean;
import com.ixretia.web.webbean.datatype.TypeInteger;
import com.ixretia.web.webbean.datatype.TypeString;

import java.io.IOException;

/**
 * This task handles plugin common properties edit page.
 */
public class PropertiesTask extends CommonTask {
    /**
     * Task id.
     */
    public static final String ID = "snmp.PropertiesTask  ";

    /**
     * Control names for each agent property, passed to setName when the controls are built.
     */
    private static final String AGENT_VERSION = "snmpAgentPropertyVersion";
    private static final String AGENT_PORT = "snmpAgentPropertyPort";
    private static final String AGENT_SYSOBJECTID = "snmpAgentPropertySysObjectID";
    private static final String AGENT_IPADDRESS = "snmpAgentPropertyIPAddress";
    private static final String AGENT_ENGINEID = "snmpAgentPropertyEngineID";
    private static final String AGENT_MAXPACKETSIZE = "snmpAgentPropertyMaxPacketSize";
    private static final String AGENT_INFORMTIMEOUT = "snmpAgentPropertyInformTimeout";
    private static final String AGENT_INFORMRETRIES = "snmpAgentPropertyInformRetries";
    private static final String AGENT_BOOTS = "snmpAgentPropertyBoots";
    private static final String AGENT_ENABLE_THREADPOOL = "snmpAgentPropertyEnableThreadPool";

    /**
     * process page
     */
    public void processPage() throws WebException {
        // The order matters: actions must update snmpConfig before setCurrentValues reads it, or
        // the page would show the values from before the submit.
        ControlContainer controls = initControls();
        processActions(controls);
        setCurrentValues(controls);
    }

    /**
     * Creates and adds controls/web beans to the page.
     * @return Contains controls created on a page
     * @throws WebException
     */
    private ControlContainer initControls() throws WebException {
        // initialize form
        form.initialize(context, null);
        // Class.toString yields "class " followed by the runtime class's fully qualified name, so
        // a subclass would give the form a different name.
        form.setName(this.getClass().toString());

        Group main = container.getMainGroup();

        // set enctype
        form.setEnctype("multipart/form-data");

        // Carries the created controls out of this method so processActions and setCurrentValues
        // can reach them without searching the page's groups.
        ControlContainer controlsToProcess = new ControlContainer();

        // All five groups get the same name and an empty caption; they differ only in which
        // controls they hold.
        Group subgroup = new Group(context);
        subgroup.setName("snmpPluginSingleGroup");
        subgroup.setCaption("");
        controlsToProcess.snmpAgentPropertyVersion = new SelectOne(context);
        controlsToProcess.snmpAgentPropertyVersion.setName(AGENT_VERSION);
        controlsToProcess.snmpAgentPropertyVersion.setDataType(new TypeInteger());
        // Labels and values pair by index, so choosing "v2" posts "2", which ValidProps.getVersion
        // then converts.
        controlsToProcess.snmpAgentPropertyVersion.setLabels( new String[]{"v1", "v2", "v3"});
        controlsToProcess.snmpAgentPropertyVersion.setValues( new String[]{"1", "2", "3"});
        // Version 2 is preselected until setCurrentValues replaces it with the configured version.
        controlsToProcess.snmpAgentPropertyVersion.setDefaultValue("2");
        subgroup.addWebBean(controlsToProcess.snmpAgentPropertyVersion);
        controlsToProcess.snmpAgentPropertyPort = new Input(context);
        controlsToProcess.snmpAgentPropertyPort.setName(AGENT_PORT);
        controlsToProcess.snmpAgentPropertyPort.setDataType(new TypeInteger());
        subgroup.addWebBean(controlsToProcess.snmpAgentPropertyPort);
        main.addWebBean(subgroup);

        subgroup = new Group(context);
        subgroup.setName("snmpPluginSingleGroup");
        subgroup.setCaption("");
        controlsToProcess.snmpAgentPropertySysObjectID = new Input(context);
        controlsToProcess.snmpAgentPropertySysObjectID.setName(AGENT_SYSOBJECTID);
        controlsToProcess.snmpAgentPropertySysObjectID.setDataType(new TypeString());
        subgroup.addWebBean(controlsToProcess.snmpAgentPropertySysObjectID);
        controlsToProcess.snmpAgentPropertyIPAddress = new Input(context);
        controlsToProcess.snmpAgentPropertyIPAddress.setName(AGENT_IPADDRESS);
        controlsToProcess.snmpAgentPropertyIPAddress.setDataType(new TypeString());
        subgroup.addWebBean(controlsToProcess.snmpAgentPropertyIPAddress);
        controlsToProcess.snmpAgentPropertyEngineID = new Input(context);
        controlsToProcess.snmpAgentPropertyEngineID.setName(AGENT_ENGINEID);
        controlsToProcess.snmpAgentPropertyEngineID.setDataType(new TypeString());
        subgroup.addWebBean(controlsToProcess.snmpAgentPropertyEngineID);
        main.addWebBean(subgroup);

        subgroup = new Group(context);
        subgroup.setName("snmpPluginSingleGroup");
        subgroup.setCaption("");
        controlsToProcess.snmpAgentPropertyMaxPacketSize = new Input(context);
        controlsToProcess.snmpAgentPropertyMaxPacketSize.setName(AGENT_MAXPACKETSIZE);
        controlsToProcess.snmpAgentPropertyMaxPacketSize.setDataType(new TypeInteger());
        subgroup.addWebBean(controlsToProcess.snmpAgentPropertyMaxPacketSize);
        controlsToProcess.snmpAgentPropertyInformTimeout = new Input(context);
        controlsToProcess.snmpAgentPropertyInformTimeout.setName(AGENT_INFORMTIMEOUT);
        controlsToProcess.snmpAgentPropertyInformTimeout.setDataType(new TypeInteger());
        subgroup.addWebBean(controlsToProcess.snmpAgentPropertyInformTimeout);
        controlsToProcess.snmpAgentPropertyInformRetries = new Input(context);
        controlsToProcess.snmpAgentPropertyInformRetries.setName(AGENT_INFORMRETRIES);
        controlsToProcess.snmpAgentPropertyInformRetries.setDataType(new TypeInteger());
        subgroup.addWebBean(controlsToProcess.snmpAgentPropertyInformRetries);
        main.addWebBean(subgroup);

        subgroup = new Group(context);
        subgroup.setName("snmpPluginSingleGroup");
        subgroup.setCaption("");
        // Engine boots is a display-only value: processActions never reads it back, so the page
        // cannot change it.
        controlsToProcess.snmpAgentPropertyBoots = new WebBeanValue(context);
        controlsToProcess.snmpAgentPropertyBoots.setName(AGENT_BOOTS);
        controlsToProcess.snmpAgentPropertyBoots.setDataType(new TypeInteger());
        subgroup.addWebBean(controlsToProcess.snmpAgentPropertyBoots);
        main.addWebBean(subgroup);

        subgroup = new Group(context);
        subgroup.setName("snmpPluginSingleGroup");
        subgroup.setCaption("");
        controlsToProcess.snmpAgentPropertyEnableThreadPool = new SelectOne(context);
        controlsToProcess.snmpAgentPropertyEnableThreadPool.setName(AGENT_ENABLE_THREADPOOL);
        controlsToProcess.snmpAgentPropertyEnableThreadPool.setDataType(new TypeBoolean());
        // The thread pool choice starts as "true" before setCurrentValues sets the configured
        // state.
        controlsToProcess.snmpAgentPropertyEnableThreadPool.setDefaultValue("true");
        subgroup.addWebBean(controlsToProcess.snmpAgentPropertyEnableThreadPool);
        main.addWebBean(subgroup);

        //Add buttons
        addButtonApplyChanges(main);

        form.initialize(context, null);
        return controlsToProcess;
    }

    /**
     * Initializes controls in web page.
     * @param controls Contains controls created in page
     */
    private void setCurrentValues(ControlContainer controls) {
        // Each numeric getter is turned into its decimal string, for example port 161 becomes
        // "161", to match the TypeInteger controls.
        controls.snmpAgentPropertyVersion.setValue(Integer.toString(snmpConfig.getVersion()));
        controls.snmpAgentPropertyPort.setValue(Integer.toString(snmpConfig.getPort()));
        controls.snmpAgentPropertySysObjectID.setValue(Safe.oid(snmpConfig.getSysObjectID()).toString());
        controls.snmpAgentPropertyIPAddress.setValue(Safe.str(snmpConfig.getIpAddress()));
        // new String(byte[]) decodes the engine ID bytes with the platform's default charset.
        controls.snmpAgentPropertyEngineID.setValue(new String(Safe.bytes(snmpConfig.getEngineID())));
        controls.snmpAgentPropertyMaxPacketSize.setValue(Integer.toString(snmpConfig.getMaxPacketSize()));
        controls.snmpAgentPropertyInformTimeout.setValue(Integer.toString(snmpConfig.getInformTimeout()));
        controls.snmpAgentPropertyInformRetries.setValue(Integer.toString(snmpConfig.getInformRetries()));
        controls.snmpAgentPropertyBoots.setValue(Integer.toString(snmpConfig.getEngineBoots()));
        // setValues takes an array even for a single choice, so the boolean is wrapped in a
        // one-element array holding "true" or "false".
        controls.snmpAgentPropertyEnableThreadPool.setValues(new String[]{snmpConfig.isUseThreadPool() ? "true" : "false", });
    }


    /**
     * process any actions which have occured on this page.
     */
    private void processActions(ControlContainer controls) throws WebException {
        // Any other action, or none on a first page load, skips saving, and the page only shows
        // the current configuration.
        final String action = context.getParams().getParameter("action");
        if (!"applyChanges".equals(action)) {
            return;
        }

        try {
            // The setters run one by one, so if a later ValidProps call throws
            // IllegalArgumentException, the earlier properties stay changed in snmpConfig while
            // save is skipped. setCurrentValues then shows that partly updated state.
            snmpConfig.setVersion(
                    ValidProps.getVersion(request.getParameter(controls.snmpAgentPropertyVersion.getId())));
            snmpConfig.setPort(
                    ValidProps.getPort(request.getParameter(controls.snmpAgentPropertyPort.getId())));
            snmpConfig.setSysObjectID(
                    ValidProps.getSysObjectID(request.getParameter(controls.snmpAgentPropertySysObjectID.getId())));
            // The IP address and engine ID only pass through Safe.str, with no ValidProps check
            // like the other fields.
            snmpConfig.setIpAddress(Safe.str(request.getParameter(controls.snmpAgentPropertyIPAddress.getId())));
            snmpConfig.setEngineID(Safe.str(request.getParameter(controls.snmpAgentPropertyEngineID.getId())));
            snmpConfig.setMaxPacketSize(
                    ValidProps.getMaxPacketSize(request.getParameter(controls.snmpAgentPropertyMaxPacketSize.getId())));
            snmpConfig.setInformTimeout(
                    ValidProps.getTimeout(request.getParameter(controls.snmpAgentPropertyInformTimeout.getId())));
            snmpConfig.setInformRetries(
                    ValidProps.getInformRetries(request.getParameter(controls.snmpAgentPropertyInformRetries.getId())));
            // The flag is true whenever the request carries the parameter at all, whatever its
            // value, and false only when the parameter is absent.
            snmpConfig.setUseThreadPool(
                    request.getParameter(controls.snmpAgentPropertyEnableThreadPool.getId()) != null);

            // save can throw IOException, which the second catch handles; until it succeeds, the
            // setters above have changed only the in-memory snmpConfig.
            snmpConfig.save();

            // setUpdated runs only after every setter and the save have completed without an
            // exception.
            setUpdated();

        }
        catch (IllegalArgumentException iaex) {
            // A value that fails validation and a failed save are passed to the same handler,
            // along with the context.
            handleOnSetException(context, iaex);
        }
        catch (IOException ioex) {
            handleOnSetException(context, ioex);
        }
    }

    /**
     * Holds one reference per control; every field stays null until initControls assigns it, so
     * setCurrentValues and processActions depend on initControls running first.
     */
    private class ControlContainer {
        protected SelectOne snmpAgentPropertyVersion = null;
        protected Input snmpAgentPropertyPort = null;
        protected Input snmpAgentPropertySysObjectID = null;
        protected Input snmpAgentPropertyIPAddress = null;
        protected Input snmpAgentPropertyEngineID = null;
        protected Input snmpAgentPropertyMaxPacketSize = null;
        protected Input snmpAgentPropertyInformTimeout = null;
        protected Input snmpAgentPropertyInformRetries = null;
        protected WebBeanValue snmpAgentPropertyBoots = null;
        protected SelectOne snmpAgentPropertyEnableThreadPool = null;
    }

}
