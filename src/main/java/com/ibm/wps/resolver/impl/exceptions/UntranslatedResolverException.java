/*
 * Base resolver exception that reports title, description, locales and status through a
 * LocalizedStatus delegate. Every constructor chains down to the one taking a LocalizedStatus, and
 * the status defaults to 400. For example, new UntranslatedResolverException(cause) goes to (400,
 * cause), then (getLocalized(cause), 400, cause), then (getLocalizedStatus(..., 400), cause).
 */
package com.ibm.wps.resolver.impl.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.resolver.exceptions.ResolutionException;

import java.util.Locale;

public class UntranslatedResolverException extends ResolutionException {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final long serialVersionUID = 1L;

	private final LocalizedStatus delegate;

	/**
	 * HTTP Bad Request, used whenever no status is given.
	 */
	public final static int SC_DEFAULT = 400;

	public UntranslatedResolverException(final Exception cause) {

		this(SC_DEFAULT, cause);
	}

	public UntranslatedResolverException(final int status, final Exception cause) {

		// Derives the localized texts from the cause itself.
		this(getLocalized(cause), status, cause);
	}

	public UntranslatedResolverException(final Localized delegate, final Exception cause) {

		this(delegate, SC_DEFAULT, cause);
	}

	public UntranslatedResolverException(final Localized delegate, final int status, final Exception cause) {

		// Combines the localized texts and the status into the single delegate stored below.
		this(getLocalizedStatus(delegate, status), cause);
	}

	public UntranslatedResolverException(final LocalizedStatus delegate, final Exception cause) {

		super(cause);

		this.delegate = delegate;
	}

	public String getDescription(final Locale locale) {

		return delegate.getDescription(locale);
	}

	public ListModel getLocales() {

		return delegate.getLocales();
	}

	/**
	 * Subclasses such as NamingResolverException override this to report a fixed status instead.
	 */
	public int getStatus() {

		return delegate.getStatus();
	}

	public String getTitle(final Locale locale) {

		return delegate.getTitle(locale);
	}
}
