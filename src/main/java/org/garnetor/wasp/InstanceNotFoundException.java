package org.garnetor.wasp;

/**
 * Nothing is registered in Context under the name asked for.
 */
public class InstanceNotFoundException extends RuntimeException {

    public InstanceNotFoundException(String name) {
        super(name);
    }
}
