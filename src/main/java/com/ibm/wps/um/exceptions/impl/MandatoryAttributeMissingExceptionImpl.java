package com.ibm.wps.um.exceptions.impl;

import com.ibm.portal.um.exceptions.MandatoryAttributeMissingException;

/**
 *         Implementation of the MandatoryAttributeMissing Exception
 * @see com.ibm.portal.um.exceptions.MandatoryAttributeMissingException
 *  
 */
public class MandatoryAttributeMissingExceptionImpl extends
                MandatoryAttributeMissingException {

	/**
	 * Creates a new <code>MandatoryAttributeMissingExceptionImpl</code>
	 * instance.
	 * 
	 * @param cause the cause of this exception
	 */
	public MandatoryAttributeMissingExceptionImpl(final Throwable cause) {
		// Only wraps the cause; all behaviour comes from MandatoryAttributeMissingException.
		super(cause);
	}
}
