/*
 * Raised when an item to be deleted cannot be found. The item URI is kept for callers and passed
 * as the only message parameter under the delete-item-not-found code, and the status is HTTP 404
 * Not Found.
 */
package com.ibm.wps.resolver.webdav.factory.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

import java.net.URI;

/**
 * The Class WebdavDeleteFactoryException.
 * 
 * 
 */

public class WebdavDeleteFactoryException extends WebdavFactoryException implements LocalizedStatus,
		Constants {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private static final MessageCode MSG_CODE = WebdavMessages.WEBDAV_DELETE_ITEM_NOT_FOUND_1;
	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	/**
	 * Stored exactly as received; the constructor does no null check.
	 */
	private final URI	item;
	/**
	 * Creates a new instance of the WebdavDeleteFactoryException class.
	 */
	public WebdavDeleteFactoryException(URI item) {
		super(new Object[] { item }, MSG_CODE);
		this.item = item;
	}

	public URI getItem() {
		return item;
	}

	public int getStatus() {
		// 404 Not Found is fixed, unlike the 409 used by the command-not-available exceptions.
		return 404;
	}
}
