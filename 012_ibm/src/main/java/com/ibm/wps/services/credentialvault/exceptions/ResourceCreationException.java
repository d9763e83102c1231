/*
 * Vault-service exception created from a MessageCode alone, which it hands straight to
 * VaultServiceException.
 */
package com.ibm.wps.services.credentialvault.exceptions;

import com.ibm.wps.util.MessageCode;

public class ResourceCreationException extends VaultServiceException
{
	public ResourceCreationException(final MessageCode msgCode)
	{
		super(msgCode);
	}
}
