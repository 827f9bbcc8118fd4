package lorrevio.server;

import java.io.FileNotFoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import lorrevio.util.Logger;

/**
 * This class implements the DatabaseFactory. Every client that looks up
 * the server gets its own RemoteDatabase on the served database file.
 *
 */
public class RemoteDatabaseFactoryImpl extends UnicastRemoteObject implements
        RemoteDatabaseFactory {

    private String dbPath;
    private static java.util.logging.Logger log = Logger.getLogger("server");

    /**
     * Construct the factory for the given database.
     *
     * @param dbPath the path to the database served
     * @throws RemoteException if there's a RMI exception
     */
    public RemoteDatabaseFactoryImpl(String dbPath) throws RemoteException {
        super();
        log.entering("RemoteDatabaseFactoryImpl", "Constructor", dbPath);
        this.dbPath = dbPath;
        log.exiting("RemoteDatabaseFactoryImpl", "Constructor");
    }

    /**
     * Returns a new remote database client on the served database.
     *
     * @return the RemoteDatabase
     * @throws RemoteException if there's a RMI exception
     * @throws FileNotFoundException if the db is not found
     */
    @Override
    public RemoteDatabase getClient() throws RemoteException,
            FileNotFoundException {
        log.entering("RemoteDatabaseFactoryImpl", "getClient");
        RemoteDatabase client = new RemoteDatabaseImpl(dbPath);
        log.exiting("RemoteDatabaseFactoryImpl", "getClient", client);
        return client;
    }

}
