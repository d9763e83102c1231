/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a form field: its label, value, status, validators and update callback.
 */
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.WComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AWInputComponent extends com.ibm.psw.wcl.core.WComponent {
    private String label;
    private int status;
    private final List validators = new ArrayList();
    private boolean validated;
    private String onFocus;

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    /** 0: before the field, 1: above it; the stand-in's labels stand before their fields */
    public int getLabelPosition() { return 0; }

    /** status 1 is a warning, 2 an error */
    public boolean hasStatus(int flag) { return (status & flag) != 0; }
    public void setStatus(int flag, boolean on) { status = on ? status | flag : status & ~flag; }
    /** the stand-in keeps no texts of a status */
    public String getStatusText(int flag) { return null; }

    public void addValidator(IValidator validator) { validators.add(validator); }
    public void removeValidator(IValidator validator) { validators.remove(validator); }
    public boolean hasValidators() { return !validators.isEmpty(); }
    public Iterator getValidators() { return validators.iterator(); }
    public boolean isValidated() { return validated; }
    public void setValidated(boolean validated) { this.validated = validated; }

    /** the stand-in's fields are editable and shown, with no tab index and no default value */
    public boolean isReadOnly() { return false; }
    public boolean isHidden() { return false; }
    /** the stand-in's fields have no change handler of their own */
    public String getOnChange() { return null; }
    public String getOnFocus() { return onFocus; }
    public void setOnFocus(String script) { onFocus = script; }
    public int getTabIndex() { return 0; }

    /** whether a form holds the field */
    public boolean isInForm() {
        for (WComponent c = getParent(); c != null; c = c.getParent())
            if (c instanceof WForm)
                return true;
        return false;
    }

    public abstract Object getCurrentValue();
    /** the value a reset goes back to */
    public Object getDefaultValue() { return null; }

    /** what the field does when its form is submitted */
    public IFormUpdateCallback getFormUpdateCallback() { return null; }
}
