/*
 * Filters a SAX stream so that only elements in the XHTML namespace reach the downstream handler,
 * all written without prefixes under one default namespace declaration. startDocument opens that
 * default mapping and endDocument closes it just before the document ends. Incoming prefix
 * mappings are dropped, and elements in any other namespace are skipped as events while their
 * XHTML descendants still pass through. Attributes of forwarded elements are cut down to those
 * with no namespace or the xml namespace.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.XMLContentHandlerProvider;
import com.ibm.wps.state.xml.utils.NullAttributes;
import com.ibm.wps.state.xml.utils.SaxAttributes;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class XhtmlNamespaceMapper extends XMLReaderBase
implements XMLContentHandlerProvider
{

	// -- Static Declarations --

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	private static final String LOG_CLASS = XhtmlNamespaceMapper.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private static final String XHTML_URI = "http://www.w3.org/1999/xhtml";

	private static final String XHTML_NS = "";
	private static final String NULL_NS_URI = "";
	private static final String XML_NS_URI = "http://www.w3.org/XML/1998/namespace";

	// -- Instance fields --

	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/**
	 * Reused for every element, so the attributes handed downstream are only valid until the next
	 * startElement, and one instance must not filter two streams at once.
	 */
	private final SaxAttributes saxAttribute = new SaxAttributes();

	// -- static --

	private static final Attributes NULL_ATTRS = NullAttributes.SINGLETON;

	// -- Methods --

	private final Attributes copy(Attributes delegate)
	{
		final Attributes myAtts;
		int nAtts = delegate.getLength();
		// When the element has no attributes the shared empty attributes are returned and the
		// buffer is not touched; when it has some, the buffer is cleared first so attributes of
		// the previous element cannot leak through.
		if (nAtts > 0)
		{
			saxAttribute.clear();
			for (int n = 0; n < nAtts; ++n)
			{
				String uri = delegate.getURI(n);
				// Keeps, for example, class (no namespace) and xml:lang (xml namespace) but drops
				// xlink:href; if every attribute is dropped, the cleared buffer is returned empty.
				if (NULL_NS_URI.equals(uri) || XML_NS_URI.equals(uri))
				{
					saxAttribute.addAttribute(n, delegate);
				}
			}
			myAtts = saxAttribute;
		}
		else
		{
			myAtts = NULL_ATTRS;
		}
		return myAtts;
	}

	// -- ContentHandler Overrides --

	public void endDocument()
	throws SAXException
	{
		if (bIsLogging) LOGGER.entering(LOG_CLASS, "endDocument()");
		// The default mapping is closed before endDocument so downstream sees it end inside the
		// document, mirroring the order in startDocument.
		super.endPrefixMapping(XHTML_NS);
		super.endDocument();
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "endDocument()");
	}

	public void endElement(String uri, String localName, String qName)
	throws SAXException
	{
		if (bIsLogging) LOGGER.entering(LOG_CLASS,
			"endElement(namespaceURI, localName, qName)", 
			new Object[] { uri, localName, qName });

		// End events for non-XHTML elements are dropped, matching startElement, so forwarded start
		// and end events stay paired.
		if (XHTML_URI.equals(uri))
		{
			super.endElement(uri, localName, qName);
		}

		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "endElement(namespaceURI, localName, qName)");
	}

	// incoming prefix mappings are dropped; only the XHTML default mapping is emitted
	public void endPrefixMapping(String prefix)
	throws SAXException
	{
	}

	public void startDocument()
	throws SAXException
	{
		// The logging flag is read again for each document, so a log level change takes effect at
		// the next startDocument.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) LOGGER.entering(LOG_CLASS, "startDocument()");
		super.startDocument();
		super.startPrefixMapping(XHTML_NS, XHTML_URI);
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "startDocument()");
	}

	public void startElement(String uri, String localName, String qName, Attributes atts)
	throws SAXException
	{
                if (bIsLogging) LOGGER.entering(LOG_CLASS,
			"startElement(namespaceURI, localName, qName, atts)", 
                        new Object[] { uri, localName, qName, atts });

		if (XHTML_URI.equals(uri))
		{
			// localName is also passed as qName because the XHTML namespace is mapped to the empty
			// prefix, so a prefixed name such as h:div comes out as div.
			super.startElement(XHTML_URI, localName, localName, copy(atts));
		}

                if (bIsLogging) LOGGER.exiting(LOG_CLASS, "startElement(namespaceURI, localName, qName, atts)");
	}

	// incoming prefix mappings are dropped; only the XHTML default mapping is emitted
	public void startPrefixMapping(String prefix, String uri)
	throws SAXException
	{
	}

}
