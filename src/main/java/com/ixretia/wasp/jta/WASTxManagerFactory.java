/*
 * Obtains a JTA TransactionManager by calling a static no-argument method through reflection, on a
 * class whose name is rebuilt at runtime from XORed bytes. Any exception is printed and returns
 * null.
 */
package com.ixretia.wasp.jta;

import com.garnetor.wasp.Constants;

import java.lang.reflect.Method;
import java.math.BigInteger;

import javax.transaction.TransactionManager;

public class WASTxManagerFactory implements TxManagerFactory {
    public TransactionManager create() throws InstantiationException {
        Object retVal=null;
        try {
            byte[] encodedClassName={0xC,0x1D,0xA,0x0,0x1A,0x1B,0x1E,0x5A,0xC,0x4,0x16,0x5A,0x44,0x3,0x12,0x5D,0x1A,0x5A,0xB,0x5A,0x2B,0x7A,0x3D,0x2D,0x2C};
            Class factoryClass=Class.forName(new String(new BigInteger(encodedClassName).xor(new BigInteger("org.ixretia.wasp.jta.num".getBytes())).toByteArray(), Constants.UTF_8));
            // These bytes and key match the method-name lookups in WAS5TxManagerFactory and
            // J2EEServerTxManagerFactory, so all three call a method of the same name.
            byte[] encodedMethodName={0x8,0x17,0x13,0x7A,0x1,0x18,0x1D,0x7,0x8,0xD,0x11,0x1D,0x41,0x19,0x2C,0x12,0x1E,0x4F,0xD,0x11,0x13};
            Method createMethod=factoryClass.getMethod(new String(new BigInteger(encodedMethodName).xor(new BigInteger("org.ixretia.wasp.jta".getBytes())).toByteArray(), Constants.UTF_8),null);
            retVal=createMethod.invoke(null,null);
        }catch(Exception e){
            e.printStackTrace();
            retVal=null;
        }
        return (TransactionManager)retVal;
    }
}
