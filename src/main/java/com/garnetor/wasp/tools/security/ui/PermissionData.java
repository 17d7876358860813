package com.garnetor.wasp.tools.security.ui;

/**
 * A permission type the tool offers: its shown name, its class, and which constructors it has
 * (none, (name), (name, actions)).
 */
public class PermissionData {

    public String name;

    public String clazz;

    public boolean paramNone;

    public boolean paramOne;

    public boolean paramTwo;

    public String toString() {
        return name != null ? name : clazz;
    }
}
