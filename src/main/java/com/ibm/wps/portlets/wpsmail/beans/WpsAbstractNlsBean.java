package com.ibm.wps.portlets.wpsmail.beans;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.turbine.util.Log;

/**
 * Base for beans that look up localized strings; a subclass names its default bundle by setting
 * ivBaseNlsName in setBaseNlsName.
 */
public abstract class WpsAbstractNlsBean {

    private static final String COPYRIGHT = 
       "Licensed Materials - Property of Example Corp, 5724-B88, " +
       "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved. ";

    /**
     * Creates an instance of an abstract WPSAbstractNlsBean class
     **/
    public WpsAbstractNlsBean() 
    {
        // This call runs during superclass construction, before any subclass field initializers.
        // setBaseNlsName should therefore only assign ivBaseNlsName. The null initializer below
        // runs before this body, so it does not undo the value.
        setBaseNlsName();
    }

    protected String ivBaseNlsName = null;

    /**
     * Getter for Nls property
     * @param key valid to lookup nlp string for
     * @return Nls String
     **/
    public String getMessage(String key) {
        return getMessage(key, null, null);
    }

    /**
     * Getter for Nls property
     * @param key valid to lookup nlp string for
     * @param locale
     * @return Nls String
     **/
    public String getMessage(String key, Locale locale) {
        return getMessage(key, locale, null);
    }

    /**
     * Getter for Nls property
     * @param key valid to lookup nlp string for
     * @param locale
     * @param replacementBundle override the default resource bundle with this one
     * @return Nls String
     **/
    public String getMessage(String key, Locale locale, String replacementBundle) {
        ResourceBundle localeRsrcBundle = null;
        String msg = null;
        String bundleName = (replacementBundle == null) ? ivBaseNlsName : replacementBundle;

        // A null locale falls back to the JVM default locale.
        if (locale == null) locale = Locale.getDefault();
        
        try {
            if (replacementBundle == null) {
                localeRsrcBundle = 
                    ResourceBundle.getBundle(ivBaseNlsName, locale);
            } else {
                localeRsrcBundle = 
                    ResourceBundle.getBundle(replacementBundle, locale);
            }
        }catch(Exception ex) {
            Log.error("Cannot load bundle " + bundleName, ex);
        }
        // A failed bundle load returns a readable text instead of throwing, so callers never get
        // null from this method.
        if (localeRsrcBundle == null) {
            msg = "Resource Bundle "+ bundleName + " not loaded";
            return msg;
        }
        try {
            msg = localeRsrcBundle.getString(key);
        } catch (MissingResourceException mre) {
            msg = "Key "+key+" not found in " + bundleName;
        }
        if (msg==null) {
            msg = "Key "+key+" not found";
        }
        return msg;
    }

    /**
     * Called from the constructor; implementations set ivBaseNlsName.
     */
    public abstract void setBaseNlsName();
    
    /**
     * 
     * Replaces every occurrence of oldValue in message with newValue.
     * 
     * @param message
     * @param oldValue
     * @param newValue
     * @return String passed to it with new token values
     */
    public String substitute(String message, String oldValue, String newValue)
    {
         // Each pass rebuilds the string and searches again after the inserted value. For example,
         // substitute("a%1b%1", "%1", "x") gives "axbx".
         int subLoc = message.indexOf(oldValue);
         while ( subLoc != -1 )
         {
                StringBuffer msgBuf = new StringBuffer(message.substring(0, subLoc) + message.substring(subLoc + oldValue.length()));
                msgBuf.insert(subLoc, newValue);
                message = msgBuf.toString();
                subLoc = message.indexOf(oldValue, subLoc + newValue.length());
         }
         return message;
    }

    /**
     * 
     * Replaces the %1 token in message with newValue1.
     * 
     * @param message
     * @param newValue1
     * @return String passed to it with new token values
     */
    public String replace(String message, String newValue1)
    {
        // Only the %1 token is handled; other numbered tokens are left as they are.
        return substitute(message, "%1", newValue1);
    }

}
