package com.ixretia.wasp.admin.security;

import java.io.File;
import java.security.AllPermission;
import java.security.Key;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;
import org.garnetor.security.pstore.BadPasswordException;
import org.garnetor.security.pstore.KeyStore;
import org.garnetor.security.pstore.KeyStoreException;
import org.garnetor.security.pstore.PStore;
import org.garnetor.security.pstore.UserIterator;
import org.garnetor.security.pstore.UserStore;
import org.garnetor.security.pstore.UserStoreException;
import org.garnetor.wasp.WaspSecurity;
import org.ixretia.wasp.Wasp;
import org.ixretia.wasp.admin.security.PStoreService;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's protected store as a service. The store is the file the configuration section
 * <code>&lt;pstore name="main" file="..."/&gt;</code> names (relative to the server's root),
 * else the default protected store. Every operation needs the caller to hold AllPermission.
 */
public class PStoreServiceImpl implements PStoreService {

    private PStore pstore;

    /**
     * The pstore section of the configuration.
     */
    public interface PStoreConfig {

        public String getFile();
    }

    private synchronized PStore pstore() throws KeyStoreException {
        WaspSecurity.checkPermission(new AllPermission());
        if (pstore == null) {
            Map params = new HashMap();
            Configurable section = Configurator.getConfigurable("pstore", "main");
            String name = section == null ? null : ((PStoreConfig) section.narrow(PStoreConfig.class)).getFile();
            if (name != null) {
                File file = new File(name);
                String root = (String) Wasp.getInitialArguments().get("wasp.location");
                if (!file.isAbsolute() && root != null) {
                    file = new File(root, name);
                }
                params.put(PStore.FILE, file.getPath());
            }
            try {
                pstore = PStore.getInstance(params);
            } catch (BadPasswordException e) {
                throw new KeyStoreException(e.getMessage(), e);
            }
        }
        return pstore;
    }

    private KeyStore keys() {
        try {
            return pstore().getKeyStore();
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    private UserStore users() {
        try {
            return pstore().getUserStore();
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public boolean containsAlias(String alias) {
        return keys().containsAlias(alias);
    }

    public String[] getAliases() {
        return keys().getAliases();
    }

    public boolean isKeyEntry(String alias) {
        return keys().isKeyEntry(alias);
    }

    public Key getKey(String alias, String password) throws BadPasswordException, KeyStoreException {
        return pstore().getKeyStore().getKey(alias, password);
    }

    public Certificate[] getCertificateChain(String alias) throws KeyStoreException {
        return pstore().getKeyStore().getCertificateChain(alias);
    }

    public void setKeyEntry(String alias, String password, Key key, Certificate[] chain) throws BadPasswordException, KeyStoreException {
        pstore().getKeyStore().setKeyEntry(alias, password, key, chain);
    }

    public void setCertificateEntry(String alias, Certificate[] chain) throws BadPasswordException, KeyStoreException {
        pstore().getKeyStore().setCertificateEntry(alias, chain);
    }

    public void deleteEntry(String alias) throws KeyStoreException {
        pstore().getKeyStore().deleteEntry(alias);
    }

    public boolean hasUser(String userId, Map properties) {
        return users().hasUser(userId, properties);
    }

    public Map getUserProperties(String userId) {
        return users().getUserProperties(userId);
    }

    public Object getUserProperty(String userId, String name) throws UserStoreException {
        return users().getUserProperty(userId, name);
    }

    public void setUserProperty(String userId, String name, Object value) throws UserStoreException {
        users().setUserProperty(userId, name, value);
    }

    public void removeUserProperty(String userId, String name) {
        users().removeUserProperty(userId, name);
    }

    public void deleteUser(String userId) throws UserStoreException {
        users().deleteUser(userId);
    }

    public String[] getUserIds(Map properties) {
        UserIterator it = users().getUsers(properties);
        List ids = new ArrayList();
        while (it.hasNext()) {
            ids.add(it.next().getUserId());
        }
        return (String[]) ids.toArray(new String[ids.size()]);
    }
}
