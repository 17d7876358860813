package org.ixretia.wasp.dd;

import java.util.List;

/**
 * A processing: the interceptors, mappings and processors a message passes.
 */
public interface Processing {

    public boolean isIgnorePushed();

    public List getProcessings();

    public List getInterceptors();

    public List getTypeMappings();

    public List getFaultSerializations();

    public List getSerializations();

    public List getHeaderProcessors();

    public List getSchemas();
}
