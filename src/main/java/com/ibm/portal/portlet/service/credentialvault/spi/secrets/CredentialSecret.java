package com.ibm.portal.portlet.service.credentialvault.spi.secrets;

/**
 * A secret that a vault adapter stores for a user and a resource. The types are those of
 * {@link com.ibm.portal.portlet.service.credentialvault.CredentialTypes}; the portal's secrets
 * (com.ibm.wps.sso.credentialvault.secrets) implement it.
 */
public interface CredentialSecret {

    /**
     * @return the type of this secret.
     */
    public int getType();
}
