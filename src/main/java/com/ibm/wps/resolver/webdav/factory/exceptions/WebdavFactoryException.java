/*
 * Common base of the factory exceptions here; it adds no state and only forwards message
 * parameters and a message code to WebdavException.
 */
package com.ibm.wps.resolver.webdav.factory.exceptions;

import com.ibm.wps.resolver.webdav.exceptions.WebdavException;
import com.ibm.wps.util.MessageCode;

/**
 * The Class WebdavFactoryException.
 * 
 * 
 */

public class WebdavFactoryException extends WebdavException {
	private final static String	COPYRIGHT	= "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	private static final long 	serialVersionUID = 1L;

	/**
	 * Protected, so only subclasses and same-package classes can construct it. The order of params
	 * must match what msgCode expects.
	 */
	protected WebdavFactoryException(Object[] params, MessageCode msgCode) {
		super(params, msgCode);
	}

}
