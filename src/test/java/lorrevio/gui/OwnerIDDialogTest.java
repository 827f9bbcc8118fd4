/*
 * The first test builds a standalone window on a copy of the sample database and drives
 * OwnerIDDialog.book directly. It checks that an owner ID that is empty or too long is refused,
 * that a valid booking refreshes the table, and that a second booking of the same row is turned
 * away. The second test gives the window a client whose listing fails. A Swing timer records and
 * closes each message dialog that opens, so the test can check which error was shown.
 */
package lorrevio.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.table.TableModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorrevio.db.DBClient;
import lorrevio.db.HotelRoom;
import lorrevio.db.LocalClient;
import lorrevio.db.SampleDatabase;

/**
 * Books rooms through the OwnerIDDialog of a standalone ApplicationWindow on
 * a copy of the sample database. Needs a display (xvfb-run in CI).
 */
public class OwnerIDDialogTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void booksTheSelectedRowAndRefusesABadOwnerId() throws Exception {
        // The test is skipped rather than failed when there is no display, because the windows
        // cannot be built without one.
        assumeFalse(GraphicsEnvironment.isHeadless());
        ApplicationWindow window = new ApplicationWindow(
                new LocalClient(SampleDatabase.copyInto(folder)));
        try {
            assertEquals(10, window.hotelRoomTable.getRowCount());
            // book is called directly, so actionPerformed never runs and no information box opens.
            // book disposes the dialog each time, but the object can still be used for the next
            // call.
            OwnerIDDialog dialog = new OwnerIDDialog(window, true, 6);
            // Both IDs are refused before the database is touched, which 741 confirms by reading
            // the owner field.
            assertNotNull(dialog.book(""));
            assertNotNull(dialog.book("123456789"));
            assertEquals("", window.roomClient.getAllRooms()[6][HotelRoom.OWNERID_FIELD]);

            String booked = dialog.book("12345678");
            // book replaces the table's model, so the model is fetched only after the booking.
            TableModel model = window.hotelRoomTable.getModel();
            assertEquals("12345678", model.getValueAt(6, HotelRoom.OWNERID_FIELD));
            // Because bookHotelRoom returns false for the taken room, the second owner gets a
            // different message and the first owner stays at 748.
            String taken = new OwnerIDDialog(window, true, 6).book("87654321");
            assertNotEquals(booked, taken);
            assertEquals("12345678", window.roomClient.getAllRooms()[6][HotelRoom.OWNERID_FIELD]);
        } finally {
            window.dispose();
        }
    }

    @Test
    public void showsWhyTheRoomsCannotBeListed() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        List<Object> shown = new ArrayList<Object>();
        // showMessageDialog blocks its caller until the dialog closes. This timer runs on the
        // event thread every 200 ms, reads the message from the JOptionPane that is the dialog's
        // first content component, and disposes the dialog so the window constructor can return.
        Timer closer = new Timer(200, e -> {
            for (Window dialog : Window.getWindows()) {
                if (dialog instanceof JDialog && dialog.isShowing()) {
                    shown.add(((JOptionPane) ((JDialog) dialog).getContentPane()
                            .getComponent(0)).getMessage());
                    dialog.dispose();
                }
            }
        });
        closer.start();
        // Only getAllRooms fails, so any error shown must come from listing the rooms.
        ApplicationWindow window = new ApplicationWindow(new DBClient() {
            public boolean bookHotelRoom(String owner, HotelRoom room) {
                return false;
            }
            public String[][] getHotelRoomsByCriteria(String[] criteria) {
                return new String[0][];
            }
            public boolean checkRoomAvailability(HotelRoom room) {
                return false;
            }
            public Object[][] getAllRooms() throws IOException {
                throw new IOException("Connection refused");
            }
        });
        closer.stop();
        window.dispose();
        // Exactly one dialog appeared, and it carried the IOException's message.
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).toString().contains("Connection refused"));
    }
}
