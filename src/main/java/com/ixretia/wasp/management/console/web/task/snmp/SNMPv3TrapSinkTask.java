/*
 * Lists the SNMPv3 trap destinations from snmpConfig in a paged, sortable table and deletes one
 * when the page is posted back with the delete action. processPage builds the table pattern first,
 * then runs any delete, then loads the current destinations, so a deleted row is already gone when
 * the list is read. Each SnmpV3TrapSink is copied into a TrapSinkProps bean whose public string
 * fields feed the table columns by property name. Edit and add requests go to
 * SNMPv3TrapSinkAddOrEditTask, while delete posts back to this task.
 */
package com.ixretia.wasp.management.console.web.task.snmp;

import com.ireasoning.protocol.snmp.SnmpV3TrapSink;
import com.ixretia.wasp.management.console.web.task.snmp.validation.Safe;
import com.ixretia.web.Context;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeString;

/**
 * Presents SNMPv3 trap destinations from a running SNMPv3 agent.
 * Allows creating and deleting trap destinations.
 */
public class SNMPv3TrapSinkTask extends CommonTask {

	/**
	 * Task id that the delete control targets, so its request comes back to this same task.
	 */
	public static String ID = "snmp.SNMPv3TrapSinkTask";
	
	/**
	 * Action names carried with the request; only DELETE_TRAP_SINK is handled in this task, and
	 * the others are set on controls that lead to the add/edit task.
	 */
	public static final String EDIT_TRAP_SINK = "editTrapSink"; 
	private static final String DELETE_TRAP_SINK = "deleteTrapSink"; 
	public static final String ADD_TRAP_SINK = "addTrapSink";
	/**
	 * Property names of the TrapSinkProps fields that hold the masked authentication and privacy
	 * values shown in the table.
	 */
	public static final String AUTHENTICATION_TO_DISPLAY = "authenticationToDisplay"; 
	public static final String PRIVACY_TO_DISPLAY = "privacyToDisplay"; 
				
	public void processPage() throws WebException {		
				
		// The delete in processActions must run before setCurrentValues reads the destinations, or
		// the removed row would still be listed.
		initControls();
		processActions();
		setCurrentValues();
	}
	
	private void initControls() throws WebException {
		
		// The form is first initialized without data; setCurrentValues initializes it again with
		// the row beans once the controls exist.
		form.initialize(context, null);
		form.setName(getClass().toString());		
		Group main = container.getMainGroup();
		form.setEnctype("multipart/form-data");
		
		SortedGroupList trapSinks = new SortedGroupList(context);
		trapSinks.setName("trapSinks");
		
		// Rows are shown ten per page and sorted by ipAddress by default.
		trapSinks.setPageSize(10);
		trapSinks.setMultipage(true);		
		trapSinks.setDefaultSortingField("ipAddress");
		
		WebBeanValue ipAddress = new WebBeanValue(context);
		ipAddress.setName("ipAddress");
		ipAddress.setPropertyName("ipAddress");
		ipAddress.setDataType(new TypeString());		
		trapSinks.addPaternWebBean(ipAddress);

		WebBeanValue port = new WebBeanValue(context);
		port.setName("port");
		port.setPropertyName("port");
		port.setDataType(new TypeString());		
		trapSinks.addPaternWebBean(port);

		WebBeanValue userName = new WebBeanValue(context);
		userName.setName("username");
		userName.setPropertyName("username");
		userName.setDataType(new TypeString());		
		trapSinks.addPaternWebBean(userName);
		
		WebBeanValue authentication = new WebBeanValue(context);
		authentication.setName("authentication");
		// This column reads authenticationToDisplay, which is blank when no authentication
		// password is set, not the raw authentication field.
		authentication.setPropertyName(AUTHENTICATION_TO_DISPLAY);
		authentication.setDataType(new TypeString());		
		trapSinks.addPaternWebBean(authentication);
		
		WebBeanValue privacy = new WebBeanValue(context);
		privacy.setName("privacy");
		privacy.setPropertyName(PRIVACY_TO_DISPLAY);
		privacy.setDataType(new TypeString());		
		trapSinks.addPaternWebBean(privacy);
		
		WebBeanValue isInform = new WebBeanValue(context);
		isInform.setName("isInform");
		isInform.setPropertyName("isInform");
		isInform.setDataType(new TypeString());		
		trapSinks.addPaternWebBean(isInform);
		
		// Each row's edit control passes that row's properties, including the raw authentication,
		// privacy and both passwords, as request parameters to the edit task.
		Control editTrapSink = new Control(context);
		editTrapSink.setName("editProperty");
		editTrapSink.addPropertyParameter("ipAddress", "ipAddress");
		editTrapSink.addPropertyParameter("port", "port");
		editTrapSink.addPropertyParameter("username", "username");		
		editTrapSink.addPropertyParameter("authentication", "authentication");
		editTrapSink.addPropertyParameter("authPwd", "authPwd");
		editTrapSink.addPropertyParameter("privacy", "privacy");
		editTrapSink.addPropertyParameter("privPwd", "privPwd");
		editTrapSink.addPropertyParameter("isInform", "isInform");
		editTrapSink.setTargetTaskId(SNMPv3TrapSinkAddOrEditTask.ID_EDIT);
		editTrapSink.setActionName(EDIT_TRAP_SINK);
		trapSinks.addPaternWebBean(editTrapSink);		
		
		// Delete carries only ipAddress and port, the two values removeTrapSink uses to pick the
		// destination, and targets this task so processActions handles it.
		Control deleteTrapSink = new Control(context);
		deleteTrapSink.setName("deleteProperty");
		deleteTrapSink.addPropertyParameter("ipAddress", "ipAddress");
		deleteTrapSink.addPropertyParameter("port", "port");		
		deleteTrapSink.setTargetTaskId(ID);
		deleteTrapSink.setActionName(DELETE_TRAP_SINK);
		deleteTrapSink.addJavaScriptChecker(null, "confirmAction", "MSG_RemoveTrapSink");
		trapSinks.addPaternWebBean(deleteTrapSink);
		
		main.addWebBean(trapSinks);
		
		// The add button opens the add variant of the add/edit task and passes no row parameters.
		Control addTrapSink = addButton(main, ADD_TRAP_SINK);
		addTrapSink.setTargetTaskId(SNMPv3TrapSinkAddOrEditTask.ID_ADD);
	}

	private void setCurrentValues() throws InitializationException {
		
		// Stays null if the lookup throws; getTrapSinkPropsArray then returns an empty array, so
		// the table shows no rows.
		SnmpV3TrapSink [] trapSinks = null;		
		try {
			trapSinks = Safe.trapSinksV3(snmpConfig.getTrapSinks());
		} catch (NullPointerException npex) {
			// no trap destinations available, show an empty list
			form.initialize(context, new TrapSinkProps[0]);
		}
		
		TrapSinkProps [] trapSinksProps = TrapSinkProps.getTrapSinkPropsArray(trapSinks, context);
		
		form.initialize(context, trapSinksProps);		
	}

	private void processActions() throws WebException {		
		
		// Only the delete action changes state here; any other action, or none, just redisplays
		// the list.
		if (DELETE_TRAP_SINK.equals(context.getParams().getParameter("action"))) {
			
    		// The port parameter must parse as an int, otherwise parseInt throws
    		// NumberFormatException out of processPage.
    		snmpConfig.removeTrapSink(Safe.str(request.getParameter("ipAddress")), Integer.parseInt(request.getParameter("port")), 3);
    		setUpdated();    			
		} 
	}
	
	/**
	 * Flat string view of one SnmpV3TrapSink; the field names match the property names used by the
	 * table columns and the edit control.
	 */
	public static class TrapSinkProps {
				
		public static TrapSinkProps[] getTrapSinkPropsArray(SnmpV3TrapSink[] trapSinkArray, Context context) {
			
			// A null array means no destinations and yields an empty array, never null.
			if (null == trapSinkArray) {
				return new TrapSinkProps[0];				
			}
			
			TrapSinkProps[] trapSinks = new TrapSinkProps[trapSinkArray.length];
			
			for (int i = 0; i < trapSinks.length; i++) {
				
				trapSinks[i] = new TrapSinkProps();
				
				trapSinks[i].ipAddress = trapSinkArray[i].getHostName();
				trapSinks[i].port = Integer.toString(trapSinkArray[i].getPort());
				trapSinks[i].username = trapSinkArray[i].getUserName();
				trapSinks[i].authentication = trapSinkArray[i].getAuth(); 
				trapSinks[i].authPwd = trapSinkArray[i].getAuthPassword();
				// Authentication is shown only when an auth password is set: with authPwd "" the
				// column shows "", with authPwd "x" it shows the authentication value.
				trapSinks[i].authenticationToDisplay = trapSinks[i].authPwd.length() > 0 ? trapSinks[i].authentication : ""; 
				// A privacy code of 0 is labelled DES and any other code AES.
				trapSinks[i].privacy = (0 == trapSinkArray[i].getPriv()) ? "DES" : "AES";
				trapSinks[i].privPwd = trapSinkArray[i].getPrivPassword();
				// Privacy is shown only when both passwords are non-empty, e.g. authPwd "a" and
				// privPwd "" show "".
				trapSinks[i].privacyToDisplay = (trapSinks[i].authPwd.length() > 0 && trapSinks[i].privPwd.length() > 0) ? trapSinks[i].privacy : ""; 					
						
				// The inform flag is shown as the localized yes or no text from the resource
				// bundle, not as a boolean.
				trapSinks[i].isInform = trapSinkArray[i].isInform() ? 
						context.getResourceBundle().getString("TXT_yes") : context.getResourceBundle().getString("TXT_no");
			}
			
			return trapSinks;
		}			
		
		public String ipAddress = ""; 
		public String port = "";
		public String username = "";
		public String authentication = "";
		public String authenticationToDisplay = "";
		public String authPwd = "";
		public String privacy = "";
		public String privacyToDisplay = "";
		public String privPwd = "";
		
		/**
		 * Default text for beans built outside getTrapSinkPropsArray, which overwrites it for each
		 * row.
		 */
		public String isInform = "no";
	}
	
}
