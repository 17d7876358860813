package com.ixretia.wasp.lb_cookies_interceptor;

/**
 * The LbModule's configuration: its mode (cookie-insert or cookie-passive), the sticky cookie's
 * name and the cookie value; each null when not configured.
 */
public interface LbConfig {

    public String getMode();

    public String getStickyName();

    public String getCookieValue();
}
