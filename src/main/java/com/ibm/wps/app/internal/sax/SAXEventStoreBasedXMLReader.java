package com.ibm.wps.app.internal.sax;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

/**
 * XMLReader that replays a recorded event store to the registered handlers instead of reading
 * input. Feature and property reads go to the wrapped reader, while writes are only logged.
 */
public class SAXEventStoreBasedXMLReader implements XMLReader
{
	private static final String CLASSNAME 	= SAXEventStoreBasedXMLReader.class.getName();
	private static final Logger LOGGER 		= Logger.getLogger("com.ibm.portal.app");
	private ContentHandler contentHandler;
	private DTDHandler dtdHandler;
	private EntityResolver entityResolver;
	private ErrorHandler errorHandler;
	private XMLReader parent;


	public SAXEventStoreBasedXMLReader(XMLReader parent)
	{
		this.parent = parent;
	}

	/** 
	 * Return the current content handler. 
	 */
	public ContentHandler getContentHandler() 
	{
		return contentHandler;
	}

	/** 
	 * Return the current DTD handler. 
	 */
	public DTDHandler getDTDHandler() 
	{
		return dtdHandler;
	}

	/**
	 * Return the current entity resolver. 
	 */
	public EntityResolver getEntityResolver() 
	{
		return entityResolver;
	}

	/** 
	 * Return the current error handler. 
	 */
	public ErrorHandler getErrorHandler() 
	{
		return errorHandler;
	}

	/** 
	 * Look up the value of a feature.
	 */
	public boolean getFeature (String name)
	throws SAXNotRecognizedException, SAXNotSupportedException 
	{
		// The answer comes from the wrapped reader, so it may differ from a value passed to
		// setFeature, which is ignored here.
		return parent.getFeature(name);
	}

	/** 
	 * Look up the value of a property.
	 */
	public Object getProperty (String name)
		throws SAXNotRecognizedException, SAXNotSupportedException 
	{
		return parent.getProperty(name);
	}

	/** 
	 * Parse an XML document
	 */
	public void parse (InputSource source) throws SAXException 
	{
		// Only the content handler receives calls during replay. It must be set before parsing
		// unless the store is empty. Any other input source is rejected.
		if (source instanceof SAXEventStoreBasedInputSource)
			((SAXEventStoreBasedInputSource)source).getSAXEventStore().replay(contentHandler, dtdHandler, entityResolver, errorHandler);
		else
			throw new IllegalArgumentException();	
	}

	/**
	 * Parsing from a system identifier is not supported.
	 */
	public void parse (String systemId) {
		throw new UnsupportedOperationException();
	}

	/** 
	 * Allow an application to register a content event handler. 
	 */
	public void setContentHandler (ContentHandler handler) 
	{
		contentHandler = handler;
	}

	/** 
	 * Allow an application to register a DTD event handler. 
	 */
	public void setDTDHandler (DTDHandler handler) 
	{
		dtdHandler = handler;
	}

	/** 
	 * Allow an application to register a custom entity resolver. 
	 */
	public void setEntityResolver (EntityResolver resolver)
	{
		entityResolver = resolver;
	}

	/** 
	 * Allow an application to register an error handler. 
	 */
	public void setErrorHandler (ErrorHandler handler) 
	{
		errorHandler = handler;
	}

	/**
	 * Set a feature for this parser.
	 * 
	 * Note: The feature is ignored; the call is only logged.
	 */
	public void setFeature(String name, boolean value) 
	{
		// The level check avoids building the message string when FINEST logging is off.
		if (LOGGER.isLoggable(Level.FINEST))
			LOGGER.logp(Level.FINEST, CLASSNAME, "setFeature", "setFeature(" + name + ", " + value + ") - ignored");
	}

	/** 
	 * Set a property for this parser.
	 * 
	 * Note: The property is ignored; the call is only logged.
	 */
	public void setProperty(String name, Object value) 
	{
		if (LOGGER.isLoggable(Level.FINEST))
			LOGGER.logp(Level.FINEST, CLASSNAME, "setProperty", "setProperty(" + name + ", " + value + ") - ignored");
	}

}
