package com.garnetor.security.rsa;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;

/**
 * RSA encryption with PKCS#1 v1.5 padding, used to carry session keys; the
 * JDK's cipher does the work.
 */
public class RSACipher {

    private Cipher cipher;

    private RSACipher(Cipher cipher) {
        this.cipher = cipher;
    }

    public static RSACipher getInstance() throws GeneralSecurityException {
        return new RSACipher(Cipher.getInstance("RSA/ECB/PKCS1Padding"));
    }

    /**
     * @param mode Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE.
     */
    public void init(int mode, Key key, SecureRandom random) throws GeneralSecurityException {
        cipher.init(mode, key, random);
    }

    public byte[] doFinal(byte[] input) throws GeneralSecurityException {
        return cipher.doFinal(input);
    }
}
