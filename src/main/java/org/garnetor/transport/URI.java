package org.garnetor.transport;

import java.util.Set;

/**
 * An address of a transport: scheme, user, host, port, context path, path, query and fragment,
 * with the query's parameters.
 */
public interface URI {

    public String toExternalForm();

    public String getScheme();

    public String getUserinfo();

    public String getHost();

    public int getPort();

    public String getContextPath();

    public String getPath();

    public String getQuery();

    public String getFragment();

    public String getParameter(String name);

    public String[] getParameters(String name);

    public Set getParameterNames();
}
