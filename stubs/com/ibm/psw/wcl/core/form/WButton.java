/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a button.
 */
package com.ibm.psw.wcl.core.form;

public class WButton extends AWInputComponent {
    /** the stand-in's buttons carry no text and belong to no named form */
    public String getText() { return null; }
    public Object getCurrentValue() { return null; }
    /** the stand-in's buttons are plain buttons */
    public boolean isReset() { return false; }
    public boolean isSubmit() { return false; }
    /** the name of the form the button submits */
    public String getFormName() { return null; }
    /** the stand-in's buttons have no click handler of their own */
    public String getOnClick() { return null; }
    /** the URL its own form posts to: the page itself (the stand-in dispatches no triggers) */
    public String getFormURL(Object triggerFactory) { return ""; }
}
