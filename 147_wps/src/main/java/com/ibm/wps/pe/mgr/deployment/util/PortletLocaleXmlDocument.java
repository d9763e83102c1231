/*
 * Renders one locale entry as a language element. The locale goes into an attribute and the title
 * into a title element, while the short title, description and keywords each get an element only
 * when they are non-null. Every value passes through escapeXml before it is appended, and
 * subclasses supply the values through the abstract getters.
 */
package com.ibm.wps.pe.mgr.deployment.util;

public abstract class PortletLocaleXmlDocument
{

	/** 
	 * Constant for the Javadoc-copyright. 
	 */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 

	// Abstract accessor methods - implemented by subclasses
	public abstract String getLocale() ;
	public abstract String getTitle();
	public abstract String getShortTitle();
	public abstract String getDescription();
	public abstract String getKeys();
	
	/**
	 * Builds one language element. Values are escaped for XML before they are appended.
	 */
	public String toString()
	{
		StringBuffer data = new StringBuffer();	
		data.append( "<language locale=\"" );
		data.append( escapeXml( getLocale() ) );
		data.append( "\">" );
		data.append( "<title>" );
		data.append( escapeXml( getTitle() ) );
		data.append( "</title>" );
		// Each optional getter is called twice, once for the null test and once for output, so it
		// has to return the same value both times.
		if( getShortTitle() != null )
		{
			data.append( "<title-short>" );
			data.append( escapeXml( getShortTitle() ) );
			data.append( "</title-short>" );
		}
		if( getDescription() != null )
		{
			data.append( "<description>" );
			data.append( escapeXml( getDescription() ) );
			data.append( "</description>" );
		}
		if( getKeys() != null )
		{
			data.append( "<keywords>" );
			data.append( escapeXml( getKeys() ) );
			data.append( "</keywords>" );
		}
		data.append( "</language>" );
		return data.toString();
	}

	/**
	 * Replaces &, <, > and the double quote with entity references and copies every other
	 * character unchanged. Because each character is checked only once, no entity is escaped
	 * twice; for example, a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. Apostrophes are left as they
	 * are, since the locale attribute is delimited with double quotes.
	 */
	private static String escapeXml( String value )
	{
		if( value == null )
		{
			return null;
		}
		// The input length is only a starting capacity; escaped output can be longer, and the
		// buffer grows as needed.
		StringBuffer out = new StringBuffer( value.length() );
		for( int i = 0; i < value.length(); i++ )
		{
			char c = value.charAt( i );
			switch( c )
			{
				case '&': out.append( "&amp;" ); break;
				case '<': out.append( "&lt;" ); break;
				case '>': out.append( "&gt;" ); break;
				case '"': out.append( "&quot;" ); break;
				default: out.append( c );
			}
		}
		return out.toString();
	}

}
