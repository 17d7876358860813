/*
 * Example: an SPKM-1 initiator (alice) and acceptor (bob) in one JVM, each
 * with its own key and certificate in the pstore file.
 *
 *   mvn -q compile
 *   java -cp target/classes -Dpstore.file=target/spkm-example.pstore examples/spkm/SpkmExample.java
 */
import com.garnetor.security.spkm.GSSManagerImpl;
import com.garnetor.security.util.IdentityGenerator;

import java.security.cert.X509Certificate;

import org.garnetor.security.pstore.KeyStore;
import org.garnetor.security.pstore.PStore;
import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.MessageProp;

public class SpkmExample {

    static GSSManager manager = new GSSManagerImpl();

    public static void main(String[] args) throws Exception {
        if (System.getProperty(PStore.FILE) == null)
            System.setProperty(PStore.FILE, "target/spkm-example.pstore");
        KeyStore store = PStore.getInstance(null).getKeyStore();
        // each party gets a key with a self-signed certificate, trusted by the other
        String[] parties = { "alice", "bob" };
        for (int i = 0; i < parties.length; i++) {
            if (store.containsAlias(parties[i]))
                continue;
            IdentityGenerator gen = new IdentityGenerator(parties[i]);
            gen.generate();
            X509Certificate[] chain = gen.getCertificateChain();
            store.setKeyEntry(parties[i], null, gen.getPrivateKey(), chain);
            store.setCertificateEntry(chain[0].getSubjectX500Principal().getName(), chain);
            System.out.println("new identity " + chain[0].getSubjectX500Principal().getName());
        }

        GSSContext[] ctx = establish(true, true);
        byte[] msg = "Hello bob, this is secret.".getBytes("UTF-8");
        MessageProp prop = new MessageProp(0, true);
        byte[] token = ctx[0].wrap(msg, 0, msg.length, prop);
        MessageProp in = new MessageProp(0, false);
        String text = new String(ctx[1].unwrap(token, 0, token.length, in), "UTF-8");
        System.out.println("bob unwrapped (privacy " + in.getPrivacy() + "): " + text);

        byte[] note = "Signed by alice.".getBytes("UTF-8");
        byte[] mic = ctx[0].getMIC(note, 0, note.length, new MessageProp(0, false));
        ctx[1].verifyMIC(mic, 0, mic.length, note, 0, note.length, new MessageProp(0, false));
        System.out.println("bob verified the MIC of: " + new String(note, "UTF-8"));
        note[0] = 'X';
        try {
            ctx[1].verifyMIC(mic, 0, mic.length, note, 0, note.length, new MessageProp(0, false));
            System.out.println("tampered message accepted!");
        } catch (GSSException e) {
            System.out.println("tampered message refused: " + e.getMajorString());
        }

        ctx = establish(false, false);
        msg = "Hello alice, this is plain.".getBytes("UTF-8");
        token = ctx[1].wrap(msg, 0, msg.length, new MessageProp(0, false));
        in = new MessageProp(0, true);
        text = new String(ctx[0].unwrap(token, 0, token.length, in), "UTF-8");
        System.out.println("alice unwrapped (privacy " + in.getPrivacy() + "): " + text);
        token[token.length - 2] ^= 1;
        try {
            ctx[0].unwrap(token, 0, token.length, new MessageProp(0, false));
            System.out.println("tampered token accepted!");
        } catch (GSSException e) {
            System.out.println("tampered token refused: " + e.getMajorString());
        }
    }

    /**
     * @return the initiator's (alice) and the acceptor's (bob) context.
     */
    static GSSContext[] establish(boolean mutual, boolean conf) throws GSSException {
        GSSName alice = manager.createName("CN=alice", null);
        GSSName bob = manager.createName("CN=bob", null);
        GSSCredential aliceCred = manager.createCredential(alice, 0, GSSManagerImpl.Spkm_1, GSSCredential.INITIATE_ONLY);
        GSSCredential bobCred = manager.createCredential(bob, 0, GSSManagerImpl.Spkm_1, GSSCredential.ACCEPT_ONLY);
        GSSContext init = manager.createContext(bob, GSSManagerImpl.Spkm_1, aliceCred, 0);
        init.requestMutualAuth(mutual);
        init.requestConf(conf);
        GSSContext accept = manager.createContext(bobCred);
        byte[] token = init.initSecContext(new byte[0], 0, 0);
        int n = 1;
        while (token != null) {
            token = accept.acceptSecContext(token, 0, token.length);
            if (token == null)
                break;
            n++;
            token = init.initSecContext(token, 0, token.length);
            if (token != null)
                n++;
        }
        System.out.println("context " + (mutual ? "with" : "without") + " mutual authentication established in " + n
                + " tokens: alice " + init.isEstablished() + ", bob " + accept.isEstablished() + " (peer " + accept.getTargName() + ")");
        return new GSSContext[] { init, accept };
    }
}
