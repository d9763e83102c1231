package com.ibm.wps.ac.community;

import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * Verification result object which can be exchanged between community providers
 * and consumers to allow supporting localized message translation and internationalization
 * support.
 */
public abstract class VerificationResult {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    // the message code
    protected final MessageCode messageCode;
    
    // the message parameters
    protected final String[] messageParameters;
    
    /**
     * Create a result with a message. This is called
     * only from child classes
     * @param messageCode code for the message
     * @param messageParameters parameters for message
     * @throws IllegalArgumentException if messageCode == null
     */ 
    public VerificationResult(MessageCode messageCode, String[] messageParameters) {
        // check data
        if (messageCode == null) {
            throw new IllegalArgumentException("Message must not be null");
        }   
        
        // set the message object
        this.messageCode = messageCode;
        
        // initialize the parameters
        if (messageParameters != null) {
            // Copies into a new array, so later writes to the caller's array do not change this
            // result. Null entries stay null in the copy.
            this.messageParameters = new String[messageParameters.length];
            for (int i = 0; i < messageParameters.length; i++) {
                Object obj = messageParameters[i];
                if (obj != null) {
                    this.messageParameters[i] = obj.toString();
                }
            }
        } else {
            // A null array stays null rather than becoming empty, so getMessageParameters may
            // return null.
            this.messageParameters = null;
        }
    }
    
    /**
     * Create a result without any message.
     */
    public VerificationResult() {
        // Only for results without a message. The code stays null and toString prints "no
        // message".
        messageCode = null;
        messageParameters = null;
    }
    
    /**
     * Returns if the verification was successful or not
     * @return if the validation was true or not
     */
    public abstract boolean isVerificationSuccessful();
    
    /**
     * Returns the status of the verification
     * @return the status of the verification
     */
    public abstract String getResultStatus();
    
    /**
     * Returns a message code of the verification to allow internationalization
     * support for the failure message. Returns <code>null</code> if there is
     * no message code
     * @return message code or null
     */
    public MessageCode getMessageCode() {
        return messageCode;
    }
    /**
     * Returns the message parameters for the localized message code,
     * can be <code>null</code>
     * @return message parameters
     */ 
    public String[] getMessageParameters() {
        // Returns the internal array itself, so a caller writing to it changes this result.
        return messageParameters;
    }
    
    
    /**
     * Returns a text representation of the verification result;
     * uses the English locale to translate the message code.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer(300);
        sb.append("VerificationResult: ").append(getResultStatus());
        sb.append(" (");
        if (messageCode == null) {
            sb.append("no message");
        } else {
            // Always formats in English whatever the user's locale, giving, for example,
            // "VerificationResult: Negative (...)". Localized display should use getMessageCode
            // and getMessageParameters instead.
            sb.append(messageCode.formatMessage(Locale.ENGLISH, messageParameters));
        }
        sb.append(")");
        return sb.toString();
    }
}
