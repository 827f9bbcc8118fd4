package lorrevio.gui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import lorrevio.db.HotelRoom;
import lorrevio.db.RecordNotFoundException;
import lorrevio.util.Logger;

/**
 * The OwnerIDDialog class asks for the owner ID and books the hotel room
 * of the selected row of the ApplicationWindow's table for that owner.
 */
public class OwnerIDDialog extends JDialog implements ActionListener {

    static private java.util.logging.Logger log = Logger.getLogger("gui");//NON-NLS
    private ApplicationWindow parent;
    private int rowIndex;
    private JTextField ownerIdTextField;
    private JButton bookButton;
    private JButton cancelButton;

    /**
     * This is the Class constructor. It builds the view of the dialog.
     * @param parent the main window whose table holds the room
     * @param modal whether the dialog blocks the main window
     * @param rowIndex the table row of the room to be booked
     */
    public OwnerIDDialog(ApplicationWindow parent, boolean modal, int rowIndex) {
        super(parent, "Book Hotel Room", modal);
        log.entering("OwnerIDDialog", "Constructor", rowIndex);  //NON-NLS
        this.parent = parent;
        this.rowIndex = rowIndex;

        ownerIdTextField = new JTextField(HotelRoom.OWNERID_LENGTH);
        ownerIdTextField.setToolTipText("Enter the owner ID, at most "
                + HotelRoom.OWNERID_LENGTH + " characters");
        // Enter in this field books the room just as the Book button does, because actionPerformed
        // books for every source but Cancel.
        ownerIdTextField.addActionListener(this);

        bookButton = new JButton("Book");
        bookButton.addActionListener(this);
        cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(this);

        JPanel panel = new JPanel(new GridLayout(2, 2));
        panel.add(new JLabel("Enter Owner ID"));
        panel.add(ownerIdTextField);
        panel.add(bookButton);
        panel.add(cancelButton);
        getContentPane().add(panel);
        pack();
        setLocationRelativeTo(parent);

        log.exiting("OwnerIDDialog", "Constructor");  //NON-NLS
    }

    /**
     * ActionListener of the buttons and the owner ID field.
     */
    public void actionPerformed(ActionEvent evt) {
        log.entering("OwnerIDDialog", "actionPerformed", evt);  //NON-NLS
        // Only the Cancel button closes without booking; the Book button and Enter in the field
        // both go to book.
        if (evt.getSource() == cancelButton) {
            dispose();
        } else {
            // Surrounding spaces are trimmed, so they do not count toward the length limit.
            String msg = book(ownerIdTextField.getText().trim());
            // A null message means the error was already reported by manageError, so nothing more
            // is shown.
            if (msg != null) {
                // once booked the dialog is closed: the main window shows it
                JOptionPane.showMessageDialog(isDisplayable() ? this : parent,
                        msg, "Book Hotel Room", JOptionPane.INFORMATION_MESSAGE);
            }
        }
        log.exiting("OwnerIDDialog", "actionPerformed");  //NON-NLS
    }

    /**
     * Books the room of the row for the owner, refreshes the table and
     * closes the dialog. An owner ID that does not fit the record is refused.
     * @param ownerId the owner ID
     * @return the message for the user, or null when the error was shown
     */
    String book(String ownerId) {
        log.entering("OwnerIDDialog", "book", ownerId);  //NON-NLS
        // An empty or overlong ID returns before dispose, so the dialog stays open for the user to
        // correct it.
        if (ownerId.isEmpty() || ownerId.length() > HotelRoom.OWNERID_LENGTH) {
            return "Please enter an owner ID of 1 to "
                    + HotelRoom.OWNERID_LENGTH + " characters";
        }
        // The room is rebuilt from the cells of the row in field order. Every cell must hold a
        // String, and the values must still match the stored record, since the booking is matched
        // on them.
        TableModel model = parent.hotelRoomTable.getModel();
        HotelRoom room = new HotelRoom(
                (String) model.getValueAt(rowIndex, HotelRoom.NAME_FIELD),
                (String) model.getValueAt(rowIndex, HotelRoom.LOCATION_FIELD),
                (String) model.getValueAt(rowIndex, HotelRoom.SIZE_FIELD),
                (String) model.getValueAt(rowIndex, HotelRoom.SMOKING_FIELD),
                (String) model.getValueAt(rowIndex, HotelRoom.RATE_FIELD),
                (String) model.getValueAt(rowIndex, HotelRoom.DATE_FIELD));
        String msg = null;
        try {
            boolean booked = parent.roomClient.bookHotelRoom(ownerId, room);
            // The table is reloaded even when the booking is refused, so the user sees who now
            // holds the room.
            parent.hotelRoomTable.setModel(new HotelRoomTableModel(
                    parent.roomClient.getAllRooms(), HotelRoom.getTitle()));
            msg = booked ? "The room has been booked for " + ownerId
                    : "Sorry, this room has already been booked";
        } catch (IOException ex) {
            // On either error msg stays null, and the error is shown over this dialog before it is
            // disposed.
            ApplicationRunner.manageError(this,
                    "Booking Unsuccessful\n" + ex.getMessage()); //NON-NLS
            log.log(Level.FINER, ex.getMessage(), ex);
        } catch (RecordNotFoundException ex) {
            ApplicationRunner.manageError(this,
                    "The room no longer exists"); //NON-NLS
            log.log(Level.FINER, ex.getMessage(), ex);
        }
        // Every path past validation closes the dialog, so a dialog is never used for a second
        // booking.
        dispose();
        log.exiting("OwnerIDDialog", "book", msg);  //NON-NLS
        return msg;
    }
}
