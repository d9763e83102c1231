/*
 * Vault-service exception that carries a MessageCode, optional message parameters and an optional
 * cause, each passed unchanged to VaultServiceException.
 */
package com.ibm.wps.services.credentialvault.exceptions;

import com.ibm.wps.util.MessageCode;

public class AdapterManagerException extends VaultServiceException
{
	public AdapterManagerException(final MessageCode msgCode)
	{
		super(msgCode);
	}

	public AdapterManagerException(final MessageCode msgCode, final Object[] parms)
	{
		super(msgCode, parms);
	}

	/**
	 * Keeps the underlying Throwable as the cause, alongside the code and its parameters.
	 */
	public AdapterManagerException(final MessageCode msgCode, final Object[] parms, final Throwable exception)
	{
		super(msgCode, parms, exception);
	}
}
