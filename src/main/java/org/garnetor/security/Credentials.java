package org.garnetor.security;

/**
 * The credentials a client proves its identity with: a user name and a password.
 */
public class Credentials {

    private String userName;

    private String password;

    public Credentials(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
