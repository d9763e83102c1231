/*
 * Forwards each Localized query unchanged to one wrapped Localized, so a subclass inherits title,
 * description and locale lookups and overrides only those it needs to change.
 */
package com.ibm.wps;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;

import java.util.Locale;

public abstract class AbstractLocalized implements Localized {
	private final Localized delegate;

	/**
	 * Protected so only subclasses can wrap a source; the delegate is fixed for the object's
	 * lifetime and serves all three lookups, and a null delegate is not checked here, so the first
	 * lookup would throw NullPointerException.
	 */
	protected AbstractLocalized(final Localized delegate) {
		this.delegate = delegate;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.Localized#getDescription(java.util.Locale)
	 */
	public String getDescription(final Locale locale) {
		return delegate.getDescription(locale);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.Localized#getLocales()
	 */
	public ListModel<Locale> getLocales() {
		return delegate.getLocales();
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.Localized#getTitle(java.util.Locale)
	 */
	public String getTitle(final Locale locale) {
		return delegate.getTitle(locale);
	}

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
