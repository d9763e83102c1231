package com.ibm.wps.command.applications;

import java.io.Serializable;
import java.util.Locale;

/**
	Bean representing the Locale dependent information for an Application
	Descriptor displayed for another Locale.
**/
public class LocaleSettingsBean
	implements Serializable
{

	/**
	 *  The Copyright statement
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 *  Title Element
	 */
	private String title;
	
	/**
	 *  Short Title Element
	 */
	private String shortTitle;

	/**
	 *  Description Element
	 */
	private String description;
	
	/**
	 *  Keywords Element
	 */
	private String keywords;
	
	/**
	 *  Locale Element that should be presented to the user
	 */
	private Locale locale;
	
	/**
	 *  Concerning ApplicationsDescriptor element
	 */
	private ApplicationDescriptorStub descr;

	/**
	 *  @return the description
	**/
	public String getDescription()
	{
		return description;
	}

	/**
	 *  @return the Keywords
	**/
	public String getKeywords()
	{
		return keywords;
	}

	/**
	 *  @return the Locale
	**/
	public Locale getLocale()
	{
		return locale;
	}

	/**
	 *  @return the Application Stub this bean represents
	**/
	public ApplicationDescriptorStub getApplicationStub()
	{
		return descr;
	}

	/**
	 *  @return the Short Title
	**/
	public String getShortTitle()
	{
		return shortTitle;
	}

	/**
	 *  @return the Title
	**/
	public String getTitle()
	{
		return title;
	}

	/**
	 *  sets the description
	 *  @param aDescription    String value of new description
	**/
	public void setDescription(String aDescription)
	{
		description = aDescription;
	}

	/**
	 *  sets the keywords
	 *  @param aKeywords    String value of new keywords
	**/
	public void setKeywords(String aKeywords)
	{
		keywords = aKeywords;
	}

	/**
	 *  sets the locale
	 *  @param aLocale    Locale
	**/
	public void setLocale(Locale aLocale)
	{
		locale = aLocale;
	}

	/**
	 *  sets the application stub
	 *  @param anApplicationDescriptorStub    the stub this bean represents
	**/
	public void setApplicationStub(ApplicationDescriptorStub anApplicationDescriptorStub)
	{
        // The stub is stored as given, so the bean refers to the caller's instance.
        descr = anApplicationDescriptorStub;
	}

	/**
	 * sets the short title
	 *
	 *@param aShortTitle  The new shortTitle value
	**/
	public void setShortTitle(String aShortTitle)
	{
		shortTitle = aShortTitle;
	}

	/**
	 * sets the title
	 *
	 *@param aTitle  The new title value
	**/
	public void setTitle(String aTitle)
	{
		title = aTitle;
	}

	/**
	 * Null fields print as "null"; description, keywords and locale are bracketed, the titles are
	 * not, and the stub is left out. For example, title "News" with all else null gives
	 * "title=News;short title=null;description=[null];keywords=[null];locale=[null];".
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("title=" + title + ";");
		buffer.append("short title=" + shortTitle + ";");
		buffer.append("description=[" + description + "];");
		buffer.append("keywords=[" + keywords + "];");
		buffer.append("locale=[" + locale + "];");
		return buffer.toString();
	}
}
