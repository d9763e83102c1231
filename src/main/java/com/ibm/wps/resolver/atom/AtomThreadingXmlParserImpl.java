/*
 * Filters SAX events so that elements in the thread namespace go, with their local name and
 * attributes, to a configuration instance from AtomThreadingParserConfig along with the
 * atom-threading handler. All other events follow the XMLReaderBase behaviour. The atom-threading
 * handler is also registered as the base class's content handler. setContentHandler and
 * getContentHandler work on the handler downstream of it rather than replacing it.
 */
package com.ibm.wps.resolver.atom;

import com.ibm.portal.resolver.atom.AtomThreadingContentHandler;
import com.ibm.portal.resolver.atom.AtomThreadingXMLReader;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;
import com.ibm.wps.resolver.xml.ParserConfig;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class AtomThreadingXmlParserImpl
	extends XMLReaderBase
	implements ResettableContentHandler, AtomThreadingXMLReader, com.ibm.portal.resolver.atom.Constants
{

    // [======================================================================]
    //
	//
    //	Static Definitions
    //
	//
    // [======================================================================]
    
    /**
     * Defines the copyright notice between the program and the customer.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    // [======================================================================]
    //
	//
    //	Attributes
    //
	//
    // [======================================================================]


	/**
	 * Keeps track of the delegate atom-threading content handler.
	 */
	private AtomThreadingContentHandler atomHandler;
	
	/** the Parser Configuration for this instance. */
	protected final ParserConfig.Instance instance =
		AtomThreadingParserConfig.SINGLETON.newInstance();

	// [======================================================================]
    //
	//
    //	Constructors
    //
	//
    // [======================================================================]
    
    public AtomThreadingXmlParserImpl() {
    	// Default chain: AtomThreadingContentHandlerImpl turns thread events back into SAX
    	// elements and passes them to a LeafContentHandler.
    	this(new AtomThreadingContentHandlerImpl(
    			new LeafContentHandler()));
	}
    
    public AtomThreadingXmlParserImpl(AtomThreadingContentHandler handler) {
		// The handler must be non-null, since getContentHandler and setContentHandler dereference
		// it.
		internalSetContentHandler(handler);
	}
    
    
	/**
     * {@inheritDoc}
     */
    @Override
    public void endElement(String namespaceURI, String localName, String qName)
		throws SAXException 
	{
		// The namespace match is exact, so a null or different URI, Atom included, takes the else
		// branch.
		if ("http://purl.org/syndication/thread/1.0".equals(namespaceURI)) {
			instance.endElement(localName, atomHandler);
		}
		else {
			super.endElement(namespaceURI, localName, qName);
		}
	}
    
    /**
     * {@inheritDoc}
     */
    @Override
    public ContentHandler getContentHandler() {
		// Returns the handler behind atomHandler, not atomHandler itself, which mirrors
		// setContentHandler.
		return atomHandler.getContentHandler();
	}
    
    /**
     * Internal method to set the ContentHandler.
     * 
     * @param handler
     */
    private void internalSetContentHandler(AtomThreadingContentHandler handler) {
    	atomHandler = handler;
    	// Calls the base setter directly because this class's setContentHandler would pass the
    	// handler into atomHandler instead of registering it with the base.
    	super.setContentHandler(atomHandler);
    }
 
	/**
     * {@inheritDoc}
     */
    public void setAtomThreadingContentHandler(AtomThreadingContentHandler handler) {
    	// Replaces the whole atom-threading handler, unlike setContentHandler, which only changes
    	// its downstream target.
    	internalSetContentHandler(handler);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setContentHandler(ContentHandler handler) {
    	// Only the target of atomHandler changes; atomHandler stays the base class's content
    	// handler.
    	atomHandler.setContentHandler(handler);
	}
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes attributes)
		throws SAXException
	{
		if ("http://purl.org/syndication/thread/1.0".equals(namespaceURI)) {
			// Start and end tags use the same namespace test, so each thread element is opened and
			// closed through the configuration instance.
			instance.startElement(localName, attributes, atomHandler);
		}
		else {
			super.startElement(namespaceURI, localName, qName, attributes);
		}
	}
}
