/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a cell of a table that renders the components it holds.
 */
package com.ibm.psw.wcl.core.cell;

public abstract class AWCell extends com.ibm.psw.wcl.core.WContainer {
    private boolean noWrap;

    /** whether the cell keeps its text on one line; cells wrap until a renderer says otherwise */
    public boolean getNoWrap() { return noWrap; }
    public void setNoWrap(boolean noWrap) { this.noWrap = noWrap; }
    /** the stand-in's cells keep the default alignment */
    public String getHorizontalAlignment() { return null; }
    public void setHorizontalAlignment(int alignment) { }
}
