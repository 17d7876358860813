/*
 * Defines the contract of a page bean: beans form a tree through parent and child links, are bound
 * to a property of an object when initialized, rendered to a sink and parsed from the request's
 * context. Ids build on the parent's next-child id, state can be saved and loaded, and clone lets
 * a configured bean be copied.
 */
package com.ixretia.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.Sink;
import com.ixretia.web.parser.ParseException;
import com.ixretia.web.renderer.RenderException;

import java.util.List;
import java.util.Map;

/**
 * A part of a page: bound to an object by its property name when initialized, rendered by its
 * look and feel's renderer and parsed from the request.
 */
public interface WebBean extends Cloneable {

    public List getChildList();

    public void setChildList(List childList);

    public void addWebBean(WebBean webbean);

    public void removeWebBean(WebBean webbean);

    public WebBean getParent();

    public void setParent(WebBean parent);

    public Context getContext();

    public void setContext(Context context);

    public void render(Sink sink) throws RenderException;

    public void parse(Context context) throws ParseException;

    public void initialize(Context context, Object obj) throws InitializationException;

    /**
     * Declared to throw InitializationException, so callers such as Control's script builder must
     * handle it.
     */
    public String getId() throws InitializationException;

    /**
     * Page returns a fixed "i" here so ids stay the same however often its form is initialized.
     */
    public String getNextChildId();

    public void generateId();

    public String getName();

    public void setName(String name);

    public String getCaption();

    public void setCaption(String caption);

    public String getDescription();

    public void setDescription(String description);

    public String getHint();

    public void setHint(String hint);

    public com.ixretia.web.webbean.datatype.DataType getDataType();

    public void setDataType(com.ixretia.web.webbean.datatype.DataType dataType);

    public String getPropertyName();

    public void setPropertyName(String propertyName);

    public Object getPropertyObject();

    public void setPropertyObject(Object propertyObject);

    /**
     * Event name to action; Page.clear empties it together with the children.
     */
    public Map getEvents();

    public void addEvent(String eventName, String action);

    public boolean isChanged();

    public void setChanged(boolean changed);

    public void saveState();

    public void loadState();

    public void printStructure(StringBuffer buff, int level);

    public void initWebBeanFromConfig();

    /**
     * Control's implementation gives the copy its own parameter maps and checker list and drops
     * its action id, so the copy takes a new one.
     */
    public Object clone() throws CloneNotSupportedException;
}
