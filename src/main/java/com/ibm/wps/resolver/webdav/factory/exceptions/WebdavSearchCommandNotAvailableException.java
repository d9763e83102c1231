/*
 * Command-not-available exception for the search command, always reporting HTTP 409 Conflict.
 */
package com.ibm.wps.resolver.webdav.factory.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.resolver.webdav.commands.WebdavCommandFactory;
import com.ibm.portal.resolver.webdav.commands.WebdavSearchCommand;
import com.ibm.wps.resolver.servlet.Constants;

/**
 * The Class WebdavSearchCommandNotAvailableException.
 * 
 * 
 */

public class WebdavSearchCommandNotAvailableException extends WebdavCommandNotAvailableException implements LocalizedStatus,
		Constants {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The serialization field SERIAL_VERSION_UID
	 */
	private static final long serialVersionUID = 1L;

	public WebdavSearchCommandNotAvailableException(WebdavCommandFactory fact) {
		super(WebdavSearchCommand.class, fact);
	}

	public int getStatus() {
		// The status is fixed and ignores the factory that failed to supply the command.
		return 409;
	}

	@Override
	public Class<WebdavSearchCommand> getWebdavCommandClass() {
		return WebdavSearchCommand.class;
	}

}
