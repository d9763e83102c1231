/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the renderer of a time field: its text field (a portal's renderer adds the chooser).
 */
package com.ibm.psw.wcl.renderers.form.html;

public class HTMLTimeChooserRenderer extends HTMLTextEntryRenderer {
}
