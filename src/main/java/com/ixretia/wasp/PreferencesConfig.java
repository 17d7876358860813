package com.ixretia.wasp;

/**
 * The default protocol preferences of the server (preference "DefaultProtocolProperties").
 */
public interface PreferencesConfig {

    public String getDefaultAttachmentType();

    public String getDefaultBindingStyle();

    public String getDefaultEncodingStyle();

    public Boolean getDefaultUseNillable();

    public String getDefaultXMLProtocol();
}
