package org.ixretia.wasp.policy;

/**
 * How a policy assertion is to be used (the wsp:Usage attribute): Required (the default),
 * Optional, Rejected, Observed or Ignored.
 */
public final class PolicyUsage {

    public static final String NAMESPACE = "http://schemas.xmlsoap.org/ws/2002/12/policy";

    public static final PolicyUsage REQUIRED = new PolicyUsage("Required");

    public static final PolicyUsage OPTIONAL = new PolicyUsage("Optional");

    public static final PolicyUsage REJECTED = new PolicyUsage("Rejected");

    public static final PolicyUsage OBSERVED = new PolicyUsage("Observed");

    public static final PolicyUsage IGNORED = new PolicyUsage("Ignored");

    private static final PolicyUsage[] ALL = {REQUIRED, OPTIONAL, REJECTED, OBSERVED, IGNORED};

    private final String name;

    private PolicyUsage(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the usage of the name (a prefix is ignored), or null.
     */
    public static PolicyUsage fromName(String name) {
        String local = name.substring(name.indexOf(':') + 1);
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].name.equals(local)) {
                return ALL[i];
            }
        }
        return null;
    }

    public String toString() {
        return name;
    }
}
