package com.ixretia.wasp.management.console.web.webbean;

import com.garnetor.debug.Category;
import com.ixretia.web.Context;
import com.ixretia.web.WebException;
import com.ixretia.web.parser.ParseException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;

import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.util.WrappedException;
import org.garnetor.wasp.SoapFaultException;

/**
 * 
 *  Bean for error in Console
 */
public class ErrorBean extends WebBeanImpl {
    /**
     * Category for logging all errors
     */
    Category cat = Category.getCategory(ErrorBean.class.getName());
    private boolean disableBackButton;
    private Throwable exception;
    private String errorMessage;

    public String getErrorMessage () {
        return errorMessage;
    }
    
    public void setErrorMessage (String key) {
        this.errorMessage = super.context.getResourceBundle().getString(key);
    }
    
    public void setErrorMessage (String key, Object[] params) {
        this.errorMessage = super.context.getResourceBundle().getString(key, params);
    }

    public ErrorBean(Context context) {
        super(context);
    }

    public ErrorBean(Context context, Throwable exception) {
        this(context);
        this.exception = exception;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    protected void initializeBean(Context context, Object parent) throws InitializationException {
        
        this.getChildList().clear();
        Group errorGroup = new Group(context);
        addWebBean(errorGroup);
        errorGroup.setName("errorGroup");
       
        String message = null;
        Throwable ex = null;
        
        ex = getException(getException());

        if(exception != null) cat.error("Console: ", exception);
        if (errorMessage != null) {
            message = getErrorMessage();
        } else if (ex == null) {
            message = "Internal error !!!!!";
        } else if(ex instanceof SoapFaultException) {
            SoapFaultException sfe = (SoapFaultException)ex;
            message = sfe.getFaultString();
        } else {
            //collect messages of the exception and its wrapped exceptions
            message = getWrappedMessages(getException());
            if (message == null || "".equals(message)){
                message = exception.getMessage();
            }
            
            if((message == null) || (ex instanceof ClassCastException)) {
                message = context.getResourceBundle().getString("INTERNAL_WEB_ERROR");
            }
            
            //exception message can contain all stacktrace - print it only till first string
            if (message != null){
                int iPos = message.indexOf("\n===");
                if (iPos>0){
                    message = message.substring(0,iPos);
                }
            }
        }

        WebBeanValue localizedMessage = new WebBeanValue(context);
        localizedMessage.setValue(message);
        localizedMessage.setName("localizedMessage");
        errorGroup.addWebBean(localizedMessage);

        if (message != null
            && message.length() != 0
            && ex instanceof NullPointerException) {}

        if (!disableBackButton) {
            Control back = new Control(context);
            back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
            back.setLabel("GL_Back");

            addWebBean(back);
        }

        super.initializeBean(context, parent);
    }

    public Throwable getException(Throwable ex) {
        if(ex instanceof RuntimeWrappedException) {
            RuntimeWrappedException e = (RuntimeWrappedException)ex;
            Throwable exx = e.getException();
            if(exx == null)
                return ex;
            return getException(exx);
        } else if(ex instanceof InitializationException) {
            InitializationException e = (InitializationException)ex;
            Throwable exx = e.getNestedException();
            if(exx == null)
                return ex;
            return getException(exx);
        } else if(ex instanceof WebException) {
            WebException e = (WebException)ex;
            Throwable exx = e.getNestedException();
            if(ex instanceof ParseException)
                return ex;
            if(exx == null)
                return ex;
            return getException(exx);
        } else if(ex instanceof UndeclaredThrowableException) {
            UndeclaredThrowableException e = (UndeclaredThrowableException)ex;
            Throwable exx = e.getUndeclaredThrowable();
            if(exx == null)
                return ex;
            return getException(exx);
        } else if(ex instanceof RuntimeException) {
            Class c = ex.getClass();
            try {
                Method m = c.getMethod("getException");
                Object res = m.invoke(ex);
                if(res == null)
                    return ex;
                return getException((Throwable)res);
            } catch(Exception e1) {
                // unsupported exception type
                return ex;
            }
        }
        
        return ex;
    }

    public boolean isDisableBackButton() {
        return disableBackButton;
    }

    public void setDisableBackButton(boolean disableBackButton) {
        this.disableBackButton = disableBackButton;
    }

    /**
     * Parse recursively exception and its nested exceptions and append
     * all messages to the given buffer.
     */
    private static void getWrappedMessagesFromException(Throwable error, StringBuffer message) {
        if (error == null) {
            return;
        }
        message.append(error.getClass().getName() + ": " + error.getMessage());
        if (error instanceof RuntimeWrappedException) {
            Throwable t = ((RuntimeWrappedException)error).getException();
            if (t != null) {
                message.append(", Caused by: ");
                getWrappedMessagesFromException(t, message);
            }
        } else if (error instanceof WrappedException) {
            Throwable t = ((WrappedException)error).getException();
            if (t != null) {
                message.append(", Caused by: ");
                getWrappedMessagesFromException(t, message);
            }
        }
    }
    
    public static String getWrappedMessages(Throwable error) {
        StringBuffer message = new StringBuffer("");
        getWrappedMessagesFromException(error, message);
        return message.toString();
    }

    /**
     * @Generated
     */
    static Class class$(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
