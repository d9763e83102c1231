/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a message for a message box: its key or text, the bundle, its type and arguments.
 */
package com.ibm.psw.wcl.components.message;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class MessageInfo implements java.io.Serializable {
    private final Locale locale;
    private final String message;
    private final String bundleName;
    private final String detail;
    private final int type;
    private final int number;
    private final Object[] args;
    private final boolean preformatted;

    public MessageInfo(Locale locale, String message, String bundleName, String detail, int type, int number,
                       Object[] args, boolean preformatted) {
        this.locale = locale;
        this.message = message;
        this.bundleName = bundleName;
        this.detail = detail;
        this.type = type;
        this.number = number;
        this.args = args;
        this.preformatted = preformatted;
    }

    public int getMsgType() { return type; }
    /** the text: a preformatted message itself, else the bundle's text of its key with the arguments */
    public String getMsgText() {
        if (preformatted || bundleName == null)
            return message;
        String text = ResourceBundle.getBundle(bundleName, locale).getString(message);
        return args == null ? text : new MessageFormat(text, locale).format(args);
    }
    /** the stand-in's messages ask for no response and carry no ID link or buttons */
    public boolean isResponse() { return false; }
    public String getMsgID() { return null; }
    public String getIDLinkScript() { return null; }
    public String[] getButtonNames() { return null; }
}
