/*
 * Form for adding or editing one SNMPv3 view, reached from the add and edit controls of
 * SNMPv3ViewsTask. The request's action picks the path: addView leaves the four inputs empty,
 * editView prefills them from the row parameters and stores the original name in the local
 * session, and applyChanges saves. Saving replaces the view in snmpConfig, runs the shared group
 * and user helpers with the new name, clears the stored name and redirects to the views list.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

import com.ixretia.wasp.management.console.web.task.snmp.validation.ValidProps;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.datatype.TypeString;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SNMPv3ViewAddOrEditTask extends CommonTask {
	
	public static String ID_ADD = "snmp.SNMPv3ViewAddTask";
	public static String ID_EDIT = "snmp.SNMPv3ViewEditTask";

	public static final String VIEW_NAME = "name";
	public static final String VIEW_TYPE = "type";
	public static final String SUBTREE = "subtree";
	public static final String MASK = "mask";
	
	/**
	 * Holds the inputs built in initControls so processActions can prefill them and saveEditedView
	 * can read their request parameters by ID.
	 */
	private class ControlContainer {
		protected Input name = null;
		protected SelectOne type = null;
		protected Input subtree = null;
		protected Input mask = null;
	}
	
	public void processPage() throws WebException {
		ControlContainer controls = initControls();
		processActions(controls);
	}
	
	private ControlContainer initControls() throws WebException {
		form.initialize(context, null);
		form.setName(getClass().toString());
		Group main = container.getMainGroup();
        form.setEnctype("multipart/form-data");

        Group snmpAgentMainGroup = new Group(context);
        snmpAgentMainGroup.setName("snmpPluginSingleGroup");
        snmpAgentMainGroup.setCaption("");
        
        ControlContainer controlsToProcess = new ControlContainer();
        
        controlsToProcess.name = new Input(context);
        controlsToProcess.name.setName(VIEW_NAME);
        controlsToProcess.name.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.name);
        
        controlsToProcess.type = new SelectOne(context);
        controlsToProcess.type.setName(VIEW_TYPE);
        controlsToProcess.type.setDataType(new TypeString());
        // Labels come from the resource bundle, but the submitted values are the fixed strings
        // included and excluded, so the stored type does not depend on the locale.
        controlsToProcess.type.setLabels(new String[] {
        		context.getResourceBundle().getString("TXT_included"),
        		context.getResourceBundle().getString("TXT_excluded")
        });
        controlsToProcess.type.setValues(new String[] {
        		"included",
        		"excluded"
        });
        snmpAgentMainGroup.addWebBean(controlsToProcess.type);
        
        controlsToProcess.subtree = new Input(context);
        controlsToProcess.subtree.setName(SUBTREE);
        controlsToProcess.subtree.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.subtree);
        
        controlsToProcess.mask = new Input(context);
        controlsToProcess.mask.setName(MASK);
        controlsToProcess.mask.setDataType(new TypeString());
        snmpAgentMainGroup.addWebBean(controlsToProcess.mask);

        addButtonApplyChanges(snmpAgentMainGroup);
        
        Control cancelButton = addButton(snmpAgentMainGroup, "cancel");
        cancelButton.setTargetTaskId(SNMPv3ViewsTask.ID);
        cancelButton.setTargetDepth(0);
        
        main.addWebBean(snmpAgentMainGroup);
        
        form.initialize(context, null);
        
        return controlsToProcess; 
	}
	
	private void processActions(ControlContainer controls) throws WebException {
		if(SNMPv3ViewsTask.ADD_VIEW.equals(context.getParams().getParameter("action"))) {
			return; 
		} else if(SNMPv3ViewsTask.EDIT_VIEW.equals(context.getParams().getParameter("action"))) {
			// Remember the original view name so that it can be replaced on save
			context.getLocalSession().putValue("editedSNMPv3View",
					request.getParameter("name"));
			// These parameters are the ones the edit control of SNMPv3ViewsTask sends for the
			// chosen row.
			controls.name.setValue(request.getParameter("name"));
			controls.type.setValue(request.getParameter("type"));
			controls.subtree.setValue(request.getParameter("subtree"));
			controls.mask.setValue(request.getParameter("mask"));
		} else if("applyChanges".equals(context.getParams().getParameter("action"))) {
			saveEditedView(controls);
		}
	}
	
	private void saveEditedView(ControlContainer controls) throws WebException {
		try {
			Map[] allGroups = snmpConfig.getGroups();
			Map[] allUsers = snmpConfig.getUsers();
			Map view = new HashMap();
			// The map uses the key subTree, the same key ViewProps reads back when listing views;
			// only the name goes through ValidProps.getName, the other fields are stored as
			// submitted.
			view.put("name", ValidProps.getName(
					request.getParameter(controls.name.getId())));
			view.put("type", request.getParameter(controls.type.getId()));
			view.put("subTree", request.getParameter(controls.subtree.getId()));
			view.put("mask",	request.getParameter(controls.mask.getId()));
			
			String editedView = (String)context.getLocalSession().getValue(
					"editedSNMPv3View");
			// With no stored original name this is an add, so any view already using the new name
			// is removed and replaced; otherwise the old name is removed, which lets an edit
			// rename the view.
			if(editedView == null) {
				snmpConfig.removeView(
						ValidProps.getName(
								request.getParameter(controls.name.getId())));
			} else {
				snmpConfig.removeView(editedView);
			}
			snmpConfig.addView(view);
			// The group helper gets the new view name and returns a set of group names, which is
			// passed on to the user helper.
			Set addedGroupsNames = addGroupsCond(allGroups, 
					view.containsKey("name") ? (String)view.get("name") : "");
			addUsersCond(allUsers, addedGroupsNames);
			setUpdated();
			// The stored name is cleared only after a successful save, so after a failed save the
			// next applyChanges still treats the request as an edit.
			if(editedView != null) {
				context.getLocalSession().removeValue("editedSNMPv3View");
			}
			context.getSessionStack().removeSesion();
			context.getTaskDispatcher().redirectToTask(SNMPv3ViewsTask.ID, 
					context, context.getPage());
		} catch(IllegalArgumentException iaex) {
			handleOnSetException(context, iaex);
		}
	}
	
}
