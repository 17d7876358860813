/*
 * Renders a tree of TreeItem beans as one inline script. Only the root item writes output: a
 * script element holding a statement that declares a JSTreeMenu variable named after the root,
 * then one JSTreeMenuItem variable per descendant, each attached to its parent with add, and a
 * closing redrawTree() call. Each item's action script and optional icon come from getActionScript
 * and hasIcon.
 */
package com.ixretia.web.renderer.xml;

import com.garnetor.debug.Category;
import com.ixretia.web.Sink;
import com.ixretia.web.renderer.RenderException;
import com.ixretia.web.util.WebResourceBundle;
import com.ixretia.web.util.XmlWriter;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.TreeItem;
import com.ixretia.web.webbean.WebBean;

import java.util.List;
import java.util.Map;

/**
 * Renderer for the <code>TreeItem</code> in the XML format.
 *
 */
public class XMLTree extends XMLWebBean {

    static Category cat = Category.getCategory(XMLTree.class.getName());

    /**
     * Renders the <code>TreeItem</code> as a script building the tree menu.
     *
     * @param sink <code>Sink</code> is used to render data.
     * @param webBean <code>TreeItem</code> to be rendered.
     * @throws RenderException thrown when the component cannot be rendered.
     */
    public void render(Sink sink, WebBean webBean) throws RenderException {
        
        XmlWriter writer = sink.getXmlWriter();
        TreeItem bean = (TreeItem)webBean;

        // Non-root items write nothing here; their statements come from the root's recursive walk
        // through renderToString.
        if (bean.isRoot()) {
            try {
                writer.enter("http://vendor.example/framework", "script");
                
                StringBuffer sb = new StringBuffer();

                String newValue = getActionScript(bean);

                String icon = hasIcon(bean);

                // With an icon the constructor gets a fourth argument. For example, root "menu"
                // captioned "Main", with no control and no icon, gives: var menu = new
                // JSTreeMenu("menu","Main","");
                if (icon != null) {
                    sb.append("var ").append(bean.getName()).append(" = new JSTreeMenu(\"")
                        .append(bean.getName()).append("\",\"")
                        .append(bean.getCaption()).append("\",\"")
                        .append(newValue)
                        .append("\",\"")
                        .append(icon)
                        .append("\");\n");
                } else {
                    sb.append("var ").append(bean.getName()).append(" = new JSTreeMenu(\"")
                        .append(bean.getName()).append("\",\"")
                        .append(bean.getCaption()).append("\",\"")
                        .append(newValue)
                        .append("\");\n");
                }

                List childs = bean.getChildList();
                // Children are emitted in list order, each with its whole subtree before the next
                // sibling.
                for (int i = 0; i < childs.size(); i++) {
                    TreeItem item = (TreeItem) childs.get(i);

                    sb.append(renderToString(item));
                }

                sb.append("redrawTree();");

                writer.writeContent(sb.toString());

                // The root's children are rendered after the script text but before leave, so
                // their output stays inside the script element.
                renderChildren(sink, webBean);
                writer.leave();
            } catch (Exception e) {
                // Any exception here, not only an IOException, is wrapped in a RenderException.
                throw new RenderException(e);
            }
        }
    }

    /**
     * Returns an empty string when the item has no control or the control has no target task.
     * Otherwise it hands the control's action, parameters, target task, depth, URL and context to
     * Control.createActionScript.
     */
    private String getActionScript(TreeItem bean) {
        
        Control c = bean.getControl();
        if (c == null) return "";

        String actionName = c.getActionId();
        String targetTaskId = c.getTargetTaskId();
        int targetDepth = c.getTargetDepth();
        String targetURL = c.getTargetURL();
        Map parameters = c.getParameters();
        
        String newValue = null;

        if (targetTaskId == null) {
            newValue = "";
        } else {
            newValue = Control.createActionScript(actionName, parameters, targetTaskId, targetDepth, targetURL, c.getContext());
        }
        
        return newValue;
    }

    private String renderToString(TreeItem bean) {
        
        String newValue = getActionScript(bean);
        String icon = hasIcon(bean);

        StringBuffer sb = new StringBuffer();

        if (icon != null) {
            sb.append("var ").append(bean.getName()).append(" = new JSTreeMenuItem(\"")
                .append(bean.getName()).append("\",\"").append(bean.getCaption())
                .append("\",\"").append(newValue).append("\",\"").append(icon).append("\");\n");
        } else {
            sb.append("var ").append(bean.getName()).append(" = new JSTreeMenuItem(\"")
                .append(bean.getName()).append("\",\"").append(bean.getCaption())
                .append("\",\"").append(newValue).append("\");\n");
        }
        
        // The parent's variable is already declared here, because each declaration is appended
        // before the recursion into its children. For menu → a → b the order is: declare a,
        // menu.add(a), declare b, a.add(b).
        sb.append(bean.getParent().getName()).append(".add(").append(bean.getName()).append(");\n\n");

        List childs = bean.getChildList();
        for (int i = 0; i < childs.size(); i++) {
            TreeItem item = (TreeItem) childs.get(i);

            sb.append(renderToString(item));
        }

        return sb.toString();
    }

    /**
     * Looks up the icon of the item in the resource bundle, first by the
     * item name, then by the target task of its control.
     */
    private String hasIcon(TreeItem bean) {
        WebResourceBundle b = bean.getContext().getResourceBundle();

		String iconName = "MainTask."+bean.getName()+"_ICON";
		iconName = b.getProperty(iconName);
        if (iconName == null) iconName = b.getString(iconName);
        if(iconName != null) {
            return iconName;
        }

		// With no control there is no task-based key to try, so the caller uses the form without
		// an icon.
		if (bean.getControl() == null) return null;
		// The second key is the control's target task id followed by "_ICON".
		iconName = bean.getControl().getTargetTaskId()+"_ICON";
		iconName = b.getProperty(iconName);
        if (iconName == null) iconName = b.getString(iconName);
        return iconName;
    }
}
