package com.ixretia.web.invocation;

/**
 * The invocation console's service section: the path it is published at.
 */
public interface ConsoleConfig {

    public String getServicePath();
}
