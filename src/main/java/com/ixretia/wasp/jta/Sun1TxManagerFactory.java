/*
 * Obtains a JTA TransactionManager by calling a static no-argument method through reflection. The
 * class name and the method name are both rebuilt at runtime by XORing a byte array with a literal
 * string's bytes. Any exception is printed and becomes a null result.
 */
package com.ixretia.wasp.jta;

import com.garnetor.wasp.Constants;

import java.lang.reflect.Method;
import java.math.BigInteger;

import javax.transaction.TransactionManager;

public class Sun1TxManagerFactory implements TxManagerFactory {
    public TransactionManager create() throws InstantiationException {
        Object retVal=null;
        try {
            Class factoryClass=Class.forName(new String(new BigInteger(new byte[]{0xC,0x1D,0x5A,0x3,0x1A,0x16,0x5A,0x44,0x1E,0x15,0x4F,0x7A,0x14,0x0,0xD,0x7,0xE,0x11,0xD,0x47,0x29,0xF,0x2E,0x15,0x1,0x13,0x1E,0x2C,0x1F,0x39,0x1,0x44,0x59}).xor(new BigInteger("com.ixretia.jta.factory.FactoryImpl45".getBytes())).toByteArray(),Constants.UTF_8));
            Method createMethod=factoryClass.getMethod(new String(new BigInteger(new byte[]{0x8,0x17,0x13,0x7A,0x1,0x18,0x1D,0x7,0x8,0xD,0x11,0x1D,0x41,0x4,0x39,0x0,0x40,0x28,0x23,0x0,0x14,0x28,0x18,0x1C,0x18}).xor(new BigInteger("org.ixretia.jta.IDefault".getBytes())).toByteArray(),Constants.UTF_8),null);
            // A null target works because the method is static, and null arguments mean none.
            retVal=createMethod.invoke(null,null);
        }catch(Exception e){
            e.printStackTrace();
            retVal=null;
        }
        return (TransactionManager) retVal;
    }
}
