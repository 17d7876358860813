package org.ixretia.wasp.policy;

import javax.xml.transform.Source;

/**
 * A part of a policy: its usage and its XML content.
 */
public interface PolicyElement {

    public PolicyUsage getUsage();

    public Source getContent() throws PolicyException;
}
