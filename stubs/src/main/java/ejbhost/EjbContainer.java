/*
 * Stand-in for an EJB container (a host program, not rebuilt here): it deploys a stateless
 * session bean (EJB 2.x) and gives its home. The home's create() makes a bean instance (its
 * ejbCreate is called) behind an EJB object that hands the remote interface's methods to it.
 */
package ejbhost;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.RemoveException;

public class EjbContainer {

    public static EJBHome deployStateless(final Class homeInterface, final Class remoteInterface,
                                          final Class beanClass) {
        final EJBHome[] home = new EJBHome[1];
        final EJBMetaData metaData = new EJBMetaData() {
            public EJBHome getEJBHome() {
                return home[0];
            }

            public Class getHomeInterfaceClass() {
                return homeInterface;
            }

            public Class getRemoteInterfaceClass() {
                return remoteInterface;
            }

            public Class getPrimaryKeyClass() {
                return null;
            }

            public boolean isSession() {
                return true;
            }

            public boolean isStatelessSession() {
                return true;
            }
        };
        home[0] = (EJBHome) Proxy.newProxyInstance(homeInterface.getClassLoader(), new Class[] {homeInterface},
            new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    String name = method.getName();
                    if (name.equals("getEJBMetaData")) {
                        return metaData;
                    }
                    if (name.equals("create")) {
                        // A new instance is made for each create() and ejbCreate is called without
                        // setSessionContext first, whereas an EJB 2.x container calls
                        // setSessionContext before ejbCreate and may pool stateless instances.
                        Object bean = beanClass.getDeclaredConstructor().newInstance();
                        call(bean, "ejbCreate", null, null);
                        return newEjbObject(home[0], remoteInterface, bean);
                    }
                    if (name.equals("remove")) {
                        // Both remove forms throw here, though a container accepts remove(Handle)
                        // for a session bean.
                        throw new RemoveException("A session bean has no primary key");
                    }
                    return objectMethod(proxy, method, args);
                }
            });
        return home[0];
    }

    private static EJBObject newEjbObject(final EJBHome home, Class remoteInterface, final Object bean) {
        return (EJBObject) Proxy.newProxyInstance(remoteInterface.getClassLoader(), new Class[] {remoteInterface},
            new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    if (method.getDeclaringClass() == EJBObject.class) {
                        String name = method.getName();
                        if (name.equals("getEJBHome")) {
                            return home;
                        }
                        if (name.equals("remove")) {
                            return call(bean, "ejbRemove", null, null);
                        }
                        if (name.equals("isIdentical")) {
                            return Boolean.valueOf(proxy == args[0]);
                        }
                        throw new RemoteException(name + " is not supported for a stateless session bean");
                    }
                    if (method.getDeclaringClass() == Object.class) {
                        return objectMethod(proxy, method, args);
                    }
                    // Arguments and results pass by reference in the caller's thread, unlike a
                    // remote call, which copies them.
                    return call(bean, method.getName(), method.getParameterTypes(), args);
                }
            });
    }

    private static Object call(Object bean, String name, Class[] types, Object[] args) throws Throwable {
        try {
            return bean.getClass().getMethod(name, types).invoke(bean, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("equals")) {
            return Boolean.valueOf(proxy == args[0]);
        }
        if (method.getName().equals("hashCode")) {
            return new Integer(System.identityHashCode(proxy));
        }
        return "EJB " + Proxy.getInvocationHandler(proxy);
    }
}
