/*
 * Serves a temporary copy of the sample database through RegisterDatabase, then looks it up with
 * RemoteConnector on localhost at the saved port, as the network client does. It lists, searches
 * and books one room.
 */
package lorrevio.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorrevio.db.HotelRoom;
import lorrevio.db.SampleDatabase;
import lorrevio.gui.SavedConfiguration;

/**
 * Serves a copy of the sample database over RMI and uses it as the network
 * client does.
 */
public class RegisterDatabaseTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void servesListsSearchesAndBooksRooms() throws Exception {
        // The server must be registered before RemoteConnector can look it up.
        RegisterDatabase.register(SampleDatabase.copyInto(folder));
        try {
            RemoteDatabase remote = RemoteConnector.getRemote("localhost:"
                    + SavedConfiguration.getSavedConfiguration().getParameter(
                            SavedConfiguration.SERVER_PORT));
            assertEquals(10, remote.getAllRooms().length);
            String[][] found = remote.getHotelRoomsByCriteria(new String[] {
                    null, "hobbit", null, null, null, null, null });
            assertEquals(1, found.length);
            String[] row = found[0];
            assertTrue(remote.bookHotelRoom("12345678", new HotelRoom(row[0],
                    row[1], row[2], row[3], row[4], row[5])));
            // The "hobbit" room is tenth in record order, so its owner shows at index 9.
            assertEquals("12345678",
                    remote.getAllRooms()[9][HotelRoom.OWNERID_FIELD]);
        } finally {
            // Unregistering in finally unbinds the factory and unexports the registry, so the
            // registry does not outlive the test even when an assertion fails.
            RegisterDatabase.unregister();
        }
    }
}
