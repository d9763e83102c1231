/*
 * A SAX reader whose parse ignores its input and reports a document with no content, only
 * startDocument followed by endDocument. createSource wraps it in a SAXSource so that JAXP
 * transforms can consume an empty document.
 */
package com.ibm.wps.state.xml.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class EmptyXMLReader extends XMLReaderBase {
	public static final String COPYRIGHT = 
		  "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Corp.";

    protected static final Logger LOGGER =
			LogManager.getLogManager().getLogger(EmptyXMLReader.class);

	protected static final int LOG_LEVEL = 111;
	
	/**
	 * The InputSource is never read, so any source gives the same two events.
	 */
	public void parse(InputSource source) throws SAXException, IOException {
		startDocument();
		endDocument();
	}

	/**
	 * A source that gives the empty document.
	 */
	public static Source createSource() {
		// Pairs a new reader with an InputSource that has no stream or system id, which parse
		// never reads.
		return new SAXSource(new EmptyXMLReader(), new InputSource());
	}
	
	
}
