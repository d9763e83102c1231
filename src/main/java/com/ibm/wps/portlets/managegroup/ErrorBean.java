/*
 * Carries one message with a severity string, either as literal text (message) or as a message key
 * paired with a message file name. The two-argument constructor fills the literal form. The
 * three-argument constructor fills the key form and also sets isMessageKey. The setters never
 * touch isMessageKey, so code that builds the key form through setters must set that flag itself.
 */
package com.ibm.wps.portlets.managegroup;

import java.io.Serializable;

public class ErrorBean implements Serializable {
	
	private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";
    private String message = null;
    private String messageKey = null;
    /**
     * Default file name, kept when a key is set through setMessageKey alone.
     */
    private String messageFile = "nls.errors";
    private String extendedMessage = null;
    private String severity = null;
    /**
     * Stays false unless the three-argument constructor ran or a caller assigned it directly.
     */
    public boolean isMessageKey = false;
    
    public static String CRITICAL = "critical";
    public static String ERROR = "error";
    public static String WARNING = "warning";
    public static String SUCCESS = "success";
    public static String INFO = "info";
    public static String INLINEHELP = "inlineHelp";
    
    public ErrorBean() {    
    }
    
    public ErrorBean(String message, String severity) {
        this.message = message;
        this.severity = severity;
    }
    
    public ErrorBean(String messageKey, String messageFile, String severity) {
        this.messageKey = messageKey;
        this.messageFile = messageFile;
        this.severity = severity;
        this.isMessageKey = true;
    }
    
    public void setMessage(String messageString) {
        this.message = messageString;
    }
    
    public String getMessage() {
        return this.message;
    }
    
    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }
    
    public String getMessageKey() {
        return this.messageKey;
    }
    
    public void setMessageFile(String resourceFile) {
        this.messageFile = resourceFile;
    }
    
    public String getMessageFile() {
        return this.messageFile;
    }
    
    public void setSeverity(String severity) {
        this.severity = severity;
    }
    
    /**
     * An unset severity reads as the ERROR text, so new ErrorBean("x", null).getSeverity() returns
     * "error".
     */
    public String getSeverity() {
        if(this.severity == null)
            return "error";
        else
            return severity;
    }   

    public void setExtendedMessage(String messageString) {
        this.extendedMessage = messageString;
        
    }
    
    public String getExtendedMessage() {
        return this.extendedMessage;
    }

}
