package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.resolver.WpResolverApiMessages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * Exception class used when the requested entity has been deleted. 
 */
public abstract class EntityDeletedException extends EntityNotFoundException {

	/**
	 * The copyright statement.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

	/**
	 * The message code for the title of this exception.
	 */
	private static final MessageCode MSG_CODE = WpResolverApiMessages.WP_RESOLVER_API_ED_1;

	/**
	 * Constructor. This exception has no cause.
	 */
	protected EntityDeletedException() {
		// Protected: only subclasses can create it, since getEntity is still abstract.
		super();
	}

	/**
	 * Constructor. This exception has a cause.
	 * 
	 * @param cause the root cause of the exception.
	 */
	protected EntityDeletedException(Throwable cause) {
		// Cause handling is inherited unchanged from EntityNotFoundException.
		super(cause);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.exceptions.ResolutionException#getStatus()
	 */
	@Override
	public int getStatus() {
		// Narrows the parent's 404 to 410, marking the entity as once present and now removed.
		return Constants.SC_GONE;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.exceptions.ResolutionException#getTitle(java.util.Locale)
	 */
	@Override
	public String getTitle(Locale locale) {
		// Must be overridden, because MSG_CODE is private per class. The inherited getTitle would
		// format the not-found message instead.
		return Helper.getTitle(MSG_CODE, new Object[] {getEntity()}, locale);
	}
}
