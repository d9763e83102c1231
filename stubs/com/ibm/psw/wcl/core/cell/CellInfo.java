/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the value a cell is rendered with.
 */
package com.ibm.psw.wcl.core.cell;

public class CellInfo {
    private final Object value;
    private final boolean selected;

    public CellInfo(Object value, boolean selected) { this.value = value; this.selected = selected; }
    public Object getValue() { return value; }
    public boolean getSelected() { return selected; }
}
