package com.ibm.wps.services.workmanager;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * Exception raised by the work manager, e.g. when submitting Work fails.
 * <p>It is also reported to a WorkListener through {@link WorkEvent}.</p>
 * 
 * @see com.ibm.wps.services.workmanager.WorkEvent
 * @see com.ibm.portal.WpsException
 */
public class WorkException extends WpsException {
	
	/**
	 * Creates a WorkException for the given message code.
	 * @param messageCode MessageCode object holding the details of the resource bundle to be used and the message key
	 */

	public WorkException(final MessageCode messageCode) {

		// Uses the single-argument WpsException constructor, so there are no message parameters
		// and no nested cause.
		super(messageCode);

	}

	/**
	 * Creates a WorkException for the given message code and message parameters.
	 * @param messageCode MessageCode object holding the details of the resource bundle to be used and the message key
	 * @param params Object params to be substituted into the message, or null
	 */

	public WorkException(final MessageCode messageCode, final Object[] params)
	{
		// params may be null when the message needs no substitution.
		super(messageCode, params);
	}

	/**
	 * Creates a WorkException for the given message code, message parameters and nested exception.
	 * @param messageCode MessageCode object holding the details of the resource bundle to be used and the message key
	 * @param params Object params to be substituted into the message, or null
	 * @param t Throwable instance for nested exception, or null if not required.
	 */
	 
	public WorkException(final MessageCode messageCode, final Object[] params, final Throwable t) 
	{
		// t becomes the nested cause. The asynchbeans dispatcher uses this form to keep the
		// WebSphere exception.
		super(messageCode, params, t);

	}


}
