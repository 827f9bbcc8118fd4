package lorrevio.util;

import java.io.IOException;
import java.util.Enumeration;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;

/**
 * Single {@link java.util.logging.Logger} per subsystem. Normally, when
 * we get a Logger, we'll loop over all the logger to find out if there's an
 * already logger instance for this subsystem. If yes, return it, otherwise
 * create a new logger using Java FileHandler and add that to the LogManager.
 *
 */
public class Logger {

    /**
     * This path is relative to the working directory, and the directory must already exist for the
     * log file to be opened.
     */
    private static final String LOG_DIR = "code/log/";
    private static LogManager logManager = LogManager.getLogManager();
    private static Logger me = null;
    private java.util.logging.Logger logger = null;

    /**
     * Find out if there is a logger instance using this subsystem.
     *
     * @param system the subsystem's name
     * @return true if this logger instance is in the LogManager
     */
    private static boolean findLogger(String system) {
        boolean found = false;
        // Names are compared ignoring case, so "Server" matches a logger registered as "server".
        Enumeration<String> subSystems = logManager.getLoggerNames();

        while (subSystems.hasMoreElements()) {
            if (subSystems.nextElement().equalsIgnoreCase(system)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Instantiate new logger and add it to the LogManager.
     *
     * @param system the subsystem's name to log into
     */
    private Logger(String system) {
        logger = java.util.logging.Logger.getLogger(system);
        // A failure to open the file is logged at FINER and swallowed. The logger is still
        // registered and returned, but it has no file handler.
        try {
            String logFile = LOG_DIR + system + ".txt";
            // Passing false truncates the file instead of appending to it. For example, "server"
            // writes code/log/server.txt and starts it empty.
            FileHandler fh = new FileHandler(logFile, false);
            logger.addHandler(fh);
            logger.setLevel(Level.ALL);
        } catch (IOException ex) {
            java.util.logging.Logger.getLogger(Logger.class.getName()).
                    log(Level.FINER, "Error occurred while writing to file", ex);
        } catch (SecurityException ex) {
            java.util.logging.Logger.getLogger(Logger.class.getName()).
                    log(Level.FINER, "No logging permission", ex);
        }
        logManager.addLogger(logger);
    }

    /**
     * Get a {@link java.util.logging.Logger} instance for the passed system.
     * If there's already a Logger to this system, return it. If not,
     * Instantiate new logger for this subsystem and add it.
     *
     * @param system the subsystem's name
     * @return the Logger assigned to this system
     */
    public static java.util.logging.Logger getLogger(String system) {
        // The LogManager is shared across the JVM, so loggers registered elsewhere also count as
        // found.
        if (findLogger(system)) {
            me.logger = logManager.getLogger(system);
        } else {
            me = new Logger(system);
        }
        return me.logger;
    }
}
