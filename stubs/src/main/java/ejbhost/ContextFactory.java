/*
 * Stand-in for the JNDI service of an EJB container (set java.naming.factory.initial to
 * ejbhost.ContextFactory): a read-only naming context holding the home of the example stateless
 * bean ejbhost.example.GreeterBean, under ejb/Greeter and ejb/internal/Greeter.
 */
package ejbhost;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

import ejbhost.example.GreeterBean;
import ejbhost.example.Greeter;
import ejbhost.example.GreeterHome;

public class ContextFactory implements InitialContextFactory {

    private static final Map bindings = new HashMap();

    static {
        Object home = EjbContainer.deployStateless(GreeterHome.class, Greeter.class, GreeterBean.class);
        bindings.put("ejb/Greeter", home);
        bindings.put("ejb/internal/Greeter", home);
    }

    public Context getInitialContext(final Hashtable environment) {
        return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] {Context.class},
            new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    String name = method.getName();
                    // Only exact names match here, so lookup("ejb") throws NameNotFoundException,
                    // where a container's hierarchical JNDI namespace would return the subcontext;
                    // any Context method but lookup, close, getEnvironment and the Object ones
                    // throws OperationNotSupportedException.
                    if (name.equals("lookup")) {
                        Object bound = bindings.get(String.valueOf(args[0]));
                        if (bound == null) {
                            throw new NameNotFoundException(String.valueOf(args[0]));
                        }
                        return bound;
                    }
                    if (name.equals("close")) {
                        return null;
                    }
                    if (name.equals("getEnvironment")) {
                        return environment;
                    }
                    if (name.equals("equals")) {
                        return Boolean.valueOf(proxy == args[0]);
                    }
                    if (name.equals("hashCode")) {
                        return new Integer(System.identityHashCode(proxy));
                    }
                    if (name.equals("toString")) {
                        return "ejbhost naming context";
                    }
                    throw new OperationNotSupportedException(name);
                }
            });
    }
}
