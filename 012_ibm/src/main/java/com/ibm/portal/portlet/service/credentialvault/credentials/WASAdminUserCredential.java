package com.ibm.portal.portlet.service.credentialvault.credentials;

import com.ibm.wps.services.authentication.exceptions.WASAuthenticationFailedException;

import java.util.Map;

import javax.security.auth.Subject;

/**
 * 
 * This interface represents a WAS admin user credential.
 * Instances of the type represent the credentials required to log into
 * WAS as admin user.
 *
 */

public interface WASAdminUserCredential extends UserPasswordPassiveCredential {
    /**
     * Adds getWASAdminSubject to the passive user ID and password. It yields a JAAS subject for
     * the admin user and reports a failed login as WASAuthenticationFailedException.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	
    /**
     * initializes the credential with a map of parameters
     * 
     * @param parameters map of parameter values
     */
    public void init (Map parameters) throws Exception ;
    
    /**
     * get the secret type for the credential slot.
     * 
     * @return secret type
     */
    public int getSecretType();

	/**
	 * Returns a JAAS Subject for the WebSphere Application Server admin user.
	 */
	public Subject getWASAdminSubject() throws WASAuthenticationFailedException;

}
