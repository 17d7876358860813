/*
 * Describes certified-delivery settings as paired getters and setters, with nested entries each
 * pairing an expected listener's name with a subject.
 */
package org.ixretia.transport.tibcorv.config;

/**
 * Certified delivery: the correspondent (CM transport) name and its ledger and message values,
 * with the listeners it expects.
 */
public interface CMConfig {

    public interface AnticipatedListenerConfig {

        public String getName();

        public void setName(String name);

        public String getSubject();

        public void setSubject(String subject);
    }

    public String getCorrespondentName();

    public void setCorrespondentName(String correspondentName);

    /**
     * The numeric and flag values use wrapper types, so each getter may return null rather than a
     * primitive default.
     */
    public Integer getMessageTTL();

    public void setMessageTTL(Integer messageTTL);

    public String getLedgerName();

    public void setLedgerName(String ledgerName);

    public Boolean getLedgerSync();

    public void setLedgerSync(Boolean ledgerSync);

    public Boolean getRequestOld();

    public void setRequestOld(Boolean requestOld);

    public AnticipatedListenerConfig[] getAnticipatedListeners();

    public AnticipatedListenerConfig newAnticipatedListeners();

    public void setAnticipatedListeners(AnticipatedListenerConfig anticipatedListeners[]);

    public void addAnticipatedListener(AnticipatedListenerConfig anticipatedListener);
}
