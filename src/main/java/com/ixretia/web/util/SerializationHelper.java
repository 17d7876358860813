package com.ixretia.web.util;

import com.garnetor.debug.Category;
import com.ixretia.web.SessionStack;
import com.ixretia.web.webbean.WebBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.garnetor.util.Base64;

/**
 * Helper method for save and restore objects into and 
 * from the Base64 encoded string chunks.
 *
 */
public class SerializationHelper {
    
    public static final int CARRYBAG_SPLIT_SIZE = 2048;

    static Category cat = Category.getCategory(SerializationHelper.class.getName());

    /**
     * Serializes a <code>SessionStack</code> to the collection of
     * Base64 encoded <code>String</code> chunks.
     * 
     * @return collection of chunks of data as <code>String</code> objects.
     */
    public static Object[] serializeSessionStack(SessionStack sessionStack) throws IOException {

        try {
            System.currentTimeMillis();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            GZIPOutputStream zos = new GZIPOutputStream(baos);
            ObjectOutputStream oos = new ObjectOutputStream(zos);

            oos.writeObject(sessionStack);
            oos.close();
            zos.close();
            baos.close();

            byte[] encodedData = Base64.encode(baos.toByteArray(), false);
            String string = new String(encodedData, "US-ASCII");
            List result = new ArrayList();
            int i = 0;
            for (i = 0; (string.length() > i + CARRYBAG_SPLIT_SIZE); i = i + CARRYBAG_SPLIT_SIZE) {
                result.add(string.substring(i, i + CARRYBAG_SPLIT_SIZE));
            }

            if (i < string.length()) {
                result.add(string.substring(i));
            }

            return result.toArray();

        } catch (Exception e) {
            cat.error("Can't serialize session stack", e);
            throw new IOException("Can't save session stack "+e);
        }
    }

    /**
     * Deserialize the <code>SessionStack</code> from the collection of the
     * chunks to the <code>SessionStack</code> instance.
     *
     * @param objects array of data.
     * @return restored <code>SessionStack</code> instance.
     */
    public static SessionStack deserializeSessionStack(Object[] objects) throws IOException {
        try {
            StringBuffer sb = new StringBuffer();
            for (int j = 0; j < objects.length; j++) {
                sb.append(objects[j]);
            }
            byte[] data = Base64.decode(sb.toString().getBytes("US-ASCII"));

            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            GZIPInputStream zis = new GZIPInputStream(bais);
            ObjectInputStream ois = new ObjectInputStream(zis);
            Object result = ois.readObject();

            return (SessionStack)result;
        } catch (Exception e) {
            cat.error("Can't deserialize session stack", e);
            throw new IOException("Can't load session stack "+e);
        }    
    }

    /**
     * Saves the state of the <code>WebBean</code> component and all its children.
     *
     * @param webBean web component whose state will be saved.
     */
    public static void saveState(WebBean webBean) {
        webBean.saveState();

        List children = webBean.getChildList();
        if (children != null) {
            Iterator iterator = children.iterator();
            while(iterator.hasNext()) {
                WebBean child = (WebBean)iterator.next();
                saveState(child);
            }
        }
    }
}
