/*
 * Builds the SAX pieces for mashup sitemap parsing: content handlers that route sitemap-namespace
 * elements to a parser configuration, default mashup sitemap handlers assembled around a delegate,
 * and readers wrapped around a SAX XMLReader. The handler overloads chain into one another and end
 * at the overload taking a ResettableMashupSitemapContentHandler. Reader creation goes through the
 * protected createXMLReader hook, which subclasses can override to supply another SAX driver. The
 * shared SINGLETON holds no fields, so one instance serves all callers.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.mashup.DefaultMashupSitemapContentHandler;
import com.ibm.portal.resolver.mashup.MashupSitemapContentHandler;
import com.ibm.portal.resolver.mashup.MashupSitemapXMLReader;
import com.ibm.portal.resolver.mashup.MashupXMLReaderFactory;
import com.ibm.portal.resolver.mashup.ResettableMashupSitemapContentHandler;
import com.ibm.portal.resolver.mashup.helper.LeafMashupSitemapContentHandler;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * MashupXMLReader factory implementation
 */
public class MashupXMLReaderFactoryImpl implements MashupXMLReaderFactory, DebugParser {
	/**
	 * Copyright
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * Singleton instance
	 */
	public static final MashupXMLReaderFactory SINGLETON = new MashupXMLReaderFactoryImpl();
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public ResettableContentHandler createContentHandler(MashupSitemapContentHandler c) throws SAXException {
		// The returned parser sends each element in the mashup-sitemap namespace to its parser
		// configuration instance, with c as the target, and passes every other element to the base
		// reader; its getContentHandler answers with c's own content handler.
		return new MashupSitemapXmlParserImpl(c);
	}
	
	/**
	 * Creates a content handler backed by a leaf content handler
	 */
	public DefaultMashupSitemapContentHandler createMashupSitemapContentHandler() throws SAXException {
		// The compile-time type of the new leaf handler decides which overload receives it.
		return createMashupSitemapContentHandler(new LeafContentHandler());
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public DefaultMashupSitemapContentHandler createMashupSitemapContentHandler(ContentHandler c) throws SAXException {
		// A fresh default handler is built first, and then the caller's content handler replaces
		// the one it was created with.
		DefaultMashupSitemapContentHandler h = createMashupSitemapContentHandler();
		h.setContentHandler(c);
		return h;
	}
	
	/**
	 * Creates a content handler that forwards to the given resettable content handler
	 */
	public DefaultMashupSitemapContentHandler createMashupSitemapContentHandler(ResettableContentHandler c) throws SAXException {
		// The handler is first built around a new leaf mashup sitemap handler, and then given one
		// that forwards events to c.
		DefaultMashupSitemapContentHandler h = createMashupSitemapContentHandler(new LeafMashupSitemapContentHandler());
		h.setMashupSitemapContentHandler(new MashupSitemapContentHandlerImpl(c));
		return h;
	}
	
	/**
	 * Creates a content handler around the given delegate
	 */
	public DefaultMashupSitemapContentHandler createMashupSitemapContentHandler(ResettableMashupSitemapContentHandler delegate) throws SAXException {
		return new DefaultMashupSitemapContentHandlerImpl(delegate);
	}
	
	/**
	 * Creates a reader backed by a new XMLReader
	 */
	public MashupSitemapXMLReader createMashupSitemapXMLReader() throws SAXException {
		// Goes through the overridable createXMLReader hook, so a subclass changes the underlying
		// SAX driver for this path as well.
		return createMashupSitemapXMLReader(createXMLReader());
	}
	
	/**
	 * Creates a reader backed by the given XMLReader
	 */
	public MashupSitemapXMLReader createMashupSitemapXMLReader(XMLReader delegate) throws SAXException {
		// The delegate is wrapped as given, with no check or copy.
		return new MashupSitemapXMLReaderImpl(delegate);
	}
	
	/**
	 * Create an XMLReader
	 * @return XMLReader
	 * @throws SAXException exception
	 */
	protected XMLReader createXMLReader() throws SAXException {
		// The SAX helper picks the driver named by the org.xml.sax.driver system property or a
		// platform default, and throws SAXException when no driver can be loaded.
		return XMLReaderFactory.createXMLReader();
	}
	
	/**
	 * Returns a debug reader
	 */
	public XMLReader getDumpReader(Map buffer) {
		// The debug reader is bound to this factory and the caller's buffer, and its dump does
		// nothing, so no state is written for the factory.
		return new DebugParserBase(this, buffer) {
			/**
			 * Nothing to dump
			 */
			public void dump(Object o) throws SAXException, IOException {}
		};
	}
	
	/**
	 * @see com.ibm.wps.state.logging.Helper#toString(java.lang.Object) 
	 */
	@Override
	public String toString() {
		return Helper.toString(this);
	}
}
