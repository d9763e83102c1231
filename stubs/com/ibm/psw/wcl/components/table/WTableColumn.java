/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a column of a table component: its header.
 */
package com.ibm.psw.wcl.components.table;

public class WTableColumn extends com.ibm.psw.wcl.core.WComponent {
    private final Object headerValue;
    public WTableColumn(Object headerValue) { this.headerValue = headerValue; }
    public Object getHeaderValue() { return headerValue; }
}
