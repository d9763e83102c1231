package com.ibm.wps.config.db.transfer;

/**
 * DefaultRowHandler
 * 
 * A Default RowHandler object used to retrieve data from a database and insert
 * it into another database.
 *  
 */
public class DefaultRowHandler extends RowHandler {

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.config.db.transfer.RowHandler#doTransformations()
     */
    public RowData doTransformations() {
        // Returns the row unchanged, so data is inserted exactly as it was read.
        return rowData;

    }

}
