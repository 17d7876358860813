/*
 * Obtains a JTA TransactionManager by reflection. A static no-argument method on a class named at
 * runtime returns a factory, and then a second no-argument method of that class is called on that
 * factory. Any failure is printed and yields null.
 */
package com.ixretia.wasp.jta;

import com.garnetor.wasp.Constants;

import java.lang.reflect.Method;
import java.math.BigInteger;

import javax.transaction.TransactionManager;

public class J2EEServerTxManagerFactory implements TxManagerFactory {
    public TransactionManager create() throws InstantiationException {
        Object retVal=null;
        try {
            byte[] encodedClassName={0xC,0x1D,0x5A,0xC,0x0,0x11,0x11,0x5C,0x7,0x13,0x1A,0x3,0x4B,0x44,0x27,0x16,0x47,0x1A,0x16,0x5};
            // Each name is rebuilt by XORing two BigIntegers read as signed big-endian bytes, so
            // arrays of unequal length line up at the last byte: {0x01,0x02} XOR {0x10} gives
            // 0x0112.
            Class factoryClass=Class.forName(new String(new BigInteger(encodedClassName).xor(new BigInteger("com.ixretia.wasp.jta.num".getBytes())).toByteArray(), Constants.UTF_8));
            byte[] encodedGetterName={0x4,0xA,0x19,0x7D,0x4,0x10,0x7,0x17,0x6};
            Method getFactoryMethod=factoryClass.getMethod(new String(new BigInteger(encodedGetterName).xor(new BigInteger("com.systn".getBytes())).toByteArray(), Constants.UTF_8),null);

            Object factory=getFactoryMethod.invoke(null,null);
            byte[] encodedMethodName={0x8,0x17,0x13,0x7A,0x1,0x18,0x1D,0x7,0x8,0xD,0x11,0x1D,0x41,0x19,0x2C,0x12,0x1E,0x4F,0xD,0x11,0x13};
            Method createMethod=factoryClass.getMethod(new String(new BigInteger(encodedMethodName).xor(new BigInteger("org.ixretia.wasp.jta".getBytes())).toByteArray(), Constants.UTF_8),null);

            retVal=createMethod.invoke(factory,null);
        }catch(Exception e){
            e.printStackTrace();
            retVal=null;
        }
        return (TransactionManager) retVal;
    }
}
