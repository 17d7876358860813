/*
 * Re-reads request strings that were decoded with the wrong charset. It turns them back into bytes
 * using the given encoding, which is ISO-8859-1 when null, and decodes those bytes as UTF-8. For
 * example, the two characters "Ã©" become the bytes C3 A9, which read as "é".
 */
package com.ixretia.web.util;

import java.io.UnsupportedEncodingException;

/**
 * Changes a request encoding.
 * 
 */
public class RequestHelper {

    public static String changeEncoding(String value, String encoding) {
        
        if(encoding == null) {
            encoding = "ISO-8859-1";
        }

        if (value!=null) {
            try {
                // If the encoding is unsupported, the exception is swallowed and the input comes
                // back unchanged.
                value = new String(value.getBytes(encoding), "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        return value;
    }

    public static String[] changeEncoding(String[] value, String encoding) {
        
        if(encoding == null) {
            encoding = "ISO-8859-1";
        }

        if (value!=null) {
            try {
                // Elements are replaced inside the caller's array, and that same array is
                // returned.
                for (int i = 0; i < value.length; i++) {
                    if(value[i] != null) {
                        value[i] = new String(value[i].getBytes(encoding), "UTF-8");
                    }
                }
            } catch (UnsupportedEncodingException e) {
            }
        }
        return value;
    }
}
