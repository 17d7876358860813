/*
 * Stand-in: the home interface of the example stateless session bean that the EJB container
 * stand-in (ejbhost) deploys.
 */
package ejbhost.example;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface GreeterHome extends EJBHome {

    public Greeter create() throws CreateException, RemoteException;
}
