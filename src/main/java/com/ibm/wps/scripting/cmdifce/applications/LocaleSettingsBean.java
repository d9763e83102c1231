/*
 * Serializable holder for one locale's title, short title, description and keywords, taken whole
 * by SetPortletApplicationLocaleCommand.setLocaleBean; it only stores these values and formats
 * them in toString.
 */
package com.ibm.wps.scripting.cmdifce.applications;

public class LocaleSettingsBean implements java.io.Serializable
{
	/**
	 * Every field starts null and no setter checks its argument, so any getter may return null.
	 */
	private String title       = null;
	private String shortTitle  = null;
	private String description = null;
	private String keywords    = null;
	private java.util.Locale locale  = null;

	public LocaleSettingsBean()
	{
		super();
	}


	public String getDescription()
	{
		return description;
	}


	public String getKeywords()
	{
		return keywords;
	}


	public java.util.Locale getLocale()
	{
		return locale;
	}


	public String getShortTitle()
	{
		return shortTitle;
	}


	public String getTitle()
	{
		return title;
	}


	public void setDescription(String aDescription)
	{
		this.description = aDescription;
	}


	public void setKeywords(String aKeywords)
	{
		this.keywords = aKeywords;
	}


	public void setLocale(java.util.Locale aLocale)
	{
		this.locale = aLocale;
	}


	public void setShortTitle(String aShortTitle)
	{
		this.shortTitle = aShortTitle;
	}


	public void setTitle(String aTitle)
	{
		this.title = aTitle;
	}


	public String toString()
	{
		// With only the title set to "Home", this yields title=Home;short
		// title=null;description=[null];keywords=[null];locale=[null]; so only description,
		// keywords and locale are bracketed.
		StringBuffer	buffer = new StringBuffer();

		buffer.append("title=" + title + ";");
		buffer.append("short title=" + shortTitle + ";");
		buffer.append("description=[" + description + "];");
		buffer.append("keywords=[" + keywords + "];");
		// An unset locale, like the other fields, prints as "null".
		buffer.append("locale=[" + locale + "];");
		return(buffer.toString());
	}
}
