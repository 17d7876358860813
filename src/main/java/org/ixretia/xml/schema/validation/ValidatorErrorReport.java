package org.ixretia.xml.schema.validation;

/**
 * What a validation found wrong.
 */
public interface ValidatorErrorReport {
}
