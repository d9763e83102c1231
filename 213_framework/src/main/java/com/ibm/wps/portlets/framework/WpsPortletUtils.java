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
 * WpsPortletUtils class has convenience functions and constants
 * 
 */
public class WpsPortletUtils {

	public static final String AUTHVALUE = "authMethod";
	public static final String USE_SSO = "UseSSO";
	public static final String USE_PW = "UsePW";
	public static final String USE_BROWSER = "UseBrowser";

	private static final String PORTLET_MSG_CAT = "wpsportlets";

	public static String encodeStr(String str) {
		if (str == null) {
			return "";
		}
		// Ampersands are escaped first so the & in entities added below is not escaped again;
		// replaceStr also leaves existing &amp;, &lt;, &gt; and &quot; alone, so "a&amp;b&c"
		// becomes "a&amp;b&amp;c".
		String tmp = replaceStr(str, "&", "&amp;");
		Hashtable ht = new Hashtable();
		ht.put("<", "&lt;");
		ht.put(">", "&gt;");
		ht.put("\"", "&quot;");
		for (Enumeration e = ht.keys(); e.hasMoreElements();) {
			String ch = (String) e.nextElement();
			String str_ch = (String) ht.get(ch);
			tmp = replaceStr(tmp, ch, str_ch);
		}
		return tmp;
	}

	public static String getMessage(String key) {
		return getMessage(key, null, null);
	}

	public static String getMessage(String key, java.util.Locale lcl) {
		return getMessage(key, lcl, null);
	}

	public static String getMessage(String key,
			java.util.Locale lcl, String category) {
		String resourceString = null;

		// A null or blank category falls back to the wpsportlets bundle and a null locale to the
		// JVM default. A bundle that fails to load yields a text naming the category instead of an
		// exception.
		if (category == null || category.trim().equals("")) {
			category = PORTLET_MSG_CAT;
		}
		if (lcl == null) {
			lcl = java.util.Locale.getDefault();
		}

		ResourceBundle resourceBundle = null;
		try {
			resourceBundle = ResourceBundle.getBundle(category, lcl);

		} catch (Exception ex) {
			Log.error("Cannot load bundle " + category, ex);
		}

		if (resourceBundle != null) {
			try {
				resourceString = resourceBundle.getString(key);
			} catch (MissingResourceException mre) {
				resourceString = resourceBundle.getString("msgnotfound");
				Log.error("Key " + key + " not found in " + category, mre);
			}
			if (resourceString == null) {
				resourceString = "Key " + key + " not found";
			}
		} else {
			resourceString = "Resource Bundle " + category + " not loaded";
		}
		return resourceString;
	}

	/**
	 * Retrieve the SSO password of the authenticated user
	 * 
	 * @param session
	 *            The current portlet session
	 * 
	 * @return always null
	 * 
	 * @exception PortletException
	 *                Portlet specific exception
	 * 
	 */
	public String getSSOPassword(PortletSession session) throws PortletException {
		String passwd = null;

		// In Jetspeed, we don't know what the password is.
		passwd = null;

		return passwd;
	}

	/**
	 * Retrieve the SSO username of the authenticated user
	 * 
	 * @param session
	 *            The current portlet session
	 * 
	 * @return always null
	 * 
	 * @exception PortletException
	 *                Portlet specific exception
	 * 
	 */
	public String getSSOUserName(PortletSession session) throws PortletException {
		String uid = null;
		// The result is null whatever the session holds, but the cast still runs and throws
		// ClassCastException for a user that is not a UserImpl.
		UserImpl user = (UserImpl) session.getUser();
		return uid;
	}

	public String replace(String str, String s1) {
		return substitute(str, "%1", s1);
	}

	/**
	 * Tokens are substituted in order, so a %2 inside s1 is itself replaced by s2.
	 */
	public String replace(String str, String s1, String s2) {
		return substitute(substitute(str, "%1", s1), "%2", s2);
	}

	public String replace(String str, String s1, String s2, String s3) {
		return substitute(substitute(substitute(str, "%1", s1), "%2", s2), "%3", s3);
	}

	public static String replaceStr(String str, String ch_find,
			String str_replace) {
		if (str == null) {
			return "";
		}
		StringBuffer tmp = new StringBuffer();
		int pos;
		int last = -1;
		int len = str.length();
		boolean skip = false;
		while ((pos = str.indexOf(ch_find, last + 1)) != -1) {
			skip = false;
			// For &, the text up to the next ';' is checked; a known entity is copied whole and
			// scanning resumes after its ';'.
			if (ch_find.equals("&")) {
				int pos2 = str.indexOf(';', pos);
				if (pos2 != -1) {
					String subStr = str.substring(pos, pos2 + 1);
					// already-encoded entities are copied unchanged
					if (subStr.equals("&amp;") || subStr.equals("&lt;")
							|| subStr.equals("&gt;")
							|| subStr.equals("&quot;")) {
						pos = pos2;
						tmp.append(str.substring(last + 1, pos + 1));
						skip = true;
					}
				}
			}
			if (!skip) {
				tmp.append(str.substring(last + 1, pos));
				tmp.append(str_replace);
			}
			last = pos;
		}
		tmp.append(str.substring(last + 1, len));
		return tmp.toString();
	}

	/**
	 * Replace every occurrence of the two-character token search (such as
	 * %1) in the string with the given replacement value.
	 * 
	 * @param string
	 *            The string to scan and replace tokens
	 * 
	 * @return The string with the replacement value substituted
	 * 
	 */
	public static String substitute(String string, String search, String replace) {
		String rStr = string;
		int pos = rStr.indexOf(search);
		while (pos != -1) {
			// Exactly two characters are removed at the match, so search must be two characters
			// long. Each pass searches on after the inserted text.
			StringBuffer buf = new StringBuffer(rStr.substring(0, pos)
					+ rStr.substring(pos + 2));
			buf.insert(pos, replace);
			rStr = buf.toString();
			pos = rStr.indexOf(search, pos + String.valueOf(replace).length());
		}
		return rStr;
	}

} // end WpsPortletUtils
