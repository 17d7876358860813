package com.ixretia.wasp.management.console.web.webbean;

import com.garnetor.debug.Category;
import com.ixretia.web.Context;
import com.ixretia.web.TaskDispatcher;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.StaticLink;
import com.ixretia.web.webbean.WebBeanImpl;

/**
 * Bean for displaying help in the context
 *
 */
public class ContextHelpBean extends StaticLink {

    private Category cat =
            Category.getCategory(ContextHelpBean.class.getName());

    /**
     * Attribute constant for ContextHelp WebBean.
     */
    public static final String CONTEXT_HELP_BEAN = "CONTEXT_HELP_BEAN";

    /**
     * Resource property specifying location of external (shared) help documentation
     */
    public static final String HELP_BASE_LOCATION = "HELP_BASE_LOCATION";

    /**
     * When set, this URL is used as is and the task-based lookup in initializeBean is skipped.
     */
    String contextHelpUrl = null;


    //  ////////////////////////////////////////////////////////////////////////
    //  Constructor
    //
    private ContextHelpBean(Context context) {
        super(context);
        // set target frame name
        setTargetFrame("help");
    }


    /**
     *  Get ContextHelpBean instance
     *
     *	@param context Context instance
     *  @return ContextHelpBean instance
    */
    public static synchronized ContextHelpBean getContextHelpBean(Context context) {

        // The static lock makes the lookup and the store one step, so concurrent callers on the
        // same context share a single bean that lives as long as that context value.
        ContextHelpBean cHB =  (ContextHelpBean) context.getValue(CONTEXT_HELP_BEAN);
        if (cHB == null) {
            cHB=  new ContextHelpBean(context);
            context.putValue(CONTEXT_HELP_BEAN, cHB);
        }
        return cHB;
    }


    /**
     *	Get specific help URL for this ContextHelpBean
     */
    public String getContextHelpUrl() {
        return contextHelpUrl;
    }

    /**
     *	Set specific help URL for this ContextHelpBean
     */
    public void setContextHelpUrl(String contextHelpUrl) {
        this.contextHelpUrl  = contextHelpUrl;
    }


    /**
     *	Returns HELP_BASE_LOCATION resource property value
     */
    public String getHelpBaseLocation() {
        return context.getResourceBundle().getString(HELP_BASE_LOCATION);
    }


    /**
     * 	Initialize ContextHelpBean
     * 	Method logic:
     * 	set target URL based on help location resource
     * 	call default initialization of the parent bean
     *
     */
    protected void initializeBean(Context context, Object callback)
                   throws InitializationException {

        // get help base location
        String helpBase = getHelpBaseLocation();
        // check if not default value
        if(HELP_BASE_LOCATION.equals(helpBase)) {
            // The bundle returns the key itself when no value is configured, so an equal string
            // means the property is missing. The target URL is then left unset and the parent
            // initialization is skipped.
            cat.warn("HELP_BASE_LOCATION property with Ixretia Server Documentation root must be specified in resource.properties");
            return;
        }
        // check if specific help URL has been set
        if (contextHelpUrl == null) {
            // construct target URL from current taskID and help location
            String taskID = TaskDispatcher.getCurrentTask(context);
            // For a task ID "x" the lookup key is "x_ctxhelp". A result equal to the key means no
            // mapping exists.
            String helpId = taskID + "_ctxhelp";
            String helpURL =  context.getResourceBundle().getString(helpId);
            if (helpId.equals(helpURL)) {
                // no mapping, show base URL
                setTargetUrl(helpBase);
            }
            else {
                // The mapped value is appended to the base unchanged, so any needed separator must
                // be part of one of the two strings.
                setTargetUrl(helpBase + helpURL);
            }
        } else {
            // display specific help URL
            setTargetUrl(contextHelpUrl);
        }

        // call initialization of the parent class
        super.initializeBean(context, callback);
    }

}
