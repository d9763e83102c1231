package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.resolver.WpResolverApiMessages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * Exception class used when access control checking failed.
 */
public abstract class AccessControlFailedException extends ResolutionException {

	/**
	 * The copyright statement.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

	/**
	 * The message code for the title of this exception.
	 */
	private static final MessageCode MSG_CODE = WpResolverApiMessages.WP_RESOLVER_API_ACF_0;

	/**
	 * Constructor. This exception has no cause.
	 */
	public AccessControlFailedException() {
		// No cause. getStatus and getTitle below do not depend on one.
		super();
	}

	/**
	 * Constructor. This exception has a cause.
	 * 
	 * @param cause the root cause of the exception.
	 */
	public AccessControlFailedException(Throwable cause) {
		// The cause is passed to ResolutionException and does not affect the 401 status or the
		// title.
		super(cause);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.exceptions.ResolutionException#getStatus()
	 */
	@Override
	public int getStatus() {
		// The simple name resolves to the exceptions package Constants, because the resolver
		// package Constants holds no SC_ codes and is not imported. Yields 401.
		return Constants.SC_UNAUTHORIZED;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.exceptions.ResolutionException#getTitle(java.util.Locale)
	 */
	@Override
	public String getTitle(Locale locale) {
		// An empty argument array is passed, so the message for this code must not expect
		// placeholders.
		return Helper.getTitle(MSG_CODE, new Object[0], locale);
	}
}
