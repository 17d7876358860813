/*
 * Manages identities (a private key with its certificate chain) and trusted certificates in a
 * local protected store and in a remote protected store reached as a web service, both from the
 * command line and through instance methods. main reads one command word and its options, opens
 * the local store from a config file or the default store, builds an IdentityTool, and for server
 * commands calls setCredentials before the server operation. Each server operation first calls
 * getServerPStore, which looks up the remote store once and caches both the stub and a user-store
 * proxy built on it, so the security provider must be chosen before that first lookup. Trusted
 * certificates are stored under their subject DN string, and a user-store entry can also get an
 * "X509CertificateChain" property; removeAlias undoes both kinds of entry in either store.
 * Failures surface as IdentityToolException, which main prints before exiting with -1.
 */
package com.garnetor.wasp.security.tools;

import com.garnetor.security.pstore.PStoreImpl;
import com.garnetor.security.util.IdentityGenerator;
import com.garnetor.security.x509.X500Name;
import com.garnetor.wasp.Constants;
import com.garnetor.wasp.ToolsSetup;
import com.garnetor.wasp.security.pstore.ConfigPStoreSource;
import com.garnetor.wasp.tools.security.userstoretool.UserStoreTool;
import com.ixretia.wasp.bc.SysServices;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.security.Key;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import org.garnetor.config.Configurator;
import org.garnetor.security.pstore.BadPasswordException;
import org.garnetor.security.pstore.KeyStore;
import org.garnetor.security.pstore.PStore;
import org.garnetor.security.pstore.UserEntry;
import org.garnetor.security.pstore.UserIterator;
import org.garnetor.security.pstore.UserStore;
import org.garnetor.security.pstore.UserStoreException;
import org.garnetor.wasp.Context;
import org.garnetor.webservice.client.WebServiceLookupException;
import org.ixretia.wasp.admin.security.PStoreService;
import org.ixretia.wasp.admin.security.UserStoreProxy;
import org.ixretia.wasp.webservice.LookupException;

/**
 * This class provides high level methods, that utilize both the 
 * PStoreService on the server and local PStore.
 */
public class IdentityTool {

    /**
     * Local protected store given to the constructor; every client-side method reads its key store
     * or user store.
     */
    private PStore pstore;
    /**
     * Target of the remote lookup; when null, every method that needs the server fails in
     * getServerPStore with an IllegalStateException.
     */
    private String serverURL;
    /**
     * Remote store stub, null until the first getServerPStore call, then reused for the life of
     * this object.
     */
    private PStoreService serverPStore;
    /**
     * User-store view of the server, created from serverPStore in the same step, so it is non-null
     * exactly when serverPStore is.
     */
    private UserStore userStoreProxy;
    //security provider used for calls to the server pstore
    private String secProvider;
    
    /**
     * The constructor
     * @param pstore the protected store to be used
     * @param serverURL the server URL
     */
    public IdentityTool(PStore pstore, String serverURL) {
        // Nothing is checked or contacted here; the server connection is made lazily by the first
        // server operation.
        this.pstore = pstore;
        this.serverURL = serverURL;
    }
    
    /**
     * Adds a certificate to the protected store of the server as a trusted certificate.
     * @param alias the user in the server's user store to which the certificate is assigned, may be null.
     * @param cert the certificate.
     * @exception IdentityToolException thrown if the certificate cannot be added
     */
    public void addTrustedToServer(String alias, X509Certificate cert) throws IdentityToolException {
        // Called for its side effect of setting serverPStore and userStoreProxy, which the rest of
        // the method uses directly.
        getServerPStore(); //also creates the userStoreProxy
        //first put the certificate to the protected store
        String subjectName = cert.getSubjectDN().toString();
        String issuerName = cert.getIssuerDN().toString();
        // The certificate is stored only when it is self-signed or when its issuer DN is not
        // already an alias on the server. Example: subject "CN=app", issuer "CN=ca" and the server
        // already holds alias "CN=ca", so the protected store is left as it is, while the
        // user-store step below still runs.
        if (subjectName.equals(issuerName) || !serverPStore.containsAlias(issuerName)) {
            try {
                // The alias written is the subject DN string, so certificates with the same
                // subject map to the same server alias.
                serverPStore.setCertificateEntry(subjectName, new X509Certificate[] {cert});
            }
            catch (org.garnetor.security.pstore.BadPasswordException e) {
                // The message is the exception's class name followed by its own message (nothing
                // when that is null), and the original exception is kept as the cause.
                throw new IdentityToolException("BadPasswordException" + (e.getMessage() != null ? e.getMessage() : ""), e);
            }
            catch (org.garnetor.security.pstore.KeyStoreException e) {
                throw new IdentityToolException("KeyStoreException" + (e.getMessage() != null ? e.getMessage() : ""), e);
            }
        }
        //then put it into the user store.
        if (alias != null) {
            try {
                // Goes through the proxy to the server's user store and attaches a one-element
                // chain holding only this certificate to the given user.
                userStoreProxy.setUserProperty(alias, 
                                               "X509CertificateChain",
                                               new X509Certificate[] {cert});
            } catch (UserStoreException e) {
                throw new IdentityToolException("UserStoreException" + (e.getMessage() != null ? e.getMessage() : ""), e);
            }
        }
    }

    /**
     * Adds an identity certificate present in the local pstore to the server as a trusted certificate.
     * @param alias the alias under which the identity certificate is stored in the local pstore
     * (on the client side).
     */
    public void addTrustedToServer(String alias) throws IdentityToolException {
        // Sets the server fields before anything is read locally, so a missing server URL fails
        // before the local lookup.
        getServerPStore();
        KeyStore localStore = pstore.getKeyStore();
        // Fails fast when the local key store has no such alias, before any remote change.
        if (!localStore.containsAlias(alias)) {
            throw new IdentityToolException("Protected store does not contain alias " + alias);
        }
        java.security.cert.Certificate[] certChain;
        try {
            // Reads the whole chain for the alias; the first element is treated as the certificate
            // that names the entry.
            certChain = localStore.getCertificateChain(alias);
        }
        catch (org.garnetor.security.pstore.KeyStoreException e) {
            throw new IdentityToolException("KeyStoreException" + (e.getMessage() != null ? e.getMessage() : ""), e);
        }
        // An empty chain would raise ArrayIndexOutOfBoundsException here, and a non-X.509
        // certificate a ClassCastException.
        X509Certificate cert = (X509Certificate)certChain[0];
        String subjectName = cert.getSubjectDN().toString();
        String issuerName = cert.getIssuerDN().toString();
        // Same rule as the other overload: only self-signed certificates or certificates whose
        // issuer DN is not yet a server alias are sent.
        if (subjectName.equals(issuerName) || !serverPStore.containsAlias(issuerName)) {
            // Copies the generic chain into an X509Certificate array element by element, casting
            // each one.
            X509Certificate[] certs = new X509Certificate[certChain.length];
            for (int i = 0; i < certs.length; i++) {
                certs[i] = (X509Certificate)certChain[i];
            }
            //put the certificate chain into the server's pstore
            try {
                // The full chain goes to the server under the leaf's subject DN; unlike the
                // overload with a certificate argument, no user-store property is set.
                serverPStore.setCertificateEntry(subjectName, certs);
            }
            catch (org.garnetor.security.pstore.BadPasswordException e) {
                throw new IdentityToolException("BadPasswordException" + (e.getMessage() != null ? e.getMessage() : ""), e);
            }
            catch (org.garnetor.security.pstore.KeyStoreException e) {
                throw new IdentityToolException("KeyStoreException" + (e.getMessage() != null ? e.getMessage() : ""), e);
            }
        }
    }
    
    /**
     * Removes either identity or trusted certificate from local or remote protected store and (optionally) 
     * also associated user from userStore.
     */
    private void removeAlias(String alias, boolean fromUserStore, KeyStore keyStore, UserStore userStore) throws IdentityToolException {
        //first try to find certificate with the given alias
        if (keyStore.containsAlias(alias)) {
            //get certificate chain from keyStore and remove it
            java.security.cert.Certificate[] certChain = null;
            try {
                // The chain is read before deleteEntry, because the user-store cleanup below needs
                // the leaf certificate after the entry is gone.
                certChain = keyStore.getCertificateChain(alias);
                keyStore.deleteEntry(alias);
            }
            catch (org.garnetor.security.pstore.KeyStoreException e) {
                throw new IdentityToolException("KeyStoreException" + (e.getMessage() != null ? e.getMessage() : ""), e);
            }
            
            //if we are deleting from user store as well, 
            //remove the chains of users associated with this certificate.
            if (fromUserStore && certChain != null) {
                // Converts the chain so that its first element can be used as a typed filter
                // value.
                X509Certificate[] certs = new X509Certificate[certChain.length];
                for (int i = 0; i < certs.length; i++) {
                    certs[i] = (X509Certificate)certChain[i];
                }
                //look for user with this certificate as identity
                HashMap filter = new HashMap(1);
                // Matches users whose "X509Certificate" property equals the leaf certificate; the
                // matching users are kept and only their chain property is dropped.
                filter.put("X509Certificate", certs[0]);
                UserIterator iter = userStore.getUsers(filter);
                while (iter.hasNext()) {
                    // Each matching user is visited in turn, so several users sharing the
                    // certificate all lose their chain property.
                    UserEntry userEntry = (UserEntry)iter.next();
                    //drop the certificate chain assigned to the user
                    userStore.removeUserProperty(userEntry.getUserId(), "X509CertificateChain");
                }
            }
        }
        else {
            //alias not found in the keyStore, try userStore
            if (userStore.hasUser(alias, null)) {
                //if the user has an identity certificate, remove it from keyStore
                java.util.Map map = userStore.getUserProperties(alias);
                // In this branch the alias is a user ID; its "X509Certificate" property, if
                // present, points to a key-store entry named by the certificate's subject DN.
                X509Certificate cert = (X509Certificate)map.get("X509Certificate");
                if (cert != null) {
                    try {
                        // The entry is deleted by the DN's getName form, which becomes the
                        // key-store alias used here.
                        keyStore.deleteEntry(cert.getSubjectDN().getName());
                    }
                    catch (org.garnetor.security.pstore.KeyStoreException e) {
                        throw new IdentityToolException("KeyStoreException" + (e.getMessage() != null ? e.getMessage() : ""), e);
                    }
                }
                //now delete the user from user store
                try {
                    // The user is deleted whether or not it had an identity certificate.
                    userStore.deleteUser(alias);
                }
                catch (UserStoreException e) {
                    throw new  IdentityToolException("UserStoreException" + (e.getMessage() != null ? e.getMessage() : ""), e);
                }
            }
            else {
                // Reached only when the alias is neither a key-store alias nor a user ID.
                throw new IdentityToolException("Alias " + alias + " cannot be found on server " + serverURL);
            }
        }
    }
    
    /**
     * Removes either identity or trusted certificate from PStore on the server
     * @param alias the alias, under which the certificate is stored.
     */
    public void removeFromServer(String alias) throws IdentityToolException {
        // Ensures the stub and proxy exist before they are passed on, because removeAlias takes
        // them as arguments and does not look them up itself.
        getServerPStore();
        // Server removal always includes the user-store cleanup.
        removeAlias(alias, true, serverPStore, userStoreProxy);
    }
    
    /**
     * Copies a trusted certificate or a certificate chain from the server pstore to the local client's pstore.
     * Optionally also assigns the certificate to the given user in the local user store.
     */
    public void addTrustedToClient(String alias, boolean toUserStore) 
        throws IdentityToolException {
        getServerPStore();
        java.security.cert.Certificate[] certChain = null;
        try {
            // Reads the chain from the server under the given alias; a failure on the server side
            // is wrapped.
            certChain = serverPStore.getCertificateChain(alias);
        }
        catch (org.garnetor.security.pstore.KeyStoreException e) {
            throw new IdentityToolException("KeyStoreException" + (e.getMessage() != null ? e.getMessage() : ""), e);
        }
        // A null or empty chain is treated as an unknown alias, so an empty chain never reaches
        // the casts below.
        if (certChain == null || certChain.length == 0) {
            throw new IdentityToolException("Cannot find alias " + alias + " on server " + serverURL);
        }
        //add the certificate chain to local pstore
        KeyStore keyStore = pstore.getKeyStore();
        // Subject and issuer of the leaf decide, as in the server methods, whether the chain is
        // stored locally.
        String subjectName = ((X509Certificate)certChain[0]).getSubjectDN().toString();
        String issuerName = ((X509Certificate)certChain[0]).getIssuerDN().toString();
        try {
            if (subjectName.equals(issuerName) || !keyStore.containsAlias(issuerName)) {
                // The local alias is the leaf's subject DN, not the server alias that was asked
                // for.
                keyStore.setCertificateEntry(subjectName, certChain);
            }
            //if required also add certificate under the given name to the user store. 
            if (toUserStore) {
                // The user-store entry is keyed by the server alias and receives only the leaf
                // certificate, not the whole chain.
                UserStore userStore = pstore.getUserStore();
                userStore.setUserProperty(alias,
                                          "X509CertificateChain",
                                          new X509Certificate[] {(X509Certificate)certChain[0]});
            }
        } catch (org.garnetor.security.pstore.BadPasswordException e) {
            // All three store exceptions from this block are wrapped with their type name as the
            // message prefix.
            throw new IdentityToolException("BadPassword " + (e.getMessage() != null ? e.getMessage() : ""), e);
        } catch (org.garnetor.security.pstore.KeyStoreException e) {
            throw new IdentityToolException("KeyStoreException " + (e.getMessage() != null ? e.getMessage() : ""), e);
        } catch (UserStoreException e) {
            throw new IdentityToolException("UserStoreException " + (e.getMessage() != null ? e.getMessage() : ""), e);
        }
    }
    
    /**
     * Imports a certificate directly into local pstore
     * @param cert imported certificate
     * @param alias optional entry in the user store
     */
    public void addTrustedToClient(X509Certificate cert, String alias) 
        throws IdentityToolException {
        // Rejected with an unchecked exception, so callers see it as IllegalArgumentException
        // rather than IdentityToolException.
        if (cert == null) {
            throw new IllegalArgumentException("cert parameter cannot be null");
        }
        KeyStore keyStore = pstore.getKeyStore();
        String subjectName = cert.getSubjectDN().toString();
        String issuerName = cert.getIssuerDN().toString();
        try {
            // Same self-signed or unknown-issuer rule, applied to the local key store; no server
            // is involved.
            if (subjectName.equals(issuerName) || !keyStore.containsAlias(issuerName)) {
                keyStore.setCertificateEntry(subjectName, new X509Certificate[] {cert});
            }
        } catch (org.garnetor.security.pstore.BadPasswordException e) {
            throw new IdentityToolException("BadPassword " + (e.getMessage() != null ? e.getMessage() : ""), e);
        } catch (org.garnetor.security.pstore.KeyStoreException e) {
            throw new IdentityToolException("KeyStoreException " + (e.getMessage() != null ? e.getMessage() : ""), e);
        }
        try {
            // With a null alias only the key store is touched; otherwise the named local user gets
            // a one-element chain.
            if (alias != null) {
                pstore.getUserStore().setUserProperty(alias, 
                                                      "X509CertificateChain", 
                                                      new X509Certificate[] {cert});
            }   
        } catch (UserStoreException e) {
            // The trace is printed to standard error in addition to being wrapped and rethrown.
            e.printStackTrace();
            throw new IdentityToolException("UserStoreException " + (e.getMessage() != null ? e.getMessage() : ""), e);
        }
    }
    
    /**
     * Removes a certificate from local pstore
     * @param alias - alias under which the certificate is stored
     * @param fromUserStore whether to remove also the associated user
     */
    public void removeFromClient(String alias, boolean fromUserStore) throws IdentityToolException {
        // Both local stores are taken from the same PStore and handed to the shared removal logic.
        KeyStore keyStore = pstore.getKeyStore();
        UserStore userStore = pstore.getUserStore();
        // fromUserStore controls only the cleanup of users linked to a key-store entry; a user-ID
        // alias is deleted either way.
        removeAlias(alias, fromUserStore, keyStore, userStore);
    }
    
    /**
     * Looks-up the server pstore
     * @return PStoreService
     * @exception IdentityToolException thrown if the server URL was not
     * specified or if the lookup failed.
     */
    private PStoreService getServerPStore() throws IdentityToolException {
        // Checked on every call, so each server operation fails with this unchecked exception when
        // no URL was given.
        if (serverURL == null) {
            throw new IllegalStateException("serverURL was not specified");
        }
        // The lookup happens once; later calls return the cached stub, even if setCredentials runs
        // again in between.
        if (serverPStore == null) {
            //make sure the web service lookup is initialized
            Context.getInstance("org.garnetor.webservice.client.WebServiceLookup"); 
            try {
                // Looks up the service named "PStore" at serverURL through SysServices.
                serverPStore = (PStoreService)SysServices.lookup(serverURL,
                                                                 "PStore",
                                                                 "4.6");
                // The provider chosen by setCredentials is attached only here, so it must be set
                // before the first server operation to have any effect.
                if (secProvider != null) {
                    SysServices.setInitiatingProvider(serverPStore, secProvider);
                }

                // The proxy wraps the same stub, so user-store calls share its provider.
                userStoreProxy = new UserStoreProxy(serverPStore);
            }
            catch (LookupException e) {
                // Lookup failures are wrapped and the cached stub stays null, so the next call
                // tries the lookup again.
                throw new IdentityToolException(e);
            }
            catch (NoSuchProviderException e) {
                // The provider failure is reported only through its message, without the original
                // exception as cause.
                throw new IdentityToolException("Unable to set security provider on stub." +
                                                "No such provider:" + e.getMessage());
            }
        }

        return serverPStore;
    }
    
    /**
     * Checks case-sensitively whether the iterated users contain the given user id.
     */
    private static boolean containsUser(UserIterator users, String user) {
        // Consumes the iterator as it goes and stops at the first exact, case-sensitive match.
        while (users.hasNext()) {
            String actName = users.next().getUserId();
            if (actName.equals(user)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Gets aliases of trusted certs from server
     * @exception IdentityToolException thrown if the server lookup failed.
     * @return String[] of alias names.
     */
    public String[] getTrustedFromServer() throws IdentityToolException {
        // Sets serverPStore, which the filtering below reads directly.
        getServerPStore();
        String[] aliases = serverPStore.getAliases();
        // Returns a fresh empty array instead of null, so callers can always iterate the result.
        if (aliases == null || aliases.length == 0) {
            return new String[] {};
        }
        ArrayList retval = new ArrayList(aliases.length);
        for (int i = 0; i < aliases.length; i++) {
            // Key entries (identities with a private key) are left out, so only certificate
            // entries remain. Example: aliases {"me", "CN=ca"} where "me" is a key entry gives
            // {"CN=ca"}.
            if (!serverPStore.isKeyEntry(aliases[i])) {
                retval.add(aliases[i]);
            }
        }
        // The list is raw, so its contents are converted back to a String array.
        return (String[])retval.toArray(new String[] {});
    }

    public String[] getAliasesFromServer() throws IdentityToolException {
        getServerPStore();
        // Unlike getTrustedFromServer, the server's array is returned unfiltered and may be null;
        // printStringArray prints "<<Empty>>" for that.
        return serverPStore.getAliases();
    }

    public String[] getTrustedFromClient() {
        KeyStore keyStore = pstore.getKeyStore();
        // Works only on the local key store and needs no server, so it is callable without a URL.
        String[] aliases = keyStore.getAliases();
        if (aliases == null || aliases.length == 0) {
            return new String[] {};
        }
        ArrayList retval = new ArrayList(aliases.length);
        for (int i = 0; i < aliases.length; i++) {
            // Same filter as the server variant: entries holding a private key are skipped.
            if (!keyStore.isKeyEntry(aliases[i])) {
                retval.add(aliases[i]);
            }
        }
        return (String[])retval.toArray(new String[] {});
    
    }

    
    /**
     * Creates a new identity certificate, generates a subjectDN and then 
     * saves it to the local pstore.
     * @param name the common name attribute of the resulting identity.
     * @param password the password under which identity private key and 
     * certificates will be saved.
     * @exception IdentityToolException if an error occured
     */
    public void newIdentity(String name, String password, String subjectDN) throws IdentityToolException {
        try {
            //Create a new identity
            IdentityGenerator generator;
            // A given subject DN is parsed into an X500Name and used together with the name;
            // otherwise the generator is built from the name alone.
            if (subjectDN != null) {
                X500Name subject = new X500Name(subjectDN);
                generator = new IdentityGenerator(name, subject);
            }
            else {
                generator = new IdentityGenerator(name);
            }
            // generate must run before the private key and chain are read from the generator.
            generator.generate();

            //Save it to pstore
            KeyStore kstore = pstore.getKeyStore();
            // The new key and chain are stored under the name as alias, protected by the given
            // password.
            kstore.setKeyEntry(name, password, 
                               generator.getPrivateKey(), 
                               generator.getCertificateChain());
        }
        catch (Exception e) {
            // Every failure, including a malformed subject DN, is reported with this one message
            // and the original exception as cause.
            throw new IdentityToolException("Cannot create new identity", e);
        }
    }

    /**
     * Creates a new identity certificate, generates a subjectDN and then 
     * saves it to the pstore on the server.
     * @param name the common name attribute of the resulting identity.
     * @param password the password under which identity private key and 
     * certificates will be saved.
     * @exception IdentityToolException if an error occured
     */
    public void newIdentityOnServer(String name, String password, String subjectDN) throws IdentityToolException {
        try {
            //Create a new identity
            IdentityGenerator generator;
            // Subject handling is the same as in newIdentity; the key pair is produced locally and
            // only the result is sent.
            if (subjectDN != null) {
                X500Name subject = new X500Name(subjectDN);
                generator = new IdentityGenerator(name, subject);
            }
            else {
                generator = new IdentityGenerator(name);
            }
            generator.generate();

            //Save it to pstore
            getServerPStore();
            // The key entry is written on the server first; the certificate is then registered as
            // trusted under the same name, which also sets that user's "X509CertificateChain"
            // property on the server.
            serverPStore.setKeyEntry(name, password, 
                                     generator.getPrivateKey(), 
                                     generator.getCertificateChain());
            
            //Add its certificate to the server as trusted.
            addTrustedToServer(name, (X509Certificate)generator.getCertificateChain()[0]);
        }
        catch (Exception e) {
            // An IdentityToolException from addTrustedToServer is caught here too and wrapped a
            // second time.
            throw new IdentityToolException("Cannot create new identity", e);
        }
    }

    
    /**
     * The name copyIdentity is a bit confusing here.
     * This actually copies a key and a certificate chain from the server's pstore
     * to the pstore of this client.
     * @param name alias of the identity to be copied.
     * @param password the key password used both to read the key from the server pstore and
     * to save key & certificate chain to local pstore
     */
    public void copyIdentityToClient(String name, String password) 
                    throws IdentityToolException {
        //get the identity from the server pstore
        getServerPStore();
        // Checks the alias on the server before reading, so an unknown alias gives a readable
        // error instead of a store exception.
        if (!serverPStore.containsAlias(name)) {
            throw new IdentityToolException("The server " + serverURL + " does not contain alias '" + name + "'");
        }
        try {
            // The same password is used to read the key on the server and to protect it in the
            // local store.
            Key key = serverPStore.getKey(name, password);
            java.security.cert.Certificate[] chain 
                                    = serverPStore.getCertificateChain(name);
            //save it to local pstore
            pstore.getKeyStore().setKeyEntry(name, password, key, chain);
        } catch (org.garnetor.security.pstore.BadPasswordException e) {
            // A wrong password is passed on as the cause, without the type-name message used
            // elsewhere.
            throw new IdentityToolException(e);
        } catch (org.garnetor.security.pstore.KeyStoreException e) {
            throw new IdentityToolException("KeyStoreException " + (e.getMessage() != null ? e.getMessage() : ""), e);
        }
    }
    
    /**
     * The name copyIdentity is a bit confusing here.
     * This actually copies a key and a certificate chain from the client pstore to server pstore
     * @param name alias of the identity to be copied.
     * @param password the key password used both to read the key from the local pstore and
     * to save key & certificate chain to the server pstore
     */
    public void copyIdentityToServer(String name, String password) throws IdentityToolException {
        KeyStore keyStore = pstore.getKeyStore();
        // The local alias is checked before contacting the server, so a missing alias fails
        // without a remote call.
        if (!keyStore.containsAlias(name)) {
            throw new IdentityToolException("Cannot find alias '" + name + "'");
        }

        // Sets serverPStore, which is used directly below.
        getServerPStore(); //only to be sure        
        try {
            //get the identity from local pstore
            Key key = keyStore.getKey(name, password);
            java.security.cert.Certificate[] chain 
                                    = keyStore.getCertificateChain(name);
            //save it to the server
            serverPStore.setKeyEntry(name, password, key, chain);
        } catch (org.garnetor.security.pstore.BadPasswordException e) {
            // A wrong password is passed on as the cause, as in copyIdentityToClient.
            throw new IdentityToolException(e);
        } catch (org.garnetor.security.pstore.KeyStoreException e) {
            throw new IdentityToolException("KeyStoreException " + (e.getMessage() != null ? e.getMessage() : ""), e);
        }
    }
    
    /**
     * Gets a certificate chain from server
     */
    public java.security.cert.Certificate[] getCertificateChainOnServer(String alias) throws IdentityToolException {
        getServerPStore();
        // Key-store aliases are looked up before user IDs, so a name present in both resolves to
        // the key-store chain.
        if (serverPStore.containsAlias(alias)) {
            try {
                return serverPStore.getCertificateChain(alias);
            } catch (org.garnetor.security.pstore.KeyStoreException e) {
                throw new IdentityToolException("KeyStoreException " + (e.getMessage() != null ? e.getMessage() : ""), e);
            }
        }
        // Fallback: the alias is treated as a user ID on the server and its assigned chain is
        // returned.
        if (userStoreProxy.hasUser(alias, null)) {
            try {
                // The property value is cast to an X509Certificate array, the form in which the
                // add methods store it.
                X509Certificate[] certs = (X509Certificate[])
                                            userStoreProxy.getUserProperty(alias, 
                                                                           "X509CertificateChain");
                // A user without an assigned chain is reported as an error instead of returning an
                // empty result.
                if (certs == null || certs.length == 0) {
                    throw new IdentityToolException("UserStore contains alias '" + alias
                                                    + "', but it has no certificates assigned.");
                }
                return certs;
            } catch (UserStoreException e) {
                throw new IdentityToolException("UserStoreException " + (e.getMessage() != null ? e.getMessage() : ""), e);
            }
        }
        // Reached when the alias is neither a server key-store alias nor a server user.
        throw new IdentityToolException("Alias '" + alias + "' cannot be found on server " + serverURL);
    }
    
    /**
     * Writes a certChain to a file in Base64 form.
     */
    public static void writeCertChain(java.security.cert.Certificate[] chain, String filePath) throws IdentityToolException {
        // A null or empty chain returns silently and creates no file.
        if (chain == null || chain.length == 0) {
            return;
        }
        try {
            // The stream overwrites any existing file at filePath.
            FileOutputStream fout = new FileOutputStream(filePath);
            for (int i = 0; i < chain.length; i++) {
                // Each certificate is framed by BEGIN and END lines, with the Base64 of its
                // encoded bytes between them; the certificates follow one another in chain order.
                fout.write("-----BEGIN CERTIFICATE-----\n".getBytes(Constants.UTF_8));
                fout.write(com.garnetor.security.util.Base64.encode(chain[i].getEncoded()));
                fout.write("-----END CERTIFICATE-----\n".getBytes(Constants.UTF_8));
            }
            fout.close();
        } catch (Exception e) {
            // Any I/O or encoding error is wrapped as the cause.
            throw new IdentityToolException(e);
        }
    }
    /**
     * The entry point into the tool.
     * @param args command line arguments
     */
    public static void main(String[] args) {
        //supported commands
        final int IMPORT = 0;
        // Each constant is the index of its command word in the commands array below.
        final int IMPORT_SERVER = 1;
        final int ADD = 2;
        final int ADD_SERVER = 3;
        final int LIST_TC = 4;
        final int LIST_TC_SERVER = 5;
        final int LIST_ALIASES = 6;
        final int LIST_ALIASES_SERVER = 7;
        final int EXPORT = 8;
        final int EXPORT_SERVER = 9;
        final int COPY = 10;
        final int COPY_FROM_SERVER = 11;
        final int REMOVE_ALIAS = 12;
        final int REMOVE_ALIAS_SERVER = 13;
        final int GUI = 14;

        // The array holds sixteen words; index 15, "--gui", has no named constant and is handled
        // by the literal case 15.
        String[] commands = {"new",
                             "newserver",
                             "add", 
                             "addserver", 
                             "lstrusted", 
                             "lstrustedserver",
                             "list",
                             "listserver",
                             "export",
                             "exportserver",
                             "copy",
                             "copyfromserver",
                             "remove",
                             "removeserver", 
                             "gui",
                             "--gui"};
        // With no arguments the usage text is printed and the process exits with -1.
        if (args == null || args.length == 0) {
            help();
            System.exit(-1);
        }

        // The command word is lowercased, so "newServer" and "NEWSERVER" both match "newserver".
        String stringCommand = args[0].toLowerCase();
        int command;
        // The loop body is empty; the loop stops at the first matching index, or at
        // commands.length when no word matches.
        for (command = 0; 
                command < commands.length 
                        && !commands[command].equals(stringCommand); 
                command++) {
        }
        //command == commands.length on error
        if (command == commands.length) {
            // Unknown commands are reported with the word as it was typed.
            System.err.println("Invalid command " + args[0]);
            System.exit(-1);
        }

        //additional options
        String alias = null;
        // Every option defaults to null, and the commands below check for the ones they need.
        String subjectDN = null;
        String keyPass = null;
        String serverURL = null;
        String configFilePath = null;
        String secondConfigPath = null;
        String certFilePath = null;
        String password = null;
        String userName = null;
        String provider = null;
       
        //flag used to indicate that user store has to be accessed
        boolean toUserStore = false;

        // Options start after the command word; repeating an option keeps its last value.
        for (int i = 1; i < args.length; i++) {
            // Option names are matched case-insensitively, while their values are taken from args
            // unchanged.
            String arg = args[i].toLowerCase();
            if (arg.equals("-alias")) {
                // Options that take a value consume the next argument; if there is none, the
                // process exits with -1.
                i++;
                if (i >= args.length) {
                    System.err.println("Missing alias name.");
                    System.exit(-1);
                }
                alias = args[i];
            }
            else if (arg.equals("-keypassword")) {
                i++;
                if (i >= args.length) {
                    System.err.println("Missing key password.");
                    System.exit(-1);
                }
                keyPass = args[i];
            }
            else if (arg.equals("-subject")) {
                i++;
                if (i >= args.length) {
                    System.err.println("Missing subject DN.");
                    System.exit(-1);
                }
                subjectDN = args[i];
            }
            else if (arg.equals("-config")) {
                i++;
                if (i >= args.length) {
                    System.err.println("Missing config path.");
                    System.exit(-1);
                }
                configFilePath = args[i];
            }
            else if (arg.equals("-url")) {
                i++;
                if (i >= args.length) {
                    System.err.println("Missing server url.");
                    System.exit(-1);
                }
                serverURL = args[i];
            }
            else if (arg.equals("-username")) {
                i++;
                if (i >= args.length) {
                    System.err.println("Missing user name");
                    System.exit(-1);
                }
                userName = args[i];
            }
            else if (arg.equals("-password")) {
                i++;
                if (i >= args.length) {
                    System.err.println("Missing password.");
                    System.exit(-1);
                }
                password = args[i];
            }
            else if (arg.equals("-secprovider")) {
                i++;
                if (i >= args.length) {
                    System.err.println("Missing password.");
                    System.exit(-1);
                }
                provider = args[i];

            }
            else if (arg.equals("-certfile")) {
                i++;
                if (i >= args.length) {
                    System.err.println("Missing key password.");
                    System.exit(-1);
                }
                certFilePath = args[i];
            }
            else if (arg.equals("-user")) {
                // -user is a flag and consumes no value.
                toUserStore = true;
            }
            else if (arg.equals("-config2")) {
                i++;
                if (i >= args.length) {
                    System.err.println("Missing second config path.");
                    System.exit(-1);
                }
                secondConfigPath = args[i];
            }
            else {
                // Any unrecognized option ends the program before a store is opened.
                System.err.println("Invalid option: " + args[i]);
                System.exit(-1);
            }
        }  //end of command line parsing
      
        //get local pstore
        PStore pstore = null;
        Configurator configurator = null;
        // An explicit config file is opened through getPStore, which creates the file if needed.
        if (configFilePath != null) {
            pstore = getPStore(configFilePath);
        }
        else {
            try {
                // Without a config file, the Configurator is obtained from the Context and the
                // default protected store is opened.
                configurator = (Configurator)Context.getInstance("org.garnetor.config.Configurator");
                pstore = PStore.getInstance(null);
            }
            catch (BadPasswordException e) {
                System.err.println("Cannot open default protected store: ");
                e.printStackTrace(System.err);
                System.exit(-1);
            }
        }
        //if serverURL was specified, get configurator
        if (serverURL != null) {
            // Server commands also obtain the Configurator from the Context.
            configurator = (Configurator)Context.getInstance("org.garnetor.config.Configurator");
        }
        // The tool is created even when serverURL is null; server commands then throw
        // IllegalStateException, which none of the catch blocks below handle.
        IdentityTool tool = new IdentityTool(pstore, serverURL);
        //finally handle all the commands supported by the tool
        try {
            // Each case checks its required options, exits with -1 when they are missing, and
            // otherwise runs the operation.
            switch (command) {
                //new identity
                case IMPORT: 
                    // "new" needs both an alias and a key password; the subject is optional.
                    if (alias == null || keyPass == null) {
                        System.err.println("Both alias and key password must be specified");
                        System.exit(-1);
                    }
                    tool.newIdentity(alias, keyPass, subjectDN);
                    break;
                //newserver
                case IMPORT_SERVER:
                    if (alias == null || keyPass == null) {
                        System.err.println("Both alias and key password must be specified");
                        System.exit(-1);
                    }
                    // Credentials are set before the first server call so that getServerPStore can
                    // attach the provider.
                    tool.setCredentials(userName, password, provider);
                    tool.newIdentityOnServer(alias, keyPass, subjectDN);
                    break;
                //add certificate to client
                case ADD: 
                    // A certificate file takes precedence; without one, the certificate is copied
                    // from the server.
                    if (certFilePath != null) {
                        X509Certificate cert = null;
                        try {
                            FileInputStream fin = new FileInputStream(certFilePath);
                            try {
                                // Parses a single certificate from the file with the platform
                                // CertificateFactory.
                                CertificateFactory cf = CertificateFactory.getInstance("X509");
                                cert = (X509Certificate)cf.generateCertificate(fin);
                            } finally {
                                // The file is closed in finally, whether or not parsing succeeded.
                                fin.close();
                            }
                        }
                        catch (Exception e) {
                            // Any failure to open or parse the file ends the program.
                            System.err.println("Cannot get certificate from: " + certFilePath);
                            e.printStackTrace(System.err);
                            System.exit(-1);
                        }
                        // we have a certificate, add it to protected store
                        if (toUserStore) {
                            // An alias is required only when the certificate is also added to the
                            // user store.
                            if (alias == null) {
                                System.err.println("Alias must be specified, when adding to the user store");
                                System.exit(-1);
                            }
                            tool.addTrustedToClient(cert, alias);
                        } else {
                            // Without -user, only the key store receives the certificate, even
                            // when -alias was given.
                            tool.addTrustedToClient(cert, null);
                        }
                    }
                    else {
                        //copy the certificate from the server
                        if (alias == null) {
                            System.err.println("Alias or certPath must be specified");
                            System.exit(-1);
                        }
                        // Server path: the alias names the server entry to copy, and -user also
                        // records it in the local user store.
                        tool.setCredentials(userName, password, provider);
                        tool.addTrustedToClient(alias, toUserStore);
                    }
                    break;
                //add certificate to server 
                case ADD_SERVER: 
                    // The alias is required in both addServer forms: with a file it names the
                    // server user, and without one it names the local identity to send.
                    if (alias == null) {
                        System.err.println("Alias must be specified");
                        System.exit(-1);
                    }
                    // Credentials are set before either server call below.
                    tool.setCredentials(userName, password, provider);
                    if (certFilePath != null) {
                        // The certificate is loaded as in the "add" case.
                        X509Certificate cert = null;
                        try {
                            FileInputStream fin = new FileInputStream(certFilePath);
                            try {
                                CertificateFactory cf = CertificateFactory.getInstance("X509");
                                cert = (X509Certificate)cf.generateCertificate(fin);
                            } finally {
                                fin.close();
                            }
                        }
                        catch (Exception e) {
                            System.err.println("Cannot get certificate from: " + certFilePath);
                            e.printStackTrace(System.err);
                            System.exit(-1);
                        }
                        // we have a certificate, add it to protected store
                        
                        tool.addTrustedToServer(alias, cert);
                    }
                    else {
                        // Without a file, the chain of the local identity named by the alias is
                        // sent.
                        tool.addTrustedToServer(alias);
                    }
                    break;
                //list trusted from client
                case LIST_TC: {
                    // Lists only certificate entries from the local key store.
                    String[] trusted = tool.getTrustedFromClient();
                    printStringArray(trusted);
                    break;
                }
                //list trusted from server
                case LIST_TC_SERVER: {
                    tool.setCredentials(userName, password, provider);
                    // Lists only certificate entries from the server.
                    String[] trusted = tool.getTrustedFromServer();
                    printStringArray(trusted);
                    break;
                }
                //list aliases from client
                case LIST_ALIASES: {
                    // Lists every local alias, key entries included, with no filtering.
                    String[] aliases = pstore.getKeyStore().getAliases();
                    printStringArray(aliases);
                    break;
                }
                //list aliases from server
                case LIST_ALIASES_SERVER: {
                    tool.setCredentials(userName, password, provider);
                    // The server array may be null, which printStringArray reports as "<<Empty>>".
                    String[] aliases = tool.getAliasesFromServer();
                    printStringArray(aliases);
                    break;
                }

                //export 
                case EXPORT: {
                    // Export needs both the alias and the output file.
                    if (alias == null || certFilePath == null) {
                        System.err.println("Both alias and certPath must be specified");
                        System.exit(-1);
                    }
                    KeyStore keystore = pstore.getKeyStore();
                    UserStore userstore = pstore.getUserStore();
                    java.security.cert.Certificate[] certs;
                    // Key-store aliases take precedence over user IDs, as in
                    // getCertificateChainOnServer.
                    if (keystore.containsAlias(alias)) {
                        certs = keystore.getCertificateChain(alias);
                        writeCertChain(certs, certFilePath);
                    }
                    else if (containsUser(userstore.getUsers(), alias)) {
                        // The user's assigned chain is written; if the user has none,
                        // writeCertChain returns without creating the file.
                        certs = (java.security.cert.Certificate[])userstore.getUserProperty(alias, "X509CertificateChain");
                        writeCertChain(certs, certFilePath);
                    }
                    else {
                        // Neither store knows the alias, so the program exits.
                        System.err.println("Alias '" + alias + "' cannot be found");
                        System.exit(-1);
                    }
                    break;
                }
                //export server
                case EXPORT_SERVER:
                    // The server export needs the same two options as the local one.
                    if (alias == null || certFilePath == null) {
                        System.err.println("Both alias and certPath must be specified");
                        System.exit(-1);
                    }
                    tool.setCredentials(userName, password, provider);
                    // Fetches from the server's key store or user store, then writes the file
                    // locally.
                    writeCertChain(tool.getCertificateChainOnServer(alias), certFilePath);
                    break;
                //copy (from client to server or to a second pstore)
                case COPY: 
                    // Copying needs the alias and the key password for both source and target.
                    if (alias == null || keyPass == null) {
                        System.err.println("Both alias and keyPassword must be specified");
                        System.exit(-1);
                    }
                    // Exactly one target must be given: with only -url the identity goes to the
                    // server.
                    if (serverURL != null && secondConfigPath == null) {
                        tool.setCredentials(userName, password, provider);
                        tool.copyIdentityToServer(alias, keyPass);
                    }
                    else if (secondConfigPath != null && serverURL == null) {
                        // With only -config2 a second local store is opened from that file and
                        // receives the identity.
                        PStore secondPStore = getPStore(secondConfigPath);
                        KeyStore keystore = pstore.getKeyStore();
                        // The alias must exist in the first store before anything is copied.
                        if (!keystore.containsAlias(alias)) {
                            System.err.println("Cannot find alias '" + alias + "'.");
                            System.exit(-1);
                        }
                        try {
                            // The key is read and written with the same password, as in the copy
                            // methods of the class.
                            Key key = keystore.getKey(alias, keyPass);
                            java.security.cert.Certificate[] chain 
                                                    = keystore.getCertificateChain(alias);
                            secondPStore.getKeyStore().setKeyEntry(alias, 
                                                                   keyPass, 
                                                                   key, 
                                                                   chain);
                        } catch (Exception e) {
                            // Any copy failure ends the program with a stack trace.
                            System.err.println("Cannot copy identity.");
                            e.printStackTrace(System.err);
                            System.exit(-1);
                        }
                    }
                    else {
                        // Reached when both -url and -config2 were given, or neither of them.
                        System.err.println("Cannot specify both serverURL and secondConfigPath");
                        System.exit(-1);
                    }
                    break;

                //copyFromServer
                case COPY_FROM_SERVER: 
                    // Copying from the server needs the alias and the key password.
                    if (alias == null || keyPass == null) {
                        System.err.println("Both alias and keyPassword must be specified");
                        System.exit(-1);
                    }
                    tool.setCredentials(userName, password, provider);
                    // The key password is used to read on the server and to store locally.
                    tool.copyIdentityToClient(alias, keyPass);
                    break;
                //remove from client
                case REMOVE_ALIAS:
                    // Removal needs an alias; -user also removes users linked to a key-store
                    // entry.
                    if (alias == null) {
                        System.err.println("Alias must be specified");
                        System.exit(-1);
                    }
                    // Works on the local stores and does not need a server.
                    tool.removeFromClient(alias, toUserStore);
                    break;
                //remove from server
                case REMOVE_ALIAS_SERVER:
                    // Server removal needs an alias.
                    if (alias == null) {
                        System.err.println("Alias must be specified");
                        System.exit(-1);
                    }
                    tool.setCredentials(userName, password, provider);
                    // Server removal always includes the user-store cleanup.
                    tool.removeFromServer(alias);
                    break;
                //gui
                case GUI: {
                    // Starts the graphical tool and returns at once, skipping the flush and the
                    // "Done." message.
                    UserStoreTool.startTool();
                    return;
                }
                // Handles "--gui", index 15 of the commands array, the same way as "gui".
                case 15: {
                    UserStoreTool.startTool();
                    return;
                }
            }
        }
        catch (IdentityToolException e) {
            // All three checked exceptions are handled the same way: a message, a stack trace and
            // exit -1.
            System.err.println("Error during command execution");
            e.printStackTrace(System.err);
            System.exit(-1);
        }
        catch (org.garnetor.security.pstore.KeyStoreException e) {
            System.err.println("Error during command execution");
            e.printStackTrace(System.err);
            System.exit(-1);
        }
        catch (UserStoreException e) {
            System.err.println("Error during command execution");
            e.printStackTrace(System.err);
            System.exit(-1);
        }
        //flush the configurators
        if (configFilePath == null) {
            // Only the default configuration is flushed; a store opened with -config is not
            // flushed here.
            Configurator.flush();
        }
        // Printed only when the command completed without exiting.
        System.out.println("Done.");
    }
    
    static void printStringArray(String[] s) {
        // A null array prints "<<Empty>>", while an empty array prints nothing.
        if (s == null) {
            System.out.println("<<Empty>>");
            return;
        }
        for (int i = 0; i < s.length; i++) {
            System.out.println(s[i]);
        }
    }

    private String[] checkAnRequirements() throws IdentityToolException{
        try {
            // Asks SysServices for the requirements of the "PStore" service at serverURL; the
            // result is an array of provider names.
            return SysServices.getAnRequirementsForEndpoint(serverURL,"PStore");
        } catch (WebServiceLookupException e) {
            e.printStackTrace();
            // The lookup error is reported by message only, without the original exception as
            // cause.
            throw new IdentityToolException("Unable to get security requirements for pstore service:" + e.getMessage());
        }
    }

     private void setCredentials(String userName,String password,String provider) throws IdentityToolException {
        // An explicit provider takes precedence; otherwise the endpoint's own requirements decide.
        if (provider != null) {
            secProvider = ToolsSetup.setCredentials(new String[] {provider},userName,password);
        } else {
            String[] reqs = checkAnRequirements();
            // With no requirements, secProvider keeps its earlier value, null in a fresh tool, and
            // the lookup uses no provider.
            if  (reqs.length > 0) {
                // ToolsSetup.setCredentials applies the user name and password and returns the
                // provider that was chosen.
                secProvider = ToolsSetup.setCredentials(reqs, userName, password);
            }
        }
        // The chosen provider is echoed so the user can see which one the server calls will use.
        if  (secProvider != null) {
            System.out.println("  using security provider:"+secProvider);
        }
    }
  
   /**
     * Gets the protected store from a config file
     * @param configFilePath path to config file
     * @return PStore instance. exits if the pstore cannot be gotten
     */
    static PStore getPStore(String configFilePath) {
        PStore pstore = null;
        File f = new File(configFilePath);
        try {
            // A missing or zero-length file is first filled with a minimal config element named
            // "main", so the store has something to read.
            if (!f.exists() || f.length() == 0) {
                FileWriter fw = new FileWriter(f);
                fw.write("<config name=\"main\">");
                fw.write("\n\n</config>");
                fw.flush();
                fw.close();
            }
            // The canonical path is published as a system property just before the source and the
            // store are created.
            System.setProperty("pstore.source.config.file", f.getCanonicalPath());
            ConfigPStoreSource pstoreSource = new ConfigPStoreSource();
            try {
                // The same ConfigPStoreSource instance is passed in both source positions.
                pstore = new PStoreImpl(null, pstoreSource, pstoreSource);
            }
            catch (org.garnetor.security.pstore.BadPasswordException e) {
                System.err.println("Cannot open protected store: " + f.getAbsolutePath());
                e.printStackTrace(System.err);
                // A wrong store password ends the program rather than returning null to the
                // caller.
                System.exit(-1);
            }
            //clear the property
            Properties props = System.getProperties();
            // The property is removed after construction, so a later call for -config2 sets its
            // own path.
            props.remove("pstore.source.config.file");
        }
        catch (IOException e) {
            // Failing to create or resolve the config file ends the program.
            System.err.println("Cannot create config file: " + f.getAbsolutePath());
            e.printStackTrace(System.err);
            System.exit(-1);
        }
        return pstore;
    }
    
    /**
     * Prints help
     */
    static void help() {
         // Command words and option names appear here in mixed case; both are matched without
         // regard to case.
         System.out.println("Usage is: ");
         System.out.println("PStoreTool new -alias alias -keyPassword password [-subject subjectDN]");
         System.out.println("               [-config configPath]");
         System.out.println("           newServer -alias alias -keyPassword password [-subject subjectDN]");
         System.out.println("                     -url serverURL");
         System.out.println("                     [-username username -password password");
         System.out.println("                      -secprovider provider]");
         System.out.println("           copy -alias alias -keyPassword password [-config configPath]");
         System.out.println("                {-url serverURL | -config2 secondConfigPath}");
         System.out.println("                [-username username -password password -secprovider provider]");
         System.out.println("           copyFromServer -alias alias -keyPassword password");
         System.out.println("                          [-config configPath]");
         System.out.println("                          -url ServerURL");
         System.out.println("                          [-username username -password password");
         System.out.println("                           -secprovider provider]");
         System.out.println("           add -certFile certPath [-config configPath] [-user -alias alias]");
         System.out.println("           add -url serverURL -alias alias");
         System.out.println("               [-username username -password password -secprovider provider]");
         System.out.println("               [-config configPath] [-user]");
         System.out.println("           addServer -url serverURL");
         System.out.println("                     [-username username -password password");
         System.out.println("                      -secprovider provider]");
         System.out.println("                     -alias alias [-config configPath]");
         System.out.println("           addServer -url serverURL");
         System.out.println("                     [-username username -password password");
         System.out.println("                      -secprovider provider]");
         System.out.println("                     -alias alias -certFile certPath");
         System.out.println("           remove -alias alias [-config configPath] [-user]");
         System.out.println("           removeServer -alias alias -url serverURL");
         System.out.println("                        [-username username -password password");
         System.out.println("                         -secprovider provider]");
         System.out.println("           lsTrusted [-config configPath]");
         System.out.println("           lsTrustedServer -url serverURL");
         System.out.println("                           [-username username -password password");
         System.out.println("                            -secprovider provider]");
         System.out.println("           list [-config configPath]");
         System.out.println("           listServer -url serverURL");
         System.out.println("                      [-username username -password password ");
         System.out.println("                       -secprovider provider]");
         System.out.println("           export -alias alias -certFile certPath [-config configPath]");
         System.out.println("           exportServer -alias alias -certFile certPath -url serverURL");
         System.out.println("                        [-username username -password password");
         System.out.println("                         -secprovider provider]");
         System.out.println("           --gui");
        
    }

}
