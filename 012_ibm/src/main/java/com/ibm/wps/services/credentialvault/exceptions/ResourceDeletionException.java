/*
 * Extends WpsException directly, not VaultServiceException, so a catch block for
 * VaultServiceException does not catch it.
 */
package com.ibm.wps.services.credentialvault.exceptions;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class ResourceDeletionException extends WpsException
{
	public ResourceDeletionException(final MessageCode msgCode)
	{
		super(msgCode);
	}
}
