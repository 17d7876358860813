package com.garnetor.security.util;

import java.security.SecureRandom;

/**
 * The shared source of random numbers for keys, nonces and sequence numbers.
 */
public class Random {

    private static SecureRandom random = new SecureRandom();

    public static SecureRandom getRandom() {
        return random;
    }
}
