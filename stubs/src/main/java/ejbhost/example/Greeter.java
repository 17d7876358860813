/*
 * Stand-in: the remote interface of the example stateless session bean that the EJB container
 * stand-in (ejbhost) deploys; a real container would serve the beans of its applications.
 */
package ejbhost.example;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface Greeter extends EJBObject {

    public String greet(String name) throws RemoteException;
}
