/*
 * Pairs a tree menu item with a Control named like the item that targets a task and, optionally, a
 * stack depth. A root item builds its subtree once, on its first initialization, from the addItem
 * actions of its configuration. Each action's properties feed the five-argument constructor of
 * TreeItem or of the named subclass. The new item goes under the earlier item whose name matches
 * its parent property, else under the root.
 */
package com.ixretia.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.config.WebBeanConfig;
import com.ixretia.web.config.WebBeanConfigurator;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * An item of a tree menu with the control it runs. A root item takes its items from its bean
 * configuration: the actions <code>addItem</code> with the properties beanName, caption, taskId,
 * depth, and optionally parent (the beanName of the item it goes under) and className (a
 * TreeItem subclass that adds items of its own).
 */
public class TreeItem extends WebBeanImpl {

    private Control control;
    private boolean root;
    /**
     * Set on the first initialization so the configured items are added only once, even when
     * initialize runs again.
     */
    private boolean configured;

    public TreeItem(Context context, String name, String caption, String targetTaskId, Integer targetDepth) {
        super(context);
        setName(name);
        setCaption(caption);
        control = new Control(context);
        control.setName(name);
        control.setTargetTaskId(targetTaskId);
        // A null depth leaves the control's default of -1, which Control.createActionScript writes
        // as an empty depth.
        if (targetDepth != null) {
            control.setTargetDepth(targetDepth.intValue());
        }
    }

    public Control getControl() {
        return control;
    }

    public void setControl(Control control) {
        this.control = control;
    }

    public boolean isRoot() {
        return root;
    }

    public void setRoot(boolean root) {
        this.root = root;
    }

    public void addItem(TreeItem item) {
        addWebBean(item);
    }

    public void initWebBeanFromConfig() {
        if (!root) {
            return;
        }
        WebBeanConfig.WebBean config = getWebBeanConfig();
        if (config == null) {
            return;
        }
        // Items built so far, by bean name; a parent must come before its children in the actions,
        // or the child falls back under the root.
        Map items = new HashMap();
        WebBeanConfig.Action[] actions = config.getAction();
        for (int i = 0; i < actions.length; i++) {
            if (!"addItem".equals(actions[i].getType())) {
                continue;
            }
            Map p = WebBeanConfigurator.getWebBeanActionProperties(actions[i]);
            String depth = (String) p.get("depth");
            String className = (String) p.get("className");
            Object[] args = new Object[] {context, p.get("beanName"), p.get("caption"), p.get("taskId"),
                                          depth == null ? null : Integer.valueOf(depth)};
            TreeItem item;
            try {
                // The class must have a public constructor with exactly these parameter types and
                // must be a TreeItem; any failure, the cast included, becomes an
                // IllegalStateException naming the bean.
                Class c = className == null ? TreeItem.class : Class.forName(className);
                Constructor ctor = c.getConstructor(new Class[] {Context.class, String.class, String.class,
                                                                 String.class, Integer.class});
                item = (TreeItem) ctor.newInstance(args);
            } catch (Exception e) {
                throw new IllegalStateException("Tree item " + p.get("beanName") + ": " + e);
            }
            TreeItem parent = (TreeItem) items.get(p.get("parent"));
            (parent == null ? this : parent).addItem(item);
            // Registered after being added so later actions can nest under it; a repeated beanName
            // replaces the earlier entry for later lookups.
            items.put(item.getName(), item);
        }
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {
        if (!configured) {
            configured = true;
            // Runs before super.initializeBean so the configured items are already children when
            // it runs.
            initWebBeanFromConfig();
        }
        super.initializeBean(context, obj);
    }
}
