package com.ibm.portal.portlet.service.credentialvault.credentials;

import java.util.Map;

/**
 * 
 * This interface represents a credential slot with a binary secret.
 *
 */
public interface BinaryCredential extends ActiveCredential {
	
	/**
	 * An active credential with a binary secret. Unlike BinaryPassiveCredential it declares no
	 * getSecret, so callers cannot read the bytes through this type.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	
	/**
	 * initializes the credential with a map of parameters
	 * 
	 * @param parameters map of parameter values
	 */
	public void init (Map parameters) throws Exception;
	
	/**
	 * get the secret type for the credential slot.
	 * 
	 * @return secret type
	 */
	public int getSecretType();
}
