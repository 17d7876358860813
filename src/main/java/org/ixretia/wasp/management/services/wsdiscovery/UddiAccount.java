package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 Used to specify UDDI account they want to store information about
 published services into.
*/
public class UddiAccount
    implements Serializable
{
    public String username = null;
    public String password = null;
    public UddiRegistry uddiRegistry = null;

    public UddiAccount() {

    }

    /**
     * The registry is stored as given; it may be null here.
     */
    public UddiAccount(String username, String password, UddiRegistry uddiRegistry) {
        this.username = username;
        this.password = password;
        this.uddiRegistry = uddiRegistry;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public UddiRegistry getUddiRegistry() {
        return uddiRegistry;
    }

    public void setUddiRegistry(UddiRegistry uddiRegistry) {
        this.uddiRegistry = uddiRegistry;
    }

    /**
     * This appends the registry's text, or "null" when no registry is set. The password is
     * not included.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Account:\n username: " + this.getUsername() + "\n password: ****");
        sb.append(String.valueOf(this.getUddiRegistry()));
        return sb.toString();
    }
}
