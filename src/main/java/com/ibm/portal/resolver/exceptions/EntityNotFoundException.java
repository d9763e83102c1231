package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.resolver.WpResolverApiMessages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * Exception class used when the requested entity is not found. 
 */
public abstract class EntityNotFoundException extends ResolutionException {

	/**
	 * The copyright statement.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

	/**
	 * The message code for the title of this exception.
	 */
	private static final MessageCode MSG_CODE = WpResolverApiMessages.WP_RESOLVER_API_ENF_1;

	/**
	 * Constructor. This exception has no cause.
	 */
	protected EntityNotFoundException() {
		// Protected: subclasses must supply getEntity, which getTitle reads.
		super();
	}

	/**
	 * Constructor. This exception has a cause.
	 * 
	 * @param cause the root cause of the exception.
	 */
	protected EntityNotFoundException(Throwable cause) {
		// The cause is passed up unchanged and does not influence status or title.
		super(cause);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.exceptions.ResolutionException#getStatus()
	 */
	@Override
	public int getStatus() {
		// 404 unless a subclass overrides it, as EntityDeletedException does with 410.
		return Constants.SC_NOT_FOUND;
	}
	
	/**
	 * @return the entity that was not found
	 */
	protected abstract Object getEntity();

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.exceptions.ResolutionException#getTitle(java.util.Locale)
	 */
	@Override
	public String getTitle(Locale locale) {
		// getEntity fills the message's first placeholder. A null entity is passed as is to the
		// formatter.
		return Helper.getTitle(MSG_CODE, new Object[] {getEntity()}, locale);
	}
}
