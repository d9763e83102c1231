package com.ibm.portal.portlet.service.credentialvault;

import com.ibm.portal.ObjectID;

import java.util.Locale;
import java.util.Map;

/**
 * This class represents a credential slot configuration.
 *
 */

public interface CredentialSlotConfig
{
    /**
     * Retrieves the slot ID of this slot configuration. The description and keyword accessors
     * below come in three forms each: one for an explicit locale, one for the locale of the
     * current request, and a raw Map covering all locales at once. Those Maps carry no generic
     * types, so callers must cast keys and values themselves. The per-locale setters take the text
     * first and the locale second, which is the reverse of the parameter order in their
     * documentation.
     */
    public abstract String getSlotId();

    /**
     * retrieves the slot description for the specified locale
     *
     *  @param desiredLocale The locale to use for localization
     *
     *  @return localized slot description
     */
    public abstract String getVaultSlotDescription(Locale desiredLocale);

    /**
     * sets the slot description for a specified locale to a specified value
     *
     *  @param desiredLocale The locale to use for localization
     *  @param newVaultSlotDescription localized slot description
     */
    public abstract void setVaultSlotDescription(
        String newVaultSlotDescription,
        Locale desiredLocale);

    /**
    * Retrieves the description of this credential slot in the current locale of
    * the request.
    * @return The description of the credential slot in the current locale of the
    *         request.
    */
    public abstract String getVaultSlotDescription();

    /**
     * Sets the credential slot description.
     *
     * @param newVaultSlotDescription The new credential slot description for the
     *                                current locale of the request.
     *
     */
    public abstract void setVaultSlotDescription(String newVaultSlotDescription);

    /**
     * returns all locales and their associated descriptions
     *
     *  @return map containing locale - description associations
     */
    public abstract Map getVaultSlotDescriptionsMap();

    /**
     * sets/updates all locales with their descriptions
     *
     * @param descriptionsMap map containing locale - description associations
     */
    public abstract void setVaultSlotDescriptions(Map descriptionsMap);

    /**
     * retrieves slot keywords for the specified locale
     *
     *  @param desiredLocale a Locale instance
     *  @return keywords  keywords for portlet in the specified locale
     */
    public abstract String getVaultSlotKeywords(Locale desiredLocale);

    /**
     * sets the slot keywords for a specified locale to a specified value
     *
     *  @param desiredLocale a Locale instance
     *  @param newVaultSlotKeywords keywords for the slot in returned language
     */
    public abstract void setVaultSlotKeywords(
        String newVaultSlotKeywords,
        Locale desiredLocale);

    /**
    * Retrieves the keywords describing this credential slot for the current
    * locale of the request.
    * @return The keywords of this credential slot for the current locale of the
    *         request.
    */
    public abstract String getVaultSlotKeywords();

    /**
     * Sets the keywords describing this credential slot for the current
     * locale of the request.
     *
     * @param newVaultSlotKeywords The new credential slots keywords that describe
     *                             the slot in the current locale of the request
     */
    public abstract void setVaultSlotKeywords(String newVaultSlotKeywords);

    /**
     * returns all locales and their associated keywords
     *
     *  @return map containing locale-keywords associations
     */
    public abstract Map getVaultSlotKeywordsMap();

    /**
     * sets/updates all locales with their keywords
     *
     * @param keywordsMap map containing locale-keywords associations
     */
    public abstract void setVaultSlotKeywords(Map keywordsMap);


    /**
     * Retrieves the resource name of this slot. The slot is linked to its vault segment through
     * getSegmentPortalObjectID, and to the CPI defining that segment through getPortalCPIID.
     * getSecretType returns the same kind of int code that
     * VaultSegmentConfig.getSupportedSecretTypes lists and that SecretTypeNotSupportedException
     * carries. getActive tells whether getActiveSecret may be used on this slot.
     */
    public abstract String getResourceName();

    /**
     * Retrieves the portal object ID of the corresponding vault segment resource.
     * @return PortalObjectID of the corresponding vault segment resource. 
     */
    public abstract com.ibm.portal.ObjectID getSegmentPortalObjectID();

    /**
     * Retrieves the secret type of this credential slot.
     * @return The secret type of this credential slot. 
     */
    public abstract int getSecretType();
    
/**
 * retrieves if a user managed slot config or a predefined one
 *
 * @return true for user managed credential slots and false for system managed.
 */
    public abstract boolean isUserManaged();


    /**
     * returns true if this defines an reference to a system slot
     * @return true in case this is a slot is a reference to a system slot
     *         false otherwise
     */
    public abstract boolean referencesSystemCredential();


    /**
     * Retrieves the PortalObjectID of a CPI for this Vault Segment.
     * @return PortalObjectID of the CPI that defines the Vault Segment.
     */
    public abstract ObjectID getPortalCPIID();
   
    /**
     * Indicates if getActiveSecret is supported and thus credential slot is active
     * 
     * @return true if active
     */
    public abstract boolean getActive();
    
    /**
     * Sets the state of this credential slot as either active or
     * passive.
     * 
     * @param active true for an active slot, false for a passive one
     */
    public abstract void setActive(boolean active);

}
