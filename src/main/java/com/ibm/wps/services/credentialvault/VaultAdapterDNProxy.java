package com.ibm.wps.services.credentialvault;

import com.ibm.wps.services.credentialvault.exceptions.SecretTypeNotSupportedException;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;

/**
 * Wraps a VaultAdapterDN and keeps its adapter configuration.
 */
public class VaultAdapterDNProxy
implements VaultAdapterInternal
{
  
    private static final String COPYRIGHT = "(C) Copyright Example Corp. All Rights reserved.";
    
    private VaultAdapterDN iLegacyAdapter;
    /**
     * Makes setConfig one-shot. If the first call passes null, config stays null for good.
     */
    private boolean configSet = false;
    /**
     * Null until setConfig. Until then isReadOnly, isManagingResources, setVersion, getVersion,
     * getType, toString and init all throw NullPointerException.
     */
    private VaultAdapterConfig config = null;
    
    
    /**
     * Creates a vault adapter from a public interface delegate adapter.
     */
    public VaultAdapterDNProxy(VaultAdapterDN adapter)
    {
        iLegacyAdapter = adapter;
    }
    
    /**
     * Sets the configuration of the adapter; only the first call takes effect.
     */
    public final void setConfig(VaultAdapterConfig config)
    {
        // Later calls are ignored silently, so the first config supplied stays in place.
        if (!configSet)
        {
            configSet = true;
            this.config = config;
        }
    }
    
    /**
     * Gets the configuration of the adapter.
     */
    public final VaultAdapterConfig getConfig()
    {
        return config;
    }
    
    /**
     * Returns whether or not this adapter is read only.
     * @return readonly
     */
    public final boolean isReadOnly()
    {
        return config.isReadOnly();
    }
    
    /**
     * Returns true if the adapter can create/delete resources.
     * @return manageResources.
     */
    public final boolean isManagingResources()
    {
        return config.isManagingResources();
    }
    
    /**
     * Sets the version of the adapter.
     */
    public final void setVersion(String version)
    {
        // The version is stored in the config object, not in the proxy, so every holder of that
        // config sees the change.
        config.setVersion(version);
    }
    
    /**
     * Gets the version of the adapter.
     * @return version.
     */
    public final String getVersion()   
    {
        return config.getVersion();
    }
    
    /**
     * Returns the type of the adapter.
     * @return type
     */
    public final String getType()
    {
        return config.getType();
    }
    
    /**
     * Returns the version of the adapter as a string.
     */
    public String toString() 
    {
        // Returns the configured version, which is null if it was never set.
        return getVersion();
    }
    
    
    /**
     * Add a credential to the Vault.
     */
    public void addCredential(
                                CredentialSecret cs,
                                String group_cn,
                                String resource
                             ) 
        throws SecretTypeNotSupportedException, 
	    com.ibm.wps.util.DataBackendException
    {
        // group_cn is passed on as the adapter's ogUniqueName unchanged. Validation and exceptions
        // come from the wrapped adapter.
        iLegacyAdapter.addCredential(
                                     cs,
                                     group_cn,
                                     resource
                                    );
    }
    
    /**
     * Update for the vault.
     */
    public void modifyCredential(
                                   CredentialSecret cs,
                                   String group_cn,
                                   String resource
                                )
        throws SecretTypeNotSupportedException, 
	    com.ibm.wps.util.DataBackendException
    {
        iLegacyAdapter.modifyCredential(
                                        cs,
                                        group_cn,
                                        resource
                                       );
    }
    
    /**
     * Delete a credential from the Vault.
     */
    public void deleteCredential(int secretType, 
                                   String group_cn, 
                                   String resource)
        throws SecretTypeNotSupportedException, 
	    com.ibm.wps.util.DataBackendException
    {
        iLegacyAdapter.deleteCredential(
                                        secretType,
                                        group_cn,
                                        resource
                                       );
    }
    
    /**
     * Retrieves a credential from the Vault.
     */
    public CredentialSecret getCredential( 
			      int secretType, 
			       String group_cn,
			        String resource
			     ) 
        throws SecretTypeNotSupportedException, 
		com.ibm.wps.util.DataBackendException
    {
        return iLegacyAdapter.getCredential(
			                    secretType, 
					     group_cn,
					      resource
					   );
    }
    
    /**
     * Create a resource in the vault where credentials will be associated.
     */
    public void createResource(String resource)
        throws com.ibm.wps.util.DataBackendException
    {
        iLegacyAdapter.createResource(resource);
    }
    
    /**
     * Delete a resource and all the credentials associated with it.
     */
    public void deleteResource(String resource)
        throws com.ibm.wps.util.DataBackendException
    {
        iLegacyAdapter.deleteResource(resource);
    }
    
    /**
     * Returns true if the vault contains that resource
     */
    public boolean containsResource(String resource)
        throws com.ibm.wps.util.DataBackendException
    {
        return iLegacyAdapter.containsResource(resource);
    }
    
    /**
     * Returns an iterator to all the resources in the vault.
     */
    public Iterator listResources()
        throws com.ibm.wps.util.DataBackendException
    {
        return iLegacyAdapter.listResources();
    }
    
    /**
     * Gets the secret types that this adapter supports
     */
    public int[] getSupportedSecretTypes()
  	{
  	    return iLegacyAdapter.getSupportedSecretTypes();
  	}
  	
    /**
     * Checks if the secret type is supported by this resource.
     */
    public boolean isSecretTypeSupported(int secretType)
  	{
  	    return iLegacyAdapter.isSecretTypeSupported(secretType);
  	}
  	
    /**
     * Calls the underlying destroy method
     */
    public void destroy()
    {
        // Only the wrapped adapter is told; the config and configSet stay as they were.
        iLegacyAdapter.destroy();
    }
    
    /**
     * Calls the underlying initialize method.
     * Also, sets the version of the adapter
     */
    public boolean init(String initString)
    {
        // The version is copied before the wrapped init runs and is kept even if init returns
        // false. setConfig must already have been called.
        setVersion(iLegacyAdapter.getVersion());
        return iLegacyAdapter.init(initString); 
    }
    

    
    
}
