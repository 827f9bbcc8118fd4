package lorrevio.server;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import lorrevio.util.Logger;

/**
 * This is server connector class. This one connect to the remote database,
 * using RMI.
 *
 */
public abstract class RemoteConnector {

    private static java.util.logging.Logger log = Logger.getLogger("server");

    /**
     * This method will return homogeneous remote database client.
     * It's really a "DatabaseFactory".
     * The server is looked up as "HotelRoomServer" on the given host.
     *
     * @param hostName the server host
     * @return the RemoteDatabase
     * @throws NotBoundException if no lookup
     * @throws MalformedURLException in wrong URL
     * @throws RemoteException in RMI exception
     * @throws FileNotFoundException if the database is not found
     */
    public static RemoteDatabase getRemote(final String hostName)
            throws NotBoundException, MalformedURLException, RemoteException,
            FileNotFoundException {
        RemoteDatabaseFactory factory;
        log.entering("RemoteConnector", "getRemote", hostName);
        String serverURL = "rmi://" + hostName + "/HotelRoomServer";

        // The cast holds only if the name is bound to a RemoteDatabaseFactory. Any other bound
        // type throws ClassCastException.
        factory = (RemoteDatabaseFactory) Naming.lookup(serverURL);
        RemoteDatabase client = factory.getClient();
        log.exiting("RemoteConnector", "getRemote", client);
        return client; // behind is the LocalClient
    }

}
