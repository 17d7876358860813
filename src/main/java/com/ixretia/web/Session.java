package com.ixretia.web;

import java.io.Serializable;

/**
 * Values kept between requests; carried in the page with the session stack.
 */
public interface Session extends Serializable {

    public Object getValue(String key);

    public void putValue(String key, Object value);

    public void removeValue(String key);
}
