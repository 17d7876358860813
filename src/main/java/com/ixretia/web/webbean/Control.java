package com.ixretia.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.TaskDispatcher;
import com.ixretia.web.util.PropertyAccessException;
import com.ixretia.web.util.WebResourceBundle;
import com.ixretia.web.webbean.datatype.DataType;
import com.ixretia.web.webbean.datatype.TypeString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A button or link. Clicking it submits the form with its action id; its parameters (the
 * action name among them) are kept in the task's local session under that id, and the
 * dispatcher adds them to the next request's parameters. A target task is called on top of the
 * session stack, a target depth returns down the stack.
 */
public class Control extends WebBeanValue {

    private String label;
    private String actionName;
    private String actionId;
    private String targetTaskId;
    private int targetDepth = -1;
    private String targetURL;
    private boolean disabled;
    /** The property path of the bound object whose value is the label, and its data type. */
    private String propertyLabel;
    private DataType propertyLabelDataType;
    private Map parameters = new HashMap();
    /** Parameter name to the property path read from the bound object. */
    private Map propertyParameters = new LinkedHashMap();
    /** {target WebBeanValue, checker name, message} */
    private List checkers = new ArrayList();

    public Control(Context context) {
        super(context);
    }

    /**
     * The text of the key &lt;task&gt;.&lt;name&gt;_L, else of the label.
     */
    public String getLabel() {
        WebResourceBundle bundle = getContext().getResourceBundle();
        String text = bundle.getProperty(TaskDispatcher.getCurrentTask(getContext()) + "." + getName() + "_L");
        if (text == null) {
            text = bundle.getString(label);
        }
        return text;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPropertyLabel(String propertyLabel) {
        this.propertyLabel = propertyLabel;
    }

    public void setPropertyLabelDataType(DataType propertyLabelDataType) {
        this.propertyLabelDataType = propertyLabelDataType;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
        parameters.put(TaskDispatcher.ACTION, actionName);
    }

    /**
     * The id under which the control's parameters are kept; unique on the page.
     */
    public String getActionId() {
        if (actionId == null) {
            actionId = getContext().getNextId();
        }
        return actionId;
    }

    public String getTargetTaskId() {
        return targetTaskId;
    }

    public void setTargetTaskId(String targetTaskId) {
        this.targetTaskId = targetTaskId;
    }

    public int getTargetDepth() {
        return targetDepth;
    }

    public void setTargetDepth(int targetDepth) {
        this.targetDepth = targetDepth;
    }

    public String getTargetURL() {
        return targetURL;
    }

    public void setTargetURL(String targetURL) {
        this.targetURL = targetURL;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void addParameter(String name, Object value) {
        parameters.put(name, value);
    }

    /**
     * The parameter takes the value of the property path of the object the control is bound to.
     */
    public void addPropertyParameter(String name, String propertyPath) {
        propertyParameters.put(name, propertyPath);
    }

    public Map getParameters() {
        return parameters;
    }

    public void addJavaScriptChecker(WebBeanValue target, String checkerName) {
        checkers.add(new Object[] {target, checkerName, null});
    }

    public void addJavaScriptChecker(WebBeanValue target, String checkerName, String checkerMessage) {
        checkers.add(new Object[] {target, checkerName, checkerMessage});
    }

    public List getJavaScriptCheckers() {
        return checkers;
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {
        super.initializeBean(context, obj);
        actionId = null;
        Object bound = getPropertyObject();
        if (propertyLabel != null) {
            label = readLabel(context, bound, propertyLabel, propertyLabelDataType);
        }
        Iterator i = propertyParameters.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry e = (Map.Entry) i.next();
            Object value = null;
            if (bound != null) {
                try {
                    value = context.getReflectionHelper().readPropertyObject(bound, (String) e.getValue());
                } catch (PropertyAccessException ex) {
                    throw new InitializationException(ex.toString(), ex);
                }
            }
            parameters.put(e.getKey(), value);
        }
    }

    /**
     * The text of the property of the bound object, through the data type (TypeString if none).
     */
    static String readLabel(Context context, Object bound, String path, DataType type) throws InitializationException {
        Object value = null;
        if (bound != null) {
            try {
                value = context.getReflectionHelper().readPropertyObject(bound, path);
            } catch (PropertyAccessException ex) {
                throw new InitializationException(ex.toString(), ex);
            }
        }
        return (type == null ? new TypeString() : type).objectToWeb(value);
    }

    /**
     * Keeps the parameters in the current local session under the action id and returns the
     * script that submits the form for it.
     */
    public static String createActionScript(String actionId, Map parameters, String targetTaskId,
                                            int targetDepth, String targetURL, Context context) {
        context.getLocalSession().addActionParameters(actionId, new HashMap(parameters));
        return "wfSubmit('" + js(actionId) + "','" + js(targetTaskId) + "','"
            + (targetDepth < 0 ? "" : String.valueOf(targetDepth)) + "','" + js(targetURL) + "')";
    }

    /**
     * The control's checks, then its action.
     */
    public String getActionScript() throws InitializationException {
        StringBuffer sb = new StringBuffer();
        WebResourceBundle bundle = getContext().getResourceBundle();
        for (int i = 0; i < checkers.size(); i++) {
            Object[] c = (Object[]) checkers.get(i);
            String target = c[0] == null ? "" : ((WebBean) c[0]).getId();
            String message = c[2] == null ? "" : bundle.getString((String) c[2]);
            sb.append("if(!wfCheck('").append(js((String) c[1])).append("','").append(js(target))
                .append("','").append(js(message)).append("'))return false;");
        }
        sb.append(createActionScript(getActionId(), parameters, targetTaskId, targetDepth, targetURL, getContext()));
        sb.append(";return false;");
        return sb.toString();
    }

    static String js(String s) {
        if (s == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\'' || c == '\\' || c == '"') {
                sb.append('\\');
            }
            sb.append(c == '\n' ? ' ' : c);
        }
        return sb.toString();
    }

    public Object clone() throws CloneNotSupportedException {
        Control c = (Control) super.clone();
        c.parameters = new HashMap(parameters);
        c.propertyParameters = new LinkedHashMap(propertyParameters);
        c.checkers = new ArrayList(checkers);
        c.actionId = null;
        return c;
    }
}
