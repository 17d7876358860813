package org.ixretia.wasp.security.ws.conf;

/**
 * The WS-Security settings: validation of tokens, certificates and timestamps.
 */
public interface WSSEConf {

    public String getValidatorClassName();

    public Integer getClockSkew();

    public Boolean getDisableCertCheck();

    public Boolean getIgnoreTimestampHeaderExpiration();

    public Boolean getNoUsernameTokenValidation();

    public Integer getTimestampHeaderExpiration();

    public Integer getTokenExpiration();
}
