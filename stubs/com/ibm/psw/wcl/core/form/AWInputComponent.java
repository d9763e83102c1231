/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a form field: its label, value, status, validators and update callback.
 */
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.WComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AWInputComponent extends com.ibm.psw.wcl.core.WComponent {
    private String label;
    private int labelPosition;
    private final Map statusTexts = new HashMap();
    private int status;
    private final List validators = new ArrayList();
    private boolean validated;
    private boolean readOnly;
    private boolean hidden;
    private String onChange, onFocus;
    private int tabIndex;
    private Object defaultValue;

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    /** 0: before the field, 1: above it */
    public int getLabelPosition() { return labelPosition; }
    public void setLabelPosition(int position) { labelPosition = position; }

    /** status 1 is a warning, 2 an error */
    public boolean hasStatus(int flag) { return (status & flag) != 0; }
    public void setStatus(int flag, boolean on) { status = on ? status | flag : status & ~flag; }
    public String getStatusText(int flag) { return (String) statusTexts.get(new Integer(flag)); }
    public void setStatusText(int flag, String text) { statusTexts.put(new Integer(flag), text); }

    public void addValidator(IValidator validator) { validators.add(validator); }
    public void removeValidator(IValidator validator) { validators.remove(validator); }
    public boolean hasValidators() { return !validators.isEmpty(); }
    public Iterator getValidators() { return validators.iterator(); }
    public boolean isValidated() { return validated; }
    public void setValidated(boolean validated) { this.validated = validated; }

    public boolean isReadOnly() { return readOnly; }
    public void setReadOnly(boolean readOnly) { this.readOnly = readOnly; }
    public boolean isHidden() { return hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
    public String getOnChange() { return onChange; }
    public void setOnChange(String script) { onChange = script; }
    public String getOnFocus() { return onFocus; }
    public void setOnFocus(String script) { onFocus = script; }
    public int getTabIndex() { return tabIndex; }
    public void setTabIndex(int index) { tabIndex = index; }

    /** whether a form holds the field */
    public boolean isInForm() {
        for (WComponent c = getParent(); c != null; c = c.getParent())
            if (c instanceof WForm)
                return true;
        return false;
    }

    public abstract Object getCurrentValue();
    /** the value a reset goes back to */
    public Object getDefaultValue() { return defaultValue; }
    public void setDefaultValue(Object value) { defaultValue = value; }

    /** what the field does when its form is submitted */
    public IFormUpdateCallback getFormUpdateCallback() { return null; }
}
