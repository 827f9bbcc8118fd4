/*
 * Runs one listing, search, availability check and booking sequence through LocalClient on a
 * temporary copy of the sample database.
 */
package lorrevio.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests the LocalClient on a copy of the sample database.
 */
public class LocalClientTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void listsSearchesAndBooksRooms() throws Exception {
		LocalClient client = new LocalClient(SampleDatabase.copyInto(folder));

		Object[][] rooms = client.getAllRooms();
		assertEquals(10, rooms.length);
		assertEquals("Castle", rooms[2][HotelRoom.NAME_FIELD]);
		assertEquals("10234567", rooms[2][HotelRoom.OWNERID_FIELD]);
		String[][] found = client.getHotelRoomsByCriteria(new String[] {
				"excelsior", "lend", null, null, null, null, null });
		assertEquals(1, found.length);

		String[] row = found[0];
		// The booking below succeeds with the upper-cased name, so findRecord's equals check must
		// accept it just as the hash codes compared here are equal.
		HotelRoom room = new HotelRoom(row[0].toUpperCase(), row[1], row[2],
				row[3], row[4], row[5]);
		assertEquals(new HotelRoom(row[0], row[1], row[2], row[3], row[4],
				row[5]).hashCode(), room.hashCode());
		assertTrue(client.checkRoomAvailability(room));
		assertTrue(client.bookHotelRoom("12345678", room));
		assertFalse(client.checkRoomAvailability(room));
		// The owner field is already set, so the second booking returns false and keeps the first
		// owner.
		assertFalse(client.bookHotelRoom("87654321", room));
		assertEquals("12345678", client.getAllRooms()[5][HotelRoom.OWNERID_FIELD]);

		// Changing only the date leaves no matching record: checkRoomAvailability turns
		// RecordNotFoundException into false, while bookHotelRoom lets it propagate.
		HotelRoom unknown = new HotelRoom(row[0], row[1], row[2], row[3],
				row[4], "2030/01/01");
		assertFalse(client.checkRoomAvailability(unknown));
		assertThrows(RecordNotFoundException.class,
				() -> client.bookHotelRoom("12345678", unknown));
	}
}
