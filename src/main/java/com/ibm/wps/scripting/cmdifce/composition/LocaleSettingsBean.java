/*
 * Serializable holder for a title, description and Locale, each null until set. It is final and
 * lacks the short title and keywords of the applications package's class of the same simple name;
 * SetCompositionLocaleCommand takes this one.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public final class LocaleSettingsBean implements java.io.Serializable
{
	private String        title        = null;
	private String        description  = null;
	private java.util.Locale locale   = null;

	public LocaleSettingsBean()
	{
		super();
	}


	public String getDescription()
	{
		return description;
	}


	public java.util.Locale getLocale()
	{
		return locale;
	}


	public String getTitle()
	{
		return title;
	}


	public void setDescription(String aDescription)
	{
		this.description = aDescription;
	}


	public void setLocale(java.util.Locale aLocale)
	{
		this.locale = aLocale;
	}


	public void setTitle(String aTitle)
	{
		this.title = aTitle;
	}


	public String toString()
	{
		// With only the title set to "News", this yields
		// title=News;description=[null];locale=[null];
		StringBuffer	buffer = new StringBuffer();

		buffer.append("title=" + title + ";");
		buffer.append("description=[" + description + "];");
		buffer.append("locale=[" + locale + "];");
		return(buffer.toString());
	}
}
