/*
 * Shows facts about one server. It obtains the server's ping API, reads the version, and on
 * success lists the server name, URL, secure URL and version in a "serverInfo" group. If obtaining
 * the API or the version throws, an ErrorBean holding the message and exception is shown instead,
 * with its back button disabled. The server comes from the constructor or setServer and is read at
 * each initialization.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.wasp.management.console.web.util.Server;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import org.ixretia.wasp.admin.PingService;

public class ServerInfoBean extends WebBeanImpl {
    /**
     * Package-visible field, also exposed through getServer and setServer; a null server makes the
     * call to getApi throw, which the catch turns into the error bean.
     */
    Server server;

    public ServerInfoBean(Context context, Server server) {
        super(context);
        this.server = server;
    }

    protected void initializeBean(Context context, Object configuration) throws InitializationException {
            // Clears earlier children so that re-initialization shows only the current result or
            // error.
            super.childList.clear();

            PingService pingService = null;
            String info = null;
            try {
                pingService = (PingService)this.server.getApi(PingService.class, false);
                info = pingService.getVersion();
            } catch (Exception e) {
                // Any exception, not only one from the ping API, ends here, and the page shows its
                // message after "Unable to initialize PingService:".
                ErrorBean errorBean = new ErrorBean(context);
                errorBean.setName("errorBean");
                errorBean.setErrorMessage("Unable to initialize PingService:" + e.getMessage());
                errorBean.setException(e);
                errorBean.setDisableBackButton(true);
                this.addWebBean(errorBean);
                // The error path runs base initialization itself and returns before the info group
                // is built.
                super.initializeBean(context, configuration);
                return;
            }
            WebBeanValue txt = null;

            // When the version is null, no group is added and base initialization is not called on
            // this path.
            if(info != null) {
                Group serverInfo = new Group(context);
                serverInfo.setName("serverInfo");
                serverInfo.setCaption("Current Server Info");
                this.addWebBean(serverInfo);

                txt = new WebBeanValue(context);
                txt.setName("curentServerName");
                txt.setCaption("Server Name");
                txt.setValue(server.getServerName());
                serverInfo.addWebBean(txt);

                txt = new WebBeanValue(context);
                txt.setName("curentServerURL");
                txt.setCaption("URL");
                txt.setValue(server.getUrl());
                serverInfo.addWebBean(txt);

                txt = new WebBeanValue(context);
                txt.setName("curentServerSecureURL");
                txt.setCaption("Secure URL");
                txt.setValue(server.getSecureUrl());
                serverInfo.addWebBean(txt);

                txt = new WebBeanValue(context);
                txt.setName("version");
                txt.setCaption("Ixretia Server version");  // NOI18N
                txt.setValue(info);
                serverInfo.addWebBean(txt);

                super.initializeBean(context, configuration);
            }
    }

    public Server getServer() {
        return this.server;
    }
    public void setServer(Server server) {
        this.server = server;
    }
}
