package com.ibm.wps.portlets.admin.tablemodel;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;

/**
 * Provides support for lazy loading of row data, meaning that row data is only populated once the row is first accessed.
 * Subclasses implement the method {@link #populateRow(int)}.
 */
public abstract class LazyLoadAdminExtendedTableModel extends DefaultExtendedTableModel {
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
        // Drops every row, so the row count becomes zero. Later reads find nothing until rows are
        // added again.
        this.getDataVector().clear();
        // Tells listeners the data changed so they re-read the now empty model.
        fireTableDataChanged();
    }

    // structure change events are suppressed
    public void fireTableStructureChanged() {}

}
