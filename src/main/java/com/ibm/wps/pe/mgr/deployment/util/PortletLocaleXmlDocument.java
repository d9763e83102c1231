/*
 * Renders one locale of a portlet as a language element. Subclasses supply the values through the
 * five getters, toString assembles the element, and escapeXml replaces markup characters in each
 * value before it is inserted. PortletXmlDocument appends this string for each locale that its
 * getLocaleInfo enumeration returns.
 */
package com.ibm.wps.pe.mgr.deployment.util;

public abstract class PortletLocaleXmlDocument
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with IBM Corp.";

public abstract String getLocale();

public abstract String getTitle();

public abstract String getShortTitle();

public abstract String getDescription();

public abstract String getKeys();


/**
 * Renders this locale as a language element of the portlet descriptor.
 */	
public String toString()
{
	StringBuffer data = new StringBuffer();
	data.append("<language locale=\""+escapeXml(getLocale())+"\">");
	data.append("<title>"+escapeXml(getTitle())+"</title>");
	
	// Each optional getter is called twice, once for the null test and once for the value, so it
	// should return the same result both times. A null result drops the whole element.
	if (getShortTitle() != null)
		data.append("<title-short>"+escapeXml(getShortTitle())+"</title-short>");
	if (getDescription() != null)
		data.append("<description>"+escapeXml(getDescription())+"</description>");
	if (getKeys() != null)
		data.append("<keywords>"+escapeXml(getKeys())+"</keywords>");
	data.append("</language>");	
	return(data.toString());
}

/**
 * Values are escaped for XML before they are appended; null stays null.
 */
private static String escapeXml(String value)
{
	if (value == null)
		return null;
	StringBuffer out = new StringBuffer(value.length());
	for (int i = 0; i < value.length(); i++)
	{
		char c = value.charAt(i);
		// For example, Tom & "Jerry" becomes Tom &amp; &quot;Jerry&quot;.
		switch (c)
		{
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			default: out.append(c);
		}
	}
	return out.toString();
}

}
