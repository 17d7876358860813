package com.garnetor.security.x509;

import com.garnetor.security.asn1.Asn1Exception;
import com.garnetor.security.asn1.Asn1Object;
import com.garnetor.security.asn1.DerValue;

import java.util.List;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.security.auth.x500.X500Principal;

/**
 * An X.500 distinguished name (Name ::= RDNSequence), held by the JDK's
 * X500Principal.
 */
public class X500Name extends Asn1Object {

    private X500Principal principal;

    /**
     * @param dn the name in RFC 2253 or RFC 1779 form, e.g. "CN=alice, O=Example".
     * @throws Asn1Exception if the name cannot be parsed.
     */
    public X500Name(String dn) throws Asn1Exception {
        try {
            principal = new X500Principal(dn);
        } catch (RuntimeException e) {
            throw new Asn1Exception("Bad X.500 name: " + dn, e);
        }
    }

    public X500Name(DerValue value) throws Asn1Exception {
        try {
            principal = new X500Principal(value.getEncoding());
        } catch (RuntimeException e) {
            throw new Asn1Exception("Bad X.500 name", e);
        }
        encoding = value.getEncoding();
    }

    /**
     * @return the common name (CN), or the whole name in RFC 2253 form if it
     *         has none.
     */
    public String getName() {
        try {
            List rdns = new LdapName(principal.getName()).getRdns();
            for (int i = rdns.size() - 1; i >= 0; i--) {
                Rdn rdn = (Rdn) rdns.get(i);
                if (rdn.getType().equalsIgnoreCase("CN"))
                    return rdn.getValue().toString();
            }
        } catch (InvalidNameException e) {
        }
        return principal.getName();
    }

    protected byte[] derEncode() {
        return principal.getEncoded();
    }

    public boolean equals(Object o) {
        return (o instanceof X500Name) && principal.equals(((X500Name) o).principal);
    }

    public int hashCode() {
        return principal.hashCode();
    }

    /**
     * @return the name in RFC 2253 form.
     */
    public String toString() {
        return principal.getName();
    }
}
