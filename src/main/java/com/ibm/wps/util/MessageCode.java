package com.ibm.wps.util;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Represents and encapsulates information about a message that may be output
 * to a log, system out/system err, etc.
 */
public class MessageCode implements Serializable {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                            "5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2009 - " +
                                            "All Rights reserved. " +
                                            "US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by " +
                                            "GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Used for messages indicating something is wrong with the system/component.
     */
    public final static char ERROR = 'E';
    /**
     * Used for messages indicating something may be wrong, or things aren't quite "as expected".
     */
    public final static char WARNING = 'W';
    /**
     * Used for informational messages.
     */
    public final static char INFO = 'I';
    /**
     * Used for messages indicating a trace has been logged.
     */
    public final static char TRACE = 'T'; 

    /**
     * Represents a unique identifier for this message.
     */
    final private String code;

    /**
     * Represents the resource containing the content of this message.
     */
    private final String resource;

    /**
     * Represents the key to be used for looking up the message in its resource.
     */
    final String msgKey;

    /**
     * Classloader to be used to load this message's resource.
     */
    transient ClassLoader classLoader;


    /**
     * Constructs a message code.
     * 
     * @param msgCode           Unique identifier for this message.
     * @param aResourceName     Resource where the content of this message is contained.
     * @param msgKey            Key to use for looking up the message in the resource.
     * @param cl                ClassLoader to be used to load this message.
     */
    public MessageCode(String msgCode,
                       String aResourceName,
                       String msgKey,
                       ClassLoader cl) {
        this.code = msgCode;
        this.resource = aResourceName;
        this.msgKey = msgKey;
        // classLoader is transient, so it is null after deserialization. getBundle then throws
        // NullPointerException, which formatMessage turns into the default message.
        this.classLoader = cl;
    }

    /**
     * Gets this message's code.
     * 
     * @return  Message code.
     */
    public String getCode() {
        return code;
    }

    /**
     * Gets this message's key.
     * 
     * @return  Key.
     */
    public String getKey() {
        return msgKey;
    }

    /**
     * Gets the ResourceBundle for the specified Locale.
     * 
     * @param aLocale
     *      Locale to retrieve the resource bundle for.
     *  
     * @return
     *      ResourceBundle for the specifed Locale.
     */
    public ResourceBundle getResourceBundle(Locale aLocale) {
        // Throws MissingResourceException when the bundle is not found and NullPointerException
        // when resource or classLoader is null.
        return ResourceBundle.getBundle(resource, aLocale, classLoader);
    }

    /**
     * Gets the name of this message's message resource.
     * 
     * @return  Resource name.
     */
    public String getResourceName() {
        return resource;
    }

    /**
     * The locale of the forms without one: the default locale, read on every call.
     */
    final Locale getLocale() {
        return Locale.getDefault();
    }

    /**
     * Copies the arguments before a subclass replaces some of them.
     */
    Object[] copy(Object[] args) {
        return args.clone();
    }

    /**
     * Formats this message in the default locale.
     */
    public String formatMessage() {
        return formatMessage(Locale.getDefault(), null);
    }

    /**
     * Formats this message in the default locale with the given parameters.
     */
    public String formatMessage(Object... params) {
        return formatMessage(Locale.getDefault(), params);
    }

    /**
     * Formats this message for the specified locale.
     */
    public String formatMessage(Locale locale) {
        return formatMessage(locale, null);
    }

    /**
     * Formats this message for the specified locale with the given parameters.
     * 
     * @param locale    Desired locale.
     * @param params    Array of parameters.
     * @return          Formatted message.
     */
    public String formatMessage(Locale locale, Object[] params) {
        try {
            String msg = null;
            ResourceBundle rb = getResourceBundle(locale);
            if (rb!=null) {
                msg = rb.getString(msgKey);
            }
            if (msg != null) {
                // Without params the stored text is returned raw, quotes and braces included. With
                // params the MessageFormat rules apply: "it''s {0}" with ["x"] gives "it's x".
                if (params == null) {
                    return msg;    
                }
                
                return MessageFormat.format(msg, params);
            } else {
                return defaultMessage(locale, params);
            }
        } catch (Throwable t) {
            // Any Throwable ends up here, so a missing bundle, a missing key and a bad pattern all
            // give the default text.
            return defaultMessage(locale, params);
        }
    }
    
    /**
     * Gets a message for when this message cannot be loaded from its resource.
     * 
     * @param locale        Locale to get message for.
     * @param params        Parameters to message.
     * @return              Default message.
     */
    String defaultMessage(Locale locale, Object[] params) {
        StringBuffer buffer = new StringBuffer();
        
        // Code "ABC0001E", key "k" and params [1, "x"] give "Unspecified message ABC0001E (k) with
        // parameters 1 x". An empty params array adds nothing, and locale is not used.
        buffer.append("Unspecified message ").append(code).append(" (").append(msgKey).append(")");
        
        if (params != null) {
            if (params.length > 0) {
                buffer.append(" with parameters");
                for (int i = 0;i < params.length;i++) {
                    buffer.append(" ").append(params[i]);
                }
            }
        }
        
        return buffer.toString();
    }
    
    /**
     * Returns a representation of the message.  Does NOT format the message.
     */
    public String toString() {
        // Only the key is returned; MessageCodeList reads it through super.toString().
        return msgKey;
    }

}
