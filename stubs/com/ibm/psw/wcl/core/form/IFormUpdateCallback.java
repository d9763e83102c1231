/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * what a form field does when its form is submitted.
 */
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.TriggerContext;

public interface IFormUpdateCallback extends java.io.Serializable {
    void formUpdated(TriggerContext context);
    boolean validate(TriggerContext context, AWInputComponent component);
    void setCurrentValue(TriggerContext context);
}
