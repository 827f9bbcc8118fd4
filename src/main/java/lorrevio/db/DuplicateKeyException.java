package lorrevio.db;

/**
 * Thrown when a record to be created matches a record already in the
 * database.
 */
public class DuplicateKeyException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception with no detail message.
	 */
	public DuplicateKeyException() {
	}
}
