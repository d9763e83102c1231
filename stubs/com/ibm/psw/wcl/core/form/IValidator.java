/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a check of a form field's value.
 */
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.TriggerContext;

public interface IValidator extends java.io.Serializable {
    boolean validate(TriggerContext context, com.ibm.psw.wcl.core.WComponent component, Object value);
}
