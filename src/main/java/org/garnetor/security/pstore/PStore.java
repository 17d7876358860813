package org.garnetor.security.pstore;

import com.garnetor.security.pstore.PStoreImpl;

import java.io.File;
import java.util.Hashtable;
import java.util.Map;

/**
 * The protected store: the keys and certificates (KeyStore) and the users
 * with their properties (UserStore) of this installation, kept in a file.
 */
public abstract class PStore {

    /**
     * Init parameter (or system property) naming the file of the store; the
     * default is ".pstore" in the user's home directory.
     */
    public static final String FILE = "pstore.file";

    private static Hashtable instances = new Hashtable();

    /**
     * Opens the store; a store is opened once a file.
     * 
     * @param params init parameters, or null for the defaults.
     * @throws BadPasswordException if the store cannot be opened.
     */
    public static PStore getInstance(Map params) throws BadPasswordException {
        String name = params == null ? null : (String) params.get(FILE);
        if (name == null)
            name = System.getProperty(FILE);
        File file = name != null ? new File(name) : new File(System.getProperty("user.home"), ".pstore");
        String key = file.getAbsolutePath();
        synchronized (instances) {
            PStore pstore = (PStore) instances.get(key);
            if (pstore == null) {
                pstore = new PStoreImpl(file);
                instances.put(key, pstore);
            }
            return pstore;
        }
    }

    public abstract KeyStore getKeyStore();

    public abstract UserStore getUserStore();
}
