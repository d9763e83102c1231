package com.ibm.portal.portlet.service.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.sso.LTPATokenCredential;

/**
 * Interface to access user information associated with a user credential.
 */

public interface LtpaTokenPassiveCredential extends JaasSubjectPassiveCredential, LtpaTokenAbstractCredential 
{
    
    /**
     * Gets the LTPAToken2 Credential Object that can be used for jaas based httpcallouts
     * 
     * @return Returns the LTPAToken2 credential object.
     * @throws CredentialVaultException 
     */
    public LTPATokenCredential getLtpaToken2CredentialObject() throws CredentialVaultException;
    
    /**
     * Gets the LTPA Token Credential Object that can be used for jaas based httpcallouts 
     * 
     * @return Returns the LTPA token credential object.
     * @throws CredentialVaultException 
     */
    public LTPATokenCredential getLtpaTokenCredentialObject() throws CredentialVaultException;

}
