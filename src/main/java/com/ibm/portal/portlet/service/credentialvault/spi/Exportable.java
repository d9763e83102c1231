package com.ibm.portal.portlet.service.credentialvault.spi;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;

import java.util.List;

/**
 * This interface is used to describe a vault adapter with the ability to 
 * list all contained credentials. 
 *
 */
public interface Exportable
{
    /**
     * This method returns a list of credentials for a given user DN.      
     * The credentials may be contained in a single resource or in multiple resources.
     *
     * @param userDN The userDN (not the uniqueId) should be provided.
     */
    public List<CredentialDataEntry> listCredentials( String userDN ) throws CredentialVaultException;
}
