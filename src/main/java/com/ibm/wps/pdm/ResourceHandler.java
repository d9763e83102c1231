package com.ibm.wps.pdm;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.psw.wcl.components.message.MessageInfo;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;

/*
 * Internal class used to provide methods for handling 
 * WEB application resources, including message bundles.
 */
public class ResourceHandler {
   
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

	private static final Log log = LogFactory.getLog(ResourceHandler.class);

	private static Locale locale = Locale.getDefault();

	/**
	 * Set the locale of the messages that getString returns.
	 */
	public static void setLocale(Locale l) {
		locale = l;
	}

	/**
	 * Return the message of the document manager's bundle for a key, in the locale last set.
	 */
	public static String getString(String key) {
		return getMessage(locale, key, (PortletEnvironment) null);
	}
	
	/**
	 * Return a formatted message for a locale and key, looked up in the bundles of the portlet environment.
	 * 
	 * @param locale
	 * @param key
	 * @param parameters
	 * @param pe
	 * @return String The formatted message
	 */
	public static String getFormattedMessage(Locale locale, String key, Object[] parameters, PortletEnvironment pe) {
        String ret=null;

		if (pe != null){
			// Bundles are tried in a fixed order of primary, fallback, then base, and the first
			// one that resolves the key wins.
			ret = getFormattedMessage(locale, pe.getPrimaryBundle(), key, parameters);
        
			if (ret==null)
        		ret = getFormattedMessage(locale, pe.getFallbackBundle(), key, parameters);
			if (ret==null)
        		ret = getFormattedMessage(locale, pe.getBaseBundle(), key, parameters);
		}else{
			// Without a portlet environment, only the fixed default bundle is consulted.
			ret = getFormattedMessage(locale, "nls.pdmwar", key, parameters);
			if (log.isDebugEnabled())
			       log.trace("getFormattedMessage", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "PDMPortletEnvironment is null using PDM default bundle");
		}
		
        // The "!key!" marker makes a missing message visible on the page instead of returning
        // null. For example, key "DM_general_error" becomes "!DM_general_error!".
        if (ret==null)
        	ret = ret = "!" + key + "!";
        
        return ret;
	}

	/**
	 * Return a formatted message for a locale and key, looked up in the bundles of the portlet environment.
	 * 
	 * @param locale
	 * @param key
	 * @param parameter
	 * @param pe
	 * @return String The formatted message
	 */
	public static String getFormattedMessage(Locale locale, String key, String parameter, PortletEnvironment pe) {
        String ret=null;

		if (pe != null){
			// The single parameter is wrapped in a one-element array, so a null parameter fills
			// {0} with the text "null".
			ret = getFormattedMessage(locale, pe.getPrimaryBundle(), key, new Object[]{parameter});
        
			if (ret==null)
        		ret = getFormattedMessage(locale, pe.getFallbackBundle(), key, new Object[]{parameter});
			if (ret==null)
        		ret = getFormattedMessage(locale, pe.getBaseBundle(), key, new Object[]{parameter});
		}else{
			ret = getFormattedMessage(locale, "nls.pdmwar", key, new Object[]{parameter});
			if (log.isDebugEnabled())
			       log.trace("getFormattedMessage", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "PortletEnvironment is null using PDM default bundle");
		}
		
        if (ret==null)
        	ret = "!" + key + "!";
        
        return ret;
	}

	/**
	 * Return a formatted message for a locale, bundle name and key.
	 * 
	 * @param locale
	 * @param bundle
	 * @param key
	 * @param parameters
	 * @return String The formatted message
	 */
	private static String getFormattedMessage(Locale locale, String bundle, String key, Object[] parameters) {

		String message = null;
		// A null bundle name or key yields null without calling ResourceBundle, so the public
		// overloads treat it as "not found here" and go on to the next bundle.
		if (bundle != null && key != null) {
			try {
				ResourceBundle rb = ResourceBundle.getBundle(bundle, locale);
				message = rb.getString(key);
				// Unlike getMessage, this formats even when parameters is null, so MessageFormat
				// quoting rules apply to every message returned from here; a single quote in the
				// bundle text is consumed rather than shown.
				message = MessageFormat.format(message, parameters);
			} catch (MissingResourceException e) {
			    if (log.isDebugEnabled())
				       log.trace("getFormattedMessage", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Message key is not found: key = " + key);
			}
			return message;
		}
		return null;
	}

	/**
	 * Return a formatted message for a locale, bundle name and key.
	 * 
	 * @param locale
	 * @param bundle
	 * @param key
	 * @param parameter
	 * @return String The formatted message
	 */
	private static String getFormattedMessage(Locale locale, String bundle, String key, String parameter) {

		return getFormattedMessage(locale, bundle, key, new Object[] { parameter });

	}

	/**
	 * Return a message for a locale and key, looked up in the bundles of the portlet environment.
	 * 
	 * @param locale
	 * @param key
	 * @param pe
	 * @return String The message
	 */
	public static String getMessage(Locale locale, String key, PortletEnvironment pe) {
		// Passing null parameters returns the bundle text unformatted, with any placeholders and
		// quotes left as written.
		return getMessage(locale, key, pe, null);
	}
	
	/**
	 * Return a message for a locale and key, looked up in the bundles of the portlet environment.
	 * 
	 * @param locale
	 * @param key
	 * @param pe
	 * @param parameters
	 * @return String The message
	 */
	public static String getMessage(Locale locale, String key, PortletEnvironment pe, Object[] parameters) {
        String ret=null;

		if (pe != null){
			ret = getMessage(locale, pe.getPrimaryBundle(), key, parameters);
        
			if (ret==null)
        		ret = getMessage(locale, pe.getFallbackBundle(), key, parameters);
			if (ret==null)
        		ret = getMessage(locale, pe.getBaseBundle(), key, parameters);
		}else{
			ret = getMessage(locale, "nls.pdmwar", key, parameters);
			if (log.isDebugEnabled())
			       log.trace("getMessage", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "PortletEnvironment is null using PDM default bundle");
		}
		
        if (ret==null)
        	ret = "!" + key + "!";
        
        return ret;
	}

	/**
	 * Return a message for a locale, bundle name and key.
	 * 
	 * @param locale
	 * @param bundle
	 * @param key
	 * @param parameters
	 * @return String The message
	 */
	private static String getMessage(Locale locale, String bundle, String key, Object[] parameters) {
		
		if (log.isEntryExitEnabled())
		       log.trace("getMessage(Locale locale, String bundle, String key, Object[] parameters)", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "locale = " + locale + ", bundle = " + bundle + ", key = " + key + ", parameters = " + parameters);

		String message = null;
		if (bundle != null && key != null) {
			try {
				ResourceBundle rb = ResourceBundle.getBundle(bundle, locale);
				message = rb.getString(key);
				// Only format the message when parameters are given
				if (parameters != null)
				    message = MessageFormat.format(message, parameters);
			} catch (MissingResourceException e) {
			    if (log.isDebugEnabled())
				       log.trace("getMessage", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Message key is not found: key = " + key);
			}
			if (log.isEntryExitEnabled())
			       log.trace("getMessage(Locale locale, String bundle, String key, Object[] parameters)", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "message = " + message);
			return message;
		}
		return null;
	}

	/**
	 * Return a message for a locale, bundle name and key.
	 * 
     * Same as getMessage except with less arguments
     * 
	 * @param locale
	 * @param bundle
	 * @param key
	 * @return String The message
	 */
	private static String getMessage(Locale locale, String bundle, String key) {
		String message = null;
		if (bundle != null && key != null) {
			try {
				ResourceBundle rb = ResourceBundle.getBundle(bundle, locale);
				message = rb.getString(key);
			} catch (MissingResourceException e) {
			    if (log.isDebugEnabled())
				       log.trace("getMessage", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Message key is not found: key = " + key);
			}
			return message;
		}
		return null;
	}

	/**
     * Get the specified message from the specified bundle.
     * 
     * @param locale Locale of the user
     * @param bundle Specified bundle to search in
     * @param key Message key
     * @return String The message string
     * 
     */
	private static String getMessageFromBundle(Locale locale, String bundle, String key) {
	    String ret=null;
	    
		// Same "!key!" marker as the public lookups when the key or bundle cannot be resolved.
		ret = getMessage(locale, bundle, key);
        
		if (ret==null)
        	ret = "!" + key + "!";
        
        return ret;
	}

	/**
	 * Sets up a message box for the jsp to access and be displayed to the user.
	 * 
	 * @param pRequest
	 * @param msg
	 * @param msgType
	 * @param args
	 * @param preformatted
	 * @param pe
	 */
	public static void setupMessageBox(PortletRequest pRequest, String msg, int msgType, Object[] args,
			boolean preformatted,PortletEnvironment pe) {

		// Preformatted text is passed with an empty bundle name, so no bundle search is done for
		// it.
		if (preformatted){
			setupMessageBox(pRequest, msg, msgType, args, preformatted, "");
		}else{
			String bundle = findBundle(pRequest, pe, msg);
			if (bundle != null){
				setupMessageBox(pRequest, msg, msgType, args, preformatted, bundle);
			}else{
				if (log.isDebugEnabled()){
					String argStr = "";
					if (args != null){
						argStr = createStringFromArgs(args);
					}
					// With debug enabled, the user sees a diagnostic message naming the missing
					// key and its arguments. Otherwise a generic error is shown. Both keys are
					// expected in the base bundle, and pe must be non-null here too.
					setupMessageBox(pRequest, "DM_Could_Not_Find_Error_Msg", msgType, new Object[]{msg,argStr}, false, pe.getBaseBundle());
				}else
					setupMessageBox(pRequest, "DM_general_error", msgType, null, false, pe.getBaseBundle());
			}
		}
	}
	
    /**
     * Joins the arguments with ", " for the diagnostic message. For example, {"a", 3} gives "a,
     * 3", an empty array gives "", and null elements appear as "null".
     */
    private static String createStringFromArgs(Object[] args) {
    	
		StringBuffer argSB = new StringBuffer();
		for (int j = 0; j < args.length; j++) {
			if (j != 0)
				argSB.append(", ");
			argSB.append(args[j]);
		}
		return argSB.toString();
	}

	/**
	 * @param pRequest
	 * @param pe
	 * @param msg
	 * @return	String bundle.  null if the specified msg wasn't found in any of the bundles, else a bundle name
	 */
	private static String findBundle(PortletRequest pRequest, PortletEnvironment pe, String msg) {
		String message = null;
		String bundle = null;
		
		Locale locale = pRequest.getLocale();
		
		String tryMe = pe.getPrimaryBundle();
		if (log.isDebugEnabled())
		       log.trace("setupMessageBox", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "primary bundle: " + tryMe);
		// Null and empty bundle names are both skipped here, whereas the getMessage and
		// getFormattedMessage paths skip only null names.
		if (tryMe != null && tryMe.length() > 0){
			if (log.isDebugEnabled())
			       log.trace("setupMessageBox", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "trying primary bundle: " + tryMe);
			try{
				ResourceBundle rb = ResourceBundle.getBundle(tryMe, locale);
				message = rb.getString(msg);
				if (message != null){
					if (log.isDebugEnabled())
					       log.trace("setupMessageBox", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "message != null, setting bundle = " + tryMe);
					bundle = tryMe;
				}
			}catch (MissingResourceException e) {
			    if (log.isDebugEnabled())
				       log.trace("setupMessageBox", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "catching exception: " + e.toString());
			}
		}
		
		if (bundle == null){
			tryMe = pe.getFallbackBundle();
			if (log.isDebugEnabled())
			       log.trace("setupMessageBox", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Fallback buncle: " + tryMe);
			if (tryMe != null && tryMe.length() > 0){
				if (log.isDebugEnabled())
				       log.trace("setupMessageBox", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "trying fallback bundle: " + tryMe);
				try{
					ResourceBundle rb = ResourceBundle.getBundle(tryMe, locale);
					message = rb.getString(msg);
					if (message != null){
						if (log.isDebugEnabled())
						       log.trace("setupMessageBox", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "message != null, setting bundle = " + tryMe);
						bundle = tryMe;
					}
				}catch (MissingResourceException e) {
				    if (log.isDebugEnabled())
					       log.trace("setupMessageBox", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "catching exception: " + e.toString());
				}

			}

			if (bundle == null){
				tryMe = pe.getBaseBundle();
				if (log.isDebugEnabled())
				       log.trace("setupMessageBox", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "base bundle: " + tryMe);			
				if (tryMe != null && tryMe.length() > 0){
					if (log.isDebugEnabled())
					       log.trace("setupMessageBox", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "trying base bundle: " + tryMe);
					try{
						ResourceBundle rb = ResourceBundle.getBundle(tryMe, locale);
						message = rb.getString(msg);
						if (log.isDebugEnabled())
						       log.trace("setupMessageBox", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "message = " + message);
						if (message != null){
							if (log.isDebugEnabled())
							       log.trace("setupMessageBox", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "message != null, setting bundle = " + tryMe);
			
							bundle = tryMe;
						}
					}catch (MissingResourceException e) {
					    if (log.isDebugEnabled())
						       log.trace("setupMessageBox", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "catching exception: " + e.toString());					
					}
		
				}
			}
		}

		return bundle;	
	}
	
	/**
	 * Helper method for setupMessageBox.  Actually does the putting in the request.
	 * 
	 * @param pRequest
	 * @param msg
	 * @param msgType
	 * @param args
	 * @param preformatted
	 * @param bundleName
	 */
	protected static void setupMessageBox(PortletRequest pRequest, String msg, int msgType, Object[] args,
			boolean preformatted, String bundleName) {

		if (log.isEntryExitEnabled())
		       log.trace("setupMessageBox", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "bundleName= " + bundleName);		
		
		MessageInfo message = new MessageInfo(pRequest.getLocale(), msg, bundleName, null, msgType, 0, args,
					preformatted);
						
		// The attribute name must match the one the JSP reads to display the message.
		pRequest.setAttribute("pdmDisplayMsg", message);
		
		if (log.isEntryExitEnabled())
		       log.trace("setupMessageBox", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "");						
	}
	
	
}
