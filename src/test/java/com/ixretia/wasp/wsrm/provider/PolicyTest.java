/*
 * Checks that the reliable-messaging Policy takes its settings from an effective policy: once from
 * the default domain's effective policy while a test server runs, once from assertions built by
 * hand. Policy.setupPolicy fills a fresh Policy, whose fields the tests then read directly. The
 * second test also shows where bad assertion shapes are rejected: an interval assertion without
 * wsp:Usage fails in setupPolicy, and an unprefixed DeliveryAssurance value fails when the
 * assertion is built.
 */
package com.ixretia.wasp.wsrm.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.nio.file.Path;
import java.util.List;

import javax.xml.transform.stream.StreamSource;

import org.ixretia.wasp.policy.DefaultDomainExpression;
import org.ixretia.wasp.policy.EffectivePolicy;
import org.ixretia.wasp.policy.PolicyException;
import org.ixretia.wasp.policy.PolicyManager;
import org.ixretia.wasp.wsrm.policy.DeliveryAssuranceAssertion;
import org.ixretia.wasp.wsrm.policy.RetransmissionIntervalAssertion;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.WebAppServer;

/**
 * 005.4: the policy assertions of the server configuration are read and applied to the messages.
 */
public class PolicyTest {

    @TempDir
    Path dir;

    /**
     * Declares the wsrm and wsp prefixes, with a space on each side so it can be spliced between
     * an element name and its attributes.
     */
    private static final String NS = " xmlns:wsrm=\"http://schemas.xmlsoap.org/ws/2003/03/rm\""
        + " xmlns:wsp=\"http://schemas.xmlsoap.org/ws/2002/12/policy\" ";

    /**
     * Wraps the text as a StreamSource, the form the assertion constructors parse.
     */
    private static StreamSource xml(String text) {
        return new StreamSource(new StringReader(text));
    }

    @Test
    public void configuredPolicyIsApplied() throws Exception {
        // The default domain's effective policy is read while the server runs, and the server is
        // closed when the block ends.
        try (WebAppServer server = new WebAppServer(dir)) {
            Policy policy = new Policy();
            Policy.setupPolicy(policy, PolicyManager.getEffectivePolicy(new DefaultDomainExpression()));
            assertTrue(policy.inOrder());
            assertEquals(1000L, policy.retransmissionInterval);
            assertEquals(1000L, policy.acknowledgementInterval);
            // 86400000 ms is 86400 s times 1000, one day.
            assertEquals(86400000L, policy.inactivityTimeout);
        }
    }

    @Test
    public void usageAndAssuranceRules() throws Exception {
        Policy policy = new Policy();
        Policy.setupPolicy(policy, new EffectivePolicy(List.of(new DeliveryAssuranceAssertion(
            xml("<wsrm:DeliveryAssurance" + NS + "Value=\"wsrm:ExactlyOnce\" wsp:Usage=\"wsp:Observed\"/>")))));
        assertFalse(policy.inOrder());
        // ExactlyOnce is held as both bit flags ORed together; in-order stays off because the
        // assertion does not name it.
        assertEquals(Policy.DA_ATMOSTONCE | Policy.DA_ATLEASTONCE, policy.deliveryAssurance);

        EffectivePolicy required = new EffectivePolicy(List.of(new RetransmissionIntervalAssertion(
            xml("<wsrm:BaseRetransmissionInterval" + NS + "Milliseconds=\"5\"/>"))));
        // This assertion carries no wsp:Usage, and setupPolicy refuses it with PolicyException.
        assertThrows(PolicyException.class, () -> Policy.setupPolicy(new Policy(), required));
        // The value has no wsrm: prefix and is refused while the assertion is being built, before
        // any Policy is involved.
        assertThrows(PolicyException.class, () -> new DeliveryAssuranceAssertion(
            xml("<wsrm:DeliveryAssurance" + NS + "Value=\"InOrder\"/>")));
    }
}
