package com.ibm.portal.portlet.service.credentialvault.credentials;

import java.util.Map;

import javax.mail.MessagingException;
import javax.mail.Session;

/**
 * 
 * This interface represents a general purpose email
 * credential.
 *
 */

public interface JavaMailCredential extends UserPasswordCredential {
    /**
     * getAuthenticatedSession starts from an existing mail session, and sessionToken names the
     * session attribute. The three-argument form also selects an authentication method by int.
     * Failures surface as MessagingException, not as the IOException used by the HTTP credentials.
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
	 * opens an authenticated email session for the configured user.
	 * 
	 * @param session the mail session
	 * @param sessionToken name for the session attribute
	 * @return authenticated mail session
	 */
	public Session getAuthenticatedSession(Session session, 
										   String sessionToken)
	throws MessagingException;

	/**
	 * opens an authenticated email session for the configured user.
	 *  
	 * @param session the mail session
	 * @param sessionToken name for the session attribute
	 * @param authenticationMethod the authentication method
	 * @return authenticated mail session
	 */
	public Session getAuthenticatedSession(Session session, 
										   String sessionToken, 
										   int authenticationMethod)
	throws MessagingException;

	
	
}
