package com.ibm.portal.portlet.service.credentialvault.credentials;

import java.util.Map;

import javax.security.auth.Subject;

/**
 * 
 * This interface represents a JAAS subject credential.
 *
 */

public interface JaasSubjectPassiveCredential extends PassiveCredential {
    /**
     * Passive, so isActive returns false and getSecret returns the subject itself. Whoever
     * receives it can use the principals and credentials it holds directly.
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
     * gets the secret with this credential, which is a JAAS subject
     * @return subject
     */
    public Subject getSecret();
    
}
