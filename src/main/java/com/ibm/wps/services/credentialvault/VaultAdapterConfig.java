package com.ibm.wps.services.credentialvault;

import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;

/**
 * This class stores the configuration details for a vault adapter implementation.
 */
public abstract class VaultAdapterConfig {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The identifier for the specific type of vault adapter, this MUST not
     * contain characters that are not valid in a java properties file key.
     */
    protected String type = null;
    /**
     * The version of the vault adapter.
     */
    protected String version = null;
    /**
     * Is this vault adapter read only ?
     */
    protected boolean readOnly = false;

    /**
     * Is this vault adapter capable of creating and deleting resource it manages.
     */
    protected boolean manageResources = false;

    /**
     * The domain of the vault adapter
     */
    protected DatabaseDomain domain;

    /**
     * Get the type of the vault adapter implementation.
     */
    public final String getType() {
        // This class has no setter for the type, so subclasses assign it, as
        // VaultAdapterConfigImpl does in its constructors.
        return type;
    }

    /**
     * Get the version information about the vault adapter implementation.
     */
    public final String getVersion() {
        return version;
    }

    /**
     * Set the version information.
     */
    public final void setVersion(String version) {
        // This is the only public mutator here. VaultAdapterInternal.setVersion forwards to it
        // when an adapter's init starts.
        this.version = version;
    }

    /**
     * Can this adapter be written to ?
     */
    public final boolean isReadOnly() {
        // The field defaults to false. VaultAdapterManager instead uses true when the "readonly"
        // property is absent.
        return readOnly;
    }

    /**
     * Can the adapter create and delete the resources it supports ?
     */
    public final boolean isManagingResources() {
        // This is false both by default and when the "manageresources" property is absent.
        return manageResources;
    }

    /**
     * Get the list of secret types supported by the vault adapter.
     * 
     * @return an array that contains the secret types supported.
     */
    public abstract int[] getSupportedSecretTypes();

    /**
     * Does this vault adapter support the storage of secrets of the given type.
     * 
     * @param secretType
     *            the secretType to test.
     * @return <code>true</code> if this vault adapter store secrets of this
     *         type, <code>false</code> otherwise.
     */
    public abstract boolean isSecretTypeSupported(int secretType);

    /**
     * Return an iterator of the list of resource provided by this adapter.
     * <p/>
     * It is up to the adapter to know if the resource option was set.
     * 
     * @return The list of resources provide by the adapter
     */
    public abstract Iterator listResources() throws DataBackendException;

    /**
     * Return the DatabaseDomain the secrets are stored with.
     * 
     * @return the domain of the vault adapter
     */
    public DatabaseDomain getDomain() {
        // This stays null unless a subclass assigns it. Configs built by VaultAdapterManager
        // always get a non-null domain, falling back to DOMAIN_RELEASE.
        return domain;
    }
}
