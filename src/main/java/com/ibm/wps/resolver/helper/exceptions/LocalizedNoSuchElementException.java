/*
 * A NoSuchElementException that also implements Localized. It forwards title, description and
 * locale list to a Localized delegate given at construction, so code that must throw
 * NoSuchElementException can still carry localized text, with the underlying cause attached.
 */
package com.ibm.wps.resolver.helper.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;

import java.util.Locale;
import java.util.NoSuchElementException;

/**
 * Allows clients to forward <code>Localized</code> information if
 * thrown exceptions implements <code>Localized</code> also.
 * 
 */
public class LocalizedNoSuchElementException extends NoSuchElementException implements
		Localized {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	private static final long serialVersionUID = 1L;

	/**
	 * Every Localized method reads this delegate, so a null delegate makes each of them throw
	 * NullPointerException.
	 */
	private final Localized delegate;

	public LocalizedNoSuchElementException(final Localized aDelegate,
			final Throwable cause) {
		this.delegate = aDelegate;
		// The cause is attached through initCause because the superclass constructor used here
		// takes none; a null cause is allowed.
		this.initCause(cause);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.Localized#getDescription(java.util.Locale)
	 */
	public String getDescription(final Locale locale) {
		return this.delegate.getDescription(locale);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.Localized#getLocales()
	 */
	public ListModel getLocales() {
		return this.delegate.getLocales();
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.Localized#getTitle(java.util.Locale)
	 */
	public String getTitle(final Locale locale) {
		return this.delegate.getTitle(locale);
	}
}
