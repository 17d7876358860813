package com.garnetor.security.asn1;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An object with a DER encoding.
 */
public interface Asn1 {

    /**
     * @return the DER encoding of this object.
     */
    public byte[] encode();

    /**
     * Writes the DER encoding of this object.
     * 
     * @param out the stream to write to.
     * @throws IOException if the stream fails.
     */
    public void encode(OutputStream out) throws IOException;
}
