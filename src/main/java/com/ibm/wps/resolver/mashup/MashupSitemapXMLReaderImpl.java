package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.mashup.MashupSitemapXMLReader;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.helper.xml.LoggingContentHandler;

import java.io.IOException;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * XML reader that feeds the parent's events into the mashup sitemap parser.
 */
public class MashupSitemapXMLReaderImpl extends MashupSitemapXmlParserImpl
    implements MashupSitemapXMLReader, com.ibm.portal.resolver.atom.Constants {

	public static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76, " +
		"5655-R17, and 5655-M44, (C) Copyright IBM Corp. " +
		"2001, 2009 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with IBM " +
		"Corp.";
	
	/**
	 * The logger.
	 */
	protected static final Logger LOGGER =
	    LogManager.getLogManager().getLogger(MashupSitemapXMLReaderImpl.class);

	/**
	 * The log level used for tracing the SAX events.
	 */
	protected static final int LOG_LEVEL = 111;

	/**
	 * Creates a new instance.
	 *
	 * @param oParent The parent
	 */
	public MashupSitemapXMLReaderImpl(final XMLReader oParent) {
		super();
		// The parent produces the raw SAX events, and this reader receives them as its content
		// handler.
		setParent(oParent);
	}

	/**
	 * {@inheritDoc}
	 */
	public void parse(final InputSource oInput)
		throws SAXException, IOException {
		
		final XMLReader oParent = getParent();
		// Set on every parse, replacing any content handler the parent had, so events always reach
		// this reader.
		oParent.setContentHandler(getLoggingProxy(this));
		oParent.parse(oInput);
	}

	/**
	 * Wraps the given handler in a logging handler if tracing is enabled.
	 *
	 * @param oDep The handler to wrap.
	 *
	 * @return The logging proxy, or the given handler.
	 */
	protected ContentHandler getLoggingProxy(final ContentHandler oDep) {
		 ContentHandler oProxy = oDep;
		 // With tracing off the handler is used directly with no proxy in between; with it on, a
		 // new logging proxy is created on each call.
		 if (LOGGER.isLogging(LOG_LEVEL)) {
		 	final ResettableContentHandler oHandler = 
		 		new LoggingContentHandler(
		 		getClass().getName(),
		 		LOG_LEVEL,
		 		LOGGER);

		 	oHandler.setContentHandler(oDep);
		 	oProxy = oHandler;
		 }
		 return oProxy;
	}
}
