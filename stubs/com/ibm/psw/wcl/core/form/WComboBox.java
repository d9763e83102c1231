/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a drop-down list.
 */
package com.ibm.psw.wcl.core.form;

public class WComboBox extends AWInputComponent {
    private Object currentValue;
    private String textEntryLabel;
    private boolean editable;

    public Object getCurrentValue() { return currentValue; }
    public String getTextEntryLabel() { return textEntryLabel; }
    public boolean isEditable() { return editable; }
}
