package com.ibm.wps.scripting.discovery;

import com.ibm.wps.util.MessageCode;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Message code that formats its text from a cached resource bundle.
 */
public final class DiscoveryMessageCodeRepl extends MessageCode {
	
    private static final String COPYRIGHT =
	    "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
    /* ---- Message types ---- */
    /** Error */
    public static final char ERROR = 'E';
    /** Warning */
    public static final char WARNING = 'W';
    /** Informational message */
    public static final char INFO = 'I';
    /** Trace data */
    public static final char TRACE = 'T';
	
    /** message code */
    private final String code;
    /** resource bundle name */
    private final String resource;
    /** message key within resource */
    private final String msgKey;
    /** class loader */
    private final ClassLoader classLoader;
	
    /**
     * Constructor.
     * @param code message code
     * @param resource name of resource bundle
     * @param msgKey key in resource
     * @param classLoader how to find the resource
     */
    public DiscoveryMessageCodeRepl(String code, String resource,
                                String msgKey, ClassLoader classLoader) {
    	// Kept locally as well, because formatMessage and defaultMessage read these values.
    	super(code, resource, msgKey, classLoader);
	this.code = code;
	this.resource = resource;
	this.msgKey = msgKey;
	this.classLoader = classLoader;
    }
	
    /**
     * Format the message with the corresponding parameter values for
     * this Locale.
     * @param locale Locale to use for message identification
     * @param parms message parameters
     * @return formatted message
     */
    public String formatMessage(Locale locale, Object[] parms) {
	// Any failure, including a malformed pattern, falls back to the default text, so formatting
	// never throws.
	try {
	    String message =
    		getResourceString(resource, msgKey, locale, classLoader);
    	    if (message != null) {
      	        // With null parms the text is returned unformatted, so braces and quotes stay as
      	        // written. With parms, "Found {0}" and {"x"} give "Found x".
      	        if (parms == null) {
      		    return message;
      		} else {
      	            return MessageFormat.format(message, parms);
      		}
            } else {
  	        return defaultMessage(locale, parms);
  	    }
  	} catch (Throwable ex) {
  	    return defaultMessage(locale, parms);
  	}
    }
	
    /**
     * Default message, if the message text cannot be found or formatted.
     * @param locale locale
     * @param parms message parameters
     * @return default message
     */
    private String defaultMessage(Locale locale, Object[] parms) {
	// Code "C1", key "K" and parms {"a", 2} give "Unspecified message C1 (K) with parameters a 2".
	// An empty array adds no suffix.
	StringBuffer sb = new StringBuffer();
	sb.append("Unspecified message ")
	  .append(code)
	  .append(" (")
	  .append(msgKey)
	  .append(")");
	if (parms != null && parms.length > 0) {
	    sb.append(" with parameters");
	    for (int i = 0; i < parms.length; i++) {
		sb.append(" ")
		  .append(parms[i]);
	    }
    	}
	return sb.toString();
    }

    /**
     * Get the string corresponding to a message key
     * @param resource resource name
     * @param msgKey key
     * @param locale locale
     * @param classLoader class loader used to find the resource
     * @return message string (not fully formatted), or null on error
     */
    private static String getResourceString(
	    String resource, String msgKey, Locale locale, ClassLoader classLoader) {

	try {
	    ResourceBundle bundle = getBundle(resource, locale,	classLoader);
	    if (bundle == null) return null;
	    // A missing bundle or key throws, which is caught below, and null is returned.
	    return bundle.getString(msgKey);
	} catch (Throwable ex) {
	    //error getting message
	}
	return null;
    }
	
    /**
     * Get readable name.
     * @return message key
     */
    public String toString() {
	// The key is used as the readable name, not the formatted text.
	return msgKey;
    }
	
    /* ---- Resources cache ---- */
    /** Resource bundles cached by bundle name and locale. */
    private static Map iBundles = new java.util.HashMap(2); 

    
    /**
     * Retrieves the appropriate resource bundle
     *
     * @param iBundleName
     *           The name of the Properties file containing the messages.
     * @param aLocale
     *           The Locale of the messages that are to be used for error
     *           messages.
     * @param aClassLoader
     *           The ClassLoader that should be used to find the Properties file.
     */
    private static ResourceBundle getBundle(
        String iBundleName,
        Locale aLocale,
        ClassLoader aClassLoader)
        throws Exception {
        // Bundles are cached per bundle name and locale.
	Object cacheKey = Arrays.asList(new Object[] {iBundleName, aLocale});
	ResourceBundle bundle = (ResourceBundle) iBundles.get(cacheKey);
	// On a cache miss the bundle is loaded and stored under its name and locale. A null locale makes
	// getBundle throw, which the caller turns into null.
	if ( bundle == null ) {
	    bundle =
	    	ResourceBundle.getBundle(
	    		iBundleName,
	    		aLocale,
	    		aClassLoader);
	
	    if (bundle != null) {
	    	synchronized(iBundles) {
	            iBundles.put(cacheKey, bundle);
	    	}
	    }
	}
	return bundle;
    }
}  // End of DiscoveryMessageCodeRepl class.
