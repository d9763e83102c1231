package com.ibm.wps.sso.vaultservice;

import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Locale;
import java.util.Map;

/**
 * Interface <code>VaultSlotConfig</code> represents a Single Sign-On backend slot configuration.
 */
public interface VaultSlotConfig {
	
    /** Constant holding the copyright notice. */
    static final String COPYRIGHT = Constants.COPYRIGHT;
    
    /**
     * Retrieves the logical backend vault slot key identifying slot within vault.
     *
     * @return String with slot key
     */
    String getVaultSlotKey();
    
    /**
     * Sets logical backend vault slot key which then identifies it within vault.
     *
     * @param VaultSlotKey a String representing logical slot identifier
     */
    void setVaultSlotKey (String VaultSlotKey);
    
    /**
     * Sets slot description by specifying an arbitrary tuple locale, text.
     *
     * @param VaultSlotDescription the text describing slot
     * @param locale the locale describing language of the description
     */
    void setVaultSlotDescription (String VaultSlotDescription , Locale locale);
    
    /**
     * Sets slot description to the default one.
     *
     * @param VaultSlotDescription the text describing backend system
     */
    void setVaultSlotDescription (String VaultSlotDescription);
    
    /**
     * Sets backend slot description by specifying the whole map.
     * @param VaultSlotDescriptions the map containing description using different locales
     */
    void setVaultSlotDescriptions (Map VaultSlotDescriptions);
    
    /**
     * Retrieves backend slot description for specified locale, if unavailable default description
     * is returned
     *
     * @param locale the locale used to localize message
     * @return String containing description for specified locale
     */
    String getVaultSlotDescription (Locale locale);
    
    /**
     * Retrieves backend slot default description.
     *
     * @return description string used by default
     */
    String getVaultSlotDescription();
    
    /**
     * Retrieves all values of backend description in a locale -> description map.
     */
    Map getVaultSlotDescriptionsMap();
    
    /**
     * Sets backend slot keywords
     *
     * @param VaultSlotKeywords the <code>String</code> containing all keywords for a locale.
     * @param locale the <code>Locale</code> describing locale where search for keywords is related to.
     */
    void setVaultSlotKeywords (String VaultSlotKeywords, Locale locale);
    /**
     * Sets backend slot keywords as default, locale specific variants are not used
     *
     * @param VaultSlotKeywords the <code>String</code> containing all keywords for a locale.
     */
    void setVaultSlotKeywords (String VaultSlotKeywords);
    /**
     * Sets All backend slot keywords by defining language -> keywords, indexed by locale, map.
     *
     * @param VaultSlotKeywords the <code>Map</code> containing all keywords for a locale.
     */
    void setVaultSlotKeywords (Map VaultSlotKeywords);
    
    /**
     * Retrieves single keywords set for specified locale, if no such set is defined the default is returned
     * by this method.
     * @param locale the <code>Locale</code> describing locale.
     * @return the set of keywords defined for specified language.
     */
    String getVaultSlotKeywords(Locale locale);
    
    /**
     * Retrieves default keywords, only set for default locale.
     * @return String containing default keywords set
     */
    String getVaultSlotKeywords();
    
    /**
     * Retrieves all keywords for backend mapped into locale -> keyword set map.
     * @return Map containing keywords for actual locales
     */
    Map getVaultSlotKeywordsMap();
    
    
    /**
     * Stores changes in this backend configuration object into appropriate backend repository.
     *
     * @throws DataBackendException if storing fails.
     * @throws ConcurrentModificationException if the configuration was modified concurrently.
     */
    void store() throws DataBackendException, ConcurrentModificationException;
    
    /**
     * Deletes this backend configuration object from backend repository.
     *
     * @throws DataBackendException if delete fails.
     * @throws ConcurrentModificationException if the configuration was modified concurrently.
     */
    void delete() throws DataBackendException, ConcurrentModificationException;
	
	/**
	 * Retrieves the resource name of resource this slot is associated with.
	 *
	 * @return String with resource name
	 */
	String getResourceName();
	
	/**
	 * Sets the resource name of resource this slot is associated with.
	 *
	 * @param ResourceName a String representing resource name.
	 */
	void setResourceName(String ResourceName);
    
    /**
     * Retrieves the object ID of the vault segment of this slot.
     * @return the segment object ID
     */
    ObjectID getSegmentObjectID();
    
    /**
     * Retrieves type of secret stored in the slot.
     * @return type of secret stored as int constant.
     */
    int getSecretType();
    
    /**
     * Denotes whether the secret stored in this slot is user managed.
     */
    boolean isUserManaged();
    
    /**
     * Sets whether the secret stored in this slot is user managed.
     * @param userManaged the boolean indicating whether secret stored in this slot is user managed
     * or system managed.
     */
    void setUserManaged(boolean userManaged);

    /**
     * Indicates if slot contains a secret that is externally referenced
     * by something like CPIID.
     * @return true if contained secret is externally referenced
     */
    boolean referencesSystemCredential();
    
    /**
     * Retrieves User object ID of slot.
     * @return object ID of the user the slot belongs to
     */
    ObjectID getUserObjectID();
    
    /**
     * Retrieves CPIID of slot.
     * @return the CPIID
     */
    ObjectID getCPIID();
}
