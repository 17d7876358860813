/*
 * Keeps keys, certificate chains and per-user property tables in two Hashtables. They are loaded
 * at construction, either from one file by Java serialization or from PStoreSource objects. The
 * inner FileKeyStore and FileUserStore views change the tables and call save after each change, so
 * the full contents are written out every time. The write paths and save lock on the PStoreImpl
 * instance. Keys are sealed with a key derived from the caller's password, so getKey needs the
 * password that setKeyEntry was given.
 */
package com.garnetor.security.pstore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.Key;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.garnetor.security.pstore.BadPasswordException;
import org.garnetor.security.pstore.KeyStore;
import org.garnetor.security.pstore.KeyStoreException;
import org.garnetor.security.pstore.PStore;
import org.garnetor.security.pstore.UserEntry;
import org.garnetor.security.pstore.UserIterator;
import org.garnetor.security.pstore.UserStore;
import org.garnetor.security.pstore.UserStoreException;

/**
 * A protected store kept in one file (Java serialization). Each key is
 * sealed with its password (PBE); every change is written through.
 */
public class PStoreImpl extends PStore {

    /**
     * This algorithm name is used both for the password-derived key in passwordKey and for the
     * cipher that seals keys.
     */
    private static final String PBE = "PBEWithHmacSHA256AndAES_128";

    /**
     * Null when the store was opened on PStoreSource objects; save uses this to choose where to
     * write.
     */
    private File file;

    /** alias -> Entry */
    private Hashtable entries = new Hashtable();

    /** user id -> Hashtable of properties */
    private Hashtable users = new Hashtable();

    private KeyStore keyStore = new FileKeyStore();

    private UserStore userStore = new FileUserStore();

    /**
     * Holds one alias. key is null for a certificate-only entry, which is how isKeyEntry and
     * getKey tell the two kinds apart.
     */
    private static class Entry implements Serializable {

        SealedObject key;

        Certificate[] chain;
    }

    /** Where the tables are kept, when not in a file. */
    private PStoreSource keySource;

    private PStoreSource userSource;

    /**
     * Keeps the tables of a protected store: "keys" (alias -> entry) and "users" (user id ->
     * properties).
     */
    public interface PStoreSource {

        /**
         * Returns the table kept under the name, or null if none is kept.
         */
        public Hashtable load(String name) throws IOException;

        /**
         * Called from save with the whole table after every change.
         */
        public void store(String name, Hashtable table) throws IOException;
    }

    /**
     * Opens the store whose keys and certificates one source keeps and whose users another one
     * keeps (they may be the same).
     * 
     * @param params init parameters, or null.
     * @throws BadPasswordException if a source cannot be read.
     */
    public PStoreImpl(Map params, PStoreSource keySource, PStoreSource userSource) throws BadPasswordException {
        this.keySource = keySource;
        this.userSource = userSource;
        try {
            // A null table leaves the empty table built at field initialisation, so a new source
            // opens as an empty store.
            Hashtable keys = keySource.load("keys");
            if (keys != null)
                entries = keys;
            Hashtable stored = userSource.load("users");
            if (stored != null)
                users = stored;
        } catch (Exception e) {
            // Any failure, including an I/O error, is reported as BadPasswordException, with the
            // cause kept.
            throw new BadPasswordException("Cannot open protected store: " + e, e);
        }
    }

    /**
     * Opens the store kept in the file; a missing file is an empty store.
     * 
     * @throws BadPasswordException if the file cannot be read.
     */
    public PStoreImpl(File file) throws BadPasswordException {
        this.file = file;
        // Returns with empty tables; the file is first created on the first save.
        if (!file.exists())
            return;
        try {
            FileInputStream fin = new FileInputStream(file);
            try {
                ObjectInputStream in = new ObjectInputStream(fin);
                // Entries are read before users, which is the order save writes them in.
                entries = (Hashtable) in.readObject();
                users = (Hashtable) in.readObject();
            } finally {
                fin.close();
            }
        } catch (Exception e) {
            throw new BadPasswordException("Cannot open protected store " + file + ": " + e, e);
        }
    }

    public KeyStore getKeyStore() {
        return keyStore;
    }

    public UserStore getUserStore() {
        return userStore;
    }

    /**
     * Synchronized on the store, the same monitor that put and the user-store write methods hold,
     * so a table is not written while another of those methods changes it.
     */
    private synchronized void save() throws IOException {
        if (file == null) {
            keySource.store("keys", entries);
            userSource.store("users", users);
            return;
        }
        // Creates missing parent directories so the first save into a new directory does not fail.
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null)
            dir.mkdirs();
        // Truncates and rewrites the whole file each time.
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
        try {
            out.writeObject(entries);
            out.writeObject(users);
        } finally {
            out.close();
        }
    }

    private static SecretKey passwordKey(String password) throws Exception {
        // A null password is treated as empty.
        char[] chars = password == null ? new char[0] : password.toCharArray();
        return SecretKeyFactory.getInstance(PBE).generateSecret(new PBEKeySpec(chars));
    }

    /**
     * A key-store view over entries. Each write goes through put, which saves the store.
     */
    private class FileKeyStore implements KeyStore {

        public boolean containsAlias(String alias) {
            return entries.containsKey(alias);
        }

        public String[] getAliases() {
            return (String[]) entries.keySet().toArray(new String[0]);
        }

        public boolean isKeyEntry(String alias) {
            Entry e = (Entry) entries.get(alias);
            return e != null && e.key != null;
        }

        public Key getKey(String alias, String password) throws BadPasswordException, KeyStoreException {
            Entry e = (Entry) entries.get(alias);
            // An unknown alias or a certificate-only entry gives null, not an exception.
            if (e == null || e.key == null)
                return null;
            try {
                // Unsealing with a key from a different password fails; that failure, like any
                // other here, is reported as BadPasswordException.
                return (Key) e.key.getObject(passwordKey(password));
            } catch (Exception ex) {
                throw new BadPasswordException("Cannot recover key '" + alias + "'", ex);
            }
        }

        public Certificate[] getCertificateChain(String alias) throws KeyStoreException {
            Entry e = (Entry) entries.get(alias);
            // Returns a copy of the chain, so callers cannot change the stored array.
            return e == null ? null : (Certificate[]) e.chain.clone();
        }

        public void setKeyEntry(String alias, String password, Key key, Certificate[] chain) throws BadPasswordException, KeyStoreException {
            Entry e = new Entry();
            try {
                // The key is sealed before the entry is stored. If sealing fails, nothing is
                // stored and any old entry under the alias stays.
                Cipher cipher = Cipher.getInstance(PBE);
                cipher.init(Cipher.ENCRYPT_MODE, passwordKey(password));
                e.key = new SealedObject(key, cipher);
            } catch (Exception ex) {
                throw new KeyStoreException("Cannot protect key '" + alias + "'", ex);
            }
            // The chain array is copied, so later changes by the caller do not reach the store.
            e.chain = (Certificate[]) chain.clone();
            // Replaces any entry already stored under the alias.
            put(alias, e);
        }

        public void setCertificateEntry(String alias, Certificate[] chain) throws BadPasswordException, KeyStoreException {
            Entry e = new Entry();
            e.chain = (Certificate[]) chain.clone();
            put(alias, e);
        }

        /**
         * A null entry means removal in put. Deleting an unknown alias still rewrites the store.
         */
        public void deleteEntry(String alias) throws KeyStoreException {
            put(alias, null);
        }

        private void put(String alias, Entry e) throws KeyStoreException {
            // The change and the save happen under one lock, so the other locked methods never see
            // a half-done update. If save fails, the in-memory change stays.
            synchronized (PStoreImpl.this) {
                if (e == null)
                    entries.remove(alias);
                else entries.put(alias, e);
                try {
                    save();
                } catch (IOException ex) {
                    throw new KeyStoreException("Cannot write protected store " + file, ex);
                }
            }
        }
    }

    /**
     * A user-store view over users, whose values are Hashtables mapping property name to value.
     */
    private class FileUserStore implements UserStore {

        public boolean hasUser(String userId, Map properties) {
            Map props = (Map) users.get(userId);
            if (props == null)
                return false;
            if (properties == null)
                return true;
            for (Iterator i = properties.entrySet().iterator(); i.hasNext();) {
                Map.Entry p = (Map.Entry) i.next();
                // Wrapping both values in one-element arrays lets deepEquals compare array values
                // by content and lets two nulls match, so a wanted null matches a missing
                // property. Every given property must match.
                if (!Arrays.deepEquals(new Object[] { p.getValue() }, new Object[] { props.get(p.getKey()) }))
                    return false;
            }
            return true;
        }

        public Map getUserProperties(String userId) {
            Map props = (Map) users.get(userId);
            // Returns a copy, so callers cannot change the stored properties.
            return props == null ? null : new Hashtable(props);
        }

        public Object getUserProperty(String userId, String name) throws UserStoreException {
            Map props = (Map) users.get(userId);
            if (props == null)
                throw new UserStoreException("No user '" + userId + "'");
            return props.get(name);
        }

        public void setUserProperty(String userId, String name, Object value) throws UserStoreException {
            synchronized (PStoreImpl.this) {
                Hashtable props = (Hashtable) users.get(userId);
                // Setting a property on an unknown user creates that user.
                if (props == null) {
                    props = new Hashtable();
                    users.put(userId, props);
                }
                props.put(name, value);
                write();
            }
        }

        public void removeUserProperty(String userId, String name) {
            synchronized (PStoreImpl.this) {
                Hashtable props = (Hashtable) users.get(userId);
                // Saves only if a property was actually removed. A write failure is rethrown as
                // IllegalStateException with the same message and cause.
                if (props != null && props.remove(name) != null) {
                    try {
                        write();
                    } catch (UserStoreException e) {
                        throw new IllegalStateException(e.getMessage(), e);
                    }
                }
            }
        }

        public UserIterator getUsers() {
            return getUsers(null);
        }

        public UserIterator getUsers(Map properties) {
            // Matching ids are collected under the lock, and the iterator runs over that list, so
            // later changes do not affect it. A null filter matches every user.
            List entries = new ArrayList();
            synchronized (PStoreImpl.this) {
                for (Iterator i = users.keySet().iterator(); i.hasNext();) {
                    String userId = (String) i.next();
                    if (hasUser(userId, properties))
                        entries.add(new UserEntry(userId));
                }
            }
            return new UserIterator(entries);
        }

        public void deleteUser(String userId) throws UserStoreException {
            synchronized (PStoreImpl.this) {
                // An unknown user is an error, and nothing is written.
                if (users.remove(userId) == null)
                    throw new UserStoreException("No user '" + userId + "'");
                write();
            }
        }

        /**
         * Wraps the IOException from save in a UserStoreException for the user-store methods.
         */
        private void write() throws UserStoreException {
            try {
                save();
            } catch (IOException e) {
                throw new UserStoreException("Cannot write protected store " + file, e);
            }
        }
    }
}
