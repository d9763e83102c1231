package com.ibm.portal.portlet.service.credentialvault.credentials;

import java.util.Map;

/**
 * 
 * This interface represents a user ID and password credential.
 *
 */

public interface UserPasswordPassiveCredential extends PassiveCredential {
    /**
     * Passive, so getUserId and getPassword hand out the values themselves. The password is a char
     * array, which the caller can overwrite when done, unlike an immutable String.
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
     * gets the user ID
     * @return userid
     */
    public String getUserId();
    
    /**
     * gets the password
     * @return password character array
     */
    public char[] getPassword();
}
