/*
 * Holds one locale's texts for a portlet: name, description, title, short title, keywords, plus a
 * readable title for the locale itself. These are serializable value holders.
 * MiniPortletDescriptor creates them and finds them by comparing their locale.
 */
package com.ibm.wps.portlets.publish;

import java.io.Serializable;
import java.util.Locale;

public class LocaleInfo implements Serializable{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";
	private Locale locale =  null;
	private String name = "";
	private String desc = "";
	private String title = "";
	private String shortTitle = "";
	private String keywords = "";
	private String localeTitle = "";

	/**
	 * The locale title comes from Locale.getDisplayName(), which is worded in the JVM's default
	 * locale. A null locale therefore throws NullPointerException here.
	 */
	public LocaleInfo(Locale _locale, String _name, String  _desc, String _title, String _shortTitle, String _keywords) {
		locale = _locale;
		name = _name;
		title = _title;
		desc = _desc;
		shortTitle = _shortTitle;
		keywords = _keywords;
		localeTitle = locale.getDisplayName();
	}

	/**
	 * Uses the given locale title instead of deriving one from the locale.
	 */
	public LocaleInfo(Locale _locale, String _name, String  _desc, String _title, String _shortTitle, String _keywords, String _localeTitle) {
		locale = _locale;
		name = _name;
		title = _title;
		desc = _desc;
		shortTitle = _shortTitle;
		keywords = _keywords;
		localeTitle = _localeTitle;
	}

	public Locale getLocale() {
		return locale;
	}

	/**
	 * Changing the locale does not update the locale title.
	 */
	public void setLocale(Locale _locale){
		locale = _locale;
	}

	public String getName() {
		return name;
	}

	public void setName(String _name) {
		name = _name;
	}

	public String getDescription() {
		return desc;
	}

	public void setDescription(String _desc) {
		desc = _desc;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String _title) {
		title = _title;
	}

	public String getShortTitle() {
		return shortTitle;
	}

	public void setShortTitle(String _shortTitle) {
		shortTitle = _shortTitle;
	}

	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String _keywords) {
		keywords = _keywords;
	}

	public String getLocaleTitle() {
		return localeTitle;
	}
	public void setLocaleTitle(String _localeTitle) {
		localeTitle = _localeTitle;
	}

}
