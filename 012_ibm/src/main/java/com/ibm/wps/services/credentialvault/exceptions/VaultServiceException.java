package com.ibm.wps.services.credentialvault.exceptions;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * Common base for the vault exceptions that extend it, so callers can catch them all with one
 * handler.
 */
public class VaultServiceException extends WpsException
{
	// empty parameter list for messages without parameters.
	private static final Object[] iNoParms = new Object[0];

	/**
	 * Create a new VaultServiceException with the given message code and the
	 * specified inner exception.
	 *
	 * @param msgCode
	 * @param exception
	 */
	public VaultServiceException(final MessageCode msgCode, final Throwable exception)
	{
		// Passes the shared empty array so the three-argument superclass constructor always gets a
		// non-null parameter list.
		super(msgCode, iNoParms, exception);
	}

	public VaultServiceException(MessageCode msgCode, Object[] parms, Throwable exception)
	{
		super(msgCode, parms, exception);
	}

	public VaultServiceException(final MessageCode msgCode, final Object[] parms)
	{
		super(msgCode, parms);
	}

	public VaultServiceException(final MessageCode msgCode)
	{
		super(msgCode);
	}


}
