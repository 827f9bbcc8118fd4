package lorrevio.db;

/**
 * Thrown when a record does not exist in the database file or is marked as
 * deleted.
 */
public class RecordNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception with no detail message.
	 */
	public RecordNotFoundException() {
	}

	/**
	 * Creates the exception with the given detail message.
	 * 
	 * @param message
	 *            describes why the record was not found.
	 */
	public RecordNotFoundException(String message) {
		super(message);
	}
}
