package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.resolver.WpResolverApiMessages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * Exception class used to throw when a value has been passed that is not valid.
 */
public abstract class InvalidParameterException extends ResolutionException {

	/**
	 * The copyright statement.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

	/**
	 * The message code for the title of this exception.
	 */
	private static final MessageCode MSG_CODE = WpResolverApiMessages.WP_RESOLVER_API_IVP_1;

	/**
	 * Constructor. This exception has no cause.
	 */
	protected InvalidParameterException() {
		// Protected: subclasses must supply getParameter for the title.
		super();
	}

	/**
	 * Constructor. The cause must be an exception that explains why the value is
	 * considered invalid.
	 * 
	 * @param cause the root cause of the exception.
	 */
	protected InvalidParameterException(Throwable cause) {
		// The status is not overridden here, so it stays whatever ResolutionException provides.
		super(cause);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.exceptions.ResolutionException#getTitle(java.util.Locale)
	 */
	@Override
	public String getTitle(Locale locale) {
		// The invalid value fills the message's first placeholder.
		return Helper.getTitle(MSG_CODE, new Object[] {getParameter()}, locale);
	}

	/**
	 * @return the invalid parameter that has been set
	 */
	protected abstract Object getParameter();

}
