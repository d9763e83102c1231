package com.ibm.workplace.wcm.api.extensions.resolution.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.resolver.exceptions.Helper;
import com.ibm.workplace.wcm.api.exceptions.WCMException;

import java.util.Locale;

/**
 * When a Localized cause is held, every message, title and description comes from it. Otherwise
 * they fall back to WCMException's message.
 */
public class ContentPageResolutionException extends
									WCMException implements Localized {

	private static final long serialVersionUID = 70L;
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	/**
	 * Null unless a Localized source was given. When set, it overrides this exception's own
	 * message in every accessor.
	 */
	private Localized localizedCause;
	
	/**
	 * Default construction with no message; primarily for serialization.
	 */
	public ContentPageResolutionException() {
		super();
	}

	/**
	 * Constructs a WCMException chaining an cause.
	 * @param cause
	 */
	public ContentPageResolutionException(Throwable cause) {
		// The cause is used for localized text only when it is itself Localized.
		super(cause);
		if (cause instanceof Localized) {
			this.localizedCause = (Localized) cause;
		}

	}

	/**
	 * Constructs a WCMException chaining an cause or cause with underlying
	 * Localized.
	 * 
	 * @param cause
	 * @param localizedCause
	 */
	public ContentPageResolutionException(Throwable cause,
			Localized localizedCause) {
		// localizedCause may be a different object from cause. It may also be null, which falls
		// back to WCMException's message.
		super(cause);
		this.localizedCause = localizedCause;

	}

	/**
	 * Constructs a new WCMException with the specified detail message.
	 * 
	 * @param message
	 *            the detail message.
	 */
	public ContentPageResolutionException(String message) {
		super(message);
	}

	/**
	 * Constructs a new WCMException chaining an cause with the specified detail
	 * message.
	 * 
	 * 
	 * @param message
	 *            the detail message
	 * @param cause
	 *            the Throwable cause.
	 */
	public ContentPageResolutionException(String message, Throwable cause) {
		super(message, cause);
		if (message == null && cause instanceof Localized) {
			// If the exception does not have a message, check the cause
			// to see if it is a Localized exception.
			// If it is, then use the cause's message as
			// this exception's message.
			this.localizedCause = (Localized) cause;
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#getLocalizedMessage()
	 */
	@Override
	public String getLocalizedMessage() {
		if (this.localizedCause != null) {
			// Messages use Helper's default locale. Callers needing a particular locale use
			// getTitle.
			return this.localizedCause.getTitle(Helper.getDefaultLocale());
		}
		else {
			return super.getLocalizedMessage();
		}
	}

	@Override
	public String getMessage() {
		if (this.localizedCause != null) {
			return this.localizedCause.getTitle(Helper.getDefaultLocale());
		}
		else {
			return super.getMessage();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.Localized#getTitle(java.util.Locale)
	 */
	public String getTitle(Locale loc) {
		if (this.localizedCause != null) {
			return this.localizedCause.getTitle(loc);
		}
		else {
			// Without a Localized cause, every locale gets the same message.
			return getLocalizedMessage();
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.portal.Localized#getDescription(java.util.Locale)
	 */
	public String getDescription(Locale loc) {
		if (this.localizedCause != null) {
			return this.localizedCause.getDescription(loc);
		}
		else {
			// Without a Localized cause, the description and the title are the same text.
			return getTitle(loc);
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.portal.Localized#getLocales()
	 */
	public ListModel<Locale> getLocales() {
		if (this.localizedCause != null) {
			return this.localizedCause.getLocales();
		}
		else {
			// The plain message has no locale of its own, so the locales come from Helper.
			return Helper.getLocales();
		}
	}

}
