package com.ibm.wps.services;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * Thrown when a service is not available.
 */
public class ServiceUnavailableException extends WpsException {

	/**
	 * Constructor
	 * @param  msgCode detailed description of the exception
	 * @see MessageCode
	 */
	public ServiceUnavailableException(MessageCode msgCode) {
		// All constructors only forward to WpsException. This class adds no state, so message
		// lookup and argument formatting happen entirely in the superclass.
		super(msgCode);
	}

	/**
	 * Constructor
	 * @param  msgCode    detailed description of the exception
	 * @param  arguments  a list of arguments that will be formatted into the message text
	 * @see MessageCode
	 */
	public ServiceUnavailableException(MessageCode msgCode, Object[] arguments) {
		super(msgCode, arguments);
	}

	/**
	 * Constructor
	 * @param  msgCode    detailed description of the exception
	 * @param  arguments  a list of arguments that will be formatted into the message text
     * @param cause Throwable that caused this exception to 
     *          be thrown.
	 * @see MessageCode
	 */
	public ServiceUnavailableException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		// The cause is passed through unchanged alongside the arguments.
		super(msgCode, arguments, cause);
	}

}
