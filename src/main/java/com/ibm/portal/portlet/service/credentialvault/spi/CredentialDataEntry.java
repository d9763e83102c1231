package com.ibm.portal.portlet.service.credentialvault.spi;

import com.ibm.portal.portlet.service.credentialvault.spi.secrets.CredentialSecret;

/**
 * This interface represents one account data item for a user. 
 * Implementations of this interface are created by a vault adapter. 
 * The class is returned by the Exportable.listCredentials() method.
 *
 */
public interface CredentialDataEntry
{

    
    // ---------------------------------------------------------------------------
    /**
     * Get the name of the credential vault resource. For instance
     * this is the name of the credential vault slot.
     *
     * @return The name of the credential vault resource.
     */
    public String getResource();

    
    // ---------------------------------------------------------------------------
    /**
     * Gets the userDN corresponding. This is the userDN or an unique identifier        
     *for the underlying user directory of the portal.
     */
    public String getUserDN();

    
    // ---------------------------------------------------------------------------
    /**
     * Gets the complete CredentialSecret object. 
     */    
    public CredentialSecret getCredentialSecret();
    
    
}
