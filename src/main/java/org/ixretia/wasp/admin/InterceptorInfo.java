package org.ixretia.wasp.admin;

/**
 * An interceptor of an endpoint: its name in the interceptor repository and its position.
 */
public class InterceptorInfo implements java.io.Serializable {

    public String name;

    public String className;

    public int position;

    /** 1 in, 2 out, 3 both. */
    public int direction;
}
