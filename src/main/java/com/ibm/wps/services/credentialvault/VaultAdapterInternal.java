package com.ibm.wps.services.credentialvault;

/**
 * Internal vault adapter interface, adding configuration access to
 * VaultAdapterDN. A default implementation is provided by VaultAdapterDNProxy.
 */
public interface VaultAdapterInternal extends VaultAdapterDN 
{

	/**
	 * setConfig must come before init, because in VaultAdapterDNProxy init writes the version into
	 * this config.
	 */
	public void setConfig(VaultAdapterConfig config);
	public boolean init(String initString);
	
	public VaultAdapterConfig getConfig();
	
    public boolean isReadOnly();
    public boolean isManagingResources();
    public void setVersion(String version);
    public String getVersion();
    public String getType();
    
    
    /**
     * In VaultAdapterDNProxy this returns the version.
     */
    public String toString();	
  
}
