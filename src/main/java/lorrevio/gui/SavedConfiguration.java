package lorrevio.gui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import lorrevio.util.Logger;

/**
 * This class represents a collection of parameters that needs to
 * be loaded automatically when the main window loads.
 * <p>
 * SavedConfiguration is a singleton class
 */
public class SavedConfiguration {

    static private java.util.logging.Logger log =
            Logger.getLogger("gui");//NON-NLS

    public static final String DATABASE_LOCATION = "DatabaseLocation"; //NON-NLS
    public static final String SERVER_ADDRESS = "ServerAddress"; //NON-NLS
    public static final String SERVER_PORT = "ServerPort"; //NON-NLS
    private Properties parameters = null;
    /**
     * Resolves to the JVM's working directory, so the properties file moves with the launch
     * directory.
     */
    private static final String BASE_DIRECTORY =
            System.getProperty("user.dir");
    private static final String OPTIONS_FILENAME = 
            "lorrevio.properties";
    /**
     * Static initialisers run top to bottom. savedOptionsFile must be declared before
     * savedConfiguration, because the eager constructor below reads it through
     * loadParametersFromFile. Moving it after would leave it null there.
     */
    private static File savedOptionsFile =
            new File(BASE_DIRECTORY, OPTIONS_FILENAME);

    private static SavedConfiguration savedConfiguration =
            new SavedConfiguration();

    /**
     * Loads the saved parameters, falling back to default values.
     */
    private SavedConfiguration() {
        log.entering("SavedConfiguration", "Constructor"); //NON-NLS
        // Defaults apply only when nothing was loaded. A file that loads but lacks a key leaves
        // getParameter returning null for it. DATABASE_LOCATION never gets a default.
        parameters = loadParametersFromFile();
        
        // If we can't load options from file, create option object with
        // sensible default values
        if (parameters == null) {
            parameters = new Properties();

            //Set default server address and port
            parameters.setProperty(
                   SERVER_ADDRESS, "localhost"); //NON-NLS
             // 1099 is the standard RMI registry port.
             parameters.setProperty(SERVER_PORT, "1099"); //NON-NLS
    
        }
        
        log.exiting("SavedConfiguration", "Constructor"); //NON-NLS
    }

    /**
     * Retrieves the saved configuration instance
     */
    public static SavedConfiguration getSavedConfiguration() {
       log.entering("SavedConfiguration",
               "getSavedConfiguration"); //NON-NLS
        log.exiting("SavedConfiguration",
               "getSavedConfiguration", savedConfiguration); //NON-NLS
        return savedConfiguration;
    }

    /**
     * Returns the value associated with a specific option
     */
    public String getParameter(String parameterName) {
        log.entering("SavedConfiguration",
               "getParameter", parameterName); //NON-NLS
        log.exiting("SavedConfiguration",
               "getParameter"); //NON-NLS
        return parameters.getProperty(parameterName);
    }
    
    /**
     * Sets an option with a given value (both in memory and in the options file)
     */
    public void setParameter(String parameterName, String parameterValue) {

        log.entering("SavedConfiguration",
               "setParameter", new String[]{parameterName, parameterValue}); //NON-NLS

        parameters.setProperty(parameterName, parameterValue);
        // Every single change rewrites the whole file with all current parameters.
        saveParametersToFile();
        
        log.exiting("SavedConfiguration",
               "setParameter"); //NON-NLS
    }


     /**
     * Persists all the options to the options file.
     */
    private void saveParametersToFile() {

        log.entering("SavedConfiguration",
               "saveParametersToFile"); //NON-NLS

        try {
            // Locking on the shared static File object keeps saves and loads in this JVM from
            // interleaving.
            synchronized (savedOptionsFile) {
                if (savedOptionsFile.exists()) {
                    savedOptionsFile.delete();
                }

                savedOptionsFile.createNewFile();
                FileOutputStream fos =
                        new FileOutputStream(savedOptionsFile);
                
                parameters.store(fos, "HotelRoom Booking Application's configuration");//NON-NLS
                fos.close();
            }

           
        } catch (IOException e) {
            
            
            String msg = "Unable to save user parameters to file. They wont be remembered next time you start."; //NON-NLS
            
            ApplicationRunner.manageError(
                     null,msg);
            
            log.finer("Unable to save user parameters to file. They wont be remembered next time you start."); //NON-NLS
        }
        
        log.exiting("SavedConfiguration",
               "saveParametersToFile"); //NON-NLS
    }

    /**
     * If an options file exists on disk, load it, otherwise return null.
     */
    private Properties loadParametersFromFile() {
        log.entering("SavedConfiguration",
               "loadParametersFromFile"); //NON-NLS
        Properties loadedProperties = null;

        if (savedOptionsFile.exists() && savedOptionsFile.canRead()) {

            synchronized (savedOptionsFile) {
                try {
                    FileInputStream fis =
                            new FileInputStream(savedOptionsFile);

                    // If load throws partway through, this partly filled object is still returned
                    // as non-null, so the constructor's defaults are not applied.
                    loadedProperties = new Properties();
                    loadedProperties.load(fis);
                    fis.close();
                    
                } catch (FileNotFoundException e) {
                    // With assertions enabled (-ea), this throws AssertionError before the error
                    // message is shown. Without them, the message is shown and execution
                    // continues.
                    assert (false) : "File not found after existance verified"; //NON-NLS

                    String msg="Unable to load user parameters. "+
                            "Default values will be used.\n"; //NON-NLS
                    
                    ApplicationRunner.manageError(
                              null,msg);
                    
                    log.finer(  "Unable to load user parameters. Default values will be used.\n"+e); //NON-NLS

                } catch (IOException e) {
                    assert (false) : "Bad data in parameters file"; //NON-NLS

                    String msg="Unable to load user parameters. "+
                    "Default values will be used.\n"; //NON-NLS
                    
                    ApplicationRunner.manageError(
                             null,msg);

                    log.finer("Unable to load user parameters. Default values will be used.\n"+e); //NON-NLS
                }

            }
        }


        log.exiting("SavedConfiguration",
               "loadParametersFromFile", loadedProperties); //NON-NLS
        return loadedProperties;
    }
}
