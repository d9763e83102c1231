package com.ibm.wps.app.internal.sax;

import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A ContentHandler that records the events it receives so they can be replayed later, any number
 * of times, to other handlers. reset() lets one instance serve several documents in turn.
 */
public interface SAXEventStore extends ContentHandler
{
	/**
	 * If set to <code>true</code>, a start of document event is recorded
	 * right away and {@link #done()} records the end of document event.
	 * 
	 * Note: The default value is false.
	 * 
	 * @param simulateDocumentParsing
	 */
	public void setSimulateDocumentParsing(boolean simulateDocumentParsing);
	
	/** 
	 * Finish the parsing of the document
	 * 
	 */
	public void done();
	
	
	/**
	 * Will replay the parsing for the given DefaultHandler.
	 * The handler is used as content handler, DTD handler, entity resolver and
	 * error handler in {@link #replay(ContentHandler, DTDHandler, EntityResolver, ErrorHandler)}.
	 * 
	 *  @param handler
	 */
	public void replay(DefaultHandler handler) throws SAXException;
	
	
	/**
	 * @param contentHandler
	 * @param dtdHandler
	 * @param entityResolver
	 * @param errorHandler
	 */
	public void replay(ContentHandler contentHandler, DTDHandler dtdHandler, EntityResolver entityResolver, ErrorHandler errorHandler)  throws SAXException;



	/**
	 * Reset this instance to be reused in a recycling scenario
	 */
	public void reset();
}
