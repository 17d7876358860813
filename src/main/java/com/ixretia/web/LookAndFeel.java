/*
 * Loads the renderer and parser mappings into maps keyed by bean class, a space and a type, then
 * resolves a bean by walking its class and superclasses. Each mapped class is built once with its
 * no-argument constructor and cached. Because init and lookup both lock the instance, a reload
 * never meets a lookup halfway.
 */
package com.ixretia.web;

import com.ixretia.web.config.Configuration;
import com.ixretia.web.parser.Parser;
import com.ixretia.web.renderer.RenderException;
import com.ixretia.web.renderer.Renderer;

import java.util.HashMap;
import java.util.Map;

/**
 * Chooses the renderer and the parser of a web bean from the configuration's look and feel:
 * the mapping of the bean's class, else of its nearest superclass, for the renderer type asked.
 */
public class LookAndFeel {

    /**
     * Stays 2 when the configuration has no look and feel or gives a number of zero or less.
     */
    private int defaultLAF = 2;

    /** "beanClass type" to renderer/parser class name. */
    private Map renderers = new HashMap();
    private Map parsers = new HashMap();

    /** Instances by class name: renderers and parsers hold no state. */
    private Map instances = new HashMap();

    private LookAndFeel(Configuration config) {
        init(config);
    }

    public static LookAndFeel getInstance(Configuration config) {
        return new LookAndFeel(config);
    }

    public synchronized void init(Configuration config) {
        Configuration.LookAndFeel laf = config.getWebFramework().getLookAndFeel();
        renderers.clear();
        parsers.clear();
        // Cleared along with the mappings so that a reload builds instances of the newly named
        // classes.
        instances.clear();
        if (laf == null) {
            // Without a look and feel section the maps stay empty, so every lookup ends in the
            // exception at the bottom.
            return;
        }
        if (laf.getDefaultLAF() > 0) {
            defaultLAF = laf.getDefaultLAF();
        }
        Configuration.Mapping[] r = laf.getRenderer();
        for (int i = 0; i < r.length; i++) {
            // A mapping for a.B with an empty type is stored under "a.B default"; a later mapping
            // with the same key overwrites the earlier one.
            renderers.put(r[i].getBeanClass() + " " + type(r[i].getType()), r[i].getClassName());
        }
        Configuration.Mapping[] p = laf.getParser();
        for (int i = 0; i < p.length; i++) {
            parsers.put(p[i].getBeanClass() + " " + type(p[i].getType()), p[i].getClassName());
        }
    }

    private static String type(String type) {
        return type == null || type.length() == 0 ? "default" : type;
    }

    public int getDefaultLAF() {
        return defaultLAF;
    }

    public Renderer getRenderer(Context context, String beanClassName, String type) throws RenderException {
        try {
            return (Renderer) lookup(renderers, beanClassName, type);
        } catch (Exception e) {
            // Any failure, including an unknown bean class, is wrapped with its cause.
            throw new RenderException("No renderer for " + beanClassName, e);
        }
    }

    public Parser getParser(Context context, String beanClassName, String type) {
        try {
            return (Parser) lookup(parsers, beanClassName, type);
        } catch (Exception e) {
            // Unlike getRenderer, this throws an unchecked exception that carries only the cause's
            // text.
            throw new IllegalStateException("No parser for " + beanClassName + ": " + e);
        }
    }

    private synchronized Object lookup(Map map, String beanClassName, String type) throws Exception {
        Class c = Class.forName(beanClassName);
        for (; c != null; c = c.getSuperclass()) {
            // For C extending B and type "html", the keys are tried as "C html", "C default", "B
            // html", "B default", so a subclass default wins over a superclass's exact type.
            String name = (String) map.get(c.getName() + " " + type(type));
            if (name == null) {
                name = (String) map.get(c.getName() + " default");
            }
            if (name != null) {
                Object o = instances.get(name);
                if (o == null) {
                    o = Class.forName(name).newInstance();
                    instances.put(name, o);
                }
                return o;
            }
        }
        // Reached only when neither the class nor any superclass up to Object has a mapping.
        throw new ClassNotFoundException(beanClassName + " has no mapping");
    }
}
