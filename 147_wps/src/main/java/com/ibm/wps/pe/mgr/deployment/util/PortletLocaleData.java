/*
 * Holds one locale's title, short title, description and keywords for a portlet. The locale is
 * fixed when the object is built, and the superclass turns these values into a language element.
 */
package com.ibm.wps.pe.mgr.deployment.util;

import java.util.Locale;

public class PortletLocaleData
	extends PortletLocaleXmlDocument
{

	/** 
	 * Constant for the Javadoc-copyright. 
	 */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 

	private String title;
	private String shortTitle;
	private String keywords;
	private String description;
	private Locale locale;

	/**
	 * Calls toString on the locale, so a null locale passed to the constructor fails here with
	 * NullPointerException; for example, Locale.US gives "en_US".
	 */
	public String getLocale() 
	{
		return locale.toString();
	}
	/**
	 * The parameter hides the field: this.locale is the entry's own locale, and the argument is
	 * the language its name is shown in. For example, Locale.GERMAN on a French entry gives the
	 * German name for French.
	 */
	public String getLocaleDescription( Locale locale ) 
	{
		return this.locale.getDisplayName( locale );
	}
	
	public String getTitle()
	{
		return title;
	}
	public String getShortTitle()
	{
		return shortTitle;
	}
	public String getDescription()
	{
		return description;
	}
	public String getKeys()
	{
		return keywords;
	}
	
	public void setShortTitle(String aShortTitle)
	{
		shortTitle = aShortTitle;
	}
	public void setTitle(String aTitle)
	{
		title = aTitle;
	}
	public void setDescription( String aDescription)
	{
		description = aDescription;
	}
	public void setKeys(String aKeywords)
	{
		keywords = aKeywords;
	}
		
	// Constructors
	public PortletLocaleData( Locale aLocale )
	{
		locale = aLocale;
	}
	
}
