package com.ixretia.web.config;

/**
 * The web application's configuration (config.xml at the web application's root): the
 * framework's settings, its tasks and user roles, and the look and feel.
 */
public interface Configuration {

    public WebFramework getWebFramework();

    public interface WebFramework {

        public String getUrl();

        public String getSecureUrl();

        public String getStylesheetLocation();

        public String getDtdUrl();

        public int getMaxUploadSize();

        public String getUploadTempDir();

        public int getSessionTimeout();

        /** "true" has the browser apply the stylesheet. */
        public String isXsltOnClient();

        /** The base name of the resource bundle, on the class path. */
        public String getResourceBundle();

        public Debug getDebug();

        public Init getInit();

        public TaskDispatcher getTaskDispatcher();

        public LookAndFeel getLookAndFeel();
    }

    public interface Debug {

        public boolean isWriteOutputXML();

        public boolean isDisplayTimeInfo();

        public String getOutputXMLPath();
    }

    public interface Init {

        public boolean isReloadConfig();
    }

    public interface TaskDispatcher {

        public String getMainTaskId();

        public String getErrorTaskId();

        public Task[] getTask();

        public UserRole[] getUserRole();
    }

    public interface Task {

        public String getTaskId();

        public String getClassName();

        public String getUserRole();

        public String getCaption();
    }

    public interface UserRole {

        public String getRoleId();

        public String getLoginTaskId();

        public String getLogoutTaskId();
    }

    /**
     * The renderers and parsers of the web beans, by bean class (the nearest configured
     * superclass serves a bean) and renderer type.
     */
    public interface LookAndFeel {

        public int getDefaultLAF();

        public Mapping[] getRenderer();

        public Mapping[] getParser();
    }

    public interface Mapping {

        public String getBeanClass();

        public String getType();

        public String getClassName();
    }
}
