package lorrevio.db;

/**
 * Interface for accessing the room booking database.
 */

public interface DBAccess {
	/**
	 * Reads a record from the file. Returns an array where each element is a
	 * record value.
	 * 
	 * @param recNo
	 *            locates the record.
	 * @throws RecordNotFoundException
	 *             if record is deleted.
	 */
	String[] readRecord(long recNo) throws RecordNotFoundException;

	/**
	 * Modifies the fields of a record. The new value for field n appears in
	 * data[n].
	 * 
	 * @param recNo
	 *            specifies the record.
	 * @param data
	 *            new values for the fields.
	 * @param lockCookie
	 *            to authenticate the lock
	 * @exception RecordNotFoundException
	 *                if record is deleted.
	 * @exception SecurityException
	 *                if locking cookie does not correspond to lock.
	 */
	void updateRecord(long recNo, String[] data, long lockCookie)
			throws RecordNotFoundException, SecurityException;

	/**
	 * Makes record unavailable. Record's availablity flag will be changed to
	 * DELETED_FLAG, record will still be found in file.
	 * 
	 * @param recNo
	 *            Record number of record to be deleted
	 * @param lockCookie
	 *            to authenticate the lock
	 * @exception RecordNotFoundException
	 *                if record is deleted.
	 * @exception SecurityException
	 *                if locking cookie does not correspond to lock.
	 */
	void deleteRecord(long recNo, long lockCookie)
			throws RecordNotFoundException, SecurityException;

	/**
	 * Finds all records whose field n matches criteria[n]. If criteria[n] is
	 * none, then field n is not relevant to the search. Returns an array of
	 * record numbers that match the criteria.
	 * 
	 * Search is based on following logic:
	 * 
	 * 1) By default no criteria field is relevant. 2)If a criteria field is
	 * filled in, then that field should match with the value in corresponding
	 * record field. (3)All the criteria fields that are filled in, should match.
	 * If not, then that record doesn't match the criteria. (4)String comparisons
	 * are case insensitive, but substring has to be equal.
	 * 
	 * param criteria the given criteria for the search. Will not be null,
	 * otherwise IllegalArgumentException is thrown.
	 * @throws IllegalArgumentException
	 *             is thrown if the length of criteria not equal to Record field
	 *             length. i.e 7
	 * 
	 */
	long[] findByCriteria(String[] criteria);

	/**
	 * Creates a new record in the database (possibly reusing a deleted entry).
	 * Inserts the given data, and returns the record number of the new record.
	 * If a record is marked as Deleted, its position is reused and becomes the
	 * new record number. Otherwise lastRecord + 1 will be returned.
	 * 
	 * @param data
	 *            data the data to make up the new record.
	 * @return Record number of the new record created.
	 * @exception DuplicateKeyException
	 *                if all the data matches with a pre-existing record
	 *                otherwise one new record is added.
	 * @throws IllegalArgumentException
	 *             is thrown if the length of data is not equal to file record
	 *             field length. i.e 7
	 */
	long createRecord(String[] data) throws DuplicateKeyException;

	/**
	 * Locks a record so that it can only be updated or deleted by this client.
	 * Returned value is a cookie that must be used when the record unlocked,
	 * updated, or deleted. If the specified record is already locked by a
	 * different client, the current thread gives up the CPU and consumes no
	 * CPU cycles until the record is unlocked.
	 * 
	 * @param recNo
	 *            is the record number of the record to lock.
	 * @throws RecordNotFoundException
	 *             if record is deleted.
	 */
	long lockRecord(long recNo) throws RecordNotFoundException;

	/**
	 * Releases the lock on a record. LockCookie must be the cookie returned
	 * when the record was locked; otherwise throws SecurityException.
	 * 
	 * @param recNo
	 *            is the record number of record to unlock.
	 * @param lockCookie
	 *            cookie returned after locking the record.
	 * @exception SecurityException
	 *                if the record is locked with a different lock cookie.
	 */
	void unlockRecord(long recNo, long lockCookie) throws SecurityException;
}
