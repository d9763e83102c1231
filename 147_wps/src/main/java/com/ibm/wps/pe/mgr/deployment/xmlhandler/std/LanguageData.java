package com.ibm.wps.pe.mgr.deployment.xmlhandler.std;

import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.StringUtils;

import java.util.Locale;

/**
 * Container for one &lt;Language&gt; XML element.
 */
public class LanguageData {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Instance variables */
	// instance variable that make it up
	private Locale _locale = null;
	private String _title = null;
	private String _shortTitle = null;
	private String _description = null;
	private String _keywords = null;
	private String _displayName = null;

	// presence flag for the locale
	private boolean _hasLocale = false;

	/**
	 * Constructor
	 * @param locale locale string to parse, may be <code>null</code>.
	 */
	public LanguageData(String locale) {
		// A null string leaves the locale unset and the parser is not called.
		if (locale != null)
			_locale = LocaleUtils.parseLocale(locale);
		// The flag reflects the parse result, so it stays false whenever parsing yields no locale.
		_hasLocale = _locale != null;
	}
	
	/**
	 * Constructor
	 * @param locale the locale, may be <code>null</code>.
	 */
	public LanguageData(Locale locale) {
		_locale = locale;
		// Here the flag depends only on whether a locale object was passed.
		_hasLocale = _locale != null;
	}

	/**
	 * Get the &lt;description&gt; element value.
	 * @return Value of the element, <code>null</code> if unset.
	 */
	public String getDescription() {
		return _description;
	}

	/**
	 * Get the &lt;keywords&gt; element value.
	 * @return Value of the element, <code>null</code> if unset.
	 */
	public String getKeywords() {
		return _keywords;
	}

	/**
	 * Get the locale attribute value.
	 * @return locale value.
	 */
	public Locale getLocale() {
		return _locale;
	}

	/**
	 * Get the &lt;title&gt; element value.
	 * @return Value of the element, <code>null</code> if unset.
	 */
	public String getTitle() {
		return _title;
	}

	/**
	 * Get the &lt;short-title&gt; element value.
	 * @return Value of the element, <code>null</code> if unset.
	 */
	public String getShortTitle() {
		return _shortTitle;
	}
	
	/**
	 * Get the &lt;display-name&gt; element value.
	 * @return Value of the element, <code>null</code> if unset.
	 */
	public String getDisplayName() {
		return _displayName;
	}

	/**
	 * Set &lt;description&gt; element value.
	 * @param description Value of the element, <code>null</code> to unset.
	 */
	public void setDescription(String description) {
		_description = description;
	}

	/**
	 * Set &lt;keywords&gt; element value.
	 * @param keywords Value of the element, <code>null</code> to unset.
	 */
	public void setKeywords(String keywords) {
		_keywords = keywords;
	}

	/**
	 * Set &lt;title&gt; element value.
	 * @param title Value of the element, <code>null</code> to unset.
	 */
	public void setTitle(String title) {
		_title = title;
	}

	/**
	 * Set &lt;short-title&gt; element value.
	 * @param shortTitle Value of the element, <code>null</code> to unset.
	 */
	public void setShortTitle(String shortTitle) {
		_shortTitle = shortTitle;
	}
	
	/**
	 * Set the &lt;display-name&gt; element value.
	 * @param name Value of the element, <code>null</code> to unset.
	 */
	public void setDisplayName(String name) {
		_displayName = name;
	}

	/**
	 * Dump the the content of this element.
	 * @return A String contains the content of this object and all of its
	 * subelements.
	 */
	public String toString() {

		StringBuffer sb = new StringBuffer(1024);

		sb.append("      <Language>");
		sb.append(StringUtils.lineSeparator);
		// Title and locale are always written, even when unset. Short title, description, keywords
		// and display name appear only when non-null.
		sb.append("        title:          ").append(_title);
		sb.append(StringUtils.lineSeparator);
		sb.append("        locale:          ").append(_locale);
		if (_shortTitle != null) {
			// Each optional field starts with its own separator, so unset fields leave no empty
			// lines between entries.
			sb.append(StringUtils.lineSeparator);
			sb.append("        title-short:    ").append(_shortTitle);
		}
		if (_description != null) {
			sb.append(StringUtils.lineSeparator);
			sb.append("        description:    ").append(_description);
		}
		if (_keywords != null) {
			sb.append(StringUtils.lineSeparator);
			sb.append("        keywords:       ").append(_keywords);
		}
		if (_displayName != null) {
			sb.append(StringUtils.lineSeparator);
			sb.append("        display-name:   ").append(_displayName);
		}
		// Closes the last field line, whichever field was last written.
		sb.append(StringUtils.lineSeparator);
		sb.append("      </Language>");
		// Two separators leave an empty line after the block, so consecutive dumps stay apart.
		sb.append(StringUtils.lineSeparator).append(StringUtils.lineSeparator);

		return sb.toString();
	}
}
