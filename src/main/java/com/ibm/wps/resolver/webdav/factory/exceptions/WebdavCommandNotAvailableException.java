/*
 * Signals that a command factory could not supply a WebDAV command of a requested class. It keeps
 * the class and the factory for callers and passes both as message parameters under the
 * command-not-available code; subclasses fix the class per operation and add a status.
 */
package com.ibm.wps.resolver.webdav.factory.exceptions;

import com.ibm.portal.resolver.webdav.commands.WebdavCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavCommandFactory;
import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

/**
 * The Class WebdavCommandNotAvailableException.
 * 
 * 
 */

public class WebdavCommandNotAvailableException extends WebdavFactoryException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private static final MessageCode MSG_CODE = WebdavMessages.WEBDAV_COMMAND_NOT_AVAILABLE_2;
	private static final long serialVersionUID = 1L;
	private final Class<? extends WebdavCommand>	cls;
	private final WebdavCommandFactory 			factory;

	public WebdavCommandNotAvailableException(Class<? extends WebdavCommand> clazz, WebdavCommandFactory fact) {
		// The message parameters are class first, then factory.
		super(new Object[] { clazz, fact }, MSG_CODE);
		cls = clazz;
		factory = fact;
	}

	/**
	 * Subclasses override this to return their fixed class under a narrower generic type.
	 */
	public Class<? extends WebdavCommand> getWebdavCommandClass() {
		return cls;
	}

	public WebdavCommandFactory getWebdavCommandFactory() {
		return factory;
	}

}
