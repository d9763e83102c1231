package com.ibm.wps.portlets.admin.tablemodel;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Provides support for lazy loading of row data, meaning that row data is only populated once the row is first accessed.
 * Subclasses implement the method {@link #populateRow(int)}.
 */
public abstract class LazyLoadAdminTableModel extends DefaultTableModel {
      private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Returns the value for the specified row and column.
     * @param row The row.
     * @param column The column.
     * @return The value of the cell.
     */
    public Object getValueAt(final int row, final int column) {
        // A null cell means the row has not been loaded yet. populateRow must fill this row index,
        // or null is still returned. A cell whose real value is null reloads the row on every
        // read.
        Object obj = super.getValueAt(row, column);
        if (obj == null) {
            populateRow(row);
            obj = super.getValueAt(row, column);
        }
        return obj;
    }

    /**
     * Implement this method to populate a row's data.
     * @param rowIndex The row index.
     */
    abstract public void populateRow(int rowIndex);

    /**
     * Clear the rows.
     */
    public void reset() {
        // Replaces the row vector with a new empty one. No table event is sent from here.
        this.dataVector = new Vector(0);
    }

    /* (non-Javadoc)
     * @see javax.swing.table.DefaultTableModel#setValueAt(java.lang.Object, int, int)
     */
    public void setValueAt(Object aValue, int row, int column) {
        // Writes straight into the stored row vector and sends no table event. The row and column
        // must already exist.
        Vector rowVector = (Vector) dataVector.elementAt(row);
        rowVector.setElementAt(aValue, column);
    }
}
