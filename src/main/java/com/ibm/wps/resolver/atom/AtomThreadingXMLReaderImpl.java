package com.ibm.wps.resolver.atom;

import com.ibm.portal.resolver.atom.AtomThreadingXMLReader;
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
 * An XMLReader over a parent reader. The parent does the parsing, and this object receives its SAX
 * events, maybe through a logging wrapper.
 */
public class AtomThreadingXMLReaderImpl
	extends AtomThreadingXmlParserImpl 
	implements AtomThreadingXMLReader, com.ibm.portal.resolver.atom.Constants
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

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(AtomThreadingXMLReaderImpl.class);
	protected static final int LOG_LEVEL = 111;
	

	// [======================================================================]
    //
	//
    //	Constructors
    //
	//
    // [======================================================================]
    
    public AtomThreadingXMLReaderImpl(XMLReader parent) {
    	// The parent is the reader that actually parses. It must be set before parse, which calls
    	// it without a check.
    	setParent(parent);
	}
    
	// [======================================================================]
    //
	//
    //	Method Declarations
    //
	//
    // [======================================================================]
    
    /**
     * @see org.xml.sax.XMLReader#parse(org.xml.sax.InputSource)
     */
    @Override
    public void parse(InputSource input) throws SAXException, IOException {
    	final XMLReader parent = getParent();
    	// The handler is set on the parent on every parse, so events reach this object even if the
    	// parent's handler was changed between calls.
    	parent.setContentHandler(getLoggingProxy(this));
    	parent.parse(input);
    }
    
    /**
     * Gets the logging proxy surrounding <code>handler</code>.
     * The current implementation returns a {@link com.ibm.wps.resolver.helper.xml.LoggingContentHandler}
     * if logging is enabled, otherwise <code>handler</code> itself.
     * Subclasses may chose to override this method.
     * 
     * @param handler the content handler to wrap
     * @return the logging proxy or <code>handler</code>
     */
    protected ContentHandler getLoggingProxy(ContentHandler handler)
    {
    	// The log level is checked at each parse, so turning logging on or off takes effect from
    	// the next parse.
    	if (LOGGER.isLogging(LOG_LEVEL)) {
	        final ResettableContentHandler logger = new LoggingContentHandler(
	        		getClass().getName(), LOG_LEVEL, LOGGER);
	        // The wrapper is given handler as its target, so events still reach handler when
	        // logging is on.
	        logger.setContentHandler(handler);
	        return logger;
    	}
        return handler;
    }

}
