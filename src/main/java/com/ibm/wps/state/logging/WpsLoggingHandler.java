/*
 * Swallows SAX events: its startElement and endElement bodies are empty and the other callbacks
 * are DefaultHandler no-ops, so nothing reaches the Logger.
 */
package com.ibm.wps.state.logging;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WpsLoggingHandler extends DefaultHandler {
	
		private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Examplesoft 2001, 2008 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Examplesoft.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(WpsLoggingHandler.class);

	protected final Logger logger;

	/**
	 * The Logger is stored without a null check and kept in a protected field for subclasses.
	 */
	public WpsLoggingHandler(final Logger logger) {
		super();
		this.logger = logger;
	}

	@Override
	public void endElement(final String uri, final String localName, final String qname)

	throws SAXException {
		
	}

	@Override
	public void startElement(final String uri, final String localName, final String qname, final Attributes attributes)
			throws SAXException {
		
	}


}
