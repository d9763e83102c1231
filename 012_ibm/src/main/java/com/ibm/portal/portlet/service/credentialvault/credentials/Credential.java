package com.ibm.portal.portlet.service.credentialvault.credentials;

import java.util.Map;

/**
 * 
 * This is the base interface for all credential types.
 *
 */

public interface Credential {
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	
    /**
     * key for getting the secret back from credential
     */
	public final static String KEY_CREDENTIAL_SECRET= "CREDENTIAL_SECRET_KEY";

    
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
     * indicates whether the credential is an active or passive type.
     * 
     * @return boolean true if active, false if passive
     */
    public boolean isActive();


	/**
	 * Gets a name/value map of user defined credential slot attributes.
	 *  
	 */
	public Map getCredentialSlotParameters() ;

    
}
