/*
 * Answers liveness checks by logging each ping at info level and always returning true, and
 * reports the fixed VERSION string as the server version.
 */
package com.ixretia.wasp.admin;

import org.ixretia.wasp.admin.PingService;

import com.garnetor.debug.Category;

/**
 * The server's ping service.
 */
public class PingServiceImpl implements PingService {

    private static Category log = Category.getCategory("com.ixretia.wasp.admin.PingServiceImpl");

    public static final String VERSION = "5.0";

    public boolean isAlive() {
        log.info("Pinged");
        return true;
    }

    public String getVersion() {
        return VERSION;
    }
}
