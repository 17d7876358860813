package org.ixretia.wasp.dd;

/**
 * A module the package deploys (a NamedPart, ImplementablePart and ConfigurablePart).
 */
public interface Module {
}
