/*
 * Exception built from a MessageCode, with or without message parameters; it extends WpsException
 * rather than VaultServiceException.
 */
package com.ibm.wps.services.credentialvault.exceptions;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class SecretTypeNotSupportedException extends WpsException
{
	public SecretTypeNotSupportedException(final MessageCode msgCode)
	{
		super(msgCode);
	}

    /**
     * Hands the parms array to WpsException together with the code, for messages that take
     * arguments.
     */
    public SecretTypeNotSupportedException(final MessageCode msgCode, final Object[] parms)
	{
		super(msgCode, parms);
	}
}
