/*
 * Resolver exception whose title, description and locales come from a separately supplied
 * Localized object. The HTTP status still comes from the base class, which builds its own delegate
 * from the cause with status 400.
 */
package com.ibm.wps.resolver.impl.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;

import java.util.Locale;

public class LocalizedResolverException extends UntranslatedResolverException {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	
    private static final long serialVersionUID = 1L;

	private final Localized delegate;

	public LocalizedResolverException(final Localized delegate, final Exception cause) {

		// Only the cause goes to the base constructor, so the base delegate is derived from the
		// cause, not from the delegate given here.
		super(cause);

		// Used by the three overrides below in place of the base class's delegate.
		this.delegate = delegate;
	}

	public String getDescription(final Locale locale) {

		return delegate.getDescription(locale);
	}

	public ListModel getLocales() {

		return delegate.getLocales();
	}

	public String getTitle(final Locale locale) {

		return delegate.getTitle(locale);
	}
}
