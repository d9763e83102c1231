/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the columns of a table component.
 */
package com.ibm.psw.wcl.components.table;

import java.util.Enumeration;

public interface ITableColumnModel {
    WTableColumn getColumn(int index);
    Enumeration getColumns();
    int getColumnCount();
    /** whether the first column is the rows' selection column */
    boolean selectionColumnExists();
}
