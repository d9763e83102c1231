/*
 * Adapts a legacy VaultAdapter to the VaultAdapterInternal base used by the manager. Each SPI call
 * is translated: the String user id becomes a User object, SPI secrets are cast to the legacy
 * secret type, and a DataBackendException from the legacy adapter is rethrown as
 * CredentialVaultExceptionImpl with the same message code and the original as cause. Metadata and
 * lifecycle calls pass straight through. init first records the version and, for domain-aware
 * adapters, hands over the configured domain.
 */
package com.ibm.wps.services.credentialvault;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.portal.portlet.service.credentialvault.SecretTypeNotSupportedException;
import com.ibm.portal.portlet.service.credentialvault.spi.secrets.CredentialSecret;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.sso.credentialvault.CredentialVaultExceptionImpl;
import com.ibm.wps.sso.credentialvault.DomainAwareVaultAdapter;
import com.ibm.wps.sso.credentialvault.VaultAdapter;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;

public class VaultAdapterProxy extends VaultAdapterInternal {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(VaultServiceImpl.class);

    /**
     * The legacy adapter that receives every delegated call; set once in the constructor.
     */
    private VaultAdapter m_legacyAdapter;

    public VaultAdapterProxy(VaultAdapter legacyAdapter) {
        m_legacyAdapter = legacyAdapter;
    }

    public String toString() {
        return "VaultAdapterProxy for '" + m_legacyAdapter.getVersion() + "'";
    }

    public void addCredential(CredentialSecret secret, String userid, String resource)
            throws SecretTypeNotSupportedException, CredentialVaultException {

        try {
            // The cast requires the caller's secret to be an instance of the legacy
            // CredentialSecret type; any other SPI secret causes a ClassCastException, which is
            // not translated.
            m_legacyAdapter.addCredential((com.ibm.wps.sso.credentialvault.secrets.CredentialSecret) secret,
                                          getPortalUserObject(userid), resource);
        } catch (DataBackendException e) {
            throw new CredentialVaultExceptionImpl(e.getMessageCode(), null, e);
        }
    }

    /**
     * Builds a fresh User from the id on every call without any lookup, so an unknown id is not
     * detected here.
     */
    private User getPortalUserObject(String userid) throws DataBackendException {
        return new User(userid);
    }

    public void modifyCredential(CredentialSecret secret, String userid, String resource)
            throws SecretTypeNotSupportedException, CredentialVaultException {

        try {
            m_legacyAdapter.modifyCredential((com.ibm.wps.sso.credentialvault.secrets.CredentialSecret) secret,
                                             getPortalUserObject(userid), resource);
        } catch (DataBackendException e) {
            throw new CredentialVaultExceptionImpl(e.getMessageCode(), null, e);
        }
    }

    public void deleteCredential(int secretType, String userid, String resource)
            throws SecretTypeNotSupportedException, CredentialVaultException {

        try {
            // Only the secret type is passed here, so no secret cast is needed.
            m_legacyAdapter.deleteCredential(secretType, getPortalUserObject(userid), resource);
        } catch (DataBackendException e) {
            throw new CredentialVaultExceptionImpl(e.getMessageCode(), null, e);
        }
    }

    public CredentialSecret getCredential(int secretType, String userid, String resource)
            throws SecretTypeNotSupportedException, CredentialVaultException {
        com.ibm.wps.sso.credentialvault.secrets.CredentialSecret credential = null;
        try {
            credential = m_legacyAdapter.getCredential(secretType, getPortalUserObject(userid), resource);
        } catch (DataBackendException e) {
            throw new CredentialVaultExceptionImpl(e.getMessageCode(), null, e);
        }
        // The legacy secret is returned as is, because it is usable as the SPI CredentialSecret
        // type.
        return credential;
    }

    public void createResource(String resource) throws CredentialVaultException {
        try {
            m_legacyAdapter.createResource(resource);
        } catch (DataBackendException e) {
            throw new CredentialVaultExceptionImpl(e.getMessageCode(), null, e);
        }
    }

    public void deleteResource(String resource) throws CredentialVaultException {
        try {
            m_legacyAdapter.deleteResource(resource);
        } catch (DataBackendException e) {
            throw new CredentialVaultExceptionImpl(e.getMessageCode(), null, e);
        }
    }

    public boolean containsResource(String resource) throws CredentialVaultException {
        // The false default is never returned on failure, because the catch rethrows.
        boolean returnVal = false;
        try {
            returnVal = m_legacyAdapter.containsResource(resource);
        } catch (DataBackendException e) {
            throw new CredentialVaultExceptionImpl(e.getMessageCode(), null, e);
        }
        return returnVal;
    }

    public Iterator listResources() throws CredentialVaultException {
        Iterator resources = null;
        try {
            resources = m_legacyAdapter.listResources();
        } catch (DataBackendException e) {
            throw new CredentialVaultExceptionImpl(e.getMessageCode(), null, e);
        }
        return resources;
    }

    public int[] getSupportedSecretTypes() {
        return m_legacyAdapter.getSupportedSecretTypes();
    }

    public boolean isSecretTypeSupported(int secretType) {
        return m_legacyAdapter.isSecretTypeSupported(secretType);
    }

    public void destroy() {
        m_legacyAdapter.destroy();
    }

    public boolean init(String configFilename) {
        // The version is written to the configuration before init, so it is recorded even if init
        // returns false.
        setVersion(m_legacyAdapter.getVersion());
        boolean initRC = false;
        // A DomainAwareVaultAdapter receives the domain stored by setConfig before its init runs,
        // so it can use that domain during initialisation; setConfig must already have been
        // called, or m_configuration is null.
        if (m_legacyAdapter instanceof DomainAwareVaultAdapter)
            ((DomainAwareVaultAdapter) m_legacyAdapter).setDomain(m_configuration.getDomain());

        initRC = m_legacyAdapter.init(configFilename);
        return initRC;
    }

    public String getVersion() {
        return m_legacyAdapter.getVersion();
    }

    public ExportableVaultAdapter getExportableVaultAdapter() {
        // Returns the legacy adapter cast to ExportableVaultAdapter when it implements that
        // interface, and null otherwise.
        if (m_legacyAdapter instanceof ExportableVaultAdapter)
            return (ExportableVaultAdapter) m_legacyAdapter;
        return null;
    }

}
