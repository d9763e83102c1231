/*
 * Holds one language block's locale and its localized texts (title, short title, description,
 * keywords, display name), and renders them as an indented text listing.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.transformation;

import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.StringUtils;

import java.util.Locale;

public class LanguageData {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	// Attributes
	private Locale _locale = null;

	// Children
	private String _title = null;
	private String _shortTitle = null;
	private String _description = null;
	private String _keywords = null;
	private String _displayName = null;
	
	// Flags 
	private boolean _hasLocale = false;

	/**
	 * A null string leaves the locale null; otherwise the locale comes from
	 * LocaleUtils.parseLocale, so the flag set below reflects what parsing produced, not merely
	 * that text was given.
	 */
	public LanguageData(String localeString) {
		if( localeString != null ){
			_locale = LocaleUtils.parseLocale(localeString);
		}
		_hasLocale = _locale != null;
	}

	/**
	 * A null locale is accepted and simply leaves the locale flag false.
	 */
	public LanguageData(Locale locale) {
		_locale = locale;
		_hasLocale = _locale != null;
	}

	// getters
	public String getDescription() {
		return _description;
	}
	public String getKeywords() {
		return _keywords;
	}
	public Locale getLocale() {
		return _locale;
	}
	public String getTitle() {
		return _title;
	}
	public String getShortTitle() {
		return _shortTitle;
	}
	public String getDisplayName() {
		return _displayName;
	}

	// setters
	public void setDescription(String description) {
		_description = description;
	}
	public void setKeywords(String keywords) {
		_keywords = keywords;
	}
	public void setTitle(String title) {
		_title = title;
	}
	public void setShortTitle(String shortTitle) {
		_shortTitle = shortTitle;
	}
	public void setDisplayName(String name) {
		_displayName = name;
	}

	/**
	 * Title and locale are always written, printing null when unset; the other four fields appear
	 * only when non-null, each starting on a new line.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(1024);
		sb.append("      <Language>");
		sb.append(StringUtils.lineSeparator);
		sb.append("        title:          ").append(_title);
		sb.append("        locale:          ").append(_locale);
		if (_shortTitle != null) {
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
		if( _displayName != null) {
			sb.append(StringUtils.lineSeparator);
			sb.append("        display-name:   ").append(_displayName);
		}
		// The closing tag is followed by two separators, so consecutive listings are split by a
		// blank line.
		sb.append(StringUtils.lineSeparator);
		sb.append("      </Language>");
		sb.append(StringUtils.lineSeparator);
		sb.append(StringUtils.lineSeparator);
		return sb.toString();
	}

}
