/*
 * Builds and drives the client's main booking window: a search panel above a table of room
 * records, with File, Book and Help menus. Records come from the DBClient passed in. All rooms are
 * loaded at construction, and each search then loads only those matching the typed name and
 * location; every load installs a fresh HotelRoomTableModel. One actionPerformed handles each
 * button, menu item and Enter key press by comparing the event source with the stored fields.
 * Closing the window and choosing Exit both go through actionExit, which asks for confirmation
 * before ending the process.
 */
package lorrevio.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import lorrevio.db.DBClient;
import lorrevio.db.HotelRoom;
import lorrevio.util.Logger;

/**
 * The ApplicationWindow class is the Main Window of the HotelRoom Booking Application.
 * This class provides the client side GUI for the distributed appication
 */
public class ApplicationWindow extends JFrame implements ActionListener {

    static private java.util.logging.Logger log   = Logger.getLogger("gui");//NON-NLS
    private JTextField nameTextField;
    private JTextField locationTextField;
    private JButton searchRoomButton;
    /**
     * The menu items are kept as fields so actionPerformed can identify the event source by
     * reference comparison.
     */
    JMenuItem userguideMenuItem;
    JMenuItem bookMenuItem;
    JMenuItem exitMenuItem;
    /**
     * Client used for every record fetch; it is set in the constructor before the first load.
     */
    DBClient roomClient;
    JTable hotelRoomTable;

    /*
     * This is the Class constructor that takes an DBClient instance
     * as its parameter for setting up the database client .It calls the 
     * initComponents method to initialise the view  
     * @param client An instance of the DBClient instance
     */
    public ApplicationWindow(DBClient client) {
        log.entering("ApplicationWindow", "Constructor", client);  //NON-NLS
        roomClient = client;

        // initComponents must run first because it creates hotelRoomTable, which the model is then
        // set on.
        try {
            initComponents();
            
            hotelRoomTable
                    .setModel(new HotelRoomTableModel(roomClient.getAllRooms(),
                            HotelRoom.getTitle()));

        } catch (IOException ex) {
            // If fetching all rooms fails, the table keeps the empty default model of a new
            // JTable, and the window still opens with the error reported.
            log.finer("Unable to obtain room record" + ex.getMessage()); //NON-NLS
            ApplicationRunner.manageError(this,
                    "Unable to obtain room records\n" + ex.getMessage()); //NON-NLS
        }

        // Add the event handler
        addWindowListener(new AppWindowAdapter());

        //Center the window to fit in the center of the screen
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Centering uses the size fixed by pack in initComponents, so it must follow that call.
        // With a 1920x1080 screen and an 800x600 window, x = (1920-800)/2 = 560 and y =
        // (1080-600)/2 = 240.
        int x = (int) ((d.getWidth() - this.getWidth()) / 2);
        int y = (int) ((d.getHeight() - this.getHeight()) / 2);
        setLocation(x, y);

        log.exiting("ApplicationWindow", "Constructor");  //NON-NLS
    }

    /**
     * This method initialises the GUI within the the Application .
     * It creates the menus,intialises them and place them on the GUI
     */
    private void initComponents() {

        log.entering("ApplicationWindow", "initComponents");  //NON-NLS

        setTitle("URLyBird HOTEL ROOM BOOKING APPLICATION");
        // The frame ignores close requests itself and leaves them to AppWindowAdapter, so the
        // confirmation in actionExit decides whether the application ends.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        // Create menu items
        exitMenuItem = new JMenuItem();
        exitMenuItem.setText("Exit");
        exitMenuItem
                .setToolTipText("Exit Application");
        exitMenuItem.setMnemonic(KeyEvent.VK_X);
        exitMenuItem.addActionListener(this);


        // Create menu File and add menu items
        JMenu fileMenu = new JMenu();
        fileMenu.setText("File");
        fileMenu.setToolTipText("File");
        fileMenu.setMnemonic(KeyEvent.VK_F);
        fileMenu.add(exitMenuItem);


        // create menu item
        userguideMenuItem = new JMenuItem();
        userguideMenuItem.setText("Instructions");
        userguideMenuItem
                .setToolTipText("Application Instruction");
        userguideMenuItem.setMnemonic(KeyEvent.VK_I);
        userguideMenuItem.addActionListener(this);

        // Create book menu item
        bookMenuItem = new JMenuItem();
        bookMenuItem.setText("Book Hotel Room");
        bookMenuItem
                .setToolTipText("Book Hotel Room selected from the table");
        bookMenuItem.setMnemonic(KeyEvent.VK_O);
        bookMenuItem.addActionListener(this);

        // Create menu help and add menu items
        JMenu helpMenu = new JMenu();
        helpMenu.setText("Help");
        helpMenu.setToolTipText("Help");
        helpMenu.setMnemonic(KeyEvent.VK_HELP);
        helpMenu.add(userguideMenuItem);


        
        // Create menu book and add menu items
        JMenu bookMenu = new JMenu();
        bookMenu.setText("Book");
        bookMenu.setToolTipText("Book Hotel Room selected from the table");
        bookMenu.setMnemonic(KeyEvent.VK_B);
        bookMenu.add(bookMenuItem);

        // Create menu bar and add  menu
        JMenuBar mainMenuBar = new JMenuBar();
        mainMenuBar.add(fileMenu);
         mainMenuBar.add(bookMenu);
        mainMenuBar.add(helpMenu);
        setJMenuBar(mainMenuBar);


        //initialise the table.
        hotelRoomTable = new JTable();
        // Single selection ensures getSelectedRow names the one row to book.
        hotelRoomTable.setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);
        hotelRoomTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        hotelRoomTable.setToolTipText("Select a hotel room and click \"BookRoom \" button to book the selected room ");

        
        // add table to JScrollPane 
        JScrollPane outerScrollPane = new JScrollPane();
        JScrollPane innerScrollPane = new JScrollPane();
        outerScrollPane.setViewportView(innerScrollPane);
        innerScrollPane.setViewportView(hotelRoomTable);
        outerScrollPane.setSize(600, 100);
        getContentPane().add(outerScrollPane, BorderLayout.CENTER);


        JLabel nameLabel = new JLabel();
        nameLabel.setText("Enter  Hotel Name ");
        JLabel locationLabel = new JLabel();
        locationLabel.setText("Enter Hotel Location");


        nameTextField = new JTextField(12);
        nameTextField.setToolTipText(
                "Enter the name of the Hotel Room you are searching for");
        // Pressing Enter in this field fires an action event that actionPerformed treats like a
        // click on searchRoomButton.
        nameTextField.addActionListener(this);


        locationTextField = new JTextField(12);
        locationTextField.setToolTipText(
                "Enter the location of the Hotel Room you are searching for");
        // Enter here also starts a search, using the current text of both fields.
        locationTextField.addActionListener(this);

        searchRoomButton = new JButton();
        searchRoomButton.setText("SearchRoom");
        searchRoomButton
                .setToolTipText("Search Hotel Rooms");
        searchRoomButton.setMnemonic(KeyEvent.VK_S);
        searchRoomButton.addActionListener(this);
        searchRoomButton.setPreferredSize(new Dimension(12, 1));


        // The three rows by two columns fill left to right: name label and field, then location
        // label and field, then an empty Label so the search button lands in the right column
        // under the fields.
        JPanel searchPanel = new JPanel(new GridLayout(3, 2));
        searchPanel.setToolTipText(
                "Search for a hotel room by entering the name " +
                        " and / or location in the respective textfields");
        searchPanel.
                setBorder(BorderFactory.createTitledBorder("Find Rooms"));
        searchPanel.add(nameLabel);
        searchPanel.add(nameTextField);
        searchPanel.add(locationLabel);
        searchPanel.add(locationTextField);
        searchPanel.add(new Label());
        searchPanel.add(searchRoomButton);

        getContentPane().add(searchPanel, BorderLayout.NORTH);

        setVisible(true);

        pack();

        log.exiting("ApplicationWindow", "initComponents");  //NON-NLS
    }

    /**
     * ActionListener to run of the menuItems and buttons
     */
    public void actionPerformed(ActionEvent evt) {
        log.entering("ApplicationWindow", "actionPerformed", evt);  //NON-NLS
        log.fine("Event details :" + evt.paramString()); //NON-NLS

        Object source = evt.getSource();

        // Events are told apart by comparing the source with the stored components; an event from
        // any other source falls through and is only logged.
        if (source == bookMenuItem) {

            int rowIndex = hotelRoomTable.getSelectedRow();

            // getSelectedRow returns -1 when no row is selected, so the user is prompted instead
            // of a dialog opening.
            if (rowIndex == -1) {

                JOptionPane.showMessageDialog(this,
                        "Please select a row from the table to book",
                        "Select a room", JOptionPane.INFORMATION_MESSAGE);

            } else {
                // rowIndex is a view index; no row sorter is set on the table, so it equals the
                // row index in the current model. The dialog is opened later on the event queue,
                // after this handler returns.
                EventQueue.invokeLater(new Runnable() {

                    public void run() {
                        new OwnerIDDialog(ApplicationWindow.this, true,
                                rowIndex).setVisible
                                (true);
                    }
                });
            }
        } else if (source == searchRoomButton || source == nameTextField ||
                source == locationTextField) {

            // criteria has one slot per record field. Only name and location may be filled and
            // every other slot stays null, so a search with both fields empty passes an all-null
            // array to the client.
            String[] criteria = new String[HotelRoom.TOTAL_FIELD];

            if (!nameTextField.getText().isEmpty()) {
                criteria[HotelRoom.NAME_FIELD] =
                        nameTextField.getText().trim();
            }

            if (!locationTextField.getText().isEmpty()) {
                criteria[HotelRoom.LOCATION_FIELD] =
                        locationTextField.getText().trim();
            }
            
            log.fine("Search Name " + criteria[HotelRoom.NAME_FIELD]);  //NON-NLS
            log.fine("Search Location " + criteria[HotelRoom.LOCATION_FIELD]); //NON-NLS

            try {
                // Each result set gets a new model rather than changing the old one, so the table
                // shows exactly the latest search.
                String[][] data = roomClient.getHotelRoomsByCriteria(criteria);

                hotelRoomTable
                        .setModel(new HotelRoomTableModel(data,
                                HotelRoom.getTitle()));

                hotelRoomTable.repaint();

            } catch (IOException ex) {
                // Only a fixed message is shown; the exception text goes to the log at FINER.
                String msg="Server Search Unsuccessful\n"; //NON-NLS
                ApplicationRunner.manageError(
                        this, msg);
                log.finer(ex.getMessage());


            }

        } else if (source == userguideMenuItem) {
            // InstructionsDialog shows itself from its own constructor, so no reference is kept;
            // each choice opens a new non-modal dialog.
            new InstructionsDialog();
        } else if (source == exitMenuItem) {
            actionExit();

        }
        
         log.exiting("ApplicationWindow", "actionPerformed");//NON-NLS
    }

    
    
          /**
     * This inner class defines the WindowListener events
     * handled by the main window.
     */
    private class AppWindowAdapter extends WindowAdapter {

        /**
         * This method is defined here to exit the
         * the application when the user hits the close button.
         */
        @Override
        public void windowClosing(WindowEvent e) {
            log.entering("AppWindowAdapter", "windowClosing", e.getSource());//NON-NLS
            
            actionExit();
            
            log.exiting("AppWindowAdapter", "windowClosing");//NON-NLS
        }
    }
        

    
    private void actionExit() {
          log.entering("ApplicationWindow", "actionExit");  //NON-NLS
        String msg = "Are you sure you want to "+
                "exit HotelRoom Booking Application";
        // Only YES ends the process; NO, CANCEL or closing the dialog returns with the window
        // still open.
        int option = JOptionPane.showConfirmDialog(this,
                msg, "Exit Application",
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

        if (option == JOptionPane.YES_OPTION) {
            log.fine("Application close ");
            dispose();
            // dispose releases the frame before System.exit ends the JVM with status 0.
            System.exit(0);
        }
      
         log.exiting("ApplicationWindow", "actionExit");  //NON-NLS
    }
}
