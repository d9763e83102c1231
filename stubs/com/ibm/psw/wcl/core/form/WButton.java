/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a button.
 */
package com.ibm.psw.wcl.core.form;

public class WButton extends AWInputComponent {
    private String text;
    private boolean reset, submit;
    private String formName;
    private String onClick;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public Object getCurrentValue() { return text; }
    public boolean isReset() { return reset; }
    public void setReset(boolean reset) { this.reset = reset; }
    public boolean isSubmit() { return submit; }
    public void setSubmit(boolean submit) { this.submit = submit; }
    /** the name of the form the button submits */
    public String getFormName() { return formName; }
    public void setFormName(String name) { formName = name; }
    public String getOnClick() { return onClick; }
    public void setOnClick(String script) { onClick = script; }
    /** the URL its own form posts to: the page itself (the stand-in dispatches no triggers) */
    public String getFormURL(Object triggerFactory) { return ""; }
}
