package com.ibm.wps.services.credentialvault;

import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;

/**
 * Simple value object for storing and retrieving adapter configuration information.
 */
public abstract class VaultAdapterConfig
{
    
    /**
     * Subclasses set type, readOnly and manageResources; none has a public setter, so they only
     * change from inside a subclass.
     */
    protected String type = null;
    protected String version = null;
    protected boolean readOnly = false;
    protected boolean manageResources = false;
    
    /**
     * Returns the type of the adapter.
     * @return type
     */
    public final String getType()
    {
        return type;
    }

    
    /**
     * Gets the version of the adapter.
     * @return version.
     */
    public final String getVersion()   
    {
        // Null until setVersion is called; VaultAdapterDNProxy.init sets it from its wrapped
        // adapter.
        return version;
    }
    
    /**
     * Sets the version of the adapter.
     */
    public final void setVersion(String version)
    {
        // The only property with a public setter. It is final, so subclasses cannot intercept
        // version changes.
        this.version = version;
    }
    
    
    /**
     * Returns whether or not this adapter is read only.
     * @return readonly
     */
    public final boolean isReadOnly()
    {
        return readOnly;
    }
    
    /**
     * Returns true if the adapter can create/delete resources.
     * @return manageResources.
     */
    public final boolean isManagingResources()
    {
        return manageResources;
    }

    
    /**
     * Gets the secret types that this adapter supports
     * @return The secret types defined in CredentialSecret.
     */
    public abstract int[] getSupportedSecretTypes();
    
    /**
     * Checks if the secret type is supported by this resource.
     * @param secretType The secret type number. 
     * @return True if it is supported, false otherwise.
     */
    public abstract boolean isSecretTypeSupported(int secretType);
    
    /**
     * Gets an iterator to all resources.
     * @return Iterator to all the resources in this vault.
     * @throws DataBackendException.
     */
    public abstract Iterator listResources()
    throws DataBackendException;
    
    
    }
