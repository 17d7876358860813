/*
 * Lists the configured SNMPv3 views in a paged, sortable table with per-row edit and delete
 * controls and an add button. processPage builds the table, handles a delete posted back to this
 * task, then loads the rows, so a removed view is already gone from the list. Rows are ViewProps
 * objects copied from the view maps that snmpConfig returns; edit and add go to
 * SNMPv3ViewAddOrEditTask.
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

import java.util.Map;

public class SNMPv3ViewsTask extends CommonTask {
	public static String ID = "snmp.SNMPv3ViewsTask";

	public static final String EDIT_VIEW = "editView";
	private static final String DELETE_VIEW = "deleteView";
	public static final String ADD_VIEW = "addView";
	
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

        // Ten rows per page, sorted by the name column by default.
        SortedGroupList views = new SortedGroupList(context);
        views.setName("views");
        views.setPageSize(10);
        views.setMultipage(true);
        views.setDefaultSortingField("name");
        
        WebBeanValue name = new WebBeanValue(context);
        name.setName("name");
        name.setPropertyName("name");       
        name.setDataType(new TypeString());
        views.addPaternWebBean(name);
        
        WebBeanValue type = new WebBeanValue(context);
        type.setName("type");
        type.setPropertyName("type");
        type.setDataType(new TypeString());
        views.addPaternWebBean(type);
        
        // The property name subtree is the ViewProps field, not the config map key subTree;
        // getViewPropsArray maps one onto the other.
        WebBeanValue subtree = new WebBeanValue(context);
        subtree.setName("subtree");
        subtree.setPropertyName("subtree");       
        subtree.setDataType(new TypeString());
        views.addPaternWebBean(subtree);
        
        WebBeanValue mask = new WebBeanValue(context);
        mask.setName("mask");
        mask.setPropertyName("mask");       
        mask.setDataType(new TypeString());
        views.addPaternWebBean(mask);
        
        // The row's four values travel as parameters that SNMPv3ViewAddOrEditTask reads under the
        // EDIT_VIEW action to prefill its form.
        Control editView = new Control(context);
        editView.setName("editProperty");
        editView.addPropertyParameter("name", "name");
        editView.addPropertyParameter("type",  "type");
        editView.addPropertyParameter("subtree", "subtree");
        editView.addPropertyParameter("mask", "mask");
        editView.setTargetTaskId(SNMPv3ViewAddOrEditTask.ID_EDIT);
        editView.setActionName(EDIT_VIEW);
        views.addPaternWebBean(editView);
        
        // Delete posts back to this task with the row's name; confirmAction is registered with the
        // MSG_RemoveView message key.
        Control deleteView = new Control(context);
        deleteView.setName("deleteProperty");
        deleteView.addPropertyParameter("name", "name");
        deleteView.setTargetTaskId(ID);
        deleteView.setActionName(DELETE_VIEW);
        deleteView.addJavaScriptChecker(null,
				"confirmAction", 
				"MSG_RemoveView");
        views.addPaternWebBean(deleteView);
        
        main.addWebBean(views);
        
        Control addView = addButton(main, ADD_VIEW);
        addView.setTargetTaskId(SNMPv3ViewAddOrEditTask.ID_ADD);
	}
	
	private void setCurrentValues() throws InitializationException {
		Map[] views = null;
		// On a NullPointerException the form is set empty and views stays null, so
		// getViewPropsArray also returns an empty array and the second initialize shows no rows.
		try {
			views = snmpConfig.getViews();
		} catch(NullPointerException npex) {
			form.initialize(context, new ViewProps[0]);
		}
		ViewProps[] viewsProps = 
			ViewProps.getViewPropsArray(views, context);
		
		form.initialize(context, viewsProps);
	}
	
	private void processActions() throws WebException {
		if(DELETE_VIEW.equals(context.getParams().getParameter("action"))) {
			snmpConfig.removeView(
					Safe.str(request.getParameter("name")));
			setUpdated();
		}
	}
	
	public static class ViewProps {
		public String name = "";
		public String type = "";
		public String subtree = "";
		public String mask = "";
		
		/**
		 * Copies each view map into a ViewProps in the same order; a null array yields an empty
		 * array, and a map missing a key leaves that field null.
		 */
		public static ViewProps[] getViewPropsArray(Map[] viewsArray,
					Context context) {
			if(viewsArray == null) {
				return new ViewProps[0];
			}
			ViewProps[] views = new ViewProps[viewsArray.length];
			for(int i = 0; i < views.length; i++) {
				views[i] = new ViewProps();
				views[i].name = (String)viewsArray[i].get("name");
				views[i].type = (String)viewsArray[i].get("type");
				views[i].subtree = (String)viewsArray[i].get("subTree");
				views[i].mask = (String)viewsArray[i].get("mask");
			}
			return views;
		}
	}

}
