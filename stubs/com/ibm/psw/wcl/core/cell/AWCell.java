/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a cell of a table that renders the components it holds.
 */
package com.ibm.psw.wcl.core.cell;

public abstract class AWCell extends com.ibm.psw.wcl.core.WContainer {
    /** the stand-in's cells wrap their text */
    public boolean getNoWrap() { return false; }
    /** the stand-in's cells keep the default alignment */
    public String getHorizontalAlignment() { return null; }
    public void setHorizontalAlignment(int alignment) { }
}
