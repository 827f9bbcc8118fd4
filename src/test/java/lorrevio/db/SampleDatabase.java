package lorrevio.db;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.rules.TemporaryFolder;

/**
 * Copies the sample database data/hotel.db for a test, so that the test
 * never writes to the one in the work tree.
 */
public class SampleDatabase {

	/**
	 * Copies the sample database into the test's temporary folder.
	 * 
	 * @param folder
	 *            the test's temporary folder.
	 * @return the path of the copy.
	 * @throws IOException
	 *             if the copy cannot be made.
	 */
	public static String copyInto(TemporaryFolder folder) throws IOException {
		// newFile creates an empty file, so without REPLACE_EXISTING Files.copy would fail because
		// the target exists.
		File copy = folder.newFile("hotel.db");
		// The path is relative, so tests must run with the project root as the working directory.
		Files.copy(Paths.get("data", "hotel.db"), copy.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		return copy.getPath();
	}
}
