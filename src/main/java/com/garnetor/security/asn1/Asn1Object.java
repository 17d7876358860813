package com.garnetor.security.asn1;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base of the immutable DER objects. An object read from an encoding keeps
 * those very bytes, so a signature made over them still verifies.
 */
public abstract class Asn1Object implements Asn1 {

    /** the DER encoding; set when read, or made on the first encode() */
    protected byte[] encoding;

    /**
     * @return the DER encoding made from the fields of this object.
     */
    protected abstract byte[] derEncode();

    public byte[] encode() {
        if (encoding == null)
            encoding = derEncode();
        return encoding;
    }

    public void encode(OutputStream out) throws IOException {
        out.write(encode());
    }
}
