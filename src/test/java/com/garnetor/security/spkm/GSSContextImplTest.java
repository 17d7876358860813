/*
 * Tests the SPKM GSS-API mechanism by establishing contexts between an initiator and an acceptor
 * in one JVM. identities points PStore at a file in a temporary folder and stores key entries for
 * alice, bob and mallory, trusting only the first two certificates; the static store and manager
 * are shared by all tests, so entries a test adds stay for later ones unless it deletes them.
 * establish drives the token exchange and checks the token count, and the tests then wrap, unwrap,
 * sign and verify, tamper with tokens, and check trust, sequence detection and what the store file
 * keeps.
 */
package com.garnetor.security.spkm;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnetor.security.asn1.Der;
import com.garnetor.security.pstore.PStoreImpl;
import com.garnetor.security.util.IdentityGenerator;
import com.garnetor.security.x509.X500Name;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import org.garnetor.security.pstore.KeyStore;
import org.garnetor.security.pstore.PStore;
import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.MessageProp;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An initiator and an acceptor in one JVM, their keys and certificates in a
 * pstore file.
 */
public class GSSContextImplTest {

    static final String ALICE = "CN=alice";

    static final String BOB = "CN=bob";

    static final String MALLORY = "CN=mallory";

    /**
     * Static, so JUnit makes one folder for the whole class and the pstore file outlives each
     * test.
     */
    @TempDir
    static File dir;

    static GSSManager manager = new GSSManagerImpl();

    static KeyStore store;

    static X509Certificate[] bobCert;

    @BeforeAll
    static void identities() throws Exception {
        // Set before PStore.getInstance so the store reads and writes this file; reset clears it
        // after the class.
        System.setProperty(PStore.FILE, new File(dir, "pstore").getPath());
        store = PStore.getInstance(null).getKeyStore();
        String[] names = { "alice", "bob", "mallory" };
        for (int i = 0; i < names.length; i++) {
            IdentityGenerator gen = new IdentityGenerator(names[i]);
            gen.generate();
            X509Certificate[] chain = gen.getCertificateChain();
            // Key entries sit under the bare name with a null password, which the "guess" password
            // test relies on.
            store.setKeyEntry(names[i], null, gen.getPrivateKey(), chain);
            // mallory's certificate is not trusted
            if (i < 2)
                store.setCertificateEntry(chain[0].getSubjectX500Principal().getName(), chain);
            // Keeps bob's chain (i == 1) for the tests that add or compare it.
            bobCert = i == 1 ? chain : bobCert;
        }
    }

    @AfterAll
    static void reset() {
        System.clearProperty(PStore.FILE);
    }

    /**
     * Builds an initiator context from initiator toward bob and an acceptor context from bob's
     * accept credential, requests mutual authentication, confidentiality and sequence detection as
     * given, then passes tokens back and forth until both sides are established.
     */
    static GSSContext[] establish(String initiator, boolean mutual, boolean conf, boolean sequence) throws GSSException {
        GSSName target = manager.createName(BOB, null);
        GSSCredential initCred = manager.createCredential(manager.createName(initiator, null), 0, GSSManagerImpl.Spkm_1, GSSCredential.INITIATE_ONLY);
        GSSContext init = manager.createContext(target, GSSManagerImpl.Spkm_1, initCred, 0);
        init.requestMutualAuth(mutual);
        init.requestConf(conf);
        init.requestSequenceDet(sequence);
        GSSCredential acceptCred = manager.createCredential(target, 0, GSSManagerImpl.Spkm_1, GSSCredential.ACCEPT_ONLY);
        GSSContext accept = manager.createContext(acceptCred);
        // Counts each non-null token either side emits; the assertion below expects 3 with mutual
        // authentication and 2 without.
        int tokens = 0;
        // The initiator starts from an empty token; after that, because token is reused, each
        // side's output becomes the other side's input.
        byte[] token = new byte[0];
        while (!init.isEstablished() || !accept.isEstablished()) {
            if (!init.isEstablished()) {
                token = init.initSecContext(token, 0, token.length);
                // A null token from the initiator means it has nothing more to send, so the loop
                // stops and the assertion decides.
                if (token == null)
                    break;
                tokens++;
            }
            if (!accept.isEstablished()) {
                token = accept.acceptSecContext(token, 0, token.length);
                if (token != null)
                    tokens++;
            }
        }
        assertTrue(init.isEstablished() && accept.isEstablished());
        assertEquals(mutual ? 3 : 2, tokens);
        return new GSSContext[] { init, accept };
    }

    @Test
    void mutualContextWrapsWithConfidentialityBothWays() throws Exception {
        GSSContext[] ctx = establish(ALICE, true, true, false);
        assertTrue(ctx[1].getMutualAuthState());
        assertEquals("alice", ((GSSNameImpl) ctx[1].getTargName()).getName());
        byte[] msg = "a secret for bob".getBytes();
        // Asks for privacy; wrap sets the flag to what it actually applied, so it is read
        // afterwards.
        MessageProp prop = new MessageProp(0, true);
        byte[] token = ctx[0].wrap(msg, 0, msg.length, prop);
        assertTrue(prop.getPrivacy());
        // ISO-8859-1 maps each byte to one char, so plaintext left in the token would show up as
        // this substring.
        assertFalse(new String(token, "ISO-8859-1").contains("a secret"));
        MessageProp out = new MessageProp(0, false);
        // unwrap sets privacy on out to what the token carried, overriding the false passed in.
        assertArrayEquals(msg, ctx[1].unwrap(token, 0, token.length, out));
        assertTrue(out.getPrivacy());
        byte[] reply = "an answer for alice".getBytes();
        token = ctx[1].wrap(reply, 0, reply.length, new MessageProp(0, true));
        assertArrayEquals(reply, ctx[0].unwrap(token, 0, token.length, new MessageProp(0, false)));
    }

    @Test
    void contextWithoutMutualAuthWrapsWithoutConfidentiality() throws Exception {
        GSSContext[] ctx = establish(ALICE, false, false, false);
        byte[] msg = "a signed note".getBytes();
        MessageProp prop = new MessageProp(0, true);
        byte[] token = ctx[0].wrap(msg, 0, msg.length, prop);
        // Privacy was requested, but the context was made without confidentiality, so wrap reports
        // false.
        assertFalse(prop.getPrivacy());
        MessageProp out = new MessageProp(0, true);
        assertArrayEquals(msg, ctx[1].unwrap(token, 0, token.length, out));
        assertFalse(out.getPrivacy());
    }

    @Test
    void tamperedWrapTokenIsRefused() throws Exception {
        GSSContext[] ctx = establish(ALICE, false, false, false);
        byte[] msg = "pay 10 to bob".getBytes();
        byte[] token = ctx[0].wrap(msg, 0, msg.length, new MessageProp(0, false));
        // With one char per byte, the char index of "10" is its byte index in the unencrypted
        // token, so the digit 1 becomes 9.
        String s = new String(token, "ISO-8859-1");
        token[s.indexOf("10")] = '9';
        final byte[] bad = token;
        GSSException e = assertThrows(GSSException.class, () -> ctx[1].unwrap(bad, 0, bad.length, new MessageProp(0, false)));
        // A changed byte surfaces as BAD_MIC, not as an altered message.
        assertEquals(GSSException.BAD_MIC, e.getMajor());
    }

    @Test
    void micVerifiesAndATamperedMessageIsRefused() throws Exception {
        GSSContext[] ctx = establish(ALICE, true, false, false);
        byte[] msg = "signed, not sealed".getBytes();
        byte[] mic = ctx[0].getMIC(msg, 0, msg.length, new MessageProp(0, false));
        MessageProp out = new MessageProp(0, true);
        ctx[1].verifyMIC(mic, 0, mic.length, msg, 0, msg.length, out);
        assertFalse(out.getPrivacy());
        // Flips the low bit of the first message byte after the MIC was made.
        msg[0] ^= 1;
        GSSException e = assertThrows(GSSException.class, () -> ctx[1].verifyMIC(mic, 0, mic.length, msg, 0, msg.length, new MessageProp(0, false)));
        assertEquals(GSSException.BAD_MIC, e.getMajor());
    }

    @Test
    void wrapWithConfidentialityHidesRepeatedBlocks() throws Exception {
        GSSContext[] ctx = establish(ALICE, true, true, false);
        byte[] msg = "8 bytes!8 bytes!".getBytes();
        byte[] token = ctx[0].wrap(msg, 0, msg.length, new MessageProp(0, true));
        // Parses the token to reach the encrypted bytes; equal 8-byte plaintext blocks giving
        // different cipher blocks show each block's output depends on more than its own bytes.
        byte[] data = new InitialContextToken(new ByteArrayInputStream(token)).getWrap().getWrapBody().getData();
        assertFalse(Arrays.equals(Arrays.copyOfRange(data, 0, 8), Arrays.copyOfRange(data, 8, 16)));
        // Wrapping the same message again gives a different token.
        assertFalse(Arrays.equals(token, ctx[0].wrap(msg, 0, msg.length, new MessageProp(0, true))));
        assertArrayEquals(msg, ctx[1].unwrap(token, 0, token.length, new MessageProp(0, false)));
    }

    @Test
    void micWithAnAlteredSequenceNumberOrDirectionIsRefused() throws Exception {
        GSSContext[] ctx = establish(ALICE, true, false, true);
        byte[] msg = "in order".getBytes();
        byte[] mic = ctx[0].getMIC(msg, 0, msg.length, new MessageProp(0, false));
        MessageProp out = new MessageProp(0, false);
        ctx[1].verifyMIC(mic, 0, mic.length, msg, 0, msg.length, out);
        assertFalse(out.isUnseqToken() || out.isGapToken());
        // Finds the sender's sequence number by DER-encoding it and searching the MIC token for
        // those bytes.
        SeqNum seq = new InitialContextToken(new ByteArrayInputStream(mic)).getMic().getMicHeader().getSndSeq();
        byte[] num = Der.integer(BigInteger.valueOf(seq.getNumLong()));
        int at = indexOf(mic, num);
        assertNotEquals(-1, at);
        final byte[] otherNum = (byte[]) mic.clone();
        // Flipping the low bit of the number's last byte changes its value by one.
        otherNum[at + num.length - 1] ^= 1;
        GSSException e = assertThrows(GSSException.class, () -> ctx[1].verifyMIC(otherNum, 0, otherNum.length, msg, 0, msg.length, new MessageProp(0, false)));
        assertEquals(GSSException.BAD_MIC, e.getMajor());
        final byte[] otherDir = (byte[]) mic.clone();
        // Skips the tag and length bytes of the element following the number and inverts its first
        // content byte, which the test takes as the direction.
        otherDir[at + num.length + 2] ^= (byte) 0xFF;
        e = assertThrows(GSSException.class, () -> ctx[1].verifyMIC(otherDir, 0, otherDir.length, msg, 0, msg.length, new MessageProp(0, false)));
        assertEquals(GSSException.BAD_MIC, e.getMajor());
    }

    /**
     * Returns the first offset where part occurs, or -1; an empty part gives 0. For in {1,2,3} and
     * part {2,3} it compares {1,2}, then {2,3}, and returns 1.
     */
    static int indexOf(byte[] in, byte[] part) {
        for (int i = 0; i + part.length <= in.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(in, i, i + part.length), part))
                return i;
        }
        return -1;
    }

    @Test
    void sequenceDetectionFlagsAReplayedToken() throws Exception {
        GSSContext[] ctx = establish(ALICE, true, false, true);
        byte[] msg = "once".getBytes();
        byte[] token = ctx[0].wrap(msg, 0, msg.length, new MessageProp(0, false));
        MessageProp first = new MessageProp(0, false);
        ctx[1].unwrap(token, 0, token.length, first);
        assertFalse(first.isUnseqToken() || first.isGapToken());
        MessageProp again = new MessageProp(0, false);
        ctx[1].unwrap(token, 0, token.length, again);
        // Delivering the same token again does not throw; unwrap flags it as unsequenced instead.
        assertTrue(again.isUnseqToken());
    }

    @Test
    void sequenceDetectionGoesOnAfterALostToken() throws Exception {
        GSSContext[] ctx = establish(ALICE, true, false, true);
        byte[] msg = "one of three".getBytes();
        // The first token is made but never delivered.
        ctx[0].wrap(msg, 0, msg.length, new MessageProp(0, false));
        byte[] second = ctx[0].wrap(msg, 0, msg.length, new MessageProp(0, false));
        byte[] third = ctx[0].wrap(msg, 0, msg.length, new MessageProp(0, false));
        MessageProp gap = new MessageProp(0, false);
        ctx[1].unwrap(second, 0, second.length, gap);
        // The second arrives after a missing one and is flagged as a gap.
        assertTrue(gap.isGapToken());
        MessageProp next = new MessageProp(0, false);
        ctx[1].unwrap(third, 0, third.length, next);
        // Once the gap is noted, the third counts as in order.
        assertFalse(next.isGapToken() || next.isUnseqToken());
    }

    @Test
    void untrustedInitiatorIsRefused() throws Exception {
        // mallory has a key but no trusted certificate entry, so establishment fails with NO_CRED.
        GSSException e = assertThrows(GSSException.class, () -> establish(MALLORY, true, false, false));
        assertEquals(GSSException.NO_CRED, e.getMajor());
    }

    @Test
    void initiatorProposesTheSessionKeyWhenItKnowsTheTarget() throws Exception {
        // With bob's chain under USER_bob, establishment still takes three tokens and a
        // confidential wrap round-trips; finally deletes the entry so later tests see the store
        // without it.
        store.setCertificateEntry("USER_bob", bobCert);
        try {
            GSSContext[] ctx = establish(ALICE, true, true, false);
            byte[] msg = "sealed with alice's key".getBytes();
            byte[] token = ctx[0].wrap(msg, 0, msg.length, new MessageProp(0, true));
            assertArrayEquals(msg, ctx[1].unwrap(token, 0, token.length, new MessageProp(0, false)));
        } finally {
            store.deleteEntry("USER_bob");
        }
    }

    @Test
    void initiatorWhoseCertificateNamesAnotherIsKnownThroughTheUserStore() throws Exception {
        // carol's certificate names CN=carol-laptop, not CN=carol, and is trusted under
        // carol-laptop.
        IdentityGenerator gen = new IdentityGenerator("carol", new X500Name("CN=carol-laptop"));
        gen.generate();
        X509Certificate[] chain = gen.getCertificateChain();
        store.setKeyEntry("carol", null, gen.getPrivateKey(), chain);
        store.setCertificateEntry("carol-laptop", chain);
        // With nothing linking carol to that certificate, establishment fails with BAD_MECH.
        GSSException e = assertThrows(GSSException.class, () -> establish("CN=carol", true, false, false));
        assertEquals(GSSException.BAD_MECH, e.getMajor());
        // Storing the certificate as carol's X509Certificate user property links the name to it,
        // and the acceptor then names the peer carol; these entries stay in the shared store.
        PStore.getInstance(null).getUserStore().setUserProperty("carol", "X509Certificate", chain[0]);
        GSSContext[] ctx = establish("CN=carol", true, false, false);
        assertEquals("carol", ((GSSNameImpl) ctx[1].getTargName()).getName());
    }

    @Test
    void pstoreFileKeepsKeysAndTrustedCertificates() throws Exception {
        // A second store opened on the same file sees what identities wrote, so the entries
        // reached the file.
        KeyStore reopened = new PStoreImpl(new File(dir, "pstore")).getKeyStore();
        assertTrue(reopened.isKeyEntry("alice"));
        assertTrue(reopened.getKey("alice", null) instanceof PrivateKey);
        // Keys are kept under the bare name, trusted chains under the subject's distinguished
        // name.
        assertFalse(reopened.isKeyEntry("CN=alice"));
        assertEquals(bobCert[0], reopened.getCertificateChain("CN=bob")[0]);
    }

    @Test
    void wrongKeyPasswordGivesNoCredential() throws Exception {
        // alice's key was stored with no password, so asking for it with "guess" gives NO_CRED.
        GSSException e = assertThrows(GSSException.class, () -> new GSSCredentialImpl((GSSNameImpl) manager.createName(ALICE, null), "guess", GSSCredential.INITIATE_ONLY));
        assertEquals(GSSException.NO_CRED, e.getMajor());
        // An absent alias gives null rather than an exception.
        assertNull(store.getKey("nobody", null));
    }
}
