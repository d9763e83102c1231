/*
 * Acts as a JAXP SAXParser that reads no XML text: parse takes an input source carrying a
 * previously recorded SAX event store and replays its events into the given DefaultHandler.
 * Namespace awareness, validation and property reads are answered by the wrapped parser given to
 * the constructor, while property writes are refused.
 */
package com.ibm.wps.app.internal.sax;

import javax.xml.parsers.SAXParser;

import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class SAXEventStoreBasedParser extends SAXParser
{
	/**
	 * Wrapped parser consulted only by getProperty, isNamespaceAware and isValidating; it is never
	 * handed any input.
	 */
	private SAXParser parent;
	
	/**
	 * @param parent
	 */
	public SAXEventStoreBasedParser(SAXParser parent) 
	{
		this.parent = parent;
	}

	/* (non-Javadoc)
	 * @see javax.xml.parsers.SAXParser#getParser()
	 */
	public Parser getParser() throws SAXException {
		return null;
	}

	/* (non-Javadoc)
	 * @see javax.xml.parsers.SAXParser#getProperty(java.lang.String)
	 */
	public Object getProperty(String name) throws SAXNotRecognizedException, SAXNotSupportedException {
		return parent.getProperty(name);
	}

	/* (non-Javadoc)
	 * @see javax.xml.parsers.SAXParser#getXMLReader()
	 */
	public XMLReader getXMLReader() throws SAXException {
		return null;
	}

	/* (non-Javadoc)
	 * @see javax.xml.parsers.SAXParser#isNamespaceAware()
	 */
	public boolean isNamespaceAware() {
		return parent.isNamespaceAware();
	}

	/* (non-Javadoc)
	 * @see javax.xml.parsers.SAXParser#isValidating()
	 */
	public boolean isValidating() {
		return parent.isValidating();
	}

	/* (non-Javadoc)
	 * @see javax.xml.parsers.SAXParser#parse(org.xml.sax.InputSource, org.xml.sax.helpers.DefaultHandler)
	 */
	public void parse(InputSource is, DefaultHandler dh) throws SAXException {
		// Only an input source carrying an event store can be handled; any other source, including
		// a plain InputSource, raises IllegalArgumentException.
		if (is instanceof SAXEventStoreBasedInputSource)
			((SAXEventStoreBasedInputSource)is).getSAXEventStore().replay(dh);
		else
			throw new IllegalArgumentException();
	}

	/* (non-Javadoc)
	 * @see javax.xml.parsers.SAXParser#setProperty(java.lang.String, java.lang.Object)
	 */
	public void setProperty(String name, Object value) throws SAXNotRecognizedException, SAXNotSupportedException {
		// Properties cannot be changed here, so a caller that configures the parser after
		// obtaining it gets an UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
}
