/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the base of a table component's model; the table model events are Swing's.
 */
package com.ibm.psw.wcl.components.table;

public abstract class AbstractExtendedTableModel extends javax.swing.table.AbstractTableModel
    implements IExtendedTableModel {
    /** one row is selected at a time */
    public int getSelectionMode() { return 0; }
}
