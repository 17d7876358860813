/*
 * Copies a CMConfig's values once at construction, including a freshly built array of listener
 * copies, and answers the getters from those copies. Its equals and hashCode compare the copied
 * values field by field through null-aware helpers, so snapshots of sources with equal values
 * compare equal and hash alike. The inner listener class follows the same pattern for name and
 * subject.
 */
package com.ixretia.transport.tibcorv.config;

import java.util.Arrays;

import org.ixretia.transport.tibcorv.config.CMConfig;

public class CachedCMConfig implements CMConfig
{
    String                    correspondentName;
    Integer                   messageTTL;
    String                    ledgerName;
    Boolean                   ledgerSync;
    Boolean                   requestOld;
    AnticipatedListenerConfig anticipatedListeners[];

    /**
     * The scalar values are shared with the source's objects; only the listener array and its
     * entries are rebuilt, so a later change to the source's array does not reach this copy.
     */
    public CachedCMConfig(CMConfig src)
    {
        this.correspondentName = src.getCorrespondentName();
        this.messageTTL        = src.getMessageTTL();
        this.ledgerName        = src.getLedgerName();
        this.ledgerSync        = src.getLedgerSync();
        this.requestOld        = src.getRequestOld();
        AnticipatedListenerConfig srcAnticipatedListeners[] =
            src.getAnticipatedListeners();
        // A null source array stays null; it equals only another null array and hashes to 0, the
        // same as an empty array.
        if (srcAnticipatedListeners != null)
        {
            this.anticipatedListeners = new AnticipatedListenerConfig[
                srcAnticipatedListeners.length];
            for (int i = 0; i < srcAnticipatedListeners.length; i++)
                this.anticipatedListeners[i] =
                    new CachedAnticipatedListenerConfig(
                        srcAnticipatedListeners[i]);
        }
    }

    public String getCorrespondentName()
    {
        return correspondentName;
    }

    public void   setCorrespondentName(String correspondentName)
    {
    }

    public Integer getMessageTTL()
    {
        return messageTTL;
    }

    public void    setMessageTTL(Integer messageTTL)
    {
    }

    public String getLedgerName()
    {
        return ledgerName;
    }

    public void   setLedgerName(String ledgerName)
    {
    }

    public Boolean getLedgerSync()
    {
        return ledgerSync;
    }

    public void    setLedgerSync(Boolean ledgerSync)
    {
    }

    public Boolean getRequestOld()
    {
        return requestOld;
    }

    public void    setRequestOld(Boolean requestOld)
    {
    }

    public AnticipatedListenerConfig[] getAnticipatedListeners()
    {
        return anticipatedListeners;
    }

    public AnticipatedListenerConfig newAnticipatedListeners()
    {
        return null;
    }

    public void                      setAnticipatedListeners(
                                         AnticipatedListenerConfig anticipatedListeners[])
    {
    }

    public void                      addAnticipatedListener(
                                         AnticipatedListenerConfig anticipatedListener)
    {
    }


    /**
     * Holds a listener's copied name and subject; as a non-static inner class, each instance also
     * refers to the enclosing CachedCMConfig.
     */
    public class CachedAnticipatedListenerConfig
        implements AnticipatedListenerConfig
    {
        String name;
        String subject;

        public CachedAnticipatedListenerConfig(AnticipatedListenerConfig src)
        {
            this.name    = src.getName();
            this.subject = src.getSubject();
        }

        public String getName()
        {
            return name;
        }

        public void   setName(String name)
        {
        }

        public String getSubject()
        {
            return subject;
        }

        public void   setSubject(String subject)
        {
        }

        public int    hashCode()
        {
            return (hash(name) + hash(subject));
        }

        public boolean equals(Object obj)
        {
            // Both sides must be cached copies, which holds for every element of an array built by
            // the outer constructor, so listener content is what gets compared.
            if (!(obj instanceof CachedAnticipatedListenerConfig))
                return (false);
            CachedAnticipatedListenerConfig o =
                (CachedAnticipatedListenerConfig)obj;
            return (cmp(name, o.name) && cmp(subject, o.subject));
        }

    }


    public int hashCode()
    {
        // Summing the per-field hashes keeps this consistent with equals, because equal fields
        // give equal terms.
        return (hash(correspondentName) + hash(messageTTL) + hash(ledgerName) +
                hash(ledgerSync)        + hash(requestOld) +
                hashArray(anticipatedListeners));
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof CachedCMConfig))
            return (false);
        CachedCMConfig o = (CachedCMConfig)obj;
        // The listener arrays must match element by element and in order, while hashArray sums
        // element hashes. For example, listeners hashing to 3 and 5 give 8 in either order, so
        // reordering keeps the hash but breaks equality.
        return (cmp(correspondentName, o.correspondentName) &&
                cmp(messageTTL,        o.messageTTL)        &&
                cmp(ledgerName,        o.ledgerName)        &&
                cmp(ledgerSync,        o.ledgerSync)        &&
                cmp(requestOld,        o.requestOld)        &&
                Arrays.equals(anticipatedListeners, o.anticipatedListeners));
    }

    /**
     * Two nulls are equal; a null and a non-null value never are.
     */
    private static final boolean cmp(Object o1, Object o2)
    {
        return (o1 == null ? o2 == null : o1.equals(o2));
    }

    private static final int hash(Object o)
    {
        return (o == null ? 0 : o.hashCode());
    }

    /**
     * The sum ignores order and counts a null element as 0, so an array of only nulls hashes like
     * an empty one.
     */
    private static final int hashArray(Object a[])
    {
        if (a == null)
            return (0);
        int hash = 0;
        for (int i = 0; i < a.length; i++)
            hash += hash(a[i]);
        return (hash);
    }

}
