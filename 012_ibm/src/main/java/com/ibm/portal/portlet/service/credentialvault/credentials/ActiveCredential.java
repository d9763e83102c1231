package com.ibm.portal.portlet.service.credentialvault.credentials;

/**
 * 
 * This interface represents credentials which require runtime
 * support from the credential vault service.
 *
 */

public interface ActiveCredential extends Credential {
    /**
     * Implementations must return true from isActive, the opposite of PassiveCredential, because
     * the vault acts on these credentials at runtime.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	
    /**
     * indicates that the credential is an active credential. 
     * 
     * @return boolean true
     */
    public boolean isActive();
    
}
