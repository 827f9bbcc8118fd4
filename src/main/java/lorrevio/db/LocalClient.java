package lorrevio.db;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lorrevio.util.Logger;

/**
 * The DBClient that works directly on the database file through {@link Data}.
 * It is used by the standalone client and, behind RMI, by the server.
 */
public class LocalClient implements DBClient {

	private static final long serialVersionUID = 1L;
	private static java.util.logging.Logger log = Logger.getLogger("db");
	private Data database;

	/**
	 * Opens the database file at the given location.
	 * 
	 * @param dbPath
	 *            is the location of the database file.
	 * @throws FileNotFoundException
	 *             if file is not found in specified location.
	 */
	public LocalClient(String dbPath) throws FileNotFoundException {
		log.entering("LocalClient", "Constructor", dbPath);
		database = new Data(dbPath);
		log.exiting("LocalClient", "Constructor");
	}

	/**
	 * Books the room for the owner if nobody has booked it yet. The record is
	 * locked while it is read again and updated.
	 * 
	 * @param owner
	 *            the owner ID written into the record.
	 * @param chosenRoom
	 *            the room to be booked.
	 * @return true if the room was booked, false if it was already taken.
	 * @throws RecordNotFoundException
	 *             if no record matches the room.
	 */
	public boolean bookHotelRoom(String owner, HotelRoom chosenRoom)
			throws RecordNotFoundException, SecurityException, IOException {
		log.entering("LocalClient", "bookHotelRoom", new Object[] { owner,
				chosenRoom });
		long recNo = findRecord(chosenRoom);
		long cookie = database.lockRecord(recNo);
		boolean booked = false;
		try {
			String[] record = database.readRecord(recNo);
			if (record[HotelRoom.OWNERID_FIELD].isEmpty()) {
				record[HotelRoom.OWNERID_FIELD] = owner;
				database.updateRecord(recNo, record, cookie);
				booked = true;
			}
		} finally {
			database.unlockRecord(recNo, cookie);
		}
		log.exiting("LocalClient", "bookHotelRoom", booked);
		return booked;
	}

	/**
	 * Returns the fields of each record that matches the criteria, in record
	 * order.
	 * 
	 * @param criteria
	 *            the given criteria for the search, as for
	 *            {@link Data#findByCriteria(String[])}.
	 * @return the fields of every matching record.
	 */
	public String[][] getHotelRoomsByCriteria(String[] criteria)
			throws IOException {
		log.entering("LocalClient", "getHotelRoomsByCriteria", criteria);
		List<String[]> rooms = new ArrayList<String[]>();
		for (long recNo : database.findByCriteria(criteria)) {
			try {
				rooms.add(database.readRecord(recNo));
			} catch (RecordNotFoundException ex) {
				log.finer("Record " + recNo + " is deleted");
			}
		}
		String[][] result = rooms.toArray(new String[0][]);
		log.exiting("LocalClient", "getHotelRoomsByCriteria", result);
		return result;
	}

	/**
	 * Checks whether the chosen room is still free.
	 * 
	 * @param chosenRoom
	 *            the room to check.
	 * @return true if the room's record has no owner.
	 */
	public boolean checkRoomAvailability(HotelRoom chosenRoom)
			throws IOException {
		log.entering("LocalClient", "checkRoomAvailability", chosenRoom);
		boolean available = false;
		try {
			available = database.readRecord(findRecord(chosenRoom))[HotelRoom.OWNERID_FIELD]
					.isEmpty();
		} catch (RecordNotFoundException ex) {
			log.finer("No record for " + chosenRoom);
		}
		log.exiting("LocalClient", "checkRoomAvailability", available);
		return available;
	}

	/**
	 * Returns the fields of every record that is not deleted, in record order.
	 * 
	 * @return the fields of each room.
	 */
	public Object[][] getAllRooms() throws IOException {
		log.entering("LocalClient", "getAllRooms");
		Object[][] rooms = getHotelRoomsByCriteria(new String[HotelRoom.TOTAL_FIELD]);
		log.exiting("LocalClient", "getAllRooms", rooms);
		return rooms;
	}

	/**
	 * Finds the number of the record that is equal to the room.
	 * 
	 * @param room
	 *            the room to look for.
	 * @return the record number.
	 * @throws RecordNotFoundException
	 *             if no record is equal to the room.
	 */
	private long findRecord(HotelRoom room) throws RecordNotFoundException {
		String[] criteria = { room.getName(), room.getLocation(),
				room.getSize(), room.getSmoking(), room.getRate(),
				room.getDate(), null };
		for (long recNo : database.findByCriteria(criteria)) {
			String[] record = database.readRecord(recNo);
			if (room.equals(new HotelRoom(record[HotelRoom.NAME_FIELD],
					record[HotelRoom.LOCATION_FIELD],
					record[HotelRoom.SIZE_FIELD],
					record[HotelRoom.SMOKING_FIELD],
					record[HotelRoom.RATE_FIELD], record[HotelRoom.DATE_FIELD]))) {
				return recNo;
			}
		}
		throw new RecordNotFoundException("No record for " + room);
	}
}
