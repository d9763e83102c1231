/*
 * Raised when a lock token is missing; the request header map is passed as the sole message
 * parameter under the lock-token-missing code.
 */
package com.ibm.wps.resolver.webdav.factory.exceptions;

import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

import java.util.Map;

/**
 * The Class WebdavLockTokenMissingException.
 * 
 * 
 */

public class WebdavLockTokenMissingException extends WebdavFactoryException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	private static final MessageCode MSG_CODE = WebdavMessages.WEBDAV_LOCK_TOKEN_MISSING_1;

	public WebdavLockTokenMissingException(Map<String,String[]> headers) {
		// This class keeps no field of its own for headers; the map is handed on only as a message
		// parameter.
		super(new Object[] { headers },	MSG_CODE);
	}

}
