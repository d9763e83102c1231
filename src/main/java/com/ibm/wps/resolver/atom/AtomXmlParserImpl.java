/*
 * Filters SAX events so that elements in the Atom namespace go, with their local name and
 * attributes, to a configuration instance from AtomParserConfig along with the atom handler. Every
 * other event follows the XMLReaderBase behaviour. The atom handler is also the base class's
 * content handler. setContentHandler and getContentHandler reach the handler downstream of it,
 * while setAtomContentHandler swaps the atom handler itself.
 */
package com.ibm.wps.resolver.atom;

import com.ibm.portal.resolver.atom.AtomContentHandler;
import com.ibm.portal.resolver.atom.AtomXMLReader;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;
import com.ibm.wps.resolver.xml.ParserConfig;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class AtomXmlParserImpl
	extends XMLReaderBase
	implements ResettableContentHandler, AtomXMLReader, com.ibm.portal.resolver.atom.Constants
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
	 * Keeps track of the delegate atom content handler.
	 */
	private AtomContentHandler atomHandler;
	
	/** the Parser Configuration for this instance. */
	protected final ParserConfig.Instance instance =
		AtomParserConfig.SINGLETON.newInstance();

	// [======================================================================]
    //
	//
    //	Constructors
    //
	//
    // [======================================================================]
    
    public AtomXmlParserImpl() {
    	// Default chain: an AtomContentHandlerImpl wrapping a LeafContentHandler.
    	this(new AtomContentHandlerImpl(
    			new LeafContentHandler()));
	}
    
    public AtomXmlParserImpl(AtomContentHandler handler) {
		// Field initializers, including instance, have already run by this point. The handler must
		// be non-null because the later getters and setters dereference it.
		internalSetContentHandler(handler);
	}
    
    
	/**
     * {@inheritDoc}
     */
    @Override
    public void endElement(String namespaceURI, String localName, String qName)
		throws SAXException 
	{
		// Exact match on the Atom namespace; thread-namespace elements, other elements and a null
		// URI take the else branch.
		if ("http://www.w3.org/2005/Atom".equals(namespaceURI)) {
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
		// Returns what sits behind atomHandler, the counterpart of setContentHandler.
		return atomHandler.getContentHandler();
	}
    
    /**
     * Internal method to set the ContentHandler.
     * 
     * @param handler
     */
    private void internalSetContentHandler(AtomContentHandler handler) {
    	atomHandler = handler;
    	// Uses the base setter directly because this class's setContentHandler would forward the
    	// handler into atomHandler instead of registering it.
    	super.setContentHandler(atomHandler);
    }
 
	/**
     * {@inheritDoc}
     */
    public void setAtomContentHandler(AtomContentHandler handler) {
    	internalSetContentHandler(handler);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setContentHandler(ContentHandler handler) {
    	// Only the downstream target of atomHandler changes; use setAtomContentHandler to replace
    	// atomHandler itself.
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
		// Start and end tags use the same namespace test, so each Atom element is opened and
		// closed through the configuration instance.
		if ("http://www.w3.org/2005/Atom".equals(namespaceURI)) {
			instance.startElement(localName, attributes, atomHandler);
		}
		else {
			super.startElement(namespaceURI, localName, qName, attributes);
		}
	}
}
