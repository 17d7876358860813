package com.ixretia.web.util;

import com.garnetor.debug.Category;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

import org.garnetor.util.Base64;
import org.garnetor.util.RuntimeWrappedException;

/**
 * A random ID generator to get unique IDs.
 * 
 */
public class IDGenerator {
    
    static Category cat = Category.getCategory(IDGenerator.class.getName());
    private static IDGenerator singleton = null;
    
    static {
        singleton = new IDGenerator();
    }

    private SecureRandom random = new SecureRandom();

    /**
     * Gets instance of the <code>IDGenerator</code>.
     *
     * @return instance of the <code>IDGenerator</code>.
     */
    public static IDGenerator getSingleton() {
        return singleton;
    }

    /**
     * Gets next random id.
     *
     * @return next id.
     */
    public static String nextId() {
        return singleton.next();
    }

    /**
     * Gets next random id.
     *
     * @return next id.
     */
    public String next() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        
        try {
            return (new String(Base64.encode(b, false), "US-ASCII")).substring(0, 19);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeWrappedException(e);
        }
    }    
}
