/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the model of a table component, with its selection mode.
 */
package com.ibm.psw.wcl.components.table;

public interface IExtendedTableModel extends javax.swing.table.TableModel {
    /** 0: one row at a time, 2: several rows */
    int getSelectionMode();
}
