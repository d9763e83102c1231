package com.ibm.wps.command.portlets;

import com.ibm.wps.command.ObjectKey;

import java.io.Serializable;
import java.util.Locale;

/**
 * Data bean for Portlet Locale Settings.
 */
 
public class LocaleSettingsBean implements Serializable {
	
	private static final String COPYRIGHT =
		"(C) Copyright Example Corp. 2001, 2005";

	/**
	 * portletID and the stub are held independently. Setting one never updates the other.
	 */
	private ObjectKey portletID;
	private String title;
	private String shortTitle;
	private String description;
	private String keywords;
	private Locale locale;
	private PortletStub descr;

	/**
	 * Get the expando description field for this portlet locale setting.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Get the keywords string for this portlet locale setting.
	 */
	public String getKeywords() {
		return keywords;
	}

	/**
	 * Get the Locale this settings applies to.
	 */
	public Locale getLocale() {
		return locale;
	}
	
	public PortletStub getPortletStub(){
		return descr;
	}

	/**
	 * Get the portlet ID this settings applies to.
	 */
	public ObjectKey getPortletID() {
		return portletID;
	}

	/**
	 * Get the short title for this portlet locale setting.
	 */
	public String getShortTitle() {
		return shortTitle;
	}

	/**
	 * Get the title for this portlet locale setting.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Set the expando description field for this portlet locale setting.
	 * @param aDescription The description to set.
	 */
	public void setDescription(String aDescription) {
		description = aDescription;
	}

	/**
	 * Set the keywords string for this portlet locale setting.
	 * @param aKeys The keywords to set.
	 */
	public void setKeywords(String aKeys) {
		keywords = aKeys;
	}

	/**
	 * Set the Locale this settings applies to.
	 * @param aLocale The locale to set.
	 */
	public void setLocale(Locale aLocale) {
		locale = aLocale;
	}
	
	/**
	 * Set the portlet stub this settings applies to.
	 * @param aPortletStub The portletstub to set.
	 */
	public void setPortletStub(PortletStub aPortletStub) {
		descr = aPortletStub;
	}

	/**
	 * Set the portlet ID this settings applies to.
	 * @param aObjectKey The uid of the portlet to set.
	 */
	public void setPortletID(ObjectKey aObjectKey) {
		portletID = aObjectKey;
	}

	/**
	 * Set the short title for this portlet locale setting.
	 * @param aTitle The short title to set.
	 */
	public void setShortTitle(String aTitle) {
		shortTitle = aTitle;
	}

	/**
	 * Set the title for this portlet locale setting.
	 * @param aTitle The title to set.
	 */
	public void setTitle(String aTitle) {
		title = aTitle;
	}
	
	/**
	 * toString
	 */
	public String toString(){
		// Every field except the stub is printed. Unset strings and the ID appear as "null"
		// through string concatenation.
		StringBuffer buffer = new StringBuffer();
		buffer.append("title=" + title + ";");
		buffer.append("short title=" + shortTitle + ";");
		buffer.append("description=[" + description + "];");
		buffer.append("keywords=[" + keywords + "];");
		buffer.append("oid=" + portletID + ";");
		// An unset locale also appears as "null" through string concatenation.
		buffer.append("locale=[" + locale + "];");
		return buffer.toString();
	}
}
