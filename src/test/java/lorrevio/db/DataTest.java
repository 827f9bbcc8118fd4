/*
 * Each test opens Data on a new copy of the sample database in a temporary folder, so no test sees
 * another's writes. Together the tests check the lock, update and unlock cycle, case-insensitive
 * prefix search, deletion and reuse of the freed slot, refusal of a cookie other than the one
 * issued, and refusal of arrays of the wrong length.
 */
package lorrevio.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests Data's public calls on a copy of the sample database.
 */
public class DataTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Data data;

	@Before
	public void openCopy() throws IOException {
		data = new Data(SampleDatabase.copyInto(folder));
	}

	/**
	 * Builds the seven-element criteria array that findByCriteria expects; a null field matches
	 * any value, so criteria(null, null) matches all ten records.
	 */
	private static String[] criteria(String name, String location) {
		return new String[] { name, location, null, null, null, null, null };
	}

	@Test
	public void updatesALockedRecord() throws Exception {
		String[] record = data.readRecord(1);
		assertEquals("Palace", record[HotelRoom.NAME_FIELD]);
		assertEquals("", record[HotelRoom.OWNERID_FIELD]);
		record[HotelRoom.OWNERID_FIELD] = "12345678";
		// updateRecord needs the cookie that lockRecord returned, and the same cookie must then
		// unlock the record.
		long cookie = data.lockRecord(1);
		data.updateRecord(1, record, cookie);
		data.unlockRecord(1, cookie);
		assertArrayEquals(record, data.readRecord(1));
	}

	@Test
	public void findsByNameAndLocationPrefixIgnoringCase() {
		// "pAL" matches the two "Palace" records 1 and 2, which shows both the prefix match and
		// the ignored case.
		assertArrayEquals(new long[] { 1, 2 },
				data.findByCriteria(criteria("pAL", null)));
		assertArrayEquals(new long[] { 4, 5 },
				data.findByCriteria(criteria(null, "WHO")));
		assertArrayEquals(new long[] { 4 },
				data.findByCriteria(criteria("castle", "whoville")));
		assertEquals(10, data.findByCriteria(criteria(null, null)).length);
	}

	@Test
	public void deletedRecordIsNotFoundAndItsSlotIsReused() throws Exception {
		String[] record = data.readRecord(2);
		long cookie = data.lockRecord(2);
		data.deleteRecord(2, cookie);
		data.unlockRecord(2, cookie);
		// After the delete, reading record 2 throws and searching for "Palace" no longer returns
		// it.
		assertThrows(RecordNotFoundException.class, () -> data.readRecord(2));
		assertArrayEquals(new long[] { 1 },
				data.findByCriteria(criteria("Palace", null)));

		// createRecord puts the record into the freed slot 2 rather than appending, so 569 still
		// counts ten records.
		assertEquals(2, data.createRecord(record));
		assertArrayEquals(record, data.readRecord(2));
		assertThrows(DuplicateKeyException.class,
				() -> data.createRecord(record));
		assertEquals(10, data.findByCriteria(criteria(null, null)).length);
	}

	@Test
	public void wrongCookieIsRefused() throws Exception {
		String[] record = data.readRecord(3);
		long cookie = data.lockRecord(3);
		try {
			assertThrows(SecurityException.class,
					() -> data.updateRecord(3, record, cookie + 1));
			assertThrows(SecurityException.class,
					() -> data.deleteRecord(3, cookie + 1));
			assertThrows(SecurityException.class,
					() -> data.unlockRecord(3, cookie + 1));
		} finally {
			data.unlockRecord(3, cookie);
		}
		// Once the record is unlocked, even the cookie it was locked with no longer allows an
		// update.
		assertThrows(SecurityException.class,
				() -> data.updateRecord(3, record, cookie));
	}

	@Test
	public void criteriaOfTheWrongLengthAreRefused() throws Exception {
		assertThrows(IllegalArgumentException.class,
				() -> data.findByCriteria(new String[2]));
		assertThrows(IllegalArgumentException.class,
				() -> data.createRecord(new String[8]));

		String[] record = data.readRecord(1);
		// A nine-character owner ID is refused, while the eight-character "12345678" at 537 is
		// accepted.
		record[HotelRoom.OWNERID_FIELD] = "123456789";
		long cookie = data.lockRecord(1);
		try {
			assertThrows(IllegalArgumentException.class,
					() -> data.updateRecord(1, record, cookie));
		} finally {
			data.unlockRecord(1, cookie);
		}
		// The refused update leaves record 1 unchanged and does not spill into record 2.
		assertEquals("", data.readRecord(1)[HotelRoom.OWNERID_FIELD]);
		assertEquals("Palace", data.readRecord(2)[HotelRoom.NAME_FIELD]);
	}
}
