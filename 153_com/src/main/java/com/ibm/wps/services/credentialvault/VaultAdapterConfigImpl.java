package com.ibm.wps.services.credentialvault;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;

/**
 * The purpose of this class is to implement the VaultAdapterConfig which can
 * only constructed within the adapter classes.
 */

public class VaultAdapterConfigImpl extends VaultAdapterConfig {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The adapter is held so that secret type and resource queries are answered live by that
     * adapter, not from a stored list.
     */
    private VaultAdapterInternal vaultAdapter = null;

    /**
     * Construct a new VaultAdapterConfig object.
     * 
     * @param vaultAdapter
     *            The vault adapter this configuration belongs to
     * @param adapterType
     *            The type of the vault adapter
     * @param readOnly
     *            Can this adapter be written to ?
     * @param manageResources
     *            Can the adapter create and delete the resources it supports ?
     * @param domain
     *            The domain the adapter stores it's secrets in.
     */
    public VaultAdapterConfigImpl(VaultAdapterInternal vaultAdapter, String adapterType, boolean readOnly,
            boolean manageResources, DatabaseDomain domain) {
        // The argument fields are stored without checks. VaultAdapterManager passes the adapter
        // that this config is then attached to through setConfig.
        this.vaultAdapter = vaultAdapter;
        super.type = adapterType;
        super.readOnly = readOnly;
        super.manageResources = manageResources;
        super.domain = domain;
    }

    /**
     * This copy shares the same adapter and domain objects with the source, so both answer queries
     * through the same adapter. VaultAdapterInternal.getConfig hands out such copies.
     */
    public VaultAdapterConfigImpl(VaultAdapterConfigImpl config) {
        vaultAdapter = config.vaultAdapter;
        super.type = config.type;
        super.version = config.version;
        super.readOnly = config.readOnly;
        super.manageResources = config.manageResources;
        super.domain = config.domain;
    }

    public int[] getSupportedSecretTypes() {
        return vaultAdapter.getSupportedSecretTypes();
    }

    public boolean isSecretTypeSupported(int secretType) {
        return vaultAdapter.isSecretTypeSupported(secretType);
    }

    public Iterator listResources() throws DataBackendException {
        Iterator resources = null;

        try {

            resources = vaultAdapter.listResources();

        } catch (CredentialVaultException e) {

            // The adapter's CredentialVaultException is rethrown as DataBackendException to fit
            // this signature. It keeps the message code, passes null message arguments and chains
            // the cause.
            throw new DataBackendException(e.getMessageCode(), null, e);
        }
        return resources;
    }
}
