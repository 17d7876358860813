/*
 * Builds a form to add or edit an SNMPv3 user and, on apply, replaces that user in snmpConfig.
 * When snmpConfig reports no groups, a warning with buttons to create a group or go back is shown
 * instead. In that case the returned ControlContainer has only null fields, which processActions
 * uses to skip all input handling. On the editUser action the fields are filled from request
 * parameters and the original name is kept in the local session. On applyChanges the input is
 * validated, the old user removed and the new one added, and the page redirects to the users list.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

import com.ixretia.wasp.management.console.web.task.snmp.validation.ValidProps;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.Secret;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeString;

import java.util.HashMap;
import java.util.Map;

/**
 * Allows to create a new SNMPv3 user or edit an existing one.
 */
public class SNMPv3UserAddOrEditTask extends CommonTask {
		
	/**
	 * Separate ids for the add and edit entry points, both served by this class; the action
	 * parameter, not the id, decides what processActions does.
	 */
	public static String ID_ADD = "snmp.SNMPv3UserAddTask";
	public static String ID_EDIT = "snmp.SNMPv3UserEditTask";
			
	/**
	 * Holds the form controls so processActions can read their values by id; every field stays
	 * null when the redirect form is shown.
	 */
	private class ControlContainer {
		
		protected Input name = null;
		protected SelectOne group = null;
		protected SelectOne authentication = null;
		protected Secret authPwd = null;
		protected Secret authPwdConfirm = null;
		protected SelectOne privacy = null;
		protected Secret privPwd = null;
		protected Secret privPwdConfirm = null;
	}

	/**
	 * Control and parameter names; editUser reads request parameters by these names directly,
	 * while applyChanges reads them through each control's getId().
	 */
	public static final String USER_NAME = "name";
	public static final String GROUP = "group";
	public static final String USER_AUTHENTICATION = "authentication";
	public static final String USER_AUTH_PWD = "authPwd";
	public static final String USER_AUTH_PWD_CONFIRM = "authPwdConfirm";
	public static final String USER_PRIVACY = "privacy";
	public static final String USER_PRIV_PWD = "privPwd";
	public static final String USER_PRIV_PWD_CONFIRM = "privPwdConfirm";
	
	public void processPage() throws WebException {
			
		ControlContainer controls = initControls();
		processActions(controls);
	}

	private ControlContainer initControls() throws WebException {
		
		form.initialize(context, null);
		form.setName(getClass().toString());	
						
		// A user needs a group, so with no groups the user form is not built at all.
		String [] groupNames = getAvailableGroupNames();
		if (groupNames.length > 0) {
			return initUserForm(groupNames);
		} else {
			return initRedirectForm();
		}						
	}
	
	private ControlContainer initRedirectForm() throws WebException {
	
		Group main = container.getMainGroup();
		form.setEnctype("multipart/form-data");
		
		WebBeanValue warning = new WebBeanValue(context);
		warning.setCaption(context.getResourceBundle().getString("TXT_Warning"));
		// Explains that a group must be created before a user can be added.
		warning.setValue(context.getResourceBundle().getString("MSG_create_group_first"));
		main.addWebBean(warning);
		
		WebBeanValue dummy = new WebBeanValue(context);
		main.addWebBean(dummy);
		
		main.addWebBean(dummy);
		
		// The add-group button opens the group add task at target depth 1, while cancel returns to
		// the users list at depth 0.
		Control addGroup = addButton(main, "addGroup");
		addGroup.setTargetTaskId(SNMPv3GroupAddOrEditTask.ID_ADD);
		addGroup.setTargetDepth(1);

		Control cancelButton = addButton(main, "cancel");
		cancelButton.setTargetTaskId(SNMPv3UsersTask.ID);
		cancelButton.setTargetDepth(0);
		
		form.initialize(context, null);
		
		// Empty container whose null name tells processActions that there is no user input to
		// process.
		return new ControlContainer();
	}

	private ControlContainer initUserForm(String [] groupNames) throws WebException {
		
		Group main = container.getMainGroup();
		form.setEnctype("multipart/form-data");
		
		Group snmpAgentMainGroup = new Group(context);
		snmpAgentMainGroup.setName("snmpPluginSingleGroup");
		snmpAgentMainGroup.setCaption("");
		
		ControlContainer controlsToProcess = new ControlContainer();
		
		controlsToProcess.name = new Input(context);
		controlsToProcess.name.setName(USER_NAME);
		controlsToProcess.name.setDataType(new TypeString());
		snmpAgentMainGroup.addWebBean(controlsToProcess.name);
		
		controlsToProcess.group = new SelectOne(context);
		controlsToProcess.group.setName(GROUP);
		controlsToProcess.group.setDataType(new TypeString());
		
		// Labels and values are paired by index: labels come from getAvailableGroupDescriptions
		// and values from groupNames, both built from getGroups in the same loop order.
		controlsToProcess.group.setLabels(getAvailableGroupDescriptions());        
		controlsToProcess.group.setValues(groupNames);
		snmpAgentMainGroup.addWebBean(controlsToProcess.group);
		
		controlsToProcess.authentication = new SelectOne(context);
		controlsToProcess.authentication.setName(USER_AUTHENTICATION);
		controlsToProcess.authentication.setDataType(new TypeString());
		// Authentication and privacy offer fixed choices whose labels equal the submitted values.
		controlsToProcess.authentication.setLabels(new String [] {"MD5", "SHA"});
		controlsToProcess.authentication.setValues(new String [] {"MD5", "SHA"});
		snmpAgentMainGroup.addWebBean(controlsToProcess.authentication);
		
		controlsToProcess.authPwd = new Secret(context);
		controlsToProcess.authPwd.setName(USER_AUTH_PWD);
		controlsToProcess.authPwd.setDataType(new TypeString());
		snmpAgentMainGroup.addWebBean(controlsToProcess.authPwd);

		// Each password has a confirmation field, and on apply both are passed together to
		// ValidProps.getPasswordNonempty.
		controlsToProcess.authPwdConfirm = new Secret(context);
		controlsToProcess.authPwdConfirm.setName(USER_AUTH_PWD_CONFIRM);
		controlsToProcess.authPwdConfirm.setDataType(new TypeString());
		snmpAgentMainGroup.addWebBean(controlsToProcess.authPwdConfirm);
		
		controlsToProcess.privacy = new SelectOne(context);
		controlsToProcess.privacy.setName(USER_PRIVACY);
		controlsToProcess.privacy.setDataType(new TypeString());
		controlsToProcess.privacy.setLabels(new String [] {"DES", "AES"});
		controlsToProcess.privacy.setValues(new String [] {"DES", "AES"});
		snmpAgentMainGroup.addWebBean(controlsToProcess.privacy);
		
		controlsToProcess.privPwd = new Secret(context);
		controlsToProcess.privPwd.setName(USER_PRIV_PWD);
		controlsToProcess.privPwd.setDataType(new TypeString());
		snmpAgentMainGroup.addWebBean(controlsToProcess.privPwd);

		controlsToProcess.privPwdConfirm = new Secret(context);
		controlsToProcess.privPwdConfirm.setName(USER_PRIV_PWD_CONFIRM);
		controlsToProcess.privPwdConfirm.setDataType(new TypeString());
		snmpAgentMainGroup.addWebBean(controlsToProcess.privPwdConfirm);
		
		addButtonApplyChanges(snmpAgentMainGroup);
		Control cancelButton = addButton(snmpAgentMainGroup, "cancel");
		cancelButton.setTargetTaskId(SNMPv3UsersTask.ID);
		cancelButton.setTargetDepth(0);		
		
		main.addWebBean(snmpAgentMainGroup);
		
		// Initializes the form again after all controls have been added to the main group.
		form.initialize(context, null);
		
		return controlsToProcess;
	}
	
	private void processActions(ControlContainer controls) throws WebException {
		

		// addUser just shows the blank form; a null name means the redirect form is shown and
		// there is nothing to read.
		if ("addUser".equals( context.getParams().getParameter("action"))) {
			return;				
		} else if (controls.name == null) {
			return;
		} else if ("editUser".equals( context.getParams().getParameter("action"))) {
			
			// remembered so that the original user is removed when changes are applied
			context.getLocalSession().putValue("editedSNMPv3User", request.getParameter(USER_NAME));
			
			// Fills the controls from the request parameters sent with the editUser action.
			controls.name.setValue(request.getParameter(USER_NAME));
			controls.group.setValue(request.getParameter(GROUP));
			controls.authentication.setValue(request.getParameter(USER_AUTHENTICATION));
			controls.authPwd.setValue(request.getParameter(USER_AUTH_PWD));
			controls.privacy.setValue(request.getParameter(USER_PRIVACY));
			controls.privPwd.setValue(request.getParameter(USER_PRIV_PWD));
			
		} else if ("applyChanges".equals(context.getParams().getParameter("action"))) {
			
			try {
				
				Map user = new HashMap();
				
				// The group is checked first, so an empty selection reports
				// MSG_user_has_empty_group before the other fields are validated.
				String group = request.getParameter((controls.group).getId());
				if (group == null || group.length() == 0) {
					throw new IllegalArgumentException(context.getResourceBundle().getString("MSG_user_has_empty_group"));  
				}
				
				// These keys form the map that snmpConfig.addUser receives; name, auth and priv
				// pass through ValidProps.getName, and each password goes to getPasswordNonempty
				// with its confirmation value.
				user.put("name", ValidProps.getName(request.getParameter((controls.name).getId())));
				user.put("group", request.getParameter((controls.group).getId()));
				user.put("auth", ValidProps.getName(request.getParameter((controls.authentication).getId())));
				user.put("authPassword", ValidProps.getPasswordNonempty(request.getParameter((controls.authPwd).getId()), 
						request.getParameter((controls.authPwdConfirm).getId())));
				user.put("priv", ValidProps.getName(request.getParameter((controls.privacy).getId())));
				user.put("privPassword", ValidProps.getPasswordNonempty(request.getParameter((controls.privPwd).getId()), 
						request.getParameter((controls.privPwdConfirm).getId())));
				
				// When editing, the stored original name is removed so a renamed user does not
				// remain; when adding, any user with the submitted name is removed first, so
				// addUser replaces it.
				String editedUser = (String)context.getLocalSession().getValue("editedSNMPv3User");
				if (editedUser == null) {
					snmpConfig.removeUser(ValidProps.getName(request.getParameter((controls.name).getId())));	
				} else {
					snmpConfig.removeUser(editedUser);
				}
				
	    		// Runs after the removal, so the old entry is gone before the new one is added.
	    		snmpConfig.addUser(user);
	    		setUpdated();    			
				
	    		// The stored name is cleared only after a successful add, so a failed apply keeps
	    		// the edit target for the next attempt.
	    		if (editedUser != null) {
	    			context.getLocalSession().removeValue("editedSNMPv3User");
	    		}
	    		
	    		// Pops this task's session entry before redirecting to the users list.
	    		context.getSessionStack().removeSesion();
	    		context.getTaskDispatcher().redirectToTask(SNMPv3UsersTask.ID, context, context.getPage());
	    		
			} catch (IllegalArgumentException iaex) {				
				// Any IllegalArgumentException, such as the empty-group check, is handed to
				// handleOnSetException; if it comes from building the map, no user has been
				// removed yet.
				handleOnSetException(context, iaex);				
			}
		}
	}
	
	private String[] getAvailableGroupNames() {
		
		String[] groupNames = null;
		try {
	
			// A NullPointerException, such as getGroups returning null, is taken to mean no groups
			// and yields an empty array, which makes initControls show the redirect form.
			Map [] groups = snmpConfig.getGroups();
	        groupNames = new String[groups.length];
	        
	        for (int i = 0; i < groups.length; i++) {
	        	groupNames[i] = (String)groups[i].get("name");
			}	        
	        
		} catch (NullPointerException npex) {
			groupNames = new String[0];
		}
		
		return groupNames;
	}
	
	private String[] getAvailableGroupDescriptions() {
		
		String[] groupDescriptions = null;
		try {
	
			Map [] groups = snmpConfig.getGroups();
			groupDescriptions = new String[groups.length];
	        
	        for (int i = 0; i < groups.length; i++) {
	        	// Each label is the group name followed by its security level in parentheses, e.g.
	        	// name "ops" and securityLevel "authPriv" give "ops (authPriv) " with a trailing
	        	// space.
	        	groupDescriptions[i] = new StringBuffer()
	        	    .append((String)groups[i].get("name"))
	        	    .append(" (")
	        	    .append((String)groups[i].get("securityLevel"))
	        	    .append(") ")
	        	    .toString();
			}	        
	        
		} catch (NullPointerException npex) {
			// Same null handling as getAvailableGroupNames, giving an empty label array.
			groupDescriptions = new String[0];
		} 
		
		return groupDescriptions;
	}
}
