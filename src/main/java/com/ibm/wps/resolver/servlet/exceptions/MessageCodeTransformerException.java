/*
 * Abstract LocalizedTransformerException whose text is built by Helper.getTitle from a subclass's
 * message code and its parameters for the requested locale. Its only constructor takes a wrapped
 * exception. getLocalizedMessage uses Helper's default locale, and getLocales returns Helper's
 * list.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.resolver.exceptions.Helper;
import com.ibm.portal.resolver.exceptions.LocalizedTransformerException;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

public abstract class MessageCodeTransformerException extends LocalizedTransformerException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	private static final long serialVersionUID = 1L;

	protected MessageCodeTransformerException(final Exception e) {
		super(e);
	}

	public ListModel<Locale> getLocales() {
		return (Helper.getLocales());
	}

	@Override
	public String getLocalizedMessage() {
		return (this.getTitle(Helper.getDefaultLocale()));
	}

	protected abstract MessageCode getMessageCode();

	/**
	 * Invoked on each getTitle call with that call's locale, so a parameter array is built for
	 * every title requested.
	 */
	protected abstract Object[] getMessageParameters(final Locale locale);

	public String getTitle(final Locale locale) {
		return (Helper.getTitle(this.getMessageCode(), this.getMessageParameters(locale), locale));
	}

}
