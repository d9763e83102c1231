/*
 * Adapts an adapter written against the public VaultAdapterDN interface to the internal
 * VaultAdapterInternal base, so the manager can hold it beside legacy adapters behind one type.
 * Each credential, resource and lifecycle call goes straight to the wrapped adapter with the same
 * arguments, and its results and exceptions come back unchanged. The only added work is in init,
 * which copies the adapter's version into the configuration that setConfig must already have
 * stored.
 */
package com.ibm.wps.services.credentialvault;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.portal.portlet.service.credentialvault.SecretTypeNotSupportedException;
import com.ibm.portal.portlet.service.credentialvault.spi.VaultAdapterDN;
import com.ibm.portal.portlet.service.credentialvault.spi.secrets.CredentialSecret;

import java.util.Iterator;

public class VaultAdapterDNProxy extends VaultAdapterInternal {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The wrapped adapter, set once by the constructor and the target of every delegated call.
     */
    private VaultAdapterDN m_vaultAdapter;

    public VaultAdapterDNProxy(VaultAdapterDN vaultAdapter) {
        m_vaultAdapter = vaultAdapter;
    }

    public String toString() {
        return "VaultAdapterDNProxy for '" + m_vaultAdapter.getVersion() + "'";
    }

    public void addCredential(CredentialSecret secret, String userid, String resource)
            throws SecretTypeNotSupportedException, CredentialVaultException {

        m_vaultAdapter.addCredential(secret, userid, resource);

    }

    public void modifyCredential(CredentialSecret secret, String userid, String resource)
            throws SecretTypeNotSupportedException, CredentialVaultException {

        m_vaultAdapter.modifyCredential(secret, userid, resource);

    }

    public void deleteCredential(int secretType, String userid, String resource)
            throws SecretTypeNotSupportedException, CredentialVaultException {

        m_vaultAdapter.deleteCredential(secretType, userid, resource);

    }

    public CredentialSecret getCredential(int secretType, String userid, String resource)
            throws SecretTypeNotSupportedException, CredentialVaultException {

        // The secret is returned exactly as the wrapped adapter produced it, so a null from the
        // adapter reaches the caller as null.
        CredentialSecret credential = m_vaultAdapter.getCredential(secretType, userid, resource);
        return credential;
    }

    public void createResource(String resource) throws CredentialVaultException {
        m_vaultAdapter.createResource(resource);
    }

    public void deleteResource(String resource) throws CredentialVaultException {
        m_vaultAdapter.deleteResource(resource);
    }

    public boolean containsResource(String resource) throws CredentialVaultException {
        return m_vaultAdapter.containsResource(resource);
    }

    public Iterator listResources() throws CredentialVaultException {
        return m_vaultAdapter.listResources();
    }

    public int[] getSupportedSecretTypes() {
        return m_vaultAdapter.getSupportedSecretTypes();
    }

    public boolean isSecretTypeSupported(int secretType) {
        return m_vaultAdapter.isSecretTypeSupported(secretType);
    }

    /**
     * Delegates shutdown only; the configuration kept by the base class is left as it is.
     */
    public void destroy() {
        m_vaultAdapter.destroy();

    }

    public boolean init(String configFilename) {
        // The version is recorded in the shared configuration before the wrapped init runs, so it
        // is set even when init returns false; setConfig must have run first, because setVersion
        // dereferences the stored configuration.
        setVersion(m_vaultAdapter.getVersion());
        boolean initRC = m_vaultAdapter.init(configFilename);
        return initRC;
    }

    public String getVersion() {
        return m_vaultAdapter.getVersion();
    }

    public ExportableVaultAdapter getExportableVaultAdapter() {
        // Returns the wrapped adapter itself, cast, when it also implements
        // ExportableVaultAdapter, and null otherwise, so callers must check for null before
        // exporting.
        if (m_vaultAdapter instanceof ExportableVaultAdapter)
            return (ExportableVaultAdapter) m_vaultAdapter;
        return null;
    }

}
