/*
 * Holds the reliable-messaging settings used at runtime and fills them from an effective policy.
 * Each field starts with a default. setupPolicy then asks the effective policy for one assertion
 * kind at a time and handles the result by its usage: OBSERVED copies the assertion's value,
 * IGNORED keeps the default, and any other usage throws. Time values are held in milliseconds,
 * which toString shows as whole seconds, and inOrder reads one bit of the delivery bit set.
 */
package com.ixretia.wasp.wsrm.provider;

import java.io.Serializable;
import java.util.Date;

import org.ixretia.wasp.policy.EffectivePolicy;
import org.ixretia.wasp.policy.PolicyException;
import org.ixretia.wasp.policy.PolicyUsage;
import org.ixretia.wasp.policy.assertion.ExpirationAssertion;
import org.ixretia.wasp.wsrm.policy.AcknowledgementIntervalAssertion;
import org.ixretia.wasp.wsrm.policy.DeliveryAssurance;
import org.ixretia.wasp.wsrm.policy.DeliveryAssuranceAssertion;
import org.ixretia.wasp.wsrm.policy.ExponentialBackoffAssertion;
import org.ixretia.wasp.wsrm.policy.InactivityTimeoutAssertion;
import org.ixretia.wasp.wsrm.policy.RetransmissionIntervalAssertion;

/**
 * Internal representation of WSRM policy that is used by runtime 
 */
public class Policy implements Serializable {
    private static final long serialVersionUID = 406248573112499033L;
    /**
     * Each constant is a single bit so the values can be combined with |. Exactly once is 1|2 = 3,
     * and adding in-order gives 7.
     */
    public static final int DA_ATMOSTONCE = 1;
    public static final int DA_ATLEASTONCE = 2;
    public static final int DA_INORDER = 4;

    /**
     * Defaults to one year after the object is created. The product 1000*60*60*24 = 86,400,000
     * stays within int range before the long 365L widens it to 31,536,000,000 ms.
     */
    public Date expires = new Date(System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 365L));
    /**
     * Bit set of DA_* flags. The default is exactly once (3); setupPolicy ORs in the bits the
     * policy asks for, in-order delivery among them.
     */
    public int deliveryAssurance = DA_ATMOSTONCE | DA_ATLEASTONCE;
    /**
     * One day, 86,400,000 ms. onCreate in ProviderImpl adds this to the current time to schedule
     * the sequence in the inactivity queue.
     */
    public long inactivityTimeout = (1000 * 60 * 60 * 24L);
    /**
     * Defaults are 3 s between retransmissions and 1 s between acknowledgements, both in
     * milliseconds. exponentialBackoff stays false unless the policy observes that assertion.
     */
    public long retransmissionInterval = 3000L;
    public boolean exponentialBackoff = false;
    public long acknowledgementInterval = 1000L;


    /**
     * Setup policy resolved from effective policy
     *
     * @param policy policy to resolve into
     * @param ep     effective policy that contains required assertions
     * @throws PolicyException if assertion usages are other than OBSERVED or IGNORED
     */
    public static void setupPolicy(Policy policy, EffectivePolicy ep) throws PolicyException {
        // Each setSatisfied call gets a template of the wanted assertion kind with null or zero
        // values, and a null result leaves the field at its default. If a later check throws
        // PolicyException, the fields set by earlier checks stay changed on policy.
        ExpirationAssertion expires = (ExpirationAssertion) ep.setSatisfied(new ExpirationAssertion((Date) null, null));
        if (expires != null) {
            if (expires.getUsage().equals(PolicyUsage.OBSERVED)) {
                policy.expires = expires.getExpires();
            } else {
                if (expires.getUsage().equals(PolicyUsage.IGNORED)) {
                    // ignore me :-)
                } else {
                    throw new PolicyException("There is not allowed another than OBSERVED or IGNORED usage for ExpirationAssertion");
                }
            }
        }

        // The four delivery checks only OR bits in, so none of them can clear a bit. Starting from
        // the default 3, an observed ExactlyOnce, AtLeastOnce or AtMostOnce leaves the value at 3,
        // and an observed InOrder makes it 7.
        DeliveryAssuranceAssertion da = (DeliveryAssuranceAssertion) ep.setSatisfied(new DeliveryAssuranceAssertion(DeliveryAssurance.ExactlyOnce, null));
        if (da != null) {
            if (da.getUsage().equals(PolicyUsage.OBSERVED)) {
                policy.deliveryAssurance |= (DA_ATMOSTONCE | DA_ATLEASTONCE);
            } else {
                if (da.getUsage().equals(PolicyUsage.IGNORED)) {
                    // ignore me :-)
                } else {
                    throw new PolicyException("There is not allowed another than OBSERVED or IGNORED usage for DeliveryAssuranceAssertion");
                }
            }
        }
        da = (DeliveryAssuranceAssertion) ep.setSatisfied(new DeliveryAssuranceAssertion(DeliveryAssurance.AtLeastOnce, null));
        if (da != null) {
            if (da.getUsage().equals(PolicyUsage.OBSERVED)) {
                policy.deliveryAssurance |= DA_ATLEASTONCE;
            } else {
                if (da.getUsage().equals(PolicyUsage.IGNORED)) {
                    // ignore me :-)
                } else {
                    throw new PolicyException("There is not allowed another than OBSERVED or IGNORED usage for DeliveryAssuranceAssertion");
                }
            }
        }
        da = (DeliveryAssuranceAssertion) ep.setSatisfied(new DeliveryAssuranceAssertion(DeliveryAssurance.AtMostOnce, null));
        if (da != null) {
            if (da.getUsage().equals(PolicyUsage.OBSERVED)) {
                policy.deliveryAssurance |= DA_ATMOSTONCE;
            } else {
                if (da.getUsage().equals(PolicyUsage.IGNORED)) {
                    // ignore me :-)
                } else {
                    throw new PolicyException("There is not allowed another than OBSERVED or IGNORED usage for DeliveryAssuranceAssertion");
                }
            }
        }
        da = (DeliveryAssuranceAssertion) ep.setSatisfied(new DeliveryAssuranceAssertion(DeliveryAssurance.InOrder, null));
        if (da != null) {
            if (da.getUsage().equals(PolicyUsage.OBSERVED)) {
                policy.deliveryAssurance |= DA_INORDER;
            } else {
                if (da.getUsage().equals(PolicyUsage.IGNORED)) {
                    // ignore me :-)
                } else {
                    throw new PolicyException("There is not allowed another than OBSERVED or IGNORED usage for DeliveryAssuranceAssertion");
                }
            }
        }
        // The assertion's value replaces the default directly, with no unit conversion, so it is
        // used as milliseconds like the default.
        InactivityTimeoutAssertion it = (InactivityTimeoutAssertion)
                ep.setSatisfied(new InactivityTimeoutAssertion(0L, null));
        if (it != null) {
            if (it.getUsage().equals(PolicyUsage.OBSERVED)) {
                policy.inactivityTimeout = it.getInactivityTimeout();
            } else {
                if (it.getUsage().equals(PolicyUsage.IGNORED)) {
                    // ignore me :-)
                } else {
                    throw new PolicyException("There is not allowed another than OBSERVED or IGNORED usage for InactivityTimeoutAssertion");
                }
            }
        }
        RetransmissionIntervalAssertion ri = (RetransmissionIntervalAssertion)
                ep.setSatisfied(new RetransmissionIntervalAssertion(0L, null));
        if (ri != null) {
            if (ri.getUsage().equals(PolicyUsage.OBSERVED)) {
                policy.retransmissionInterval = ri.getRetransmissionInterval();

            } else {
                if (ri.getUsage().equals(PolicyUsage.IGNORED)) {
                    // ignore me :-)
                } else {
                    throw new PolicyException("There is not allowed another than OBSERVED or IGNORED usage for RetransmissionIntervalAssertion");
                }
            }
        }
        // This assertion carries no value. An OBSERVED usage on its own switches backoff on.
        ExponentialBackoffAssertion eb =
                (ExponentialBackoffAssertion) ep.setSatisfied(new ExponentialBackoffAssertion((PolicyUsage) null));
        if (eb != null) {
            if (eb.getUsage().equals(PolicyUsage.OBSERVED)) {
                policy.exponentialBackoff = true;
            } else {
                if (eb.getUsage().equals(PolicyUsage.IGNORED)) {
                    // ignore me :-)
                } else {
                    throw new PolicyException("There is not allowed another than OBSERVED or IGNORED usage for ExponentialBackoffAssertion");
                }
            }
        }
        AcknowledgementIntervalAssertion ai = (AcknowledgementIntervalAssertion)
                ep.setSatisfied(new AcknowledgementIntervalAssertion(0L, null));
        if (ai != null) {
            if (ai.getUsage().equals(PolicyUsage.OBSERVED)) {
                policy.acknowledgementInterval = ai.getAcknowledgementInterval();
            } else {
                if (ai.getUsage().equals(PolicyUsage.IGNORED)) {
                    // ignore me :-)
                } else {
                    throw new PolicyException("There is not allowed another than OBSERVED or IGNORED usage for AcknowledgementIntervalAssertion");
                }
            }
        }
    }


    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Intervals are divided by 1000 with integer division, so 1500 ms prints as 1 and 999 ms
        // as 0. Assurance prints as the raw bit set, for example 7.
        return new StringBuffer(64)
                .append("expires=").append(expires)
                .append(", assurance=").append(deliveryAssurance)
                .append(", inactivity[s]=").append(inactivityTimeout / 1000)
                .append(", retransmission[s]=").append(retransmissionInterval / 1000)
                .append(", expBackoff=").append(exponentialBackoff)
                .append(", acknowledgement[s]=").append(acknowledgementInterval / 1000)
                .toString();
    }


    /**
     * Tests only bit 4, so a value of 7 gives true and the default 3 gives false.
     */
    public boolean inOrder() {
        return (deliveryAssurance & DA_INORDER) > 0;
    }
}
