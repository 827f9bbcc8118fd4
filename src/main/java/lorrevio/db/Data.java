package lorrevio.db;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;

import lorrevio.util.Logger;

/**
 * It opens the given database stored in flat file with random flat file access.
 * It manages all the operations that needs to be done on the flat file. Also
 * ensures that security of the file is not broken, so provides locking using
 * cookies mechanism.
 */

public class Data implements DBAccess {
	/**
	 * Each instance opens its own file. Every seek followed by a read or write is done inside
	 * synchronized(database), because the file pointer is shared and another thread's seek in
	 * between would move it.
	 */
	private RandomAccessFile database;
	/**
	 * Maps a locked record number to its cookie. An entry exists from lockRecord until the
	 * matching unlockRecord. It is static, like the locks below, so every Data instance shares the
	 * same locks and accepts the same cookies.
	 */
	private static Map<Long, Long> lockCookies = new HashMap<Long, Long>();
	private static Lock recordLock = new ReentrantLock();
	private static ReadWriteLock databaseLock = new ReentrantReadWriteLock();
	/**
	 * One condition serves all records, so a signal may wake a thread waiting for a different
	 * record. For that reason lockRecord rechecks in a loop.
	 */
	private static Condition condition = recordLock.newCondition();
	// TIMEOUT - 3 sec to give sometime to other threads
	private static final int TIMEOUT = 3000;
	// FILE_OFFSET is the offset of the first record, past the file header
	private static final int FILE_OFFSET = 56;
	/**
	 * Static, so it holds the location given to the most recent constructor call.
	 */
	private static String dbLocation;
	private static final int FLAG_LENGTH = 1;
	/**
	 * Each record is preceded by one flag byte. Only DELETED_FLAG marks a record deleted;
	 * readRecord treats any other value as live.
	 */
	private static final int VALID_FLAG = 0x00;
	/**
	 * RandomAccessFile.read() returns the byte as 0 to 255, so it is compared with 0xFF rather
	 * than with the signed byte -1.
	 */
	private static final int DELETED_FLAG = 0xFF;
	private static java.util.logging.Logger log = Logger.getLogger("db");

	/**
	 * The constructor corresponding to file location will be read and opened
	 * with random flat file read/write access. Constructor will open the
	 * database file using RandomAccessFile class with access mode as "rws",
	 * meaning that for every write its synchronised to storage device(flat file
	 * here)
	 * 
	 * @param givenDbLocation
	 *            is the location of the database file.
	 * @throws FileNotFoundException
	 *             if file is not found in specified location.
	 */
	public Data(String givenDbLocation) throws FileNotFoundException {
		log.entering("Data", "Constructor",
				givenDbLocation);
		dbLocation = givenDbLocation;
		database = new RandomAccessFile(dbLocation, "rws");
		log.info("opened database file at location :" + dbLocation);
		log.exiting("Data", "Constructor");
	}

	/**
	 * Implementation of DBAccess readRecord method. It reads the record from the
	 * file and returns the record as an array of strings.
	 * 
	 * @param recNo
	 *            Record number of requested record.
	 * @return Fields of requested record as strings.
	 * @throws RecordNotFoundException
	 *             Thrown when record is deleted or when IOException occurs while
	 *             reading the file.
	 */
	public String[] readRecord(long recNo) throws RecordNotFoundException {
		log.entering("Data", "readRecord", recNo);
		databaseLock.readLock().lock();
		String[] record = null;
		try {
			// The buffer is RECORD_LENGTH bytes, which holds the fields without the flag byte.
			final byte[] input = new byte[HotelRoom.RECORD_LENGTH];
			long recordPosition = fileOffset(recNo);
			record = new String[HotelRoom.TOTAL_FIELD];
			// The seek, the flag read and readFully must run together, since all threads share one
			// file pointer.
			synchronized (database) {
				database.seek(recordPosition);
				int flag = database.read();
				if (flag == DELETED_FLAG) {
					throw new RecordNotFoundException(
							"Record Marked as Deleted");
				}
				// Throws EOFException if the file ends inside the record; below, it becomes a
				// RecordNotFoundException.
				database.readFully(input);
			}

			// Fields are read in file order, and each read advances by the full field width.
			// trim() removes the space or NUL padding written by RecordFieldWriter.
			class RecordFieldReader {
				private int offset = 0;

				String read(int length) throws UnsupportedEncodingException {
					String str = new String(input, offset, length, "US-ASCII");
					offset += length;
					return str.trim();
				}
			}
			RecordFieldReader reader = new RecordFieldReader();
			record[HotelRoom.NAME_FIELD] = reader
					.read(HotelRoom.NAME_LENGTH);
			record[HotelRoom.LOCATION_FIELD] = reader
					.read(HotelRoom.LOCATION_LENGTH);
			record[HotelRoom.SIZE_FIELD] = reader.read(HotelRoom.SIZE_LENGTH);
			record[HotelRoom.SMOKING_FIELD] = reader
					.read(HotelRoom.SMOKING_LENGTH);
			record[HotelRoom.RATE_FIELD] = reader.read(HotelRoom.RATE_LENGTH);
			record[HotelRoom.DATE_FIELD] = reader.read(HotelRoom.DATE_LENGTH);
			record[HotelRoom.OWNERID_FIELD] = reader
					.read(HotelRoom.OWNERID_LENGTH);
		} catch (IOException ex) {
			log.log(Level.FINER, ex.getMessage(), ex);
			RecordNotFoundException e = new RecordNotFoundException();
			e.initCause(ex);
			throw e;
		} finally {
			databaseLock.readLock().unlock();
		}
		log.exiting("Data", "readRecord", record);
		return record;
	}

	/**
	 * Builds one record image of RECORD_LENGTH characters, pre-filled with NUL characters from the
	 * zeroed byte array. A shorter value leaves the rest of its field as NUL padding.
	 */
	private static class RecordFieldWriter {
		private int offset = 0;
		final StringBuilder out = new StringBuilder(new String(new byte[HotelRoom.RECORD_LENGTH]));

		void write(String data, int length) {
			// A null value throws NullPointerException here. A value longer than its field is
			// rejected rather than truncated.
			if (data.length() > length) {
				throw new IllegalArgumentException("Field is longer than "
						+ length + " characters :" + data);
			}
			out.replace(offset, offset + data.length(), data);
			// Advances by the field width, not the value length, so the next field starts at its
			// fixed position.
			offset += length;
		}
	}

	/**
	 * Field order must match the reads in readRecord. The result is always RECORD_LENGTH
	 * characters long.
	 */
	private static String getString(String[] data) {
		RecordFieldWriter writer = new RecordFieldWriter();
		writer.write(data[HotelRoom.NAME_FIELD], HotelRoom.NAME_LENGTH);
		writer.write(data[HotelRoom.LOCATION_FIELD], HotelRoom.LOCATION_LENGTH);
		writer.write(data[HotelRoom.SIZE_FIELD], HotelRoom.SIZE_LENGTH);
		writer.write(data[HotelRoom.SMOKING_FIELD], HotelRoom.SMOKING_LENGTH);
		writer.write(data[HotelRoom.RATE_FIELD], HotelRoom.RATE_LENGTH);
		writer.write(data[HotelRoom.DATE_FIELD], HotelRoom.DATE_LENGTH);
		writer.write(data[HotelRoom.OWNERID_FIELD], HotelRoom.OWNERID_LENGTH);
		return writer.out.toString();
	}

	/**
	 * This is a private helper method,It writes bytes to a file at the
	 * record(recNo) position. It constructs a string out of a string array and
	 * writes to file using database.write while holding the write lock.
	 * 
	 * @param recNo
	 *            Record Number of the record that needs to be updated.
	 * @param data
	 *            data that needs to be updated
	 * @return number of bytes written to a file
	 * @throws RecordNotFoundException
	 *             Thrown when record does not exist
	 * @throws IOException
	 */
	private int writeToFile(long recNo, String[] data)
			throws RecordNotFoundException, IOException {
		log.entering("Data", "writeToFile", new Object[] { recNo, data });
		int length = 0;
		databaseLock.writeLock().lock();
		try {
			long positionInFile = fileOffset(recNo);
			String info = getString(data);
			synchronized (database) {
				// Skips the flag byte, so updating never changes the valid or deleted state.
				// Characters outside US-ASCII are encoded as '?', which keeps one byte per
				// character.
				database.seek(positionInFile + FLAG_LENGTH);
				database.write(info.getBytes("US-ASCII"));
			}
			log.fine("Record " + recNo + ": written to the database is:" + info);
			length = info.length();
		} finally {
			databaseLock.writeLock().unlock();
		}
		log.exiting("Data", "writeToFile", length);
		return length;
	}

	/**
	 * Simple arithmetic used to calculate the last record number in the
	 * database.
	 * 
	 * @return last record number in the database file
	 * @throws IOException
	 *             Thrown when file.length() throws.
	 */
	private long lastRecNo() throws IOException {
		log.entering("Data", "lastRecNo");
		// Each record takes 159 field bytes plus one flag byte. Integer division drops a partial
		// trailing record. Example: a file of 56 + 160 * 5 = 856 bytes gives 5.
		long recordNo = (database.length() - FILE_OFFSET)
				/ (FLAG_LENGTH + HotelRoom.RECORD_LENGTH);
		log.exiting("Data", "lastRecNo", recordNo);
		return recordNo;
	}

	/**
	 * Returns the file offset for that record. A number with offset for every
	 * record number is calculated using arithmetic.
	 * 
	 * @param recNo
	 *            Record number to be found the file offset for.
	 * @return starting offset of the record.
	 * @throws RecordNotFoundException
	 *             thrown when record does not exist.
	 * @throws IOException
	 *             when IO exception occurs when calculating the last record
	 *             number.
	 */
	private long fileOffset(long recNo) throws RecordNotFoundException,
			IOException {
		log.entering("Data", "fileOffset", recNo);
		long recordPosition = 0;
		// Valid numbers are 1 to lastRecNo(). Anything else, including 0 and negatives, is
		// rejected before any seek.
		if ((recNo < 1) || recNo > lastRecNo()) {
			throw new RecordNotFoundException();
		} else {
			/*
			 * Note that record numbers start from 1, but file offsets start from
			 * zero, hence, -1 in the below equation.
			 */
			recordPosition = ((HotelRoom.RECORD_LENGTH + FLAG_LENGTH)
					* (recNo - 1))
					+ FILE_OFFSET;
		}
		log.exiting("Data", "fileOffset", recordPosition);
		return recordPosition;
	}

	/**
	 * Implements update method in DBAccess It calculates the file offset of
	 * record at the given record number and rewrite the record. Read record is
	 * performed to make sure that record number is not a deleted record.
	 * 
	 * Write lock is taken by the thread so that if thread acquires the write
	 * lock then no other thread can write to the database.
	 * 
	 * If lockCookie does not match the cookie of the locked record, then
	 * SecurityException is thrown. Security check, availability check and
	 * delete check are done inside the method, so even if client passes all
	 * good values, server is not compromised.
	 * 
	 * @param recNo
	 *            Record Number that needs to be updated
	 * @param data
	 *            data to be modified for the record
	 * @param lockCookie
	 *            to check if locking cookie is matching
	 * @throws RecordNotFoundException when record is deleted, or when
	 *             IOException occurs while writing the file
	 * @throws SecurityException when lockCookie doesn't match.
	 * @throws IllegalArgumentException when a field is longer than its length
	 */
	public void updateRecord(long recNo, String[] data, long lockCookie)
			throws RecordNotFoundException, SecurityException {
		log.entering("Data", "updateRecord", new Object[] { recNo, data, lockCookie });
		try {
			// Called only for its range check, so an out-of-range number fails before the cookie
			// check.
			fileOffset(recNo);
			Long lockedCookie = lockCookies.get(recNo);
			if (lockedCookie == null || lockedCookie.longValue() != lockCookie) {
				throw new SecurityException("Security broken Exception");
			}
			// Rejects a deleted record. It must return, releasing its read lock, before
			// writeToFile takes the write lock, because a read lock cannot be upgraded to a write
			// lock.
			readRecord(recNo);
			int writelength = writeToFile(recNo, data);
			log.fine("Length written to File :" + writelength);
		} catch (UnsupportedEncodingException ex) {
			log.log(Level.FINER, ex.getMessage(), ex);
		} catch (IOException ex) {
			log.log(Level.FINER, ex.getMessage(), ex);
			throw (RecordNotFoundException) new RecordNotFoundException()
					.initCause(ex);
		}
		log.exiting("Data", "updateRecord");
	}

	/**
	 * Implementation of DBAccess class delete method Marks the record as
	 * deleted, so that if readRecord finds the flag to contain DELETED_FLAG it
	 * will throw a RecordNotFoundException to indicate that the record has been
	 * deleted. If lockCookie does not match, it throws a SecurityException.
	 * 
	 * @param recNo
	 *            Record Number to be checked for security and availability
	 *            before deleting.
	 * @param lockCookie
	 *            to check with already locked cookie value
	 * @throws RecordNotFoundException
	 *             when record is deleted, or when IOException occurs while
	 *             writing the file
	 * @throws SecurityException
	 *             when lock cookie mismatches
	 */
	public void deleteRecord(long recNo, long lockCookie)
			throws RecordNotFoundException, SecurityException {
		log.entering("Data", "deleteRecord",
				new Object[] { recNo, lockCookie });
		// readRecord below takes the read lock while this thread holds the write lock.
		// ReentrantReadWriteLock allows that order, but not the reverse.
		databaseLock.writeLock().lock();
		try {
			// Fails for deleted or out-of-range records before the cookie is checked.
			readRecord(recNo);
			Long lockedCookie = lockCookies.get(recNo);
			if (lockedCookie == null || lockedCookie.longValue() != lockCookie) {
				throw new SecurityException("Security broken Exception");
			}
			synchronized (database) {
				database.seek(fileOffset(recNo));
				// Only the flag byte is overwritten. The field bytes stay in the file, and
				// createRecord can reuse the slot. The cookie entry stays in lockCookies until
				// unlockRecord.
				database.write(DELETED_FLAG);
			}
		} catch (IOException ex) {
			log.log(Level.FINER, ex.getMessage(), ex);
			throw (RecordNotFoundException) new RecordNotFoundException()
					.initCause(ex);
		} finally {
			databaseLock.writeLock().unlock();
		}
		log.exiting("Data", "deleteRecord");
	}

	/**
	 * Finds all records whose field n matches criteria[n]. If criteria[n] is
	 * none, then field n is not relevant to the search. Returns an array of
	 * record numbers that match the criteria.
	 * <p>
	 * Search is based on following logic:
	 * <p>
	 * <ul>
	 * <li> 1) By default no criteria field is relevant.
	 * <li> 2) If a criteria field is filled in, then that field should match
	 * with the value in corresponding record field.
	 * <li> 3) All the criteria fields that are filled in, should match. If not,
	 * then that record doesn't match the criteria.
	 * <li> 4) String comparisons are case insensitive, but substring has to be
	 * equal.
	 * </ul>
	 * <p>
	 * It iterates through all the records up to the last record number in the
	 * file and compares them one field at a time.
	 * 
	 * @param criteria
	 *            the given criteria for the search. Will not be null, otherwise
	 *            IllegalArgumentException is thrown.
	 * @throws IllegalArgumentException
	 *             is thrown if the length of criteria not equal to Record field
	 *             length. i.e 7
	 * 
	 */
	public long[] findByCriteria(String[] criteria) {
		log.entering("Data", "findByCriteria", criteria);
		Collection<Long> foundList = new ArrayList<Long>();
		if (criteria == null) {
			throw new IllegalArgumentException("Null Criteria parameter");
		}
		if (criteria.length != HotelRoom.TOTAL_FIELD) {
			throw new IllegalArgumentException(
					"Criteria length is not equal to rceord field length :"
							+ HotelRoom.TOTAL_FIELD);
		}
		try {
			long last = lastRecNo();
			for (long recNo = 1; recNo <= last; recNo += 1) {
				try {
					String[] record = readRecord(recNo);
					boolean found = false;
					for (int i = 0; i < HotelRoom.TOTAL_FIELD; i++) {
						//if criteria field is null, then make it irrelevant.
						if (criteria[i] == null) {
							// This writes into the caller's array, so null entries are still empty
							// strings after the call.
							criteria[i] = "";
						}
						// Case-insensitive prefix match: the criterion "bu" matches "Buonasera",
						// and an empty criterion matches every field.
						if (!record[i].toLowerCase().startsWith(
								criteria[i].toLowerCase())) {
							found = false;
							break;
						} else {
							found = true;
						}
					}
					// found is false only if some field failed to match; TOTAL_FIELD is greater
					// than zero, so the loop always runs at least once.
					if (found) {
						foundList.add(Long.valueOf(recNo));
					}
				} catch (RecordNotFoundException ex) {
					// Deleted records, and records that fail to read, are skipped.
					log.finer("Record " + recNo + " is deleted");
				}
			}
		} catch (IOException ex) {
			// An IOException from lastRecNo ends the search with whatever was found so far,
			// possibly an empty array.
			log.log(Level.FINER, ex.getMessage(), ex);
		}
		long[] result = getLong(foundList.toArray(new Long[0]));
		log.exiting("Data", "findByCriteria", result);
		return result;
	}

	/**
	 * 
	 * @param array
	 *            array of long objects
	 * @return array of long primitives
	 */
	private static long[] getLong(Long[] array) {
		final long[] result = new long[array.length];
		for (int i = 0; i < array.length; i++) {
			result[i] = array[i].longValue();
		}
		return result;
	}

	/**
	 * This is the implementation of the creatRecord method in the DBAccess It
	 * takes the write lock to the database and then tries to add a new record.
	 * But, before adding the record it checks if a deleted record is there. If
	 * deleted record is found, it re-uses that location, otherwise the record
	 * is added to the end of the file with the given data and a new record is
	 * created.
	 * 
	 * @param data
	 *            data containing field information of the new record. It should
	 *            not be empty length.
	 * @return record number of the newly added record
	 * @throws DuplicateKeyException
	 *             it data field already exists, then its meaningless to create
	 *             a duplicate record.
	 * @throws IllegalArgumentException
	 *             when criteria field length is not equal to record field
	 *             length, or when a field is longer than its length.
	 * @throws UncheckedIOException
	 *             when IOException occurs while writing the file.
	 */
	public long createRecord(String[] data) throws DuplicateKeyException {
		log.entering("Data", "createRecord", data);
		if (data == null) {
			throw new IllegalArgumentException("Null criteria parameter");
		}
		if (data.length != HotelRoom.TOTAL_FIELD) {
			throw new IllegalArgumentException(
					"Criteria length is not equal to rceord field length :"
							+ HotelRoom.TOTAL_FIELD);
		}
		long recNo = 1;
		databaseLock.writeLock().lock();
		try {
			// findByCriteria runs under this write lock, and readRecord takes the read lock
			// reentrantly. Matching is by prefix, so data whose every field is a prefix of an
			// existing record's field counts as a duplicate. This call also replaces null entries
			// of data with empty strings before getString runs.
			long[] keys = findByCriteria(data);
			if (keys.length != 0) {
				throw new DuplicateKeyException();
			}
			String info = getString(data);
			long last = lastRecNo();
			long offset = 0;
			boolean deleted = false;
			// Reuses the first slot whose readRecord fails. After the break, recNo and offset
			// point at that slot.
			for (recNo = 1; recNo <= last; recNo += 1) {
				try {
					offset = fileOffset(recNo);
					readRecord(recNo);
				} catch (RecordNotFoundException ex) {
					log.finer("A deleted entry found at record position"
							+ recNo + ", a new record"
							+ " is being created in its stead");
					deleted = true;
					break;
				}
			}
			synchronized (database) {
				if (deleted) {
					// recNo is already set to deleted record position
					database.seek(offset);
				} else {
					// Overwrites recNo, which the finished loop has also left at last + 1.
					recNo = last + 1;
					long oldLength = database.length();
					// Appends at the current end of file. This equals fileOffset(last + 1) only
					// when the file holds whole records after the header.
					database.seek(oldLength);
				}
				// The flag is written before the fields, so a reused slot becomes live again.
				database.writeByte(VALID_FLAG);
				database.write(info.getBytes("US-ASCII"));
			}
			log.fine("Record" + recNo + " written to the database is:" + info);
		} catch (UnsupportedEncodingException ex) {
			log.log(Level.FINER, ex.getMessage(), ex);
		} catch (IOException ex) {
			log.log(Level.FINER, ex.getMessage(), ex);
			throw new UncheckedIOException(ex);
		} finally {
			databaseLock.writeLock().unlock();
		}
		log.exiting("Data", "createRecord", recNo);
		return recNo;
	}

	/**
	 * Locks a record so that it can only be updated or deleted by this client.
	 * Returned value is a cookie that must be used when the record unlocked,
	 * updated, or deleted. If the specified record is already locked by a
	 * different client, the current thread gives up the CPU and consumes no CPU
	 * cycles until the record is unlocked.
	 * <p>
	 * If a thread tries to lock a record and that record is locked by another
	 * thread, then it waits in steps of at most TIMEOUT milliseconds until the
	 * record is released. If the waiting thread is interrupted, or an
	 * IOException occurs, a RecordNotFoundException is thrown.
	 * 
	 * @param recNo
	 *            is the record number of the record to lock.
	 * @return returns the cookie generated for the record so that caller can
	 *         call unLock with the cookie if necessary.
	 */
	public long lockRecord(long recNo) throws RecordNotFoundException {
		log.entering("Data", "lockRecord", recNo);
		long cookie = 0;
		recordLock.lock();
		try {
			// Rejects out-of-range numbers before any waiting.
			fileOffset(recNo);
			// A loop rather than a single wait: after a signal or a timeout, the record may still
			// be locked, possibly by another thread that got in first.
			while (lockCookies.containsKey(recNo)) {
				log.fine("record :" + recNo + " is already locked so"
						+ Thread.currentThread().getName() + "is waiting"
						+ "for at most " + TIMEOUT + " milliseconds");
				// Releases recordLock while waiting. The timeout bounds each wait, so a thread
				// missed by signal() still rechecks.
				condition.await(TIMEOUT, TimeUnit.MILLISECONDS);
			}
			// random cookie identifies the lock holder
			cookie = new SecureRandom().nextLong();
			log.fine("lockCookie is generated");
			// Read Each time to make sure record is not deleted
			readRecord(recNo);
			// The cookie is stored only after the record was found live, so a deleted record is
			// never left locked.
			lockCookies.put(recNo, cookie);

			log.fine("Thread " + Thread.currentThread().getName() + "got Lock"
					+ " for " + recNo);
			log.fine("Locked record count = " + lockCookies.size());
		} catch (IOException ex) {
			log.log(Level.FINER, ex.getMessage(), ex);
			throw (RecordNotFoundException) new RecordNotFoundException()
					.initCause(ex);
		} catch (InterruptedException ex) {
			log.finer("waiting time has elapsed and record " + recNo
					+ " is still not released" + " so "
					+ Thread.currentThread().getName() + " is being interrupted");
			// An interrupt while waiting is reported as RecordNotFoundException, and the record is
			// left unlocked by this thread.
			RecordNotFoundException e = new RecordNotFoundException(
					Thread.currentThread().getName()
							+ " was interrupted while trying to lock"
							+ "record " + recNo);
			e.initCause(ex);
			throw e;
		} finally {
			// Released on every path, including exceptions, so other lockers and unlockers are not
			// blocked.
			recordLock.unlock();
		}
		log.exiting("Data", "lockRecord", cookie);
		return cookie;
	}

	/**
	 * Releases the lock on a record. LockCookie must be the cookie returned
	 * when the record was locked
	 * 
	 * @param recNo
	 *            is the record number of record to unlock.
	 * @param cookie
	 *            cookie returned after locking the record.
	 */
	public void unlockRecord(long recNo, long cookie)
			throws SecurityException {
		log.entering("Data", "unlockRecord", new Object[] { recNo, cookie });
		recordLock.lock();
		try {
			if (!lockCookies.containsKey(recNo)) {
				throw new SecurityException("Record is not locked, hence it"
						+ "cannot be unlocked");
			}
			// A wrong cookie leaves the lock in place.
			if (lockCookies.get(recNo).longValue() == cookie) {
				lockCookies.remove(recNo);
				// Wakes one waiter; the others recheck when their timeout ends.
				condition.signal();
			} else {
				throw new SecurityException("Security broken Exception");
			}
		} finally {
			recordLock.unlock();
		}
		log.exiting("Data", "unlockRecord");
	}
}
