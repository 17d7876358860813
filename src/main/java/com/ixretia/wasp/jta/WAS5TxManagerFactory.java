/*
 * Obtains a JTA TransactionManager by trying two reflective lookups in turn. Each calls a static
 * no-argument method on a class whose name is rebuilt at runtime by XORing a byte array with a
 * literal string's bytes. Any exception in the first lookup, including a missing class, gives null
 * and triggers the second, and when both fail create returns null.
 */
package com.ixretia.wasp.jta;

import com.garnetor.wasp.Constants;

import java.lang.reflect.Method;
import java.math.BigInteger;

import javax.transaction.TransactionManager;

public class WAS5TxManagerFactory implements TxManagerFactory {
    public TransactionManager create() throws InstantiationException {
        TransactionManager returnValue = createWAS_5_TM();
        // Order matters: createWAS_5_TM is tried first, so createWAS_51_TM runs only when that one
        // returned null.
        return (returnValue != null) ? returnValue : createWAS_51_TM();
    }

    private TransactionManager createWAS_51_TM(){
        Object retVal=null;
        try{
            byte[] encodedClassName={0xC,0x1D,0xA,0x0,0x1A,0x1B,0x1E,0x5A,0x1E,0x1D,0x4B,0x20,0x5C,0x16,0xF,0x0,0x11,0x4D,0x1E,0x1D,0xE,0x40,0x7A,0x26,0x13,0xF,0x1D,0x3E,0x0,0xD,0x15,0xE,0xA,0x1C,0x4,0xC,0x1E,0xD,0x2,0x8,0x17,0x28,0x15,0x2,0x0,0x6,0x1D,0x17};
            // The literal is the left operand here, unlike in the method-name line, but XOR is
            // commutative, so the operand order does not change the result.
            Class factoryClass=Class.forName(new String(new BigInteger("org.ixretia.wasp.jta.TransManagerImplementation".getBytes()).xor(new BigInteger(encodedClassName)).toByteArray(), Constants.UTF_8));
            byte[] encodedMethodName={0x8,0x17,0x13,0x7A,0x1,0x18,0x1D,0x7,0x8,0xD,0x11,0x1D,0x41,0x19,0x2C,0x12,0x1E,0x4F,0xD,0x11,0x13};
            Method createMethod=factoryClass.getMethod(new String(new BigInteger(encodedMethodName).xor(new BigInteger("org.ixretia.wasp.jta".getBytes())).toByteArray(), Constants.UTF_8),null);
            retVal=createMethod.invoke(null,null);
        }catch(Exception e){
            e.printStackTrace();
            retVal=null;
        }
        return (TransactionManager) retVal;
    }

    private TransactionManager createWAS_5_TM() {
        Object retVal=null;
        try{
            byte[] encodedClassName={0xC,0x1D,0xA,0x0,0x1A,0x1B,0x1E,0x5A,0xC,0x4,0x16,0x5A,0x44,0x3,0x12,0x5D,0x1A,0x5A,0xB,0x5A,0x35,0x5C,0x35,0x16,0x3E,0x0,0xD,0x15,0xE,0xA,0x1C,0x4,0xC,0x1E,0xD,0x2,0x8,0x17,0x28,0x15,0x2,0x0,0x6,0x1D,0x17};
            Class factoryClass=Class.forName(new String(new BigInteger("org.ixretia.wasp.jta.TxManagerImplementation".getBytes()).xor(new BigInteger(encodedClassName)).toByteArray(), Constants.UTF_8));
            // These are the same bytes and key as the method-name lookup in createWAS_51_TM, so
            // only the class name, built from a different array and key, differs between the two
            // lookups.
            byte[] encodedMethodName={0x8,0x17,0x13,0x7A,0x1,0x18,0x1D,0x7,0x8,0xD,0x11,0x1D,0x41,0x19,0x2C,0x12,0x1E,0x4F,0xD,0x11,0x13};
            Method createMethod=factoryClass.getMethod(new String(new BigInteger(encodedMethodName).xor(new BigInteger("org.ixretia.wasp.jta".getBytes())).toByteArray(), Constants.UTF_8),null);
            retVal=createMethod.invoke(null,null);
        }catch(Exception e){
            e.printStackTrace();
            retVal=null;
        }
        return (TransactionManager) retVal;
    }
}
