/*
 * Looks up page texts in an ordered list of ResourceBundles: the application's bundle named in the
 * configuration, then one per plugin added by initPluginsResourceBundle. getProperty returns the
 * first bundle's hit, getString falls back to the key, and the parameterised getString formats the
 * result with MessageFormat. Plugin texts are found only after initPluginsResourceBundle has run.
 */
package com.ixretia.web.util;

import com.ixretia.web.config.Configuration;
import com.ixretia.web.config.PluginConfig;
import com.ixretia.web.config.WebConfigurator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts of the pages: the application's bundle, then the plugins' bundles.
 */
public class WebResourceBundle {

    /**
     * List order is lookup order: the application bundle shadows plugin keys, and earlier plugins
     * shadow later ones.
     */
    private List bundles = new ArrayList();
    private BundlePropertyGenerator generator;

    private WebResourceBundle(Configuration config) {
        String name = config.getWebFramework().getResourceBundle();
        if (name != null) {
            // ResourceBundle.getBundle throws MissingResourceException when the named bundle
            // cannot be found, so construction fails.
            bundles.add(ResourceBundle.getBundle(name));
        }
    }

    /**
     * Each call builds a new instance with its own bundle list; nothing is shared between calls.
     */
    public static WebResourceBundle getInstance(Configuration config) {
        return new WebResourceBundle(config);
    }

    /**
     * A second call appends the plugin bundles again; since lookups stop at the first hit, the
     * results stay the same.
     */
    public void initPluginsResourceBundle(WebConfigurator configurator) {
        String[] names = configurator.getPluginNames();
        for (int i = 0; i < names.length; i++) {
            PluginConfig plugin = configurator.getPluginConfiguration(names[i]);
            if (plugin.getResourceBundle() != null) {
                bundles.add(ResourceBundle.getBundle(plugin.getResourceBundle()));
            }
        }
    }

    /**
     * The text of the key, or null.
     */
    public String getProperty(String key) {
        if (key == null) {
            return null;
        }
        for (int i = 0; i < bundles.size(); i++) {
            try {
                // A key missing from one bundle is swallowed and the next bundle is tried; the
                // loop returns from the first bundle that has the key.
                return ((ResourceBundle) bundles.get(i)).getString(key);
            } catch (MissingResourceException e) {
            }
        }
        return null;
    }

    /**
     * The text of the key, or the key itself.
     */
    public String getString(String key) {
        String s = getProperty(key);
        return s == null ? key : s;
    }

    public String getString(String key, Object param) {
        return getString(key, new Object[] {param});
    }

    public String getString(String key, Object[] params) {
        String s = getString(key);
        // s is null only for a null key; a missing key is formatted as the pattern itself, e.g.
        // key "{0} items" with param 3 gives "3 items".
        return s == null ? null : MessageFormat.format(s, params);
    }

    /**
     * Created on first use, once per instance; synchronized so concurrent first calls get the same
     * generator.
     */
    public synchronized BundlePropertyGenerator getBundlePropertyGenerator() {
        if (generator == null) {
            generator = new BundlePropertyGenerator();
        }
        return generator;
    }
}
