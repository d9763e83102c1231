/*
 * Loads a locale-specific ReportElements bundle and builds report text and log messages from it.
 * setResourceBundle must be called before any other instance method, because they all read
 * currentResourceBundle. The int-id log methods map an id to a bundle key, print the key, a
 * severity marker and the text to standard output, and return only the text. The String-id log
 * methods print nothing; they format through AdminException, whose catalog is the ErrorStrings
 * bundle, in this bundle's locale.
 */
package com.ibm.sa.elements;

import com.ibm.sa.admin.share.AdminException;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class Utility implements Serializable {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Widgets, 5724-E76 and 5724-E77, (C) Copyright Acme Widgets 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets";

	private static final String prefix = "SARE";
	private static final int base = 3500;

	public ResourceBundle currentResourceBundle = null;

	/**
	 * Returns 0 once a bundle is loaded; getBundle throws MissingResourceException when no bundle
	 * of this family exists.
	 */
	public int setResourceBundle( Locale alocal ) {
		int rc =0;
		currentResourceBundle = ResourceBundle.getBundle( "com.ibm.sa.elements.ReportElements", alocal );
		if (currentResourceBundle == null) { rc = 1; }
		return rc;
	}

	/**
	 * This is the locale of the bundle actually loaded, which can be a fallback rather than the
	 * requested one.
	 */
	public Locale getLocale() {
		return currentResourceBundle.getLocale();
	}

	public String getString(String key) {
		return currentResourceBundle.getString(key);
	}

	/**
	 * For example, key "title", font "Arial" and size "2" give <FONT FACE="Arial" SIZE="2">
	 * followed by the title text and </FONT>.
	 */
	public String getStringWithFont(String key, String fontName, String fontSize) {
		StringBuffer htmlRtn = new StringBuffer("<FONT FACE=\"");
		htmlRtn.append(fontName).append("\" SIZE=\"").append(fontSize).append("\">");
		htmlRtn.append(currentResourceBundle.getString(key));
		htmlRtn.append("</FONT>");
		return htmlRtn.toString();
	}

	public String getStringWithMainFont(String key) {
		// The font name and size are read from the bundle's mainFont and mainFontSizePt keys.
		return getStringWithFont(key, getString("mainFont"), getString("mainFontSizePt"));
	}

	/**
	 * For example, msgId 12 gives key SARE3512 and prints "SARE3512I: " followed by the text.
	 */
	public String logInfo( int msgId ) {

		String key = buildMsgKey(msgId);
		String msg = getString(key);

		System.out.println(key + "I: " + msg);
		return msg;

	} // end logInfo

	public String logInfo( String msgId ) {

		// The id is looked up in the ErrorStrings bundle, not in ReportElements, and the returned
		// text carries the SARE prefix and the "I:" marker.
		AdminException ae = new AdminException("SARE",msgId,AdminException.INFO);
		return ae.getMessage(currentResourceBundle.getLocale());

	} // end logInfo

	public String logInfo( int msgId, Object[] parms ) {

		String key = buildMsgKey(msgId);
		// parms fill the {n} placeholders of the bundle text; the printed line and the returned
		// text both carry the substituted values.
		String msg = MessageFormat.format(getString(key), parms);

		System.out.println(key + "I: " + msg);
		return msg;

	} // end logInfo

	public String logInfo( String msgId, Object[] parms ) {

		AdminException ae = new AdminException("SARE", msgId, parms, AdminException.INFO);
		return ae.getMessage(currentResourceBundle.getLocale());

	} // end logInfo

	public String logError( int msgId ) {

		String key = buildMsgKey(msgId);
		String msg = getString(key);

		System.out.println(key + "E: " + msg);
		return msg;

	} // end logError

	public String logError( String msgId ) {

		AdminException ae = new AdminException("SARE", msgId, AdminException.ERROR);
		return ae.getMessage(currentResourceBundle.getLocale());

	} // end logError

	public String logError( int msgId, Object[] parms ) {

		String key = buildMsgKey(msgId);
		String msg = MessageFormat.format(getString(key), parms);

		System.out.println(key + "E: " + msg);
		return msg;

	} // end logError

	public String logError( String msgId, Object[] parms ) {

		AdminException ae = new AdminException("SARE", msgId, parms, AdminException.ERROR);
		return ae.getMessage(currentResourceBundle.getLocale());

	} // end logError

	public String logWarning( int msgId ) {

		String key = buildMsgKey(msgId);
		String msg = getString(key);

		System.out.println(key + "W: " + msg);
		return msg;

	} // end logWarning

	public String logWarning( String msgId ) {

		AdminException ae = new AdminException("SARE", msgId, AdminException.WARNING);
		return ae.getMessage(currentResourceBundle.getLocale());


	} // end logWarning

	public String logWarning( int msgId, Object[] parms ) {

		String key = buildMsgKey(msgId);
		String msg = MessageFormat.format(getString(key), parms);

		System.out.println(key + "W: " + msg);
		return msg;

	} // end logWarning

	public String logWarning( String msgId, Object[] parms ) {

		AdminException ae = new AdminException("SARE", msgId, parms, AdminException.WARNING);
		return ae.getMessage(currentResourceBundle.getLocale());

	} // end logWarning

	private String buildMsgKey( int msgId ) {

		// Adds base 3500 to the id and prepends the prefix; a negative id gives a key below 3500.
		return prefix + (base + msgId);

	} // end buildMsgKey

	/**
	 * Returns 0 for null or non-numeric input, so a result of 0 does not show whether parsing
	 * succeeded.
	 */
	public static int stringToInt( String v ) {
		int rtn = 0;
		try {
			rtn = Integer.parseInt(v);
		}
		catch (NumberFormatException nfe) { }
		return rtn;
	}

} // end Utility
