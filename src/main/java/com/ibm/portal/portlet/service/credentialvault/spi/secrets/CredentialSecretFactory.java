package com.ibm.portal.portlet.service.credentialvault.spi.secrets;

/**
 * Creates the secrets a vault adapter hands back; looked up under
 * {@link com.ibm.portal.portlet.service.credentialvault.spi.VaultAdapterDN#VAULT_SECRET_CONTEXT}.
 */
public interface CredentialSecretFactory {

    /**
     * @param type the secret type.
     * @return a new, empty secret of that type.
     */
    public CredentialSecret createSecret(int type);
}
