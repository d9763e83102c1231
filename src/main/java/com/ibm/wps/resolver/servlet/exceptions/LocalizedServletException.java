/*
 * Servlet exception that holds an HTTP status and forwards all localized text to a delegate
 * Localized object, while the wrapped exception becomes its cause. The constructors differ only in
 * where the status comes from: a given value, 400, or the delegate's own getStatus. Stack traces
 * are printed through Messages.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.pool.exceptions.ObjectPoolException;
import com.ibm.portal.resolver.exceptions.Constants;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.wps.state.utils.nls.Messages;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class LocalizedServletException extends ServletWithCauseException implements LocalizedStatus, Constants {

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	private static final long serialVersionUID = 1L;

	protected final int status;
	protected final Localized delegate;

	public LocalizedServletException(final Localized delegate, final Exception e) {
        // Overload resolution picks this form only when the delegate's static type is Localized
        // but not LocalizedStatus, and such calls get status 400 even if the delegate carries its
        // own status.
        this(delegate, 400, e);
    }

    public LocalizedServletException(final ObjectPoolException exc) {
        this(exc, exc);
    }

    public LocalizedServletException(final Localized delegate, final int status, final Exception e) {
		super(e);
		this.delegate = delegate;
		this.status = status;
	}

	public LocalizedServletException(final LocalizedStatus delegate, final Exception e) {
		// The status is read once from the delegate and stored here, so later changes to the
		// delegate's status are not seen.
		this(delegate, delegate.getStatus(), e);
	}

	public LocalizedServletException(final ResolutionException contentPathException) {
        this(contentPathException, (Exception) contentPathException);
    }

    /* Implements Localized */

	@Override
	public String getDescription(final Locale locale) {
		return (this.delegate.getDescription(locale));
	}

	@Override
	public ListModel<Locale> getLocales() {
		return (this.delegate.getLocales());
	}

	@Override
	public String getLocalizedMessage() {
		// Uses the default locale from Messages, so logs and getMessage show text in that locale,
		// not in a request's locale.
		return (this.getTitle(Messages.getDefaultLocale()));
	}

	@Override
	public String getMessage() {
		// getMessage goes through getLocalizedMessage, so both return the delegate's
		// default-locale title rather than the cause's message.
		return (this.getLocalizedMessage());
	}

	/* Implements LocalizedStatus */

	@Override
	public int getStatus() {
		return this.status;
	}

	@Override
	public String getTitle(final Locale locale) {
		return (this.delegate.getTitle(locale));
	}

	/* Overrides Throwable */

	@Override
	public void printStackTrace() {
		Messages.printStackTrace(this);
	}

	@Override
	public void printStackTrace(final PrintStream s) {
		Messages.printStackTrace(this, s);
	}

	@Override
	public void printStackTrace(final PrintWriter w) {
		Messages.printStackTrace(this, w);
	}

}
