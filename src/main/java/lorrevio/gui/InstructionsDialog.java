package lorrevio.gui;

import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import lorrevio.util.Logger;

/**
 * The InstructionsDialog  class displays the Instructions or userguide 
 * for the HotelRoom Booking Application.
 * The userguide is read from a text file stored at the path specified by the
 * final variable FILENAME 
 */
public class InstructionsDialog extends JDialog {

    /**
     * A relative path, resolved against the working directory the JVM was started in.
     */
    private static final String FILENAME =
            "./docs/userguide.txt";//NON-NLS
    private String content;
    static private java.util.logging.Logger log =
            Logger.getLogger("gui");//NON-NLS

    /**
     * This is the Class constructor .It calls the 
     * init method and then builds the view  
     */
    public InstructionsDialog() {

        log.entering("InstructionsDialog",
                "Constructor");  //NON-NLS
        // Non-modal, so the main window stays usable while the guide is open.
        setModal(false);
        setTitle
                ("URLyBird HOTEL ROOM BOOKING APPLICATION - USERGUIDE");


        // init fills content and must run before setText. If reading fails, content stays null and
        // the text area shows nothing.
        init();
        
        final JTextArea text = new JTextArea(10, 40);
        text.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 14));
        text.setText(content);
        text.setEditable(false);

        Box b = Box.createHorizontalBox();
        b.add(new JScrollPane(text));
         add(b);
    
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                // Disposing rather than hiding releases the dialog, since every Help click builds
                // a new one.
                InstructionsDialog.this.dispose();
            }
        });

        
        setSize(600,700);

        setVisible(true);

        log.exiting("InstructionsDialog", "Constructor");//NON-NLS
    }

    /**
     * This method reads the user guide for the Hotel Room Booking 
     * application  located at a path specified by the FILENAME field
     */
    private void init() {
        log.entering("InstructionsDialog", "init");//NON-NLS  
        
        String msg="Error occurred while reading the userguide";//NON-NLS
        
        try {
            File file = new File(FILENAME);
            FileInputStream input = new FileInputStream(file);
            // The whole file is read into one buffer sized by its length on disk.
            int size = (int) file.length();
            byte[] data = new byte[size];
            input.read(data);
            input.close();
            // Decoded as US-ASCII, so any byte above 127 shows as a replacement character.
            content = new String(data, "US-ASCII");//NON-NLS  

        } catch (FileNotFoundException ex) {
            ApplicationRunner.manageError(
                     null, msg);
            log.log(Level.FINER,
                    "The file was not found", ex);//NON-NLS
            
        } catch (IOException ex) {
            ApplicationRunner.manageError(
                     null, msg);
            log.log(Level.FINER, msg, ex);
        }

        log.exiting("InstructionsDialog", "init");

    }
}
