/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a text field for a date.
 */
package com.ibm.psw.wcl.core.form;

public class WDateChooser extends WTextEntry {
}
