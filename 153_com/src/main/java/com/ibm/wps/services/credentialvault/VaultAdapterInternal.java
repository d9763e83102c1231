package com.ibm.wps.services.credentialvault;

import com.ibm.portal.portlet.service.credentialvault.spi.VaultAdapterDN;

/**
 * This is the common base for both proxies. It holds the config that VaultAdapterManager attaches
 * once, before init.
 */
public abstract class VaultAdapterInternal implements VaultAdapterDN {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    protected boolean m_configAlreadySet = false;
    protected VaultAdapterConfig m_configuration = null;

    public abstract boolean init(String filename);

    public abstract String toString();

    public abstract ExportableVaultAdapter getExportableVaultAdapter();

    /**
     * This is designed to allow the Vault service to access the Adapters meta
     * data information but cannot be changed by the adapter implementation.
     */
    public final void setConfig(VaultAdapterConfig config) {
        
        // The first call wins and later calls are ignored without notice. A null passed first is
        // also locked in.
        if (!m_configAlreadySet){
            m_configAlreadySet=true;
            m_configuration = config;
        }
    }

    /**
     * Get the configuration of the adapter, treat the information as read only.
     */
    public final VaultAdapterConfig getConfig() {
        // A fresh copy is returned, so calling setVersion on it does not touch the stored config.
        // This requires the stored config to be a VaultAdapterConfigImpl and non-null, otherwise
        // the cast or the copy constructor fails.
        return new VaultAdapterConfigImpl((VaultAdapterConfigImpl) m_configuration);
    }

    public final boolean isReadOnly() {
        // This and the other delegating accessors need setConfig to have run first.
        return m_configuration.isReadOnly();
    }

    public final boolean isManagingResources() {
        return m_configuration.isManagingResources();
    }

    public final void setVersion(String version) {
        m_configuration.setVersion(version);
    }

    public abstract String getVersion();

    public final String getType() {
        return m_configuration.getType();
    }

}
