package com.garnetor.build.ant;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.tools.ant.taskdefs.Property;

/**
 * Set the property to the name of the local host, unless
 * this cannot be resolved
 */
public class SetHostnameTask extends Property {

    /** Set the value of the property to the local host name, falling back to the given value */
    public void setValue(String value) {
        
        String realHostname = null;
        try {
            try {
                // Any lookup failure, whether an unknown host or a security manager denial, falls
                // back to the value attribute, e.g. "localhost".
                realHostname = InetAddress.getLocalHost().getHostName();
            } catch (UnknownHostException e) {
                // just take the value as the name
                realHostname = value;
            }
            
        } catch(SecurityException e) {
            // ignore, keep the prototype value
            realHostname = value;
        }

        // The host name is resolved when the attribute is set, not when the task executes.
        super.value = realHostname;
    }

}
