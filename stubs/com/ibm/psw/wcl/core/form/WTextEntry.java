/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a text field.
 */
package com.ibm.psw.wcl.core.form;

public class WTextEntry extends AWInputComponent {
    private String text;
    private int maxLength;
    private int size;
    private boolean password;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    /** the field's value: its text */
    public Object getCurrentValue() { return text; }
    public int getMaxLength() { return maxLength; }
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }
    public boolean isPassword() { return password; }
    public void setPassword(boolean password) { this.password = password; }
}
