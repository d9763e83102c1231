/*
 * Abstract model exception for an entity that could not be found. It fixes the message code, makes
 * the subclass-supplied entity the single message parameter, and reports HTTP status 404.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.WpResolverApiMessages;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

public abstract class EntityNotFoundModelException extends MessageCodeModelException implements Constants {

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	private static final long serialVersionUID = 1L;

	private static final MessageCode MSG_CODE = WpResolverApiMessages.WP_RESOLVER_API_ENF_1;

	/**
	 * The returned object becomes parameter zero of the title in every locale.
	 */
	protected abstract Object getEntity();

	protected EntityNotFoundModelException() {
		super();
	}

	protected EntityNotFoundModelException(final Exception e) {
		super(e);
	}

	@Override
	protected MessageCode getMessageCode() {
		return (MSG_CODE);
	}

	@Override
	protected Object[] getMessageParameters(final Locale locale) {
		// A new one-element array is built on each call, and the locale plays no part in it.
		return new Object[] {
			this.getEntity()
		};
	}

	public int getStatus() {
		return (404);
	}

}
