package com.ibm.wps.datastore;

/*
 * Class: VaultResource
 * 
 * Maps from resource names to identifying resource data 
 * (e.g. UDDIRegistryDescriptor bindings) stored in the vault.
 * 
 * 
 */

public interface VaultResource extends Resource {
	/**
	 * This name is the key that VaultResourceHome.findByResourceName looks up.
	 */
	public String getResourceName();

	public void setResourceName(String name);
}
