/*
 * Command-not-available exception fixed to the copy command, reporting HTTP 409 Conflict as its
 * status.
 */
package com.ibm.wps.resolver.webdav.factory.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.resolver.webdav.commands.WebdavCommandFactory;
import com.ibm.portal.resolver.webdav.commands.WebdavCopyCommand;
import com.ibm.wps.resolver.servlet.Constants;

/**
 * The Class WebdavCopyCommandNotAvailableException.
 * 
 * 
 */

public class WebdavCopyCommandNotAvailableException extends WebdavCommandNotAvailableException implements LocalizedStatus,
		Constants {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public WebdavCopyCommandNotAvailableException(WebdavCommandFactory fact) {
		super(WebdavCopyCommand.class, fact);
	}

	public int getStatus() {
		// The same constant is returned for every instance, whatever factory was given.
		return 409;
	}

	@Override
	public Class<WebdavCopyCommand> getWebdavCommandClass() {
		return WebdavCopyCommand.class;
	}

}
