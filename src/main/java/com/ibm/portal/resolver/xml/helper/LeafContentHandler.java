/*
 * Forwards every ContentHandler event unchanged to a replaceable delegate, which starts as a
 * shared handler that ignores all events, so a fresh instance is a silent sink. box lets callers
 * treat a null ResettableContentHandler as such a sink, and the delegate can be swapped between
 * events through setContentHandler.
 */
package com.ibm.portal.resolver.xml.helper;

import com.ibm.portal.resolver.xml.ResettableContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * LeafContentHandler is a convenience implementation of ResettableContentHandler that delegates all methods to the
 * delegate.
 * 
 * 
 */
public class LeafContentHandler implements ResettableContentHandler
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$
	/**
	 * Default delegate shared by all instances; EmptyContentHandler is a DefaultHandler with no
	 * overrides, so every event sent to it is dropped.
	 */
	private static final ContentHandler NULL_HANDLER = EmptyContentHandler.SINGLETON;
    
	/**
     * Returns the given handler, or a new LeafContentHandler if it is null.
     */
    public static final ResettableContentHandler box( ResettableContentHandler handler ) {
        // Example: box(null) yields a new LeafContentHandler that discards all events; box(h)
        // returns h itself, not a wrapper around it.
        return ( handler != null ? handler : new LeafContentHandler() );
    }
    
	/**
	 * Must not be null: each event method dereferences it directly, so a null passed to the
	 * constructor or setContentHandler fails with NullPointerException on the next event.
	 */
	private ContentHandler delegate = NULL_HANDLER;

	public LeafContentHandler()
	{ }
	
	public LeafContentHandler( ContentHandler delegate )
	{ this.delegate = delegate; }
	
	public void characters(char[] ch, int start, int length) throws SAXException
	{
	    delegate.characters( ch, start, length );
	}

	public void endDocument() throws SAXException
	{ delegate.endDocument(); }

	public void endElement(String uri, String localName, String qName) throws SAXException
	{ delegate.endElement( uri, localName, qName ); }

	public void endPrefixMapping(String prefix) throws SAXException
	{ delegate.endPrefixMapping( prefix ); }

	public ContentHandler getContentHandler()
	{ return this.delegate; }
	
	public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
	{
	    delegate.ignorableWhitespace( ch, start, length );
	}

	public void processingInstruction(String target, String data) throws SAXException
	{ delegate.processingInstruction( target, data ); }

	/**
	 * Takes effect from the next event, so swapping mid-document splits one document's events
	 * across two handlers.
	 */
	public void setContentHandler( ContentHandler delegate )
	{ this.delegate = delegate; }
	
	public void setDocumentLocator(Locator locator)
	{ delegate.setDocumentLocator( locator ); }

	public void skippedEntity(String name) throws SAXException
	{ delegate.skippedEntity( name ); }

	public void startDocument() throws SAXException
	{ delegate.startDocument(); }

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{ delegate.startElement( uri, localName, qName, attributes ); }

	public void startPrefixMapping(String prefix, String uri) throws SAXException
	{ delegate.startPrefixMapping( prefix, uri ); }
}
