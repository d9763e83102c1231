/*
 * Vault-service exception built from a single MessageCode, with no message parameters and no
 * cause.
 */
package com.ibm.wps.services.credentialvault.exceptions;

import com.ibm.wps.util.MessageCode;

public class CredentialNotFoundException extends VaultServiceException
{
	public CredentialNotFoundException(final MessageCode msgCode)
	{
		super(msgCode);
	}
}
