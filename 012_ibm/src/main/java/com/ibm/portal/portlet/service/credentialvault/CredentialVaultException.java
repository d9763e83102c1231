package com.ibm.portal.portlet.service.credentialvault;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;

import java.util.Locale;

/**
 * 
 * This exception is thrown in cases when the credential
 * vault service encounters an error.
 *
 */
public abstract class CredentialVaultException extends Exception implements Localized
{
	/**
	 * Abstract so that each concrete failure supplies its own localized title, description and
	 * locale list through Localized.
	 */
	private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	/**
	 * Changing this value breaks deserialization of instances serialized earlier.
	 */
	static final long serialVersionUID = 5100L;

	/**
	 * 
	 * @param cause
	 */
	protected CredentialVaultException(Throwable cause) {
		// With a null cause the message stays null; otherwise it is cause.toString().
		super(cause);
	}
	
	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @see com.ibm.portal.Localized#getTitle(java.util.Locale)
	 */
	public abstract String getTitle (Locale locale);

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @see com.ibm.portal.Localized#getDescription(java.util.Locale)
	 */
	public abstract String getDescription (Locale locale);

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @see com.ibm.portal.Localized#getLocales()
	 */
	public abstract ListModel getLocales ();
}
