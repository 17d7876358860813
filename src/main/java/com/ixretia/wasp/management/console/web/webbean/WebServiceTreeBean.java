/*
 * Fills a navigation tree node with the current server's Web service endpoints, split into shown
 * and hidden ones. initWebBeanFromConfig acts only for nodes that target the applications task. It
 * returns early on a secure server whose domain is not logged in. Otherwise it fetches the service
 * instances and their endpoints and sorts each endpoint with the hide filter. A node named
 * "treeWebServices" gets a "ws_hiden" child plus the shown endpoints, while any other qualifying
 * node gets the hidden ones. loadItems sorts endpoints by path and adds one leaf each for the
 * service management task. Failures are logged, not thrown.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.garnetor.debug.Category;
import com.ixretia.wasp.management.console.web.task.applications.ApplicationsTask;
import com.ixretia.wasp.management.console.web.task.applications.ServiceManagementTask;
import com.ixretia.wasp.management.console.web.util.DomainManager;
import com.ixretia.wasp.management.console.web.util.HideServiceFilter;
import com.ixretia.wasp.management.console.web.util.ServiceAdministrationHelper;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.TreeItem;
import com.ixretia.web.webbean.WebBeanImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.ixretia.wasp.admin.ServiceEndpointInfo;
import org.ixretia.wasp.admin.ServiceInstance;
import org.ixretia.wasp.admin.ServiceInstanceInfo;
import org.ixretia.wasp.mgmt.AdminService;

public class WebServiceTreeBean extends TreeItem{
  

  /**
   * Logger category named after this class. The class object is looked up on first use and cached
   * in the static field below.
   */
  static Category cat = Category.getCategory((WebServiceTreeBean.webServiceTreeBeanClass==null? (WebServiceTreeBean.webServiceTreeBeanClass=classForName("com.ixretia.wasp.management.console.web.webbean.WebServiceTreeBean")):WebServiceTreeBean.webServiceTreeBeanClass).getName());
	static Class webServiceTreeBeanClass;
	/**
	 * Filled lazily the first time initWebBeanFromConfig asks the server for its admin API.
	 */
	static Class adminServiceClass;

	public WebServiceTreeBean(Context context, String name, String caption, String targetTaskId, Integer targetDepth) {
	 	super(context,name,caption,targetTaskId,targetDepth);
	}

	/**
	 * initializes the bean With data from config
	 */
	public void initWebBeanFromConfig() {
 		
		// Only a control whose target task id equals ApplicationsTask.ID, ignoring case, loads
		// anything. A null or empty id returns at once.
		if (getControl().getTargetTaskId() == null ||
		     getControl().getTargetTaskId().length()<= 0  ||
		    !getControl().getTargetTaskId().equalsIgnoreCase(ApplicationsTask.ID)){
			return; 
		}
		Control _control = getControl(); 
		// The default "N" is stored before the security check, so the parameter exists even when
		// loading is skipped later.
		if (_control.getParameters().get("showSystemServices") == null) { 
		    _control.addParameter("showSystemServices", "N");               
		}     
		DomainManager helper = DomainManager.getInstance(context);         
		if (helper.getCurrentServer().isSecure()
				&& !helper.getCurrentDomain().isLogged()) {               
			return; 
		} 
		// Stored once per session; a later call leaves an existing value unchanged.
		if (context.getHttpSession().getValue("HIDE_SYSTEM_SERVICES") == null) { 
	 		context.getHttpSession().putValue("HIDE_SYSTEM_SERVICES", "HIDE_SYSTEM_SERVICES"); 
		} 
		try {	
			HideServiceFilter filter = HideServiceFilter.getInstance(context); 
		
			AdminService adminService = (AdminService)helper.getCurrentServer().getApi(
					(adminServiceClass==null? (adminServiceClass=classForName("org.ixretia.wasp.mgmt.AdminService")):adminServiceClass),
					helper.getCurrentServer().isSecure());
 		
			ServiceInstanceInfo[] serviceInstanceInfos = ServiceAdministrationHelper.getServiceInstances(context);  
			// Same length as the info array. A null info leaves a null slot, and that slot is
			// still passed on to the endpoint lookup.
			ServiceInstance[] serviceInstances = new ServiceInstance[serviceInstanceInfos.length]; 
		  /*
		  	fill the serviceInstance array 
		  */	 		 	 	
			for(int i = 0; i < serviceInstanceInfos.length; i++) {	
				if(serviceInstanceInfos[i] != null){ 
					serviceInstances[i] = serviceInstanceInfos[i].serviceInstance; 
				}
		 	}
			ServiceEndpointInfo[] endpointInfos = ServiceAdministrationHelper.getServiceInstancesEndpoints(serviceInstances, context); 
   		boolean hidenService = false;                  
			ArrayList hiden    = new ArrayList();        
      ArrayList unhiden    = new ArrayList();    
			
			// A null or empty endpoint result adds no children, not even the system node.
			if (endpointInfos != null && endpointInfos.length > 0) {
				for (int i = 0; i < endpointInfos.length; i++) { 
					// The filter decides per service instance; showService returning false puts
					// the endpoint in the hidden list.
					hidenService = !filter.showService(endpointInfos[i].serviceEndpoint.serviceInstance, context); 	    
					if (hidenService){
						hiden.add(endpointInfos[i]);				    
					} else {                                   
            unhiden.add(endpointInfos[i]);             
					}                                        
				}                                        
				// Example: 5 endpoints, 2 of them hidden. The root "treeWebServices" gets the
				// "ws_hiden" child first, then leaves ws_0 to ws_2 for the 3 shown ones. The
				// child's name passes the task guard but not this test, so its own
				// initWebBeanFromConfig loads the 2 hidden endpoints.
				if (this.getControl().getName().equalsIgnoreCase("treeWebServices")) {                                                                    
					ServiceEndpointInfo [] endpoints   = (ServiceEndpointInfo[])unhiden.toArray(new ServiceEndpointInfo[0]);                            
					WebServiceTreeBean systemItem = new WebServiceTreeBean(context, "ws_hiden", "system", ApplicationsTask.ID, new Integer(0)); 
					// Because the child already carries this parameter, the "N" default above is
					// not applied to it.
					systemItem.getControl().addParameter("showSystemServices", "showSystemServices");                  
					// The parent is set so the child's loadItems sees a parent and gives its
					// leaves the "ws_hiden_" prefix.
					systemItem.setParent(this);                                                                                                         
					this.addItem(systemItem);   	                                                                                                       
					loadItems(endpoints);                                                                                                               
	        return;
				} else {                                                                                                              
					ServiceEndpointInfo [] endpoints   = (ServiceEndpointInfo[])hiden.toArray(new ServiceEndpointInfo[0]);                       
          loadItems(endpoints);                                                                                                       
				}                                                                                                                     
			} else {                                                                                                                
			  return;                                                                                                               
			}                                                                                                                      
	  } catch (Exception es) {                                                                                                
	    // Any exception is logged at error level with its localized message only. Leaves added
	    // before the failure stay in the tree.
	    cat.error(es.getLocalizedMessage());                                                                                  
	  }
  }	

  /**
   * Sorts the given array in place, then adds one leaf per element in that sorted order.
   */
  protected void loadItems(ServiceEndpointInfo[] endpoints) { 
    Arrays.sort(endpoints, new EndpointInfoPathComparator());		 
		for(int i = 0; i < endpoints.length; i++) {			
			String wsName = null;                                                              
			// Leaves under the parented "ws_hiden" node get the prefix "ws_hiden_", which keeps
			// them apart from the root's "ws_" leaves. The index i is the position after sorting.
			if (this.getParent() != null && this.getName().equalsIgnoreCase("ws_hiden")) { 
				wsName = "ws_hiden_"+ i;                                                    
			} else {                                                                         
				wsName = "ws_" + i;                                                           
			}                                                                                
			// The leaf caption is the endpoint path, while its control shows the service instance
			// name.
			TreeItem endpointItem = new TreeItem(context, wsName, endpoints[i].serviceEndpoint.path, ServiceManagementTask.ID, 0); 
			Control endpointName = new Control(context);                                                    
			endpointName.setName("control_" + wsName);                                                  
			endpointName.setCaption(endpoints[i].serviceEndpoint.serviceInstance.name);      
			endpointName.setTargetTaskId(ServiceManagementTask.ID);                                
			// These two parameters carry the service instance and endpoint objects to the service
			// management task when the leaf is chosen.
			endpointName.addParameter("serviceObject", endpoints[i].serviceEndpoint.serviceInstance); //set service Instance
			endpointName.addParameter("serviceEndpointObject", endpoints[i]);                      //set service Endpoint
			endpointName.setTargetDepth(0);                                                        
			endpointItem.setControl(endpointName);                                                          
			endpointItem.setParent(this);                                                                   
			this.addItem(endpointItem);                                                                     
		} 
	}

  /**
	 * Loads a class by its name.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

  /**
   * Orders endpoints by the natural ordering of their paths through compareTo.
   */
  private static class EndpointInfoPathComparator implements Comparator {

      public int compare(Object o1, Object o2){
				ServiceEndpointInfo pi1 = (ServiceEndpointInfo)o1;
        ServiceEndpointInfo pi2 = (ServiceEndpointInfo)o2;  
  			
      	return pi1.serviceEndpoint.path.compareTo(pi2.serviceEndpoint.path);
      }

      public boolean equals(Object o){
				return o.equals(this);
      }
   }  

}
