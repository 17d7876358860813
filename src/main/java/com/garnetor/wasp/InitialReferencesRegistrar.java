package com.garnetor.wasp;

/**
 * Registers runtime singletons under their names, in the store read by
 * <code>org.garnetor.wasp.Context.getInstance</code>.
 */
public final class InitialReferencesRegistrar {

    private InitialReferencesRegistrar() {
    }

    public static void addInitialReference(String name, Object instance) {
        org.garnetor.wasp.Context.putInstance(name, instance);
    }
}
