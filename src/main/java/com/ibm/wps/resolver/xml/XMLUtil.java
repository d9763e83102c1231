package com.ibm.wps.resolver.xml;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

/**
 * XML utility statics. 
 * 
 */
public class XMLUtil implements com.ibm.portal.resolver.xml.Constants
{

	// -- Static Declarations --

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	private static final String XML_SUBTYPE = "xml";
	private static final String TEXT_PRIMARY_TYPE = "text";
	private static final String XML_SUFFIX = "+xml";

	private static final ContentType XHTML_CONTENT_TYPE = new ContentType(
		"application", "xhtml+xml", null);
	private static final ContentType OLD_XHTML_CONTENT_TYPE1 = new ContentType(
		"application", "xhtml", null);
	private static final ContentType OLD_XHTML_CONTENT_TYPE2 = new ContentType(
		"text", "xhtml", null);
	private static final ContentType HTML_CONTENT_TYPE = new ContentType(
		"text", "html", null);

	// -- Public statics --

	/**
	 * Tests if the content type is HTML, i.e. <code>text/html</code>
	 * or any other <code>text/xxx</code> type that is not XML.
	 * 
	 * @param contentType
	 * @return boolean
	 */
	public static final boolean isContentTypeHTML(ContentType contentType)
	{
		// Null is false. text/html matches with any parameters, because ContentType.match ignores
		// them. text/plain also counts as HTML, while text/xml and text/xhtml do not, since
		// isContentTypeXML claims them.
		return (contentType != null)
			? HTML_CONTENT_TYPE.match(contentType)
				|| ((!isContentTypeXML(contentType)
					&& TEXT_PRIMARY_TYPE.equals(contentType.getPrimaryType())))
			: false;
	}

	/**
	 * Tests if the content type is HTML, i.e. <code>text/html</code>
	 * or any other <code>text/xxx</code> type that is not XML.
	 * 
	 * @param contentType
	 * @return boolean
	 * @throws ParseException
	 */
	public static final boolean isContentTypeHTML(String contentType)
	throws ParseException
	{
		// A null string is false without parsing. Any other string is parsed, and a malformed one
		// throws ParseException.
		return HTML_CONTENT_TYPE.equals(contentType)
			|| ((contentType != null) && isContentTypeHTML(new ContentType(contentType)));
	}

	/**
	 * Tests if the content type is XHTML, i.e.
	 * <code>application/xhtml+xml</code>, <code>application/xhtml</code>
	 * or <code>text/xhtml</code>.
	 * 
	 * @param contentType
	 * @return boolean
	 */
	public static final boolean isContentTypeXHTML(ContentType contentType)
	{
		// Null is false; parameters such as charset are ignored by match.
		return (contentType != null)
			? XHTML_CONTENT_TYPE.match(contentType) || OLD_XHTML_CONTENT_TYPE1.match(contentType)
				|| OLD_XHTML_CONTENT_TYPE2.match(contentType)
			: false;
	}

	/**
	 * Tests if the content type is XHTML, i.e.
	 * <code>application/xhtml+xml</code>, <code>application/xhtml</code>
	 * or <code>text/xhtml</code>.
	 * 
	 * @param contentType
	 * @return boolean
	 * @throws ParseException
	 */
	public static final boolean isContentTypeXHTML(String contentType)
	throws ParseException
	{
		return XHTML_CONTENT_TYPE.equals(contentType)
			|| ((contentType != null) && isContentTypeXHTML(new ContentType(contentType)));
	}

	/**
	 * Tests if the content type is XML, i.e. any <code>xxx/xml</code>,
	 * any <code>xxx/*+xml</code>, or one of the old XHTML types.
	 * 
	 * @param contentType
	 * @return boolean
	 */
	public static final boolean isContentTypeXML(ContentType contentType)
	{
		boolean bool = false;
		// A null type, or one without a subtype, is not XML.
		if (contentType != null)
		{
			String subType = contentType.getSubType();
			if (subType != null)
			{
				// Exact subtype xml or any +xml suffix, for example application/atom+xml or
				// image/svg+xml. Both tests are case-sensitive on the subtype as getSubType
				// returns it.
				bool = XML_SUBTYPE.equals(subType) || subType.endsWith(XML_SUFFIX)
					|| OLD_XHTML_CONTENT_TYPE1.match(contentType)
					|| OLD_XHTML_CONTENT_TYPE2.match(contentType);
			}
		}
		return bool;
	}

	/**
	 * Tests if the content type is XML, i.e. any <code>xxx/xml</code>,
	 * any <code>xxx/*+xml</code>, or one of the old XHTML types.
	 * 
	 * @param contentType
	 * @return boolean
	 * @throws ParseException
	 */
	public static final boolean isContentTypeXML(String contentType)
	throws ParseException
	{
		// The exact string application/xml skips parsing, and null is false. Other strings are
		// parsed and may throw ParseException.
		return "application/xml".equals(contentType)
			|| ((contentType != null) && isContentTypeXML(new ContentType(contentType)));
	}

	/**
	 * Test for <code>isNameStartChar</code> as of
	 * 
	 * [4]   NameStartChar    ::=    ":" | [A-Z] | "_" | [a-z]
	 * 	| [#xC0-#xD6] | [#xD8-#xF6] | [#xF8-#x2FF] | [#x370-#x37D]
	 * 	| [#x37F-#x1FFF] | [#x200C-#x200D] | [#x2070-#x218F] 
	 * 	| [#x2C00-#x2FEF] | [#x3001-#xD7FF] | [#xF900-#xFDCF]
	 * 	| [#xFDF0-#xFFFD] | [#x10000-#xEFFFF]
	 * 
	 * @param c character input
	 * @return whether <code>c</code> is a name start char
	 */
	public static final boolean isNameStartChar(char c)
	{
		// The cheapest ASCII tests come first, and the remaining ranges follow the grammar above
		// in order.
		return ':' == c
			|| (c >= 'A' && c <= 'Z')
			|| '_' == c
			|| (c >= 'a' && c <= 'z')
			|| (c >= 0xc0 && c <= 0xd6)
			|| (c >= 0xd8 && c <= 0xf6)
			|| (c >= 0xf8 && c <= 0x2ff)
			|| (c >= 0x370 && c <= 0x37d)
			|| (c >= 0x37f && c <= 0x1fff)
			|| (c >= 0x200c && c <= 0x200d)
			|| (c >= 0x2070 && c <= 0x218f)
			|| (c >= 0x2c00 && c <= 0x2fef)
			|| (c >= 0x3001 && c <= 0xd7ff)
			|| (c >= 0xf900 && c <= 0xfdcf)
			|| (c >= 0xfdf0 && c <= 0xfffd)
			|| (c >= 0x10000 && c <= 0xeffff);
	}

	/**
	 * Test for <code>isNameChar</code> as of
	 * 
	 * [4]   NameChar    ::=    NameStartChar | "-" | "." | [0-9] 
	 * 	| #xB7 | [#x0300-#x036F] | [#x203F-#x2040]
	 * 
	 * @param c character input
         * @return whether <code>c</code> is a name char
	 */
	public static final boolean isNameChar(char c)
	{
		// Adds the non-start characters to isNameStartChar, testing the ASCII ones before the
		// longer range scan.
		return '-' == c
			|| '.' == c
			|| (c >= '0' && c <= '9')
			|| 0xb7 == c
			|| isNameStartChar(c)
			|| (c >= 0x300 && c <= 0x36f)
			|| (c >= 0x203f && c <= 0x2040);
	}

}
