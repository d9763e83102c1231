package com.ibm.wps.resolver.atom;

import com.ibm.portal.resolver.atom.AtomThreadingContentHandler;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter;
import com.ibm.wps.state.xml.utils.SaxAttributes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Content handler that turns atom-threading events into SAX events
 * in the thread namespace and delegates them.
 */
public class AtomThreadingContentHandlerImpl extends ResettableContentHandlerAdapter 
	implements AtomThreadingContentHandler, com.ibm.portal.resolver.atom.Constants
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
	//	Member Variables
	//
	//
	// [======================================================================]
	
	/**
	 * Used for buffering and constructing the attributes of thr:in-reply-to element.
	 */
	private final SaxAttributes attrBuffer = new SaxAttributes();
	
	
	// [======================================================================]
	//
	//
	//	Constructors
	//
	//
	// [======================================================================]
	
	/**
	 * Sole constructor that takes in the ResettableContentHandler instance to be delegated to.
	 * @param handler 	The ResettableContentHandler instance which every method will be delegated to.
	 */
	public AtomThreadingContentHandlerImpl(ResettableContentHandler handler) {
		super(handler);
	}
	
	
	// [======================================================================]
	//
	//
	//	Method Declarations
	//
	//
	// [======================================================================]

/* (non-Javadoc)
 * @see org.xml.sax.ContentHandler#endDocument()
 */
@Override
public void endDocument() throws SAXException {
	// Closes the "thr" mapping opened in startDocument. super is called directly because this
	// class's own endPrefixMapping drops "thr", so the mapping ends exactly once, just before the
	// document ends.
	super.endPrefixMapping("thr");
	super.endDocument();
}

/**
 * {@inheritDoc}
 */
public void endInReplyTo() throws SAXException {
	endElement("http://purl.org/syndication/thread/1.0", 
			"in-reply-to", 
			"thr:in-reply-to");
}


/**
 * {@inheritDoc}
 */
@Override
public void endPrefixMapping(String prefix) throws SAXException {
	// Drops any "thr" end from upstream so it cannot close the document-wide mapping early. All
	// other prefixes are forwarded.
	if (!"thr".equals(prefix)) {
		super.endPrefixMapping(prefix);
	}
}

public void endTotal() throws SAXException {
	endElement("http://purl.org/syndication/thread/1.0",
			"total",
			"thr:total");
}

@Override
public void startDocument() throws SAXException {
	super.startDocument();
	// Declares "thr" once for the whole document, straight after it starts. Every thr element
	// emitted later is then in scope without a mapping of its own.
	super.startPrefixMapping("thr", "http://purl.org/syndication/thread/1.0");
}

/**
 * {@inheritDoc}
 */
public void startInReplyTo(String ref, String href, String source,
		String type,
		Attributes attributes) throws SAXException 
{
	// One buffer is reused for every in-reply-to, so it is cleared first. Otherwise attributes of
	// the previous element would carry over. attributes must not be null, because getLength is
	// called on it.
	attrBuffer.clear();
	//put in all attributes passed in from attributes
	if (attributes.getLength() > 0) {
		attrBuffer.setAttributes(attributes);
	}
	
	// ref is always added, even when null. href, source and type are added only when not null.
	// type is declared as NMTOKEN and the others as CDATA.
	attrBuffer.addAttribute("ref", "CDATA", ref);
	if (href != null) {
		attrBuffer.addAttribute("href", "CDATA", href);
	}
	if (source != null) {
		attrBuffer.addAttribute("source", "CDATA", source);
	}
	if (type != null) {
		attrBuffer.addAttribute("type", "NMTOKEN", type);
	}
	
	startElement("http://purl.org/syndication/thread/1.0",
			"in-reply-to",
			"thr:in-reply-to",
			attrBuffer);
}

/**
 * {@inheritDoc}
 */
@Override
public void startPrefixMapping(String prefix, String uri) throws SAXException {
	// An upstream "thr" declaration is not forwarded, since the mapping is already open from
	// startDocument. The assert checks, only when assertions are on, that it names the same
	// namespace.
	if ("thr".equals(prefix)) {
		assert "http://purl.org/syndication/thread/1.0".equals(uri);
	}
	else {
		super.startPrefixMapping(prefix, uri);
	}
}

public void startTotal(Attributes attributes) throws SAXException {
	startElement("http://purl.org/syndication/thread/1.0",
			"total",
			"thr:total",
			attributes);
} 
}
