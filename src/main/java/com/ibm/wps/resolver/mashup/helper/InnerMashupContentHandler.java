/*
 * Reuses LeafMashupContentHandler but overrides startDocument and endDocument with empty bodies,
 * so document start and end events arriving here do nothing while the other callbacks keep the
 * inherited behavior.
 */
package com.ibm.wps.resolver.mashup.helper;

import com.ibm.portal.resolver.mashup.helper.LeafMashupContentHandler;

import org.xml.sax.SAXException;

public class InnerMashupContentHandler extends LeafMashupContentHandler {
	private static final String COPYRIGHT	=
	    "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
	  + "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " //$NON-NLS-1$
	  + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	  + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	public void startDocument() throws SAXException { }
	
	public void endDocument() throws SAXException { }
}
