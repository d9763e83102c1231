/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a text field.
 */
package com.ibm.psw.wcl.core.form;

public class WTextEntry extends AWInputComponent {
    private String text;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    /** the field's value: its text */
    public Object getCurrentValue() { return text; }
    /** the stand-in's fields are plain text fields of the browser's size */
    public int getMaxLength() { return 0; }
    public int getSize() { return 0; }
    public boolean isPassword() { return false; }
}
