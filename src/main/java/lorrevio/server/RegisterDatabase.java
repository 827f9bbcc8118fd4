package lorrevio.server;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import lorrevio.gui.SavedConfiguration;
import lorrevio.util.Logger;

/**
 * This class starts and stops the server: it creates the RMI registry on
 * the saved server port and binds the DatabaseFactory as "HotelRoomServer".
 *
 */
public abstract class RegisterDatabase {

    private static java.util.logging.Logger log = Logger.getLogger("server");
    private static Registry registry;

    /**
     * Serve the given database over RMI.
     *
     * @param dbPath the path to the database served
     * @throws RemoteException in RMI exception
     */
    public static void register(String dbPath) throws RemoteException {
        log.entering("RegisterDatabase", "register", dbPath);
        int port = Integer.parseInt(SavedConfiguration.getSavedConfiguration()
                .getParameter(SavedConfiguration.SERVER_PORT));
        registry = LocateRegistry.createRegistry(port);
        registry.rebind("HotelRoomServer", new RemoteDatabaseFactoryImpl(dbPath));
        log.info("HotelRoomServer serves " + dbPath + " on port " + port);
        log.exiting("RegisterDatabase", "register");
    }

    /**
     * Stop serving: unbind the DatabaseFactory and unexport the registry.
     *
     * @throws RemoteException in RMI exception
     * @throws NotBoundException if the server was not registered
     */
    public static void unregister() throws RemoteException, NotBoundException {
        log.entering("RegisterDatabase", "unregister");
        registry.unbind("HotelRoomServer");
        UnicastRemoteObject.unexportObject(registry, true);
        log.exiting("RegisterDatabase", "unregister");
    }

}
