/*
 * Wraps a SAX parse failure as a WebDAV parsing exception whose status is HTTP 400 Bad Request.
 */
package com.ibm.wps.resolver.webdav.factory.exceptions;

import com.ibm.wps.resolver.webdav.data.exceptions.WebdavParsingException;

import org.xml.sax.SAXParseException;

/**
 * The Class WebdavPropFindParsingException.
 * 
 * 
 */

public class WebdavPropFindParsingException extends WebdavParsingException {
	private final static String	COPYRIGHT	= "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	/** serialVersionUID */
	private static final long 	serialVersionUID = 1L;
	

	/**
	 * Creates a new instance of the WebdavPropFindParsingException class.
	 */
	public WebdavPropFindParsingException(SAXParseException cause) {
		// The SAX exception is handed unchanged to the parent, which keeps it as the cause.
		super(cause);
	}

	@Override
	public int getStatus() {
		return 400;
	}
}
