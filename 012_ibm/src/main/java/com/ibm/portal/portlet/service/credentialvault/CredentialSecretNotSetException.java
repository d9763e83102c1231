package com.ibm.portal.portlet.service.credentialvault;

/**
 * 
 * Exception for the case where a credential slot has been found but the secret has
 * not been set.
 *
 */
public abstract class CredentialSecretNotSetException extends CredentialVaultException {
	/**
	 * Subclasses must supply getSlotId so callers can tell which found slot lacks its secret.
	 */
	private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	static final long serialVersionUID = 5100L;

	/**
	 * constructor. 
	 * @param cause
	 */
	protected CredentialSecretNotSetException (Throwable cause) {
		// With a null cause the message stays null; otherwise it is cause.toString().
		super(cause);
	}
	
	/**
	 * get the objectid of the credential slot missing the credential
	 * @return slot id
	 */
	public abstract String getSlotId();
}
