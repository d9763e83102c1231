/*
 * Turns an IOException raised while decoding path info into a StateException. The IOException
 * becomes the cause, and its message serves as both title and description for every requested
 * locale. The only locale reported is the JVM default.
 */
package com.ibm.wps.resolver.helper.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.model.impl.ListModelHelper;

import java.io.IOException;
import java.util.Locale;

public class PathInfoDecodingException extends StateException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	private static final long serialVersionUID = 1L;

	/**
	 * Locale.getDefault() is read once when the class is initialised, so later changes to the
	 * default locale are not reflected.
	 */
	private static final ListModel<Locale> DEFAULT_LOCALES = ListModelHelper.singletonListModel(Locale.getDefault());

	private final IOException delegate;

	public PathInfoDecodingException(final IOException delegate) {
		super(delegate);
		this.delegate = delegate;
	}

	/**
	 * The locale argument is ignored, and the result is null if the IOException had no message.
	 */
	public String getTitle(final Locale locale) {
		return this.delegate.getMessage();
	}

	public String getDescription(final Locale locale) {
		return this.delegate.getMessage();
	}

	@SuppressWarnings("unchecked")
	public ListModel getLocales() {
		return PathInfoDecodingException.DEFAULT_LOCALES;
	}
}
