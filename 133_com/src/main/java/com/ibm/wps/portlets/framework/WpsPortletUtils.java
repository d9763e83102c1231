package com.ibm.wps.portlets.framework;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portletcontainer.UserImpl;
import org.apache.turbine.util.Log;

/**
 * This class contains frequently used utility methods.
 */
public class WpsPortletUtils {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";   

  /** 
   * Defines the portlet attribute which holds the authentication method value
   */
  public static final String AUTHVALUE = "authMethod";
   
  /** 
  * Defines the authentication method value that requests the user name and password using single sign on
  */
  public static final String USE_SSO = "UseSSO";

  /** 
  * Defines the authentication method value that requests the user name and password stored in the portlet preferences
  */
  public static final String USE_PW = "UsePW";

  /** 
  * Defines an authentication method value that requests a browser portlet render the request
  */
  public static final String USE_BROWSER = "UseBrowser";

  /** 
   * Defines the name of the portlets property files
   */
  private static final String PORTLET_MSG_CAT = "wpsportlets";
  
  /**
   * Retrieve a message from the default message catalog
   * @param key Id of message
   * @return Message associated with the Id if found otherwise a message stating it was not
   * found is returned
   */
  public static String getMessage(String key) {
    return getMessage(key, null, null);
  }

  /**
   * Retrieve a message from the default message catalog
   * @param key Id of the message
   * @param locale Locale of the requesting user
   * @return Message associated with the Id if found otherwise a message stating it was not
   * found is returned
   */
  public static String getMessage(String key, Locale locale) {
    return getMessage(key, locale, null);
  }

  /**
   * Retrieve a message from a custom MessageCatelog
   * @param key Id of the message
   * @param locale Locale of the requesting user
   * @param baseName Name of the message catalog
   * @return Message associated with the Id if found otherwise a message stating it was not
   * found is returned
   */
  public static String getMessage(String key, Locale locale, String baseName) {
    String msg = null;
    ResourceBundle localeRsrcBundle = null;
    // A null or blank catalog name falls back to the default portlet catalog, and a null locale
    // falls back to the JVM default locale.
    if (baseName == null || baseName.trim().equals(""))
      baseName = PORTLET_MSG_CAT;
    
    if (locale == null)
      locale = Locale.getDefault();

    try {
      localeRsrcBundle = ResourceBundle.getBundle(baseName, locale);
    } catch (Exception ex) {
      Log.error("Cannot load bundle " + baseName, ex);
    }
    
    // When the bundle cannot be loaded, an explanatory text is returned instead of throwing, so
    // callers always receive a String.
    if (localeRsrcBundle == null) {
      msg = "Resource Bundle " + baseName + " not loaded"; 
      return msg;
    }

    try {
      msg = localeRsrcBundle.getString(key);
    }
    catch (MissingResourceException mre) {
      // The fallback text comes from the "msgnotfound" key in the same bundle. If that key is also
      // missing, this MissingResourceException propagates to the caller.
      msg = localeRsrcBundle.getString("msgnotfound");
      Log.error("Key " + key + " not found in " + baseName, mre);
    }
    if (msg == null)
      msg = "Key " + key + " not found";

    return msg;
   }

  /**
   * This method performs string substitution and is intended to be used on text located in the message
   * catalogs. No syntax checking is done on the input string
   *
   */
  public static String substitute(String message, String oldValue, String newValue) {
    // Every occurrence is replaced, and each pass searches on after the inserted value. For
    // example, substitute("%1 of %1", "%1", "3") gives "3 of 3".
    int subLoc = message.indexOf(oldValue);
    while (subLoc != -1) {
      StringBuffer msgBuf = new StringBuffer(message.substring(0, subLoc) + message.substring(subLoc + oldValue.length()));
      msgBuf.insert(subLoc, newValue);
      message = msgBuf.toString();
      subLoc = message.indexOf(oldValue, subLoc + String.valueOf(newValue).length());
    }

    return message;
  }


  /**
   * Performs %1 replacement within a String. This method is intended to be used on text located
   * in the message catalogs and performs string substitution.  Using %1 within a message
   * will be replaced with the string value given as the parameter to this method.
   * No other format will be replaced.
   *
   * @param message The text to be modified
   * @param newValue1 The value to replace %1
   * @return The resulting String with the replacement applied.
   */  
  public String replace(String message, String newValue1) {
    return this.substitute(message, "%1", newValue1);
  }

  /**
   * Performs %1 and %2 replacement within a String. This method is intended to be used on text located
   * in the message catalogs and performs string substitution.  Using %1 within a message
   * will be replaced with the string value given as the parameter to this method.
   * No other format will be replaced.
   *
   * @param message The text to be modified
   * @param newValue1 The value to replace %1
   * @param newValue2 The value to replace %2
   * @return The resulting String with the replacement applied.
   */  
  public String replace(String message, String newValue1, String newValue2) {
    // %1 is replaced before %2, so a value given for %1 that contains "%2" is also replaced by
    // newValue2.
    String newMessage = this.substitute(message, "%1", newValue1);
    return this.substitute(newMessage, "%2", newValue2);
  }

  /**
   * Performs %1, %2, and %3 replacement within a String. This method is intended to be used on text located
   * in the message catalogs and performs string substitution.  Using %1 within a message
   * will be replaced with the string value given as the parameter to this method.
   * No other format will be replaced.
   *
   * @param message The text to be modified
   * @param newValue1 The value to replace %1
   * @param newValue2 The value to replace %2
   * @param newValue3 The value to replace %3
   * @return The resulting String with the replacement applied.
   */  
  public String replace(String message, String newValue1, String newValue2, String newValue3) {
    // The placeholders are replaced in the order %1, %2, %3, so text inserted for an earlier
    // placeholder can be rewritten by a later one.
    String newMessage = this.substitute(message, "%1", newValue1);
    newMessage = this.substitute(newMessage, "%2", newValue2);
    return this.substitute(newMessage, "%3", newValue3);
  }

  /**
	 * Get the security userid to be used for SSO
	 * @param session The portlet session of the user
	 * @return the user name; currently always null
	 */
    public String getSSOUserName(PortletSession session) 
                throws PortletException {
				  String userName = null;
				  UserImpl user = (UserImpl)session.getUser();
                  return userName;
	}

	/**
	 * Get the security password to be used for SSO
	 * @param session The portlet session of the user
	 * @return the password; currently always null
	 */
    public String getSSOPassword(PortletSession session) 
                throws PortletException {
				  String password = null;
                  return password;
	}

	/**
	  * Utility function to encode XML/HTML strings
	  */
	static public String encodeStr(String str){
		// A null input gives an empty string rather than an exception.
		if(str == null)
			return "";
		// The & must be encoded first, so the & in the entities added below is not encoded again.
		// The three remaining keys run in no fixed order, but no replacement value contains <, >
		// or ", so the order does not change the result.
		str = replaceStr(str, "&", "&amp;");
		Hashtable encodeHash = new Hashtable();
		encodeHash.put("<", "&lt;");
		encodeHash.put(">", "&gt;");
		encodeHash.put("\"", "&quot;");

		Enumeration encEnum = encodeHash.keys();
		while(encEnum.hasMoreElements()){
			String key = (String)encEnum.nextElement();
			String value = (String)encodeHash.get(key);
			str = replaceStr(str, key, value);
		}
		return str;
	}

	/**
	  * Utility function to replace text in a String
	  */
	static public String replaceStr(String str, String toReplace, String replaceWith){
		if(str == null)return "";
		StringBuffer sb = new StringBuffer();
		int next = -1;
		int index = -1;
		boolean done = false;
		// index is the last character already consumed. Each match appends the text between it and
		// the match, then the replacement. For example, replaceStr("a&b", "&", "&amp;") gives
		// "a&amp;b".
		while ((next = str.indexOf(toReplace, index +1)) != -1) {
			done = false;
			// we have this special case of & used both as part of a 
			// &xyz; encoded entity references and as our replace char.    Ugh!
			if (toReplace.equals("&")) {  
				// Entities already in the input (&amp;, &lt;, &gt;, &quot;) are copied unchanged
				// so that encoding text twice does not double-encode it. For example, "a &lt; b &
				// c" becomes "a &lt; b &amp; c". Only these four names are recognised, so "&nbsp;"
				// still has its & encoded.
				int semipos = str.indexOf(';', next);
				if (semipos != -1) {
					String match = str.substring(next, semipos +1);
					if ((match.equals("&amp;")) || (match.equals("&lt;")) ||
						 (match.equals("&gt;"))|| (match.equals("&quot;"))) {
						// Moving next onto the ';' makes the next search start after the whole
						// entity.
						next = semipos;   //progress past the match
						sb.append(str.substring(index+1, next+1));
						done = true;
					}
				}  // &now we are pointing at the &xyz; with next, and done == true
			}
			if (!done) {
		     sb.append(str.substring(index+1, next));
		     sb.append(replaceWith);
			}
		  index = next;
		}
		// This appends the tail after the last match, or the whole string when there was no match.
		sb.append(str.substring(index+1, str.length()));
		return sb.toString();
   }
}
