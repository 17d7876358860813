package org.ixretia.wasp.management.services.wsdlc;

/**
 * The settings of a WSDL compilation.
 */
public class CompilerSettings {

    /**
     * What the JAR holds: "classes" (the compiled classes) and/or "sources" (the Java sources);
     * none given means the classes.
     */
    public String[] outputBackends;

    /**
     * Whether every type of the schemas becomes a class, not only the types the port types use.
     */
    public boolean generateAllTypes;

    /**
     * The package of the generated code; none given means the one of the target namespace.
     */
    public String iFacePackageName;

    /**
     * How the types' members are generated: "fields" (public fields, the default) or "beans"
     * (private fields with getters and setters).
     */
    public String typesGeneratingMode;
}
