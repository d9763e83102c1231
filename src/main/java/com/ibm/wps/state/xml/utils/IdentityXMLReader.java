/*
 * A SAX reader whose parse returns at once, without reading the input or firing any event, not
 * even startDocument.
 */
package com.ibm.wps.state.xml.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class IdentityXMLReader extends XMLReaderBase {
	public static final String COPYRIGHT = 
		  "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Corp.";

    protected static final Logger LOGGER =
			LogManager.getLogManager().getLogger(IdentityXMLReader.class);

	protected static final int LOG_LEVEL = 111;
	
	/**
	 * Returns normally, so a caller sees a successful parse while its handlers receive nothing.
	 */
	public void parse(InputSource source) throws SAXException, IOException {		
	}
}
