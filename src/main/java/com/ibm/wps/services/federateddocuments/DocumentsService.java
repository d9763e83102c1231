package com.ibm.wps.services.federateddocuments;

import com.ibm.portal.Localized;

/**
 * This interface defines the configuration of vaults (wcm and cmis/doc services)
 */
public interface DocumentsService extends Localized {

	/**
     * The different types of vaults.
     */
    public enum Type {
        /**
         * CMIS Vault
         */
        CMIS, 
        /**
         * Document services Vault
         */
        DocumentServices,
        /**
         * Atom Vault
         */
        ATOM;
    }
    
    
    /**
     * Returns the URL for this vault.
     * @return the URL for this vault.
     */
    public String getURL ();

    /**
     * Returns the type information on this vault.
     * @return the type information on this vault.
     */
    public Type getType ();

    /**
     * Returns the default title for this vault.
     * @return the default title for this vault.
     */
    public String getDefaultTitle ();


    /**
     * Returns the vault slot ID associated with this vault.
     * @return the vault slot ID associated with this vault.
     */
    public String getVaultSlot ();
    
	/**
	 * Returns true when the portal user's credentials
	 * should be used when connecting with the vault.
	 * 
	 * @return true when the portal user's credentials
	 *         should be used when connecting with the vault.
	 */
	public boolean isOverrideAuthenticationEnabled();

}
