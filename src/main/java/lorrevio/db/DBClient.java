package lorrevio.db;

import java.io.IOException;
import java.io.Serializable;

/**
 * Interface between client and server for booking hotel rooms. Accessing
 * method names are kept similar to DBAccess.
 */
public interface DBClient extends Serializable {
	/**
	 * Call to book the HotelRoom. It reserves and locks the room first using
	 * lock record command. Then it updates the room data, and finally it
	 * unlocks using unlock record command and returns the status.
	 * 
	 * @param owner
	 *            will contains user name
	 * @param chosenRoom
	 *            will contain the chosenRoom to be booked
	 * @return boolean indicating whether booking was successful or not.
	 * @throws RecordNotFoundException
	 * @throws SecurityException
	 */
	public boolean bookHotelRoom(String owner, HotelRoom chosenRoom)
			throws RecordNotFoundException, SecurityException, IOException;

	/**
	 * Performs same function as findByCriteria but returns the field values
	 * of each matching record.
	 * 
	 * @param criteria
	 *            the given criteria for the search. Will not be null,
	 *            otherwise IllegalArgumentException is thrown.
	 * @throws IllegalArgumentException
	 *             is thrown if the length of criteria not equal to Record field
	 *             length. i.e 7
	 * @return it will return all the records which are matching the given
	 *         criteria.
	 */
	public String[][] getHotelRoomsByCriteria(String[] criteria)
			throws IOException;

	/**
	 * Checks whether the chosen room is still available for booking.
	 * 
	 * @param chosenRoom
	 *            specify the chosenRoom whose availablity needs to be checked.
	 * @return availability status of the chosen room.
	 */
	public boolean checkRoomAvailability(HotelRoom chosenRoom)
			throws IOException;

	/**
	 * Returns all the Room details available in the database.
	 * 
	 * @return array of strings containing Room fields for each row identified
	 */
	public Object[][] getAllRooms() throws IOException;
}
