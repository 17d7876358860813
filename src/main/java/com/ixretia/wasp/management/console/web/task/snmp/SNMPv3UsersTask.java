/*
 * Lists the configured SNMPv3 users in a paged, sortable table with per-row edit and delete
 * controls and an add button. processPage builds the table, then handles a delete posted back to
 * this same task, then loads the rows, so a deleted user is already gone from the list it shows.
 * Rows are UserProps objects built from the user and group maps that snmpConfig returns, and each
 * column reads a UserProps field by its property name. Edit and add hand off to
 * SNMPv3UserAddOrEditTask under its edit and add task IDs.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

import com.ixretia.wasp.management.console.web.task.snmp.validation.Safe;
import com.ixretia.web.Context;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeString;

import java.util.HashMap;
import java.util.Map;

public class SNMPv3UsersTask extends CommonTask {
	public static String ID = "snmp.SNMPv3UsersTask";

	public static final String EDIT_USER = "editUser";
	private static final String DELETE_USER = "deleteUser";
	public static final String ADD_USER = "addUser";
	
	/**
	 * These values are also the column property names, so they must stay equal to the UserProps
	 * field names groupToDisplay, authenticationToDisplay and privacyToDisplay.
	 */
	public static final String GROUP_TO_DISPLAY = "groupToDisplay";
	public static final String AUTHENTICATION_TO_DISPLAY = "authenticationToDisplay";
	public static final String PRIVACY_TO_DISPLAY = "privacyToDisplay";

	public void processPage() throws WebException {
		initControls();
		processActions();
		setCurrentValues();
	}
	
	private void initControls() throws WebException {
		form.initialize(context, null);
		form.setName(getClass().toString());
		Group main = container.getMainGroup();
        form.setEnctype("multipart/form-data");

        SortedGroupList users = new SortedGroupList(context);
        users.setName("users");
        users.setPageSize(10);
        users.setMultipage(true);
        users.setDefaultSortingField("name");
        
        WebBeanValue name = new WebBeanValue(context);
        name.setName("name");
        name.setPropertyName("name");       
        name.setDataType(new TypeString());
        users.addPaternWebBean(name);
        
        // The group, authentication and privacy columns bind to the derived display fields, not
        // the raw values.
        WebBeanValue group = new WebBeanValue(context);
        group.setName("group");
        group.setPropertyName(GROUP_TO_DISPLAY);
        group.setDataType(new TypeString());
        users.addPaternWebBean(group);
        
        WebBeanValue authentication = new WebBeanValue(context);
        authentication.setName("authentication");
        authentication.setPropertyName(AUTHENTICATION_TO_DISPLAY);       
        authentication.setDataType(new TypeString());
        users.addPaternWebBean(authentication);
        
        WebBeanValue privacy = new WebBeanValue(context);
        privacy.setName("privacy");
        privacy.setPropertyName(PRIVACY_TO_DISPLAY);       
        privacy.setDataType(new TypeString());
        users.addPaternWebBean(privacy);
        
        // The edit control sends its row's raw field values, including both passwords, as
        // parameters named after the UserProps fields, under the action EDIT_USER.
        Control editUser = new Control(context);
        editUser.setName("editProperty");
        editUser.addPropertyParameter("name", "name");
        editUser.addPropertyParameter("group",  "group");
        editUser.addPropertyParameter("authentication", "authentication");
        editUser.addPropertyParameter("authPwd", "authPwd");
        editUser.addPropertyParameter("privacy", "privacy");
        editUser.addPropertyParameter("privPwd", "privPwd");
        editUser.setTargetTaskId(SNMPv3UserAddOrEditTask.ID_EDIT);
        editUser.setActionName(EDIT_USER);
        users.addPaternWebBean(editUser);
        
        // Delete targets this same task, so the next request's processActions sees DELETE_USER
        // with the row's name; confirmAction is registered with the MSG_RemoveUser message key.
        Control deleteUser = new Control(context);
        deleteUser.setName("deleteProperty");
        deleteUser.addPropertyParameter("name", "name");
        deleteUser.setTargetTaskId(ID);
        deleteUser.setActionName(DELETE_USER);
        deleteUser.addJavaScriptChecker(null,
				"confirmAction", 
				"MSG_RemoveUser");
        users.addPaternWebBean(deleteUser);
        
        main.addWebBean(users);
        
        Control addUser = addButton(main, ADD_USER);
        addUser.setTargetTaskId(SNMPv3UserAddOrEditTask.ID_ADD);
	}
	
	private void setCurrentValues() throws InitializationException {
		Map[] users = null;
		Map[] groups = null;
		// A NullPointerException from either lookup leaves the table empty and returns before any
		// rows are built.
		try {
			users = snmpConfig.getUsers();
			groups = snmpConfig.getGroups();
		} catch(NullPointerException npex) {
			form.initialize(context, new UserProps[0]);
			return;
		}
		UserProps[] usersProps = 
			UserProps.getUserPropsArray(users, groups, context);
		
		form.initialize(context, usersProps);
	}
	
	private void processActions() throws WebException {
		if(DELETE_USER.equals(context.getParams().getParameter("action"))) {
			snmpConfig.removeUser(
					Safe.str(request.getParameter("name")));
			setUpdated();
		}
	}
	
	/**
	 * One table row; the raw fields become null when a user map lacks their key, while the display
	 * fields stay empty unless the group's security level enables them.
	 */
	public static class UserProps {
		public String name = "";
		public String group = "";
		public String groupToDisplay = "";
		public String authentication = "";
		public String authenticationToDisplay = "";
		public String authPwd = "";
		public String privacy = "";
		public String privacyToDisplay = "";
		public String privPwd = "";
		
		/**
		 * Builds one UserProps per user map, in the same order; a null user array yields an empty
		 * array, and a null group array leaves every display field empty.
		 */
		public static UserProps[] getUserPropsArray(Map[] usersArray,
					Map[] groupsArray,
					Context context) {
			if(usersArray == null) {
				return new UserProps[0];
			}
			Map groupToSecurityLevel = getGroupToSecurityLevelMap(groupsArray);
			UserProps[] users = new UserProps[usersArray.length];
			for(int i = 0; i < users.length; i++) {
				users[i] = new UserProps();
				users[i].name = (String)usersArray[i].get("name");
				users[i].group = (String)usersArray[i].get("group");
				users[i].authentication = (String)usersArray[i].get("auth");
				users[i].authPwd = (String)usersArray[i].get("authPassword");
				users[i].privacy = (String)usersArray[i].get("priv");
				users[i].privPwd = (String)usersArray[i].get("privPassword");
				// Authentication and privacy are shown only when the group's security level uses them
				if(groupToSecurityLevel.containsKey(users[i].group)) {
					String groupSecurityLevel = 
						(String)groupToSecurityLevel.get(users[i].group);
					// Example: group g1 with securityLevel authNoPriv gives "g1(authNoPriv)" and
					// copies authentication but not privacy; authPriv copies both, any other level
					// copies neither, and the comparison ignores case. A user whose group has no
					// entry keeps an empty group column.
					users[i].groupToDisplay = 
						new StringBuffer().append(users[i].group)
							.append("(")
							.append(groupSecurityLevel)
							.append(")").toString();
					if(groupSecurityLevel.equalsIgnoreCase("authPriv") ||
							groupSecurityLevel.equalsIgnoreCase("authNoPriv")) {
						users[i].authenticationToDisplay = 
							users[i].authentication;
					}
					if(groupSecurityLevel.equalsIgnoreCase("authPriv")) {
						users[i].privacyToDisplay = 
							users[i].privacy;
					}
				}
			}
			return users;
		}
		
		/**
		 * Maps each group name to its security level, skipping groups that lack either key; for a
		 * repeated name the later group wins, and a null array gives an empty map.
		 */
		private static Map getGroupToSecurityLevelMap(Map[] groupsArray) {
			Map map = new HashMap();
			if(groupsArray == null) {
				return map;
			}
			for(int i = 0; i < groupsArray.length; i++) {
				if(groupsArray[i].containsKey("name") &&
						groupsArray[i].containsKey("securityLevel")) {
					map.put(groupsArray[i].get("name"), 
							groupsArray[i].get("securityLevel"));
				}
			}
			return map;
		}
	}

}
