/*
 * Shows a small server-side frame where the user picks a database file, then starts or stops
 * serving it. The database path flows from SavedConfiguration into the text field at start-up, and
 * back into SavedConfiguration whenever the user selects a file or presses Start or Enter. Start
 * accepts only a path ending in ".db" and hands it to RegisterDatabase.register. It then swaps
 * which button is enabled, so Start can succeed once and Exit becomes usable only afterwards. The
 * dbPath field is shared by the handlers; both Exit and a failed start end the JVM.
 */
package lorrevio.gui;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import lorrevio.server.RegisterDatabase;
import lorrevio.util.Logger;

/**
 * ServerOptionDialog class represents the Database server
 * component of the distributed applications. 
 * This class provides an interface for running and accessing the server.
 * This class extends the based JFrame class also implements
 * the ActionListener interface.
 */
public class ServerOptionDialog extends JFrame
        implements ActionListener{

    static private java.util.logging.Logger log =
            Logger.getLogger("gui");//NON-NLS
    /**
     * Holds the path last chosen or typed, or an empty string after Start rejects it.
     */
    private String dbPath = "";
    private JTextField dbLocationTextField;
    private JButton exitButton;
    private JButton startButton;
    private JButton selectButton;

    /**
     * This is the class constructor. The constructor:
     * 1.Initializes the path to the database to be run on the Server
     *   by reading from the SavedConfiguration.
     * 2. Calls the initComponents method to create the components
     * 
     */
    public ServerOptionDialog() {

        log.entering("ServerOptionDialog", "Constructor");//NON-NLS
        // getParameter can return null when no location was ever saved, since the defaults hold
        // only server address and port; Start replaces dbPath from the text field before any
        // check.
        dbPath = SavedConfiguration.getSavedConfiguration().getParameter(SavedConfiguration.DATABASE_LOCATION);
        initComponents();
        
        // Centering relies on the size that pack in initComponents fixed. For example, a 400x100
        // frame on a 1920x1080 screen is placed at (760, 490).
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (int) ((d.getWidth() - this.getWidth()) / 2);
        int y = (int) ((d.getHeight() - this.getHeight()) / 2);
        setLocation(x, y);

        log.exiting("ServerOptionDialog", "Constructor");//NON-NLS

    }

    /**
     * This method initialises the server components for the GUI.
     */
    private void initComponents() {
        log.entering("ServerOptionDialog", "initComponents");//NON-NLS
       setTitle("Server Database Starter");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        setResizable(false);
        // Closing the frame ends the JVM without calling RegisterDatabase.unregister.
        setDefaultCloseOperation(EXIT_ON_CLOSE);

        JLabel databaseLocationLabel = new JLabel();

        databaseLocationLabel.setText("Database Location");

        selectButton = new JButton();

        selectButton.setText("Select...");
        selectButton.setToolTipText("Select database location");
        selectButton.setMnemonic(KeyEvent.VK_E);
        selectButton.addActionListener(this);

        dbLocationTextField = new JTextField();
        dbLocationTextField.setToolTipText("Enter database location");
        dbLocationTextField.setText(SavedConfiguration.getSavedConfiguration().getParameter(SavedConfiguration.DATABASE_LOCATION));
        dbLocationTextField.addActionListener(this);

        startButton = new JButton();
        
        startButton.setText("Start");
        startButton.setToolTipText("Start server");
        startButton.setMnemonic(KeyEvent.VK_S);
        startButton.addActionListener(this);

        exitButton = new JButton();
        
        exitButton.setText("Exit Connection ");
        exitButton.setMnemonic(KeyEvent.VK_X);
        // Exit stays disabled until a start succeeds, so unregister is only reachable after
        // register.
        exitButton.setEnabled(false);
        exitButton.addActionListener(this);   
        
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the label comes first. Next is a column with the 125-pixel text field and
        // Start under it, then a column with the 84-pixel Select button and Exit, closed by a
        // fixed 25-pixel gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(databaseLocationLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(startButton)
                    .addComponent(dbLocationTextField, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(selectButton, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                    .addComponent(exitButton))
                .addGap(25, 25, 25))
        );
        // Vertically, the field, Select and label share a baseline-aligned row, and Exit and Start
        // share a second row. The bottom gap is at least 30 pixels and may grow.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(dbLocationTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(selectButton)
                    .addComponent(databaseLocationLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(exitButton)
                    .addComponent(startButton))
                .addContainerGap(30, Short.MAX_VALUE))
        );
        pack();
        
           log.exiting("ServerOptionDialog", "initComponents");//NON-NLS
    }
    
    public void actionPerformed(ActionEvent evt) {
        log.entering("ServerOptionDialog", "actionPerformed");//NON-NLS

         log.fine("Event details :" + evt.paramString()); //NON-NLS
         Object source = evt.getSource();
    
            if (source == selectButton) {

             // let the user choose the database file
            JFileChooser fc = new JFileChooser(".");
            // Cancelling the chooser returns something other than APPROVE_OPTION and leaves the
            // path, the field and the saved configuration unchanged.
            int returnedValue =fc.showDialog(this, "Select");

             if (returnedValue == JFileChooser.APPROVE_OPTION) {

               // The chosen path is saved at once, so it reappears in the field the next time the
               // frame is built.
               dbPath = fc.getSelectedFile().getAbsolutePath();
               dbLocationTextField.setText(dbPath);

                log.fine("Updating the saved configurations with the chosen file");//NON-NLS
                SavedConfiguration.getSavedConfiguration().setParameter(SavedConfiguration.DATABASE_LOCATION,dbPath);

            }

         }else if (source == startButton || source == dbLocationTextField ) {
                       
            // Text typed in the field overrides any earlier chooser selection, and pressing Enter
            // in the field acts like Start.
            dbPath = dbLocationTextField.getText();
            
            log.fine("Updating the saved configurations with the chosen file");//NON-NLS
            // The path is saved before the suffix check, so a rejected path is still remembered.
            SavedConfiguration.getSavedConfiguration().setParameter(SavedConfiguration.DATABASE_LOCATION,dbPath);
                        

            // The check is case-sensitive: "hotel.db" passes, while "hotel.DB", "hotel.txt" or an
            // empty field turns dbPath into an empty string and leads to the unsupported-format
            // message.
            if (!dbPath.endsWith(".db")) { //NON-NLS

                log.info("The selected file does not have the right \".db\" format"); //NON-NLS
                dbPath = "";
            }

            //start Server
            if (!dbPath.isEmpty()) {
                try {
                    RegisterDatabase.register(dbPath);

                    // Disabling Start prevents a second register call from this frame.
                    startButton.setEnabled(false);
                    setTitle("Server Running...");//NON-NLS
                    exitButton.setEnabled(true);
                    exitButton.setToolTipText("Stop and exit server");//NON-NLS
                }catch (Exception ex) {

                    ApplicationRunner.manageError(
                            this, ex.getMessage());
                    log.log(Level.FINER, ex.getMessage(), ex);
                    // A failed start reports the message and then ends the JVM with status 1.
                    System.exit(1);
                }
            }else {
                String msg ="Unsupported file format\n"+
                        "Select a valid Database file before starting server";//NON-NLS
                ApplicationRunner.manageError(
                        this, msg);
            }
         } else if (source == exitButton) {
           try {
                RegisterDatabase.unregister();

           } catch (Exception ex) {

                ApplicationRunner.manageError(
                        this, ex.getMessage());
                log.log(Level.FINER, ex.getMessage(), ex);

            } finally {
                // The finally block ends the JVM with status 0 whether or not unregister threw.
                System.exit(0);

            } 

         }
           
           log.exiting("ServerOptionDialog", "actionPerformed");//NON-NLS
         }
}
