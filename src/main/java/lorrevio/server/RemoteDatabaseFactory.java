package lorrevio.server;

import java.io.FileNotFoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This is an interface for the DatabaseFactory. This database factory
 * will be used to get a RemoteDatabase client.
 *
 */
public interface RemoteDatabaseFactory extends Remote {

    /**
     * FileNotFoundException is declared so that a missing database file on the server reaches the
     * caller.
     */
    public RemoteDatabase getClient() throws RemoteException,
            FileNotFoundException;

}
