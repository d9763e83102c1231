/*
 * Mashup content handler that forces every handle call into lookup mode. The requested mode is
 * ignored, and the URI and parameters go unchanged to the superclass, which was built around the
 * given target.
 */
package com.ibm.wps.resolver.mashup;

import java.net.URI;
import java.util.Map;

import org.xml.sax.SAXException;

public class LookupMashupContentHandler extends AbstractMashupContentHandler
		implements com.ibm.portal.resolver.Constants {
	//////////////
	// Constants
	//////////////

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	//////////////////////////
	// Initialization methods
	//////////////////////////

	public LookupMashupContentHandler(MashupContentHandler aTarget) {
		super(aTarget);
	}

	//////////////////////////
	// Implementation methods
	//////////////////////////

	// Always answers the lookup mode, whatever mode was requested
	private final String getMode(URI aUri, String aMode, Map<String, String[]> aParams) {
		return "lookup";
	}

	//////////////////////////
	// Interface methods
	//////////////////////////

	@Override
	public void handle(URI aUri, String aMode, Map<String, String[]> aParams)
			throws SAXException {
		// Example: handle(uri, null, params) and handle(uri, "view", params) both reach the
		// superclass as handle(uri, "lookup", params).
		super.handle(aUri, getMode(aUri, aMode, aParams), aParams);
	}
}
