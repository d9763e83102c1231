/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a table component showing a model.
 */
package com.ibm.psw.wcl.components.table;

import javax.swing.table.TableModel;

public class WTable {
    private TableModel model;
    public WTable(TableModel model) { this.model = model; }
    public TableModel getModel() { return model; }
}
