/*
 * Ant task that fails the build when the runtime lacks the Java Cryptography Extension or any of a
 * fixed set of algorithms. It loads javax.crypto.Cipher and SecretKeyFactory by name and finds
 * their static getInstance(String) methods through reflection, so this class has no compile-time
 * link to them. It then requests each algorithm in turn, invoking the reflected methods for the
 * javax.crypto ones and calling the java.security factories directly. Each failure becomes a
 * BuildException whose text is the underlying message followed by the configured error message.
 */
package com.garnetor.build.ant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.cert.CertificateFactory;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

public class SecurityRequirementsChecker extends Task {

    /**
     * Appended after every failure detail; if it is never set, the text ends with null.
     */
    private String message;

    public void setErrorMessage(String message) {
        this.message = message;
    }
	
    public void execute() throws BuildException {
        // First, try if you can get
        // javax.crypto.{Cipher; SecretKeyFactory}
        // Second, try if the following throw exceptions:
        //   Cipher.getInstance("DESede/ECB/PKCS5Padding")
        //   CertificateFactory.getInstance("X.509")
        //   KeyPairGenerator.getInstance("RSA")
        //   SecretKeyFactory.getInstance("DES")
        //   SecretKeyFactory.getInstance("DESede")
        //   Signature.getInstance("MD5withRSA")
        //   Signature.getInstance("SHA1withRSA")
        log("trying presence of Java(tm) Cryptography "+"Extension");
        Method cipherGetInstance;
        Method secretKeyFactoryGetInstance;
        try {
            Class cipherClass = Class.forName("javax.crypto.Cipher");
            Class secretKeyFactoryClass = Class.forName("javax.crypto.SecretKeyFactory");
            // The lookup signature is a single String parameter, taken from the cached class field
            // and resolved on first use.
            Class[] params = { (class$java$lang$String!=null 
                         ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) 
            };
            try {
                cipherGetInstance = 
                            cipherClass.getMethod("getInstance", params);
                secretKeyFactoryGetInstance = 
                            secretKeyFactoryClass.getMethod("getInstance", params);
            } catch (NoSuchMethodException e) {
                throw new BuildException("\n"+e.getMessage()+"\n\n"+message);
            } catch (SecurityException e) {
                throw new BuildException("\n"+e.getMessage()+"\n\n"+message);
            }
        } catch (ClassNotFoundException e) {
            // A missing class is reported as the extension being absent, and the exception text is
            // not used.
            throw new BuildException("\nJava(tm) Cryptography Extension is not installed\n\n"+message);
        }

        try {
            // One argument array is reused for each reflected call; null is passed as the target
            // because getInstance is static.
            Object[] reflectParam = new Object[1];
            log("trying Cipher.getInstance(\"DESede/ECB/PKCS5Padding\")",Project.MSG_DEBUG);
            reflectParam[0] = "DESede/ECB/PKCS5Padding";
            cipherGetInstance.invoke(null, reflectParam);
            log("trying CertificateFactory.getInstance(\"X.509\")",Project.MSG_DEBUG);
            CertificateFactory.getInstance("X.509");
            log("trying KeyPairGenerator.getInstance(\"RSA\")",Project.MSG_DEBUG);
            KeyPairGenerator.getInstance("RSA");
            log("trying SecretKeyFactory.getInstance(\"DES\");",Project.MSG_DEBUG);
            reflectParam[0] = "DES";
            secretKeyFactoryGetInstance.invoke(null, reflectParam);
            log("trying SecretKeyFactory.getInstance(\"DESede\");",Project.MSG_DEBUG);
            reflectParam[0] = "DESede";
            secretKeyFactoryGetInstance.invoke(null, reflectParam);
            log("trying Signature.getInstance(\"MD5withRSA\")",Project.MSG_DEBUG);
            Signature.getInstance("MD5withRSA");
            log("trying Signature.getInstance(\"SHA1withRSA\")",Project.MSG_DEBUG);
            Signature.getInstance("SHA1withRSA");
        } catch (IllegalAccessException e) {
            throw new BuildException("\n"+e.getMessage()+"\n\n"+message);
        } catch (IllegalArgumentException e) {
            throw new BuildException("\n"+e.getMessage()+"\n\n"+message);
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            throw new BuildException("\n"+targetException.getMessage()+"\n\n"+message);
        } catch (GeneralSecurityException e) {
            throw new BuildException("\n"+e.getMessage()+"\n\n"+message);
        }
        // Reached only when every request above returned without throwing.
        log("OK, satisfied with available security algorithms", Project.MSG_DEBUG);
    }

    /**
     * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError, so
     * callers need no checked handler.
     */
    static Class class$(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }

    // A variable to hold resolved class
    static Class class$java$lang$String;
}
