package lorrevio.server;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import lorrevio.db.DBClient;
import lorrevio.db.HotelRoom;
import lorrevio.db.LocalClient;
import lorrevio.db.RecordNotFoundException;
import lorrevio.util.Logger;

/**
 * This class implements the remote database. It wraps the LocalClient.
 *
 */
public class RemoteDatabaseImpl extends UnicastRemoteObject implements
        RemoteDatabase {

    /**
     * Every remote call on this object is forwarded to this one local client.
     */
    private DBClient client;
    private static java.util.logging.Logger log = Logger.getLogger("server");

    /**
     * Construct the remote database. We create the local client
     * and wrap it in this method to mimic the local database.
     *
     * @param dbPath the path to the database used
     * @throws RemoteException if there's a RMI exception
     * @throws FileNotFoundException if the db is not found
     * @see RemoteDatabaseFactory#getClient()
     */
    public RemoteDatabaseImpl(String dbPath)
            throws RemoteException, FileNotFoundException {
        // The UnicastRemoteObject constructor exports this object for RMI calls, which is why
        // construction can throw RemoteException.
        super();
        log.entering("RemoteDatabaseImpl", "Constructor", dbPath);
        // A missing database file at dbPath aborts construction with FileNotFoundException.
        client = new LocalClient(dbPath);
        log.exiting("RemoteDatabaseImpl", "Constructor");
    }

    @Override
    public String[][] getHotelRoomsByCriteria(String[] input)
            throws RemoteException, IOException {
        log.entering("RemoteDatabaseImpl",
                "getHotelRoomsByCriteria", input);
        log.exiting("RemoteDatabaseImpl", "getHotelRoomsByCriteria");
        return client.getHotelRoomsByCriteria(input);
    }

    @Override
    public boolean bookHotelRoom(String owner, HotelRoom room)
            throws RemoteException, RecordNotFoundException, IOException {
        // The owner and room are logged before the booking, so attempts that later throw still
        // appear in the log. A null room fails here with NullPointerException.
        log.entering("RemoteDatabaseImpl",
                "bookHotelRoom", new Object[]{owner, room.toString()});
        // The result is kept in a local so it can be logged on exit before being returned.
        final boolean booked = client.bookHotelRoom(owner, room);
        log.exiting("RemoteDatabaseImpl", "bookHotelRoom", booked);
        return booked;
    }

    @Override
    public boolean checkRoomAvailability(HotelRoom room)
            throws RemoteException, IOException {
        log.entering("RemoteDatabaseImpl",
                "checkRoomAvailability", room);
        log.exiting("RemoteDatabaseImpl",
                "checkRoomAvailability");
        return client.checkRoomAvailability(room);
    }

    @Override
    public Object[][] getAllRooms() throws IOException {
        log.entering("RemoteDatabaseImpl",
                "getAllRooms");
        return client.getAllRooms();
    }

}
