/*
 * Builds the form for editing a server. It starts with either a drop-down of security domains or a
 * fixed read-only domain value, then adds inputs for server name, description, URL, HTTPS URL and
 * an enable/disable HTTPS choice. The selectDomain and defaultDomain setters must be called before
 * create, because create reads them to choose which domain control to add. getSelectedDomain later
 * follows the same choice to return the domain.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.wasp.management.console.web.util.DomainManager;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.TextArea;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeBoolean;

public class EditServerBean extends WebBeanImpl {
    /**
     * Set by the caller before create. True makes create add a domain drop-down and makes
     * getSelectedDomain read the request; false uses defaultDomain as it is.
     */
    boolean selectDomain;
    String defaultDomain;
    /**
     * Only assigned by create when selectDomain is true, and getSelectedDomain reads its id in
     * that mode, so create must run first.
     */
    SelectOne domainSelector;

    public EditServerBean(Context context) {
        super(context);
    }

    public boolean isSelectDomain() {
        return selectDomain;
    }

    public void setSelectDomain(boolean selectDomain) {
        this.selectDomain = selectDomain;
    }

    public String getDefaultDomain() {
        return defaultDomain;
    }

    public void setDefaultDomain(String defaultDomain) {
        this.defaultDomain = defaultDomain;
    }

    public void create() {
        if(selectDomain) {
            // Domain names serve as both option values and option labels, so the submitted value
            // is the domain name itself.
            String[] values = DomainManager.getInstance(super.context).getDomainNames();

            domainSelector = new SelectOne(super.context);
            domainSelector.setName("securityDomain");
            domainSelector.setCaption("Security Domain");
            domainSelector.setValues(values);
            domainSelector.setLabels(values);
            domainSelector.setDefaultValue(defaultDomain);

            addWebBean(domainSelector);
        } else {
            WebBeanValue domName = new WebBeanValue(super.context);
            domName.setValue(defaultDomain);
            domName.setCaption("SAD_SecurityDomain");
            domName.setName("domName");

            addWebBean(domName);
        }

        Input name = new Input(super.context);
        name.setName("serverName");
        name.setCaption("Server Name");
        name.setPropertyName("serverName");

        addWebBean(name);

        TextArea description = new TextArea(super.context);
        description.setName("description");
        description.setCaption("Description");
        description.setPropertyName("description");

        addWebBean(description);

        Input url = new Input(super.context);
        url.setName("url");
        url.setCaption("URL");
        url.setPropertyName("url");

        addWebBean(url);

        Input secureUrl = new Input(super.context);
        secureUrl.setName("secureUrl");
        secureUrl.setCaption("HTTPS URL");
        secureUrl.setPropertyName("secureUrl");

        addWebBean(secureUrl);

        // The string values are paired with TypeBoolean below, so the choice is typed as a boolean
        // for the https property.
        String[] values = { "true", "false" };
        String[] labelsHttps = { "Enable", "Disable" };

        SelectOne serverHttps = new SelectOne(super.context);
        serverHttps.setName("serverHttps");
        serverHttps.setCaption("Enable HTTPS URL");
        serverHttps.setValues(values);
        serverHttps.setLabels(labelsHttps);
        serverHttps.setDataType(new TypeBoolean());
        serverHttps.setPropertyName("https");

        addWebBean(serverHttps);

    }


    protected void initializeBean(Context context, Object parent) throws InitializationException {
        super.initializeBean(context, parent);
    }

    public String getSelectedDomain() throws InitializationException {
        String domain = null;
        if(selectDomain) {
            // The submitted value is looked up under the selector's id rather than under the name
            // set in create.
            domain = super.context.getParams().getParameter(domainSelector.getId());
        } else {
            domain = defaultDomain;
        }
        return domain;
    }
}
