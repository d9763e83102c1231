/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the renderer of a button (a portal's renderer writes its input element).
 */
package com.ibm.psw.wcl.renderers.form.html;

public abstract class HTMLButtonRenderer extends com.ibm.psw.wcl.renderers.core.html.HTMLComponentRenderer {
    /** the script that names the pressed button in the form's hidden field before it is submitted */
    protected String getJavaScriptText() {
        return "function setWFormAction(button, form, hidden) {"
            + " var field = document.forms[form] ? document.forms[form].elements[hidden] : null;"
            + " if (field) field.value = button; }";
    }
}
