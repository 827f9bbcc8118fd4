package lorrevio.server;

import java.io.IOException;
import java.rmi.Remote;

import lorrevio.db.DBClient;
import lorrevio.db.HotelRoom;
import lorrevio.db.RecordNotFoundException;

/**
 * This interface is the same as the distributed {@link DBClient} but over RPC.
 *
 */
public interface RemoteDatabase extends Remote, DBClient {

    // DBClient's methods again: RMI calls only methods of a Remote interface

    /** Remote {@link DBClient#bookHotelRoom(String, HotelRoom)}. */
    public boolean bookHotelRoom(String owner, HotelRoom chosenRoom)
            throws RecordNotFoundException, SecurityException, IOException;

    /** Remote {@link DBClient#getHotelRoomsByCriteria(String[])}. */
    public String[][] getHotelRoomsByCriteria(String[] criteria)
            throws IOException;

    /** Remote {@link DBClient#checkRoomAvailability(HotelRoom)}. */
    public boolean checkRoomAvailability(HotelRoom chosenRoom)
            throws IOException;

    /** Remote {@link DBClient#getAllRooms()}. */
    public Object[][] getAllRooms() throws IOException;
}
