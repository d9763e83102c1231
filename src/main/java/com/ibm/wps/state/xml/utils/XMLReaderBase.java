/*
 * Acts as a SAX filter that is both a reader and a content handler. Feature and property requests
 * go to the parent reader, or yield false, null or nothing when there is no parent.
 * setContentHandler stores the handler in its own field and also in XMLFilterImpl, so the
 * overridden document, element and characters events use the field directly while the events not
 * overridden here go through XMLFilterImpl to the same handler. getDumpReader wraps the instance
 * in a debug parser that dumps the current handler.
 */
package com.ibm.wps.state.xml.utils;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

public class XMLReaderBase extends XMLFilterImpl implements DebugParser
{
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
											+ "5724-E76, 5655-R17, and 5655-M44, "
											+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
											+ "US Government Users Restricted Rights - Use, duplication or disclosure "
											+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Set only by setContentHandler; until then the overridden event methods fail with a
	 * NullPointerException.
	 */
	protected ContentHandler contentHandler;

	public XMLReaderBase()
	{
	}

	public XMLReaderBase(final XMLReader parent)
	{
		super(parent);
	}

	public void characters(final char[] ch, final int start, final int length) throws SAXException
	{
		// Unlike the inherited forwarding, there is no null check on the handler here.
		this.contentHandler.characters(ch, start, length);
	}

	public void endDocument() throws SAXException
	{
		this.contentHandler.endDocument();
	}

	public void endElement(final String uri, final String localName, final String qName) throws SAXException
	{
		this.contentHandler.endElement(uri, localName, qName);
	}

	public ContentHandler getContentHandler()
	{
		return this.contentHandler;
	}

	public XMLReader getDumpReader(Map options)
	{
		return new DebugParserBase(this, options)
		{
			public void dump(final Object context) throws SAXException, IOException
			{
				// Reads the handler through the overridable hook, so a subclass that overrides
				// internalGetContentHandler changes what gets dumped.
				dumpObject("contenthandler", XMLReaderBase.this.internalGetContentHandler());
			}
		};
	}

	public boolean getFeature(final String name) throws SAXNotRecognizedException, SAXNotSupportedException
	{
		final XMLReader parent = getParent();

		// Without a parent every feature reads as false rather than raising
		// SAXNotRecognizedException.
		return (parent != null) ? parent.getFeature(name) : false;
	}

	public Object getProperty(final String name) throws SAXNotRecognizedException, SAXNotSupportedException
	{
		final XMLReader parent = getParent();

		// Without a parent every property reads as null.
		return (parent != null) ? parent.getProperty(name) : null;
	}

	protected ContentHandler internalGetContentHandler()
	{
		return getContentHandler();
	}

	public void setContentHandler(final ContentHandler handler)
	{
		this.contentHandler = handler;

		// Keeping XMLFilterImpl's copy in step lets events not overridden here, such as
		// ignorableWhitespace and prefix mappings, reach the same handler.
		super.setContentHandler(handler);
	}

	public void setFeature(String name, boolean value) throws SAXNotRecognizedException, SAXNotSupportedException
	{
		final XMLReader parent = getParent();

		if (parent != null)
		{
			// Without a parent the setting is silently dropped, so a later getFeature still
			// reports false.
			parent.setFeature(name, value);
		}
	}

	public void setProperty(String name, Object value) throws SAXNotRecognizedException, SAXNotSupportedException
	{
		final XMLReader parent = getParent();

		if (parent != null)
		{
			parent.setProperty(name, value);
		}
	}

	public void startDocument() throws SAXException
	{
		this.contentHandler.startDocument();
	}

	public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException
	{
		this.contentHandler.startElement(uri, localName, qName, attributes);
	}

	public String toString()
	{
		return Helper.toString(this);
	}
}
