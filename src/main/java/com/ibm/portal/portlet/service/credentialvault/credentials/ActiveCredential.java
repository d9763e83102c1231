package com.ibm.portal.portlet.service.credentialvault.credentials;

/**
 * Marker interface for all active credentials.
 */
public interface ActiveCredential extends Credential
{
    /**
     * Active credentials return true here, as documented for Credential.isActive.
     */
    public boolean isActive();
}
