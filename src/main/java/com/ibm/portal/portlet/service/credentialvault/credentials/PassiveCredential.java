package com.ibm.portal.portlet.service.credentialvault.credentials;

/**
 * Marker interface for all passive credentials.
 */
public interface PassiveCredential extends Credential
{
    /**
     * Passive credentials return false here, as documented for Credential.isActive.
     */
    public boolean isActive();
}
