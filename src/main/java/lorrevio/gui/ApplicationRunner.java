package lorrevio.gui;

import java.awt.Component;
import java.awt.EventQueue;

import javax.swing.JOptionPane;

import lorrevio.db.LocalClient;
import lorrevio.server.RemoteConnector;
import lorrevio.util.Logger;

/**
 * The ApplicationRunner class starts the HotelRoom Booking Application
 * in one of its three modes, and shows the errors of all GUI classes.
 */
public class ApplicationRunner {

    static private java.util.logging.Logger log = Logger.getLogger("gui");//NON-NLS

    /**
     * Starts the application on the event thread: "server" opens the
     * server window, "alone" the client on the local database, and no
     * argument the client of the saved server.
     * @param args the mode, if any
     */
    public static void main(final String[] args) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                start(args.length == 0 ? "" : args[0]); //NON-NLS
            }
        });
    }

    /**
     * Opens the window of the given mode. If the database cannot be
     * opened or the server cannot be reached, the reason is shown and
     * the application exits.
     * @param mode "server", "alone" or any other value for the network client
     */
    private static void start(String mode) {
        log.entering("ApplicationRunner", "start", mode);  //NON-NLS
        SavedConfiguration config = SavedConfiguration.getSavedConfiguration();
        try {
            if (mode.equals("server")) { //NON-NLS
                new ServerOptionDialog().setVisible(true);
            } else if (mode.equals("alone")) { //NON-NLS
                new ApplicationWindow(new LocalClient(config.getParameter(
                        SavedConfiguration.DATABASE_LOCATION)));
            } else {
                new ApplicationWindow(RemoteConnector.getRemote(
                        config.getParameter(SavedConfiguration.SERVER_ADDRESS)
                        + ":" + config.getParameter(SavedConfiguration.SERVER_PORT))); //NON-NLS
            }
        } catch (Exception ex) {
            manageError(null, "Unable to start the application\n" //NON-NLS
                    + ex.getMessage());
            System.exit(1);
        }
        log.exiting("ApplicationRunner", "start");  //NON-NLS
    }

    /**
     * Shows an error message to the user.
     * @param parent the window the message belongs to, or null
     * @param msg the message
     */
    public static void manageError(Component parent, String msg) {
        log.entering("ApplicationRunner", "manageError", msg);  //NON-NLS
        JOptionPane.showMessageDialog(parent, msg, "Error", //NON-NLS
                JOptionPane.ERROR_MESSAGE);
        log.exiting("ApplicationRunner", "manageError");  //NON-NLS
    }
}
