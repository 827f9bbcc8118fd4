package lorrevio.gui;

import java.util.logging.Level;

import javax.swing.table.AbstractTableModel;

import lorrevio.util.Logger;

/**
 * AbstractTableModel implementation for displaying an array of Objects
 * in a tabular format.
 */
public class HotelRoomTableModel extends AbstractTableModel {

    /**
     * Wraps the given arrays by reference, without copying them. The column count comes from the
     * headers, so every data row must hold at least headers.length entries.
     */
    static private java.util.logging.Logger log =
            Logger.getLogger("gui");//NON-NLS
    private Object[][] data = null;
    private String[] headers;

    /**
     * Constructor that takes two array of object as its parameter
     * @param data a two dimensional array of object to be displayed 
     * @param header  an array of object to be used as the column headers
     * for displaying the data
     */
    public HotelRoomTableModel(Object[][] data, String[] header) {
        log.entering("HotelRoomTableModel", "Constructor",//NON-NLS
                new Object[][]{data, header});
        this.headers = header;
        this.data = data;

        log.exiting("HotelRoomTableModel", "Constructor",//NON-NLS
                new Object[][]{data, headers});
    }

    /**
     * @return overrides the default method of the AbstractTableModel and 
     * returns the number of rows that is to be displayed.
     */
    public int getRowCount() {
        log.entering("HotelRoomTableModel", "getRowCount"); //NON-NLS
        log.exiting("HotelRoomTableModel", "getRowCount"
                , data.length);//NON-NLS
        // data must be non-null. An empty array shows a table with headers and no rows.
        return data.length;

    }

    /**
     * @return overrides the default method of the AbstractTableModel and 
     * returns the number of columns that is to be displayed.
     */
    public int getColumnCount() {
        log.entering("HotelRoomTableModel", "getColumnCount");//NON-NLS
        log.exiting("HotelRoomTableModel", "getColumnCount",
                headers.length);//NON-NLS
        return headers.length;
    }

    /**
     * @return overrides the default method of the AbstractTableModel and 
     * returns the Object at the specified row and column index.
     */
    public Object getValueAt(int rowIndex,
                             int columnIndex) {

        log.entering("HotelRoomTableModel", "getValueAt",//NON-NLS
                new Object[]{rowIndex, columnIndex});

        // Out-of-range indexes are logged as SEVERE and return null instead of throwing. On that
        // path no exiting entry is logged.
        if ((columnIndex < 0) || (columnIndex >= headers.length)) {
            log.log(Level.SEVERE,
                    "Invalid column  parameter "//NON-NLS
                            + columnIndex);
            return null;
        }

        if ((rowIndex < 0) || (rowIndex >= data.length)) {
          log.log(Level.SEVERE,
                  "Invalid row  parameter "//NON-NLS
                            + rowIndex);
            return null;
        }

        log.exiting("HotelRoomTableModel", "getValueAt",//NON-NLS
                data[rowIndex][columnIndex]);

        return data[rowIndex][columnIndex];
    }

    /**
     * @return overrides the default method of the AbstractTableModel
     * and returns the name of the column at the specified column index.
     * @param col integer indicating the column index 
     */
    @Override
    public String getColumnName(int col) {

        log.entering("HotelRoomTableModel", "getColumnName", col);//NON-NLS

        if ((col < 0) || (col >= headers.length)) {
        log.log(Level.SEVERE, "Invalid parameter "+col);

            // An invalid column index yields an empty header name.
            return "";
        }

        log.exiting("HotelRoomTableModel",
                "getColumnName", headers[col]);//NON-NLS

        return headers[col];
    }

    /**
     * @return overrides the default method of the AbstractTableModel
     * and returns a boolean indicating that the cell is not editable.
     */
    @Override
    public boolean isCellEditable(int rowIndex,
                                  int columnIndex) {

        log.entering("HotelRoomTableModel", "isCellEditable",//NON-NLS
                new Object[]{rowIndex, columnIndex});

        log.exiting("HotelRoomTableModel",
                "isCellEditable", false);//NON-NLS

        // Every cell is read-only. Bookings go through the booking dialog, never through edits in
        // the table.
        return false;
    }


}
