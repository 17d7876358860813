package com.garnetor.security.spkm;

import com.garnetor.debug.Category;
import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Der;
import com.garnetor.security.asn1.DerValue;
import com.garnetor.security.pstore.UserStoreHelper;
import com.garnetor.security.rsa.RSACipher;
import com.garnetor.security.util.Algorithms;
import com.garnetor.security.util.CertUtil;
import com.garnetor.security.util.OID;
import com.garnetor.security.util.Random;
import com.garnetor.security.x509.AlgorithmId;
import com.garnetor.security.x509.X500Name;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.KeySpec;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;

import org.garnetor.security.pstore.BadPasswordException;
import org.garnetor.security.pstore.KeyStore;
import org.garnetor.security.pstore.KeyStoreException;
import org.garnetor.security.pstore.PStore;
import org.garnetor.security.pstore.UserStore;
import org.ietf.jgss.ChannelBinding;
import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.MessageProp;
import org.ietf.jgss.Oid;

public class GSSContextImpl implements GSSContext {

    private static Category dbg = Category.getCategory(GSSContextImpl.class.getName());

    public static final int CTX_STATE_INVALID = 0;

    public static final int CTX_STATE_ESTABLISHING = 1;

    public static final int CTX_STATE_READY = 2;

    private int state;

    private boolean isInitiator;

    private GSSCredentialImpl cred;

    private boolean isAnonymous;

    private byte[] contextId;

    private byte[] randomSrc;

    private byte[] randomTarg;

    private SecretKey sessionKey;

    private PublicKey targSigKey;

    private PublicKey targKEKey;

    private GSSNameImpl targetName;

    private Options ctxFlags;

    private long seqIn;

    private long seqOut;

    private Date notAfter;

    private AlgorithmId[] intgAlgs;

    private AlgorithmId[] owfAlgs;

    private AlgorithmId[] confAlgs;

    public GSSContextImpl(GSSNameImpl target, GSSCredentialImpl myCred, int lifetime) throws GSSException {
        state = CTX_STATE_INVALID;
        isInitiator = true;
        targetName = target;
        if (myCred.getUsage() == GSSCredential.ACCEPT_ONLY)
            throw new GSSException(GSSException.DEFECTIVE_TOKEN);
        cred = myCred;
        randomSrc = new byte[8];
        contextId = new byte[10];
        ctxFlags = new Options();
        ctxFlags.setMutualState(true);
        try {
            KeyStore store = PStore.getInstance(null).getKeyStore();
            String alias = "USER_" + target.getName();
            String aliasForSig = "USER_SIG_" + target.getName();
            if (!store.containsAlias(alias))
                ctxFlags.setTargetCertifDataRequired(true);
            else {
                Certificate[] c = store.getCertificateChain(alias);
                targKEKey = targSigKey = c[0].getPublicKey();
                if (store.containsAlias(aliasForSig))
                    targSigKey = store.getCertificateChain(aliasForSig)[0].getPublicKey();
            }
        } catch (BadPasswordException e) {
            ctxFlags.setTargetCertifDataRequired(true);
        } catch (KeyStoreException e) {
            ctxFlags.setTargetCertifDataRequired(true);
        }
    }

    private boolean isTargetCert(Certificate cert) throws GSSException {
        try {
            X500Name subjName = new X500Name(((X509Certificate) cert).getSubjectDN().getName());
            if (subjName.equals(targetName.getX500Name()))
                return true;
        } catch (Asn1Exception e) {
        }
        try {
            UserStore userdb = PStore.getInstance(null).getUserStore();
            return UserStoreHelper.hasUser(userdb, targetName.getName(), (X509Certificate) cert);
        } catch (BadPasswordException e) {
            throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
        }
    }

    public GSSContextImpl(GSSCredentialImpl myCred) throws GSSException {
        state = CTX_STATE_INVALID;
        isInitiator = false;
        if (myCred.getUsage() == GSSCredential.INITIATE_ONLY)
            throw new GSSException(GSSException.DEFECTIVE_TOKEN);
        cred = myCred;
        randomSrc = new byte[20];
    }

    /**
     * This method is used by the initiator to either emit the first call token,
     * or process a context token emitted by the acceptor and emits a subsequent
     * context token as a result. This method can only be called if the
     * GSSContext is an initiator context (as indicated by the GSSContext.
     * isInitiator() method).
     * 
     * @param inputBuf the context token. This can be null on the first call.
     * @param offset the offset in inputBuf where the context token data begins.
     * @param len the length of the context token data.
     * @return the output context token. It may be null.
     * @throws GSSException if the context cannot be established.
     */
    public byte[] initSecContext(byte[] inputBuf, int offset, int len) throws GSSException {
        ByteArrayInputStream bin = null;
        if (inputBuf != null && inputBuf.length != 0) {
            if (len == 0)
                len = inputBuf.length;
            bin = new ByteArrayInputStream(inputBuf, offset, len);
        }
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        initSecContext(bin, bout);
        byte[] retval = bout.toByteArray();
        return (retval.length == 0) ? null : retval;
    }

    /**
     * This method is used by the initiator to either emit the first call token,
     * or process a context token emitted by the acceptor and emits a subsequent
     * context token as a result. This method can only be called if the
     * GSSContext is an initiator context (as indicated by the GSSContext.
     * isInitiator() method).
     * 
     * @param inStream the input token.
     * @param outStream the output token.
     * @return always 0.
     * @throws GSSException if the context cannot be established.
     */
    public int initSecContext(InputStream inStream, OutputStream outStream) throws GSSException {
        if (!isInitiator) {
            throw new GSSException(GSSException.UNAVAILABLE);
        }
        if (state == CTX_STATE_READY) {
            return 0;
        } else if (state == CTX_STATE_INVALID) {
            CertificationPath certPath = new CertificationPath(null, cred.getCertificate(), null, cred.getVerifCertificate(), null);
            CertificationData certData = new CertificationData(certPath, null);
            Algs confAlgs = null;
            if (ctxFlags.getConfState())
                confAlgs = new Algs(Algorithms.getConfAlgs());
            Algs intgAlgs = new Algs(Algorithms.getIntgAlgs());
            Algs owfAlgs = new Algs(Algorithms.getOWFAlgs());
            Algs keyAlgs = null;
            try {
                keyAlgs = new Algs(new AlgorithmId[] { new AlgorithmId(OID.getAlgOid("RSA")) });
            } catch (Asn1Exception e) {
            }
            ContextData ctxData;
            if (ctxFlags.getSequenceState()) {
                seqOut = Random.getRandom().nextLong();
                ctxData = new ContextData(null, seqOut++, ctxFlags, confAlgs, intgAlgs, owfAlgs);
            } else {
                seqOut = 0;
                ctxData = new ContextData(null, null, ctxFlags, confAlgs, intgAlgs, owfAlgs);
            }
            Random.getRandom().nextBytes(randomSrc);
            Random.getRandom().nextBytes(contextId);
            byte[] encryptedKey = null;
            // a session key is only proposed when confidentiality algorithms are offered
            if (targKEKey != null && confAlgs != null) {
                try {
                    RSACipher cipher = RSACipher.getInstance();
                    cipher.init(Cipher.ENCRYPT_MODE, targKEKey, Random.getRandom());
                    String algName = OID.getAlgName(confAlgs.getAlgs()[0].getOid());
                    KeyGenerator kg = KeyGenerator.getInstance(algName);
                    kg.init(Random.getRandom());
                    sessionKey = kg.generateKey();
                    encryptedKey = cipher.doFinal(sessionKey.getEncoded());
                } catch (Exception e) {
                    throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
                }
            }
            ReqContents reqCont = new ReqContents(contextId, null, randomSrc, targetName.getX500Name(), isAnonymous ? null : ((GSSNameImpl) cred.getName()).getX500Name(), ctxData, null, keyAlgs, encryptedKey, null);
            ReqToken reqToken;
            try {
                Signature signature = Signature.getInstance("MD5withRSA");
                signature.initSign(cred.getVerifKey(), Random.getRandom());
                signature.update(reqCont.encode());
                reqToken = new ReqToken(reqCont, "MD5withRSA", null, signature.sign());
            } catch (Exception e) {
                throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
            }
            SpkmReq spkmReq = new SpkmReq(reqToken, certData);
            InitialContextToken token = new InitialContextToken(spkmReq);
            state = CTX_STATE_ESTABLISHING;
            try {
                token.encode(outStream);
            } catch (IOException e) {
                throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
            }
        } else if (state == CTX_STATE_ESTABLISHING) {
            InitialContextToken inToken;
            try {
                inToken = new InitialContextToken(inStream);
            } catch (Asn1Exception e) {
                throw new GSSException(GSSException.DEFECTIVE_CREDENTIAL, 0, e.getMessage());
            }
            if (inToken.getInnerContentsType() == InitialContextToken.ERROR) {
                state = CTX_STATE_INVALID;
                cred = null;
                return 0;
            } else if (inToken.getInnerContentsType() != InitialContextToken.REP_TI)
                throw new GSSException(GSSException.DEFECTIVE_CREDENTIAL);
            SpkmRepTI repTI = inToken.getRepTI();
            RepTIToken repTIToken = repTI.getResponseToken();
            CertificationData certData = repTI.getCertifData();
            RepTIContents repTIContents = repTIToken.getRepTIContents();
            ContextData inCtxData = repTIContents.getRepData();
            if (certData != null && certData.getCertPath() != null) {
                CertificationPath certPath = certData.getCertPath();
                if (certPath.getUserCertif() != null) {
                    if (!CertUtil.IsCertTrusted((X509Certificate) certPath.getUserCertif()))
                        throw new GSSException(GSSException.NO_CRED, 0, "Target certificate cannot be verified");
                    if (!isTargetCert(certPath.getUserCertif()))
                        throw new GSSException(GSSException.NO_CRED, 0, "Target certificate does not belong to the target");
                    targKEKey = certPath.getUserCertif().getPublicKey();
                }
                if (certPath.getUserVerifCertif() != null) {
                    if (!CertUtil.IsCertTrusted((X509Certificate) certPath.getUserVerifCertif()))
                        throw new GSSException(GSSException.NO_CRED, 0, "Target signature certificate cannot be verified");
                    if (!isTargetCert(certPath.getUserVerifCertif()))
                        throw new GSSException(GSSException.NO_CRED, 0, "Target signature certificate does not belong to the target");
                    targSigKey = certPath.getUserVerifCertif().getPublicKey();
                } else if (targKEKey != null)
                    targSigKey = targKEKey;
            }
            if (targKEKey == null)
                throw new GSSException(GSSException.NO_CRED, 0, "Cannot obtain target public key material");
            try {
                Signature signature = Signature.getInstance(repTIToken.getAlgName());
                signature.initVerify(targSigKey);
                signature.update(repTIContents.encode());
                if (!signature.verify(repTIToken.getRepTIInteg()))
                    throw new GSSException(GSSException.BAD_MIC);
            } catch (GSSException e) {
                throw e;
            } catch (Exception e) {
                throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
            }
            if (repTIContents.getPvno()[0] != 1)
                return 0;
            byte[] inRandSrc = repTIContents.getRandSrc();
            if (inRandSrc.length != randomSrc.length)
                throw new GSSException(GSSException.DEFECTIVE_CREDENTIAL, 0, "Received random number is not same as the sent one");
            for (int i = 0; i < randomSrc.length; i++) {
                if (inRandSrc[i] != randomSrc[i])
                    throw new GSSException(GSSException.DEFECTIVE_CREDENTIAL, 0, "Received random number is not same as the sent one");
            }
            contextId = repTIContents.getContextId();
            randomTarg = repTIContents.getRandTarg();
            if (ctxFlags.getSequenceState())
                seqIn = inCtxData.getSeqNumberLong();
            if (ctxFlags.getConfState())
                confAlgs = inCtxData.getConfAlgs().getAlgs();
            intgAlgs = inCtxData.getIntgAlgs().getAlgs();
            owfAlgs = inCtxData.getOWFAlgs().getAlgs();
            if (repTIContents.getKeyEstbStr() != null && confAlgs != null) {
                if (!repTIContents.getKeyEstbId().getOid().equals(OID.getAlgOid("RSA")))
                    throw new GSSException(GSSException.NO_CRED, 0, "Invalid Key Exchange Algorithm");
                try {
                    RSACipher cipher = RSACipher.getInstance();
                    cipher.init(Cipher.DECRYPT_MODE, cred.getKey(), Random.getRandom());
                    byte[] plainKey = cipher.doFinal(repTIContents.getKeyEstbStr());
                    String algName = OID.getAlgName(confAlgs[0].getOid());
                    Class keySpecClass = Class.forName("javax.crypto.spec." + algName + "KeySpec");
                    Object keySpec = keySpecClass.getConstructor(new Class[] { plainKey.getClass() }).newInstance(new Object[] { plainKey });
                    SecretKeyFactory keyFact = SecretKeyFactory.getInstance(algName);
                    sessionKey = keyFact.generateSecret((KeySpec) keySpec);
                } catch (Exception e) {
                    throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
                }
            }
            if (ctxFlags.getConfState() && sessionKey == null)
                throw new GSSException(GSSException.NO_CRED, 0, "No session key negotiated");
            if (ctxFlags.getMutualState()) {
                RepITToken repITToken = new RepITToken(contextId, randomSrc, randomTarg, targetName.getX500Name(), isAnonymous ? null : ((GSSNameImpl) cred.getName()).getX500Name(), null);
                SpkmRepIT repIT;
                try {
                    Signature signature = Signature.getInstance("MD5withRSA");
                    signature.initSign(cred.getVerifKey(), Random.getRandom());
                    signature.update(repITToken.encode());
                    repIT = new SpkmRepIT(repITToken, "MD5withRSA", null, signature.sign());
                } catch (Exception e) {
                    throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
                }
                InitialContextToken outToken = new InitialContextToken(repIT);
                state = CTX_STATE_READY;
                GSSManagerImpl.addContext(contextId, this);
                try {
                    outToken.encode(outStream);
                } catch (IOException e) {
                    throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
                }
            } else {
                state = CTX_STATE_READY;
                GSSManagerImpl.addContext(contextId, this);
            }
        }
        return 0;
    }

    /**
     * This method is used by the acceptor to process a context token received
     * from the initiator. The method can only be called if the GSSContext is an
     * acceptor context (as indicated by the GSSContext.isInitiator() method).
     * 
     * @param inTok the context token. May not be null.
     * @param offset the offset in tok where the context token data begins.
     * @param len the length of the context token data.
     * @return the output token. It may be null.
     * @throws GSSException if the context cannot be established.
     */
    public byte[] acceptSecContext(byte[] inTok, int offset, int len) throws GSSException {
        if (len == 0)
            len = inTok.length;
        ByteArrayInputStream bin = new ByteArrayInputStream(inTok, offset, len);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        acceptSecContext(bin, bout);
        byte[] retval = bout.toByteArray();
        return (retval.length == 0) ? null : retval;
    }

    /**
     * This method is used by the acceptor to process a context token received
     * from the initiator. The method can only be called if the GSSContext is an
     * acceptor context (as indicated by the GSSContext.isInitiator() method).
     * 
     * @param inStream the input token.
     * @param outStream the output token.
     * @throws GSSException if the context cannot be established.
     */
    public void acceptSecContext(InputStream inStream, OutputStream outStream) throws GSSException {
        if (isInitiator) {
            throw new GSSException(GSSException.UNAVAILABLE);
        }
        if (state == CTX_STATE_READY) {
            return;
        }
        InitialContextToken inToken;
        try {
            inToken = new InitialContextToken(inStream);
        } catch (Asn1Exception e) {
            throw new GSSException(GSSException.DEFECTIVE_CREDENTIAL, 0, e.getMessage());
        }
        if (inToken.getInnerContentsType() == InitialContextToken.ERROR) {
            state = CTX_STATE_INVALID;
            cred = null;
            return;
        }
        if (state == CTX_STATE_INVALID) {
            if (inToken.getInnerContentsType() != InitialContextToken.REQ)
                throw new GSSException(GSSException.DEFECTIVE_CREDENTIAL);
            SpkmReq spkmReq = inToken.getReq();
            ReqToken reqToken = spkmReq.getRequestToken();
            ReqContents reqContents = reqToken.getReqContents();
            ContextData ctxData = reqContents.getReqData();
            CertificationData certData = spkmReq.getCertifData();
            X509Certificate[] targCerts = new X509Certificate[2];
            if (certData != null && certData.getCertPath() != null) {
                CertificationPath certPath = certData.getCertPath();
                if (certPath.getUserCertif() != null) {
                    if (!CertUtil.IsCertTrusted((X509Certificate) certPath.getUserCertif()))
                        throw new GSSException(GSSException.NO_CRED, 0, "Target certificate cannot be verified");
                    targCerts[0] = (X509Certificate) certPath.getUserCertif();
                    targKEKey = certPath.getUserCertif().getPublicKey();
                }
                if (certPath.getUserVerifCertif() != null) {
                    if (!CertUtil.IsCertTrusted((X509Certificate) certPath.getUserVerifCertif()))
                        throw new GSSException(GSSException.NO_CRED, 0, "Target signature certificate cannot be verified");
                    targCerts[1] = (X509Certificate) certPath.getUserVerifCertif();
                    targSigKey = certPath.getUserVerifCertif().getPublicKey();
                } else if (targKEKey != null)
                    targSigKey = targKEKey;
            }
            if (targKEKey == null) {
                if (reqContents.getSrcName() != null) {
                    try {
                        KeyStore store = PStore.getInstance(null).getKeyStore();
                        String alias = "USER_" + reqContents.getSrcName().getName();
                        String aliasForSig = "USER_SIG_" + reqContents.getSrcName().getName();
                        if (store.containsAlias(alias)) {
                            Certificate[] c = store.getCertificateChain(alias);
                            targCerts[0] = (X509Certificate) c[0];
                            targKEKey = targSigKey = c[0].getPublicKey();
                            if (store.containsAlias(aliasForSig))
                                targSigKey = store.getCertificateChain(aliasForSig)[0].getPublicKey();
                        }
                    } catch (BadPasswordException e) {
                    } catch (KeyStoreException e) {
                    }
                }
                if (targKEKey == null)
                    throw new GSSException(GSSException.NO_CRED, 0, "Cannot find sender's public key information");
            }
            try {
                Signature signature = Signature.getInstance(reqToken.getAlgName());
                signature.initVerify(targSigKey);
                signature.update(reqContents.encode());
                if (!signature.verify(reqToken.getReqIntegrity()))
                    throw new GSSException(GSSException.BAD_MIC);
            } catch (GSSException e) {
                throw e;
            } catch (Exception e) {
                throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
            }
            if (reqContents.getPvno()[0] != 1)
                throw new GSSException(GSSException.DEFECTIVE_TOKEN, 0, "Unsupported protocol version");
            // context id = initiator's part followed by 10 random bytes of our own
            byte[] myId = new byte[10];
            Random.getRandom().nextBytes(myId);
            contextId = new byte[reqContents.getContextId().length + myId.length];
            System.arraycopy(reqContents.getContextId(), 0, contextId, 0, reqContents.getContextId().length);
            System.arraycopy(myId, 0, contextId, reqContents.getContextId().length, myId.length);
            Random.getRandom().nextBytes(randomSrc);
            randomTarg = reqContents.getRandSrc();
            if (reqContents.getSrcName() != null) {
                X500Name subjName = null;
                boolean failed = false;
                try {
                    subjName = new X500Name(targCerts[0].getSubjectDN().getName());
                } catch (Asn1Exception e) {
                    failed = true;
                }
                if (failed || !subjName.equals(reqContents.getSrcName())) {
                    targetName = new GSSNameImpl(reqContents.getSrcName());
                    try {
                        UserStore userdb = PStore.getInstance(null).getUserStore();
                        int i;
                        for (i = 0; i < targCerts.length; i++) {
                            if (UserStoreHelper.hasUser(userdb, targetName.getName(), targCerts[i])) {
                                targetName = new GSSNameImpl(reqContents.getSrcName(), targCerts[i]);
                                break;
                            }
                        }
                        if (i == targCerts.length)
                            throw new GSSException(GSSException.BAD_MECH);
                    } catch (BadPasswordException e) {
                        throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
                    }
                } else
                    targetName = new GSSNameImpl(reqContents.getSrcName(), targCerts[0]);
            } else
                isAnonymous = true;
            ctxFlags = ctxData.getOptions();
            intgAlgs = Algorithms.getIntersection(ctxData.getIntgAlgs().getAlgs(), Algorithms.INTG);
            owfAlgs = Algorithms.getIntersection(ctxData.getOWFAlgs().getAlgs(), Algorithms.OWF);
            if (intgAlgs.length == 0 || owfAlgs.length == 0)
                throw new GSSException(GSSException.NO_CRED, 0, "Cannot negotiate mandatory algorithms");
            if (ctxData.getConfAlgs() != null)
                confAlgs = Algorithms.getIntersection(ctxData.getConfAlgs().getAlgs(), Algorithms.CONF);
            ContextData outCtxData;
            if (ctxFlags.getSequenceState()) {
                seqOut = Random.getRandom().nextLong();
                seqIn = ctxData.getSeqNumberLong();
                outCtxData = new ContextData(null, seqOut++, ctxFlags, confAlgs == null ? null : new Algs(confAlgs), new Algs(intgAlgs), new Algs(owfAlgs));
            } else
                outCtxData = new ContextData(null, null, ctxFlags, confAlgs == null ? null : new Algs(confAlgs), new Algs(intgAlgs), new Algs(owfAlgs));
            byte[] encryptedKey = null;
            if (reqContents.getKeyEstbSet().getAlgs().length == 0)
                throw new GSSException(GSSException.NO_CRED, 0, "No Key Exchange algorithm specified in request token");
            AlgorithmId[] keAlgs = reqContents.getKeyEstbSet().getAlgs();
            // the initiator's key is usable only if its first conf algorithm was kept
            if (reqContents.getKeyEstbReq() != null && confAlgs != null
                    && confAlgs[0].getOid().equals(ctxData.getConfAlgs().getAlgs()[0].getOid())) {
                if (OID.getAlgName(keAlgs[0].getOid()).equals("RSA")) {
                    try {
                        RSACipher cipher = RSACipher.getInstance();
                        cipher.init(Cipher.DECRYPT_MODE, cred.getKey(), Random.getRandom());
                        byte[] plainKey = cipher.doFinal(reqContents.getKeyEstbReq());
                        String algName = OID.getAlgName(confAlgs[0].getOid());
                        Class keySpecClass = Class.forName("javax.crypto.spec." + algName + "KeySpec");
                        Object keySpec = keySpecClass.getConstructor(new Class[] { plainKey.getClass() }).newInstance(new Object[] { plainKey });
                        SecretKeyFactory keyFact = SecretKeyFactory.getInstance(algName);
                        sessionKey = keyFact.generateSecret((KeySpec) keySpec);
                    } catch (Exception e) {
                        throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
                    }
                }
            } else if (ctxFlags.getConfState()) {
                int i;
                for (i = 0; i < keAlgs.length; i++) {
                    if (OID.getAlgName(keAlgs[i].getOid()).equals("RSA"))
                        break;
                }
                if (i == keAlgs.length)
                    throw new GSSException(GSSException.NO_CRED, 0, "RSA Key Exchange algorithm not found in request token KeyEstbSet");
                try {
                    RSACipher cipher = RSACipher.getInstance();
                    cipher.init(Cipher.ENCRYPT_MODE, targKEKey, Random.getRandom());
                    String algName = OID.getAlgName(confAlgs[0].getOid());
                    KeyGenerator kg = KeyGenerator.getInstance(algName);
                    kg.init(Random.getRandom());
                    sessionKey = kg.generateKey();
                    encryptedKey = cipher.doFinal(sessionKey.getEncoded());
                } catch (Exception e) {
                    throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
                }
            }
            RepTIContents repContents = null;
            try {
                repContents = new RepTIContents(contextId, null, null, randomSrc, isAnonymous ? null : targetName.getX500Name(), ((GSSNameImpl) cred.getName()).getX500Name(), randomTarg, outCtxData, null, encryptedKey == null ? null : new AlgorithmId(OID.getAlgOid("RSA")), encryptedKey);
            } catch (Asn1Exception e) {
            }
            RepTIToken repToken;
            try {
                Signature signature = Signature.getInstance("MD5withRSA");
                signature.initSign(cred.getVerifKey(), Random.getRandom());
                signature.update(repContents.encode());
                repToken = new RepTIToken(repContents, "MD5withRSA", null, signature.sign());
            } catch (Exception e) {
                throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
            }
            CertificationData outCertData = null;
            if (ctxFlags.getTargetCertifDataRequired()) {
                CertificationPath certPath = new CertificationPath(null, cred.getCertificate(), null, cred.getVerifCertificate(), null);
                outCertData = new CertificationData(certPath, null);
            }
            SpkmRepTI repTI = new SpkmRepTI(repToken, outCertData);
            InitialContextToken outToken = new InitialContextToken(repTI);
            // without mutual authentication no REP-IT follows
            if (ctxFlags.getMutualState())
                state = CTX_STATE_ESTABLISHING;
            else {
                state = CTX_STATE_READY;
                GSSManagerImpl.addContext(contextId, this);
            }
            try {
                outToken.encode(outStream);
            } catch (IOException e) {
                throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
            }
        } else if (state == CTX_STATE_ESTABLISHING) {
            if (inToken.getInnerContentsType() != InitialContextToken.REP_IT)
                throw new GSSException(GSSException.DEFECTIVE_CREDENTIAL);
            SpkmRepIT repIT = inToken.getRepIT();
            RepITToken repToken = repIT.getResponseToken();
            try {
                Signature signature = Signature.getInstance(repIT.getAlgName());
                signature.initVerify(targSigKey);
                signature.update(repToken.encode());
                if (!signature.verify(repIT.getRepITInteg()))
                    throw new GSSException(GSSException.BAD_MIC);
            } catch (GSSException e) {
                throw e;
            } catch (Exception e) {
                throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
            }
            byte[] inTargRandom = repToken.getRandTarg();
            if (inTargRandom.length != randomSrc.length)
                throw new GSSException(GSSException.NO_CRED, 0, "Received random number differs from the sent one");
            for (int i = 0; i < randomSrc.length; i++) {
                if (inTargRandom[i] != randomSrc[i])
                    throw new GSSException(GSSException.NO_CRED, 0, "Received random number differs from the sent one");
            }
            state = CTX_STATE_READY;
            GSSManagerImpl.addContext(contextId, this);
            return;
        }
    }

    /**
     * Indicates whether the context is ready to accept/produce protocol tokens
     * and if necessary to permit per-message operations.
     * 
     * @return true if the context can be used; false otherwise.
     */
    public boolean isEstablished() {
        return state == CTX_STATE_READY;
    }

    /**
     * Called by application when context is not needed.
     * 
     * @throws GSSException if the context cannot be released.
     */
    public void dispose() throws GSSException {
        if (state != CTX_STATE_INVALID)
            GSSManagerImpl.removeContext(contextId);
        sessionKey = null;
        seqIn = 0;
        seqOut = 0;
        state = CTX_STATE_INVALID;
    }

    /**
     * Computing the wrap size limit is not supported.
     * 
     * @param qop the quality-of-protection that is intended for the message.
     * @param confReq true if confidentiality and integrity services are both
     *        requested; false if integrity services only are needed.
     * @param maxTokenSize the maximum desired size of the wrapped token.
     * @return always -1.
     */
    public int getWrapSizeLimit(int qop, boolean confReq, int maxTokenSize) throws GSSException {
        return -1;
    }

    /**
     * Performs per-message GSS-API processing of the application supplied
     * message. This method places data into a token along with a message
     * integrity check.
     * 
     * @param inBuf the message to be processed.
     * @param offset the offset in inBuf where the input message begins.
     * @param len the length of the input message.
     * @param msgProp on output, contains the privacy state actually applied.
     * @return the output buffer that contains the token. May be null.
     * @throws GSSException if the context is not established or the message
     *         cannot be protected.
     */
    public byte[] wrap(byte[] inBuf, int offset, int len, MessageProp msgProp) throws GSSException {
        if (len == 0)
            len = inBuf.length;
        ByteArrayInputStream bin = new ByteArrayInputStream(inBuf, offset, len);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        wrap(bin, bout, msgProp);
        byte[] retval = bout.toByteArray();
        return (retval.length == 0) ? null : retval;
    }

    /**
     * Performs per-message GSS-API processing of the application supplied
     * message. This method places data into a token along with a message
     * integrity check.
     * 
     * @param inStream the message to be processed.
     * @param outStream the token produced by GSS-API.
     * @param msgProp on output, contains the privacy state actually applied.
     * @throws GSSException if the context is not established or the message
     *         cannot be protected.
     */
    public void wrap(InputStream inStream, OutputStream outStream, MessageProp msgProp) throws GSSException {
        if (state != CTX_STATE_READY)
            throw new GSSException(GSSException.UNAVAILABLE);
        int read;
        byte[] buf = null;
        try {
            final byte[] tmp = new byte[1024];
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            while ((read = inStream.read(tmp)) != -1)
                if (read > 0)
                    bout.write(tmp, 0, read);
            buf = bout.toByteArray();
        } catch (IOException e) {
            throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
        }
        SeqNum seqNum = null;
        if (ctxFlags.getSequenceState())
            seqNum = new SeqNum(BigInteger.valueOf(seqOut++), !isInitiator);
        String intgAlgName = OID.getAlgName(intgAlgs[0].getOid());
        String confAlgName = null;
        byte[] iv = null;
        if (ctxFlags.getConfState()) {
            confAlgName = OID.getAlgName(confAlgs[0].getOid());
            // the identifiers of DES and DESede name CBC, whose parameter is the IV
            if (confAlgName.equals("DESede") || confAlgName.equals("DES")) {
                confAlgName = confAlgName.concat("/CBC/PKCS5Padding");
                iv = new byte[8];
                Random.getRandom().nextBytes(iv);
            }
        }
        WrapHeader wrapHeader = new WrapHeader(contextId, intgAlgName, null, confAlgName, iv == null ? null : Der.octetString(iv), seqNum);
        WrapBody wrapBody;
        try {
            byte[] encBuf;
            if (ctxFlags.getConfState()) {
                Cipher cipher = Cipher.getInstance(confAlgName);
                cipher.init(Cipher.ENCRYPT_MODE, sessionKey, iv == null ? null : new IvParameterSpec(iv), Random.getRandom());
                encBuf = cipher.doFinal(buf);
            } else encBuf = buf;
            // the signature covers the encoded header and the plain data
            ByteArrayOutputStream headerAndData = new ByteArrayOutputStream();
            headerAndData.write(wrapHeader.encode());
            headerAndData.write(buf);
            byte[] toBeSigned = headerAndData.toByteArray();
            Signature sign = Signature.getInstance(intgAlgName);
            sign.initSign(cred.getVerifKey());
            sign.update(toBeSigned);
            wrapBody = new WrapBody(sign.sign(), encBuf);
        } catch (Exception e) {
            throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
        }
        SpkmWrap wrap = new SpkmWrap(wrapHeader, wrapBody);
        InitialContextToken token = new InitialContextToken(wrap);
        if (ctxFlags.getConfState())
            msgProp.setPrivacy(true);
        else msgProp.setPrivacy(false);
        try {
            token.encode(outStream);
        } catch (IOException e) {
            throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
        }
    }

    /**
     * Used by the application to process tokens generated by the wrap() method.
     * For mechanisms that support confidentiality, this method decrypts
     * confidential messages. A cryptographic MIC accompanies the plaintext
     * message allowing the application to verify the message's integrity.
     * 
     * @param inBuf the token generated by then wrap() method.
     * @param offset the offset within inBuf where the token begins.
     * @param len the length of the token.
     * @param msgProp on output, this object will contain the privacy and
     *        supplementary states of the message.
     * @return the plaintext application message.
     * @throws GSSException if the context is not established or the token
     *         cannot be processed.
     */
    public byte[] unwrap(byte[] inBuf, int offset, int len, MessageProp msgProp) throws GSSException {
        if (len == 0)
            len = inBuf.length;
        ByteArrayInputStream bin = new ByteArrayInputStream(inBuf, offset, len);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        unwrap(bin, bout, msgProp);
        byte[] retval = bout.toByteArray();
        return (retval.length == 0) ? null : retval;
    }

    /**
     * Used by the application to process tokens generated by the wrap() method.
     * For mechanisms that support confidentiality, this method decrypts
     * confidential messages. A cryptographic MIC accompanies the plaintext
     * message allowing the application to verify the message's integrity.
     * 
     * @param inStream the token generated by then wrap() method.
     * @param outStream the plaintext application message.
     * @param msgProp on output, this object will contain the privacy and
     *        supplementary states of the message.
     * @throws GSSException if the context is not established or the token
     *         cannot be processed.
     */
    public void unwrap(InputStream inStream, OutputStream outStream, MessageProp msgProp) throws GSSException {
        if (state != CTX_STATE_READY)
            throw new GSSException(GSSException.UNAVAILABLE);
        InitialContextToken token;
        try {
            token = new InitialContextToken(inStream);
        } catch (Asn1Exception e) {
            throw new GSSException(GSSException.DEFECTIVE_CREDENTIAL);
        }
        if (token.getInnerContentsType() != InitialContextToken.WRAP)
            throw new GSSException(GSSException.DEFECTIVE_CREDENTIAL, 0, "Invalid token type");
        SpkmWrap wrap = token.getWrap();
        WrapHeader wrapHeader = wrap.getWrapHeader();
        WrapBody wrapBody = wrap.getWrapBody();
        byte[] plainBuf;
        try {
            if (ctxFlags.getConfState()) {
                String confAlgName = wrapHeader.getConfAlgName();
                if (confAlgName.equals("DESede") || confAlgName.equals("DES"))
                    confAlgName = confAlgName.concat("/CBC/PKCS5Padding");
                byte[] confParams = wrapHeader.getConfAlgParams();
                Cipher cipher = Cipher.getInstance(confAlgName);
                cipher.init(Cipher.DECRYPT_MODE, sessionKey, confParams == null ? null : new IvParameterSpec(DerValue.decode(confParams).getOctetString()), Random.getRandom());
                plainBuf = cipher.doFinal(wrapBody.getData());
            } else plainBuf = wrapBody.getData();
            ByteArrayOutputStream headerAndData = new ByteArrayOutputStream();
            headerAndData.write(wrapHeader.encode());
            headerAndData.write(plainBuf);
            byte[] toBeSigned = headerAndData.toByteArray();
            Signature sign = Signature.getInstance(wrapHeader.getIntAlgName());
            sign.initVerify(targSigKey);
            sign.update(toBeSigned);
            if (!sign.verify(wrapBody.getIntCksum()))
                throw new GSSException(GSSException.BAD_MIC);
        } catch (GSSException e) {
            throw e;
        } catch (Exception e) {
            throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
        }
        boolean unseq = false;
        boolean gap = false;
        String reason = null;
        if (ctxFlags.getSequenceState()) {
            SeqNum seqNum = wrapHeader.getSndSeq();
            if (seqNum.getNumLong() < seqIn + 1)
                unseq = true;
            else if (seqNum.getNumLong() > seqIn + 1) {
                gap = true;
                seqIn = seqNum.getNumLong();
            } else seqIn++;
            if (seqNum.getDirInd() != isInitiator) {
                unseq = true;
                reason = "Invalid direction flag";
            }
        }
        if (ctxFlags.getConfState())
            msgProp.setPrivacy(true);
        else msgProp.setPrivacy(false);
        msgProp.setSupplementaryStates(false, false, unseq, gap, 0, reason);
        try {
            outStream.write(plainBuf);
        } catch (IOException e) {
            throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
        }
    }

    /**
     * Returns cryptographic signature of the supplied message. The resultant
     * token may be sent to the peer application to accompany the message.
     * 
     * @param inMsg the message for which a signature is to be generated.
     * @param offset the offset in inMsg where the input message begins.
     * @param len the length of the message.
     * @param msgProp on output, its privacy state is set to false.
     * @return the buffer containing the cryptographic signature. May be null.
     * @throws GSSException if the context is not established or the signature
     *         cannot be computed.
     */
    public byte[] getMIC(byte[] inMsg, int offset, int len, MessageProp msgProp) throws GSSException {
        if (len == 0)
            len = inMsg.length;
        ByteArrayInputStream bin = new ByteArrayInputStream(inMsg, offset, len);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        getMIC(bin, bout, msgProp);
        byte[] retval = bout.toByteArray();
        return (retval.length == 0) ? null : retval;
    }

    /**
     * Returns cryptographic signature of the supplied message. The resultant
     * token may be sent to the peer application to accompany the message.
     * 
     * @param inStream the message for which a signature is to be generated.
     * @param outStream the cryptographic signature.
     * @param msgProp on output, its privacy state is set to false.
     * @throws GSSException if the context is not established or the signature
     *         cannot be computed.
     */
    public void getMIC(InputStream inStream, OutputStream outStream, MessageProp msgProp) throws GSSException {
        if (state != CTX_STATE_READY)
            throw new GSSException(GSSException.UNAVAILABLE);
        byte[] buf;
        try {
            final byte[] tmp = new byte[1024];
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            int read;
            while ((read = inStream.read(tmp)) != -1)
                if (read > 0)
                    bout.write(tmp, 0, read);
            buf = bout.toByteArray();
        } catch (IOException e) {
            throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
        }
        SeqNum seqNum = null;
        if (ctxFlags.getSequenceState())
            seqNum = new SeqNum(BigInteger.valueOf(seqOut++), !isInitiator);
        SpkmMic mic;
        try {
            String algName = OID.getAlgName(intgAlgs[0].getOid());
            Signature sign = Signature.getInstance(algName);
            sign.initSign(cred.getVerifKey(), Random.getRandom());
            MicHeader micHeader = new MicHeader(contextId, algName, null, seqNum);
            // the signature covers the encoded header and the data, as in wrap
            sign.update(micHeader.encode());
            sign.update(buf);
            mic = new SpkmMic(micHeader, sign.sign());
        } catch (Exception e) {
            throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
        }
        msgProp.setPrivacy(false);
        try {
            new InitialContextToken(mic).encode(outStream);
        } catch (IOException e) {
            throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
        }
    }

    /**
     * Verifies the cryptographic MIC, contained in the token buffer, over the
     * supplied message buffer.
     * 
     * @param inTok the signature.
     * @param tokOffset the offset in inTok where the signature begins.
     * @param tokLen the length of the signature.
     * @param inMsg the message to check integrity for.
     * @param msgOffset the offset in inMsg where the input message begins.
     * @param msgLen the length of the message.
     * @param msgProp on output, an instance of MessageProp that contains the
     *        privacy and supplementary states.
     * @throws GSSException if the context is not established or the signature
     *         does not verify.
     */
    public void verifyMIC(byte[] inTok, int tokOffset, int tokLen, byte[] inMsg, int msgOffset, int msgLen, MessageProp msgProp)
            throws GSSException {
        if (tokLen == 0)
            tokLen = inTok.length;
        if (msgLen == 0)
            msgLen = inMsg.length;
        ByteArrayInputStream tokIn = new ByteArrayInputStream(inTok, tokOffset, tokLen);
        ByteArrayInputStream msgIn = new ByteArrayInputStream(inMsg, msgOffset, msgLen);
        verifyMIC(tokIn, msgIn, msgProp);
    }

    /**
     * Verifies the cryptographic MIC, contained in the token buffer, over the
     * supplied message buffer.
     * 
     * @param tokStream the signature.
     * @param msgStream the message to check integrity for.
     * @param msgProp on output, an instance of MessageProp that contains the
     *        privacy and supplementary states.
     * @throws GSSException if the context is not established or the signature
     *         does not verify.
     */
    public void verifyMIC(InputStream tokStream, InputStream msgStream, MessageProp msgProp) throws GSSException {
        if (state != CTX_STATE_READY)
            throw new GSSException(GSSException.UNAVAILABLE);
        byte[] msgBuf;
        try {
            final byte[] tmp = new byte[1024];
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            int read;
            while ((read = msgStream.read(tmp)) != -1)
                if (read > 0)
                    bout.write(tmp, 0, read);
            msgBuf = bout.toByteArray();
        } catch (IOException e) {
            throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
        }
        InitialContextToken token;
        try {
            token = new InitialContextToken(tokStream);
        } catch (Asn1Exception e) {
            throw new GSSException(GSSException.DEFECTIVE_CREDENTIAL, 0, e.getMessage());
        }
        if (token.getInnerContentsType() != InitialContextToken.MIC)
            throw new GSSException(GSSException.DEFECTIVE_CREDENTIAL, 0, "Invalid token type");
        SpkmMic mic = token.getMic();
        MicHeader micHeader = mic.getMicHeader();
        try {
            Signature sign = Signature.getInstance(micHeader.getAlgName());
            sign.initVerify(targSigKey);
            sign.update(micHeader.encode());
            sign.update(msgBuf);
            if (!sign.verify(mic.getIntCksum()))
                throw new GSSException(GSSException.BAD_MIC);
        } catch (GSSException e) {
            throw e;
        } catch (Exception e) {
            throw new GSSException(GSSException.NO_CRED, 0, e.getMessage());
        }
        boolean unseq = false;
        boolean gap = false;
        String reason = null;
        if (ctxFlags.getSequenceState()) {
            SeqNum seqNum = micHeader.getSndSeq();
            if (seqNum.getNumLong() < seqIn + 1)
                unseq = true;
            else if (seqNum.getNumLong() > seqIn + 1) {
                gap = true;
                seqIn = seqNum.getNumLong();
            } else seqIn += 1;
            if (seqNum.getDirInd() != isInitiator) {
                unseq = true;
                reason = "Invalid direction flag";
            }
        }
        msgProp.setPrivacy(false);
        msgProp.setSupplementaryStates(false, false, unseq, gap, 0, reason);
    }

    /**
     * Context export is not supported.
     * 
     * @return never returns normally.
     * @throws GSSException always, with major code UNAVAILABLE.
     */
    public byte[] export() throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    /**
     * Requests or disables mutual authentication.
     * 
     * @param state true to request mutual authentication, false to disable
     *        mutual authentication.
     */
    public void requestMutualAuth(boolean state) throws GSSException {
        ctxFlags.setMutualState(state);
    }

    /**
     * Replay detection is not supported.
     * 
     * @param state ignored.
     * @throws GSSException always, with major code UNAVAILABLE.
     */
    public void requestReplayDet(boolean state) throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    /**
     * Requests or disables sequence detection for per-message tokens.
     * 
     * @param state true is used to request sequence detection, false is used to
     *        disable sequence detection.
     */
    public void requestSequenceDet(boolean state) throws GSSException {
        ctxFlags.setSequenceState(state);
    }

    /**
     * Credential delegation is not supported.
     * 
     * @param state ignored.
     * @throws GSSException always, with major code UNAVAILABLE.
     */
    public void requestCredDeleg(boolean state) throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    /**
     * Requests or disables anonymity of the initiator.
     * 
     * @param state true if anonymity is requested, false otherwise.
     */
    public void requestAnonymity(boolean state) throws GSSException {
        isAnonymous = state;
    }

    /**
     * Requests or disables confidentiality.
     * 
     * @param state true is used to request confidentiality, false is used to
     *        disable confidentiality.
     */
    public void requestConf(boolean state) throws GSSException {
        ctxFlags.setConfState(state);
    }

    /**
     * Requests or disables integrity protection.
     * 
     * @param state true is used to request integrity, false is used to disable
     *        integrity.
     */
    public void requestInteg(boolean state) throws GSSException {
        ctxFlags.setIntegState(state);
    }

    /**
     * Requesting a context lifetime is not implemented.
     * 
     * @param lifetime ignored.
     * @throws UnsupportedOperationException always.
     */
    public void requestLifetime(int lifetime) throws GSSException {
        throw new UnsupportedOperationException("Method requestLifetime() not yet implemented.");
    }

    /**
     * Channel bindings are not supported.
     * 
     * @param cb ignored.
     * @throws GSSException always, with major code UNAVAILABLE.
     * @see ChannelBinding
     */
    public void setChannelBinding(ChannelBinding cb) throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    /**
     * Indicates whether or not the credential delegation state for the context
     * is true.
     * 
     * @return true if the credential delegation state is true, false otherwise.
     */
    public boolean getCredDelegState() {
        return ctxFlags.getDelegationState();
    }

    /**
     * Indicates whether or not the mutual authentication state for the context
     * is true.
     * 
     * @return true if the mutual authentication state is true, false otherwise.
     */
    public boolean getMutualAuthState() {
        return ctxFlags.getMutualState();
    }

    /**
     * Indicates whether or not the replay detection state for the context is
     * true.
     * 
     * @return true if the replay detection state is true, false otherwise.
     */
    public boolean getReplayDetState() {
        return ctxFlags.getReplayDetState();
    }

    /**
     * Indicates whether or not the sequence detection state for the context is
     * true.
     * 
     * @return true if the sequence detection state is true, false otherwise.
     */
    public boolean getSequenceDetState() {
        return ctxFlags.getSequenceState();
    }

    /**
     * Indicates whether or not the anonymity state for the context is true.
     * 
     * @return true if the anonymity state is true, false otherwise.
     */
    public boolean getAnonymityState() {
        return isAnonymous;
    }

    /**
     * Indicates whether or not the context is transferable to other processes
     * through a call to GSSContext.export().
     * 
     * @return always false.
     */
    public boolean isTransferable() throws GSSException {
        return false;
    }

    /**
     * Indicates whether or not the context permits the use of per-message
     * methods.
     * 
     * @return true if the context is ready to be used, false otherwise.
     */
    public boolean isProtReady() {
        return state == CTX_STATE_READY;
    }

    /**
     * Indicates whether or not confidentiality (and integrity) is available on
     * this context.
     * 
     * @return true if confidentiality is supported, false otherwise.
     */
    public boolean getConfState() {
        return ctxFlags.getConfState();
    }

    /**
     * Indicates whether or not integrity is available on this context.
     * 
     * @return true if integrity is supported, false otherwise.
     */
    public boolean getIntegState() {
        return ctxFlags.getIntegState();
    }

    /**
     * Querying the context lifetime is not implemented.
     * 
     * @throws UnsupportedOperationException always.
     */
    public int getLifetime() {
        throw new UnsupportedOperationException("Method getLifetime() not yet implemented.");
    }

    /**
     * Returns the name of the local credential used by this context.
     * 
     * @return the GSSName of the local credential.
     */
    public GSSName getSrcName() throws GSSException {
        return cred.getName();
    }

    /**
     * Returns the name of the peer of this context.
     * 
     * @return a GSSName for the peer.
     */
    public GSSName getTargName() throws GSSException {
        return targetName;
    }

    /**
     * Returns the mechanism for this context.
     * 
     * @return the oid for this mechanism.
     */
    public Oid getMech() throws GSSException {
        return GSSManagerImpl.Spkm_1;
    }

    /**
     * Delegated credentials are not supported.
     * 
     * @return never returns normally.
     * @throws GSSException always, with major code UNAVAILABLE.
     */
    public GSSCredential getDelegCred() throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    /**
     * Returns true if the context initiator. This method will always return the
     * correct value regardless of the state of the context.
     * 
     * @return true if initiator, false if acceptor.
     */
    public boolean isInitiator() throws GSSException {
        return isInitiator;
    }
}
