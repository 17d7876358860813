package org.ixretia.wasp.policy;

import java.util.ArrayList;
import java.util.List;

/**
 * The assertions that apply to one call; those a party acts on are marked satisfied.
 */
public class EffectivePolicy {

    private List assertions;

    private List satisfied = new ArrayList();

    public EffectivePolicy(List assertions) {
        this.assertions = assertions;
    }

    /**
     * Marks the assertion of the policy that equals the given one satisfied and returns it, or
     * returns null when the policy has none.
     */
    public synchronized PolicyAssertion setSatisfied(PolicyAssertion assertion) {
        for (int i = 0; i < assertions.size(); i++) {
            if (assertion.equals(assertions.get(i))) {
                satisfied.add(assertions.get(i));
                return (PolicyAssertion) assertions.get(i);
            }
        }
        return null;
    }

    public List getAssertions() {
        return assertions;
    }

    public synchronized boolean isSatisfied(PolicyAssertion assertion) {
        return satisfied.contains(assertion);
    }
}
