/*
 * Keeps one Logging per thread, which adds context to log lines. Each logged line is prefixed with
 * the identity hash of the current transaction propagation context, if there is one, and with
 * every object registered through newObject. createLogging installs a fresh instance on the
 * calling thread. cloneLogging copies the current thread's registrations under another category
 * but does not install the copy; it returns null when the thread has none.
 */
package com.ixretia.wasp.wsrm.provider;

import java.util.ArrayList;

import org.ixretia.logging.Category;
import org.ixretia.wasp.transaction.CurrentTransaction;
import org.ixretia.wasp.transaction.PropagationContext;

public class Logging implements Cloneable {
    Category logger;
    private ArrayList names = new ArrayList();
    private ArrayList values = new ArrayList();
    /**
     * Per-thread slot read by getLogging; it stays null on a thread until setLogging or
     * createLogging has run there.
     */
    private static final ThreadLocal logging = new ThreadLocal();

    private Logging(Category logger) {
        this.logger = logger;
    }
    
    public static Logging createLogging(Category log) {
        Logging ret = new Logging(log);
        setLogging(ret);
        return ret;
    }
    
    public static Logging cloneLogging(Category logger) {
        Logging ret = getLogging();
        if (ret == null) return null;
        ret = (Logging) ret.clone();
        ret.setLogger(logger);
        return ret;
    }
    
    public static Logging getLogging() {
        return (Logging) logging.get();
    }
    
    public static void setLogging(Logging logging) {
        Logging.logging.set(logging);
    }
    
    public synchronized void setLogger(Category logger) {
        this.logger = logger;
    }
    
    /**
     * Records the object under its identity hash, not its equals/hashCode, so distinct but equal
     * objects get separate entries. A null object is ignored. Registering the same name twice adds
     * a second entry, and later lines show both.
     */
    public synchronized void newObject(String name, java.lang.Object object, String msg) {
        if (object != null) {
            String value = String.valueOf(System.identityHashCode(object));
            this.debug("NEW " + name + "[" + value + "]" + "=" + object.toString() + "--- " + msg);
            names.add(name);
            values.add(value);
        }
    }

    public synchronized void debug(String text) {
        logger.debug(getText(text));
    }

    /**
     * The caller's text stays outside the prefix, and the prefix is built around the exception
     * message. A null message is appended as the text "null".
     */
    public synchronized void debug(String text, Throwable excetpion) {
        logger.debug(text + " " + getText(excetpion.getMessage()), excetpion);
    }

    public synchronized void warn(String text) {
        logger.warn(getText(text));
    }

    public synchronized void warn(String text, Throwable exception) {
        logger.warn(getText(text), exception);
    }

    /**
     * The copy has a null logger, so setLogger must be called before any debug or warn on it, as
     * cloneLogging does. The lists are shallow copies, so later newObject calls on either instance
     * do not affect the other.
     */
    public Object clone() {
        Logging ret = new Logging(null);
        ret.names = (ArrayList) this.names.clone();
        ret.values = (ArrayList) this.values.clone();
        return ret;
    }
    
    /**
     * For names a, b with hashes 12 and 34 and no propagation context, this yields "(a[12],
     * b[34])--- text". With no registrations it yields "()--- text". The index loop relies on
     * names and values always growing together in newObject.
     */
    private final synchronized String getText(String text) {
        StringBuffer string = new StringBuffer();
        PropagationContext pctx = CurrentTransaction.getPropagationContext();
        if (pctx != null) {
            string.append('{');
            string.append(System.identityHashCode(pctx));
            string.append('}');
        }
        int size = names.size();
        string.append("(");
        for (int i = 0; i < size; i++) {
            string.append(names.get(i));
            string.append('[');
            string.append(values.get(i));
            string.append(']');
            if (i < size - 1) {
                string.append(", ");
            }
        }
        string.append(")");
        string.append("--- ");
        string.append(text);
        return string.toString();
    }
}
