package com.ibm.portal.portlet.service.credentialvault;

import com.ibm.portal.ObjectID;

import java.util.Locale;
import java.util.Map;

/**
 * Interface for accessing the credential vault slot (meta-)data.
 * 
 */
public interface CredentialSlotConfig {

    /**
     * Retrieves the vault slot ID.
     * 
     * @return the ID of the vault slot.
     */
    String getSlotId();

    /**
     * Retrieves the slot description for the passed in <code>locale</code>.
     * 
     * @param locale
     *            - The locale that the slot description is specified for.
     * 
     * @return The slot description for the passed in <code>locale</code>.
     */
    String getVaultSlotDescription(Locale locale);

    /**
     * Sets the slot description for the passed in <code>locale</code>.
     * 
     * @param description
     *            - The slot description for the passed in <code>locale</code>.
     * 
     * @param locale
     *            - The locale that the slot description is specified for.
     */
    void setVaultSlotDescription(String description, Locale locale);

    /**
     * Retrieves the slot description for the portal default locale.
     * 
     * @return the slot description.
     */
    String getVaultSlotDescription();

    /**
     * Sets the slot description for the portal default locale.
     * 
     * @param slotDescription
     *            - The slot description.
     */
    void setVaultSlotDescription(String slotDescription);

    /**
     * Retrieves the slot descriptions per locale.
     * 
     * @return a Map of Locales to slot descriptions.
     */
    Map<Locale, String> getVaultSlotDescriptionsMap();

    /**
     * Sets the slot descriptions per locale.
     * 
     * @param descriptionsForLocales
     *            - A Map of Locales slot descriptions.
     */
    void setVaultSlotDescriptions(Map<Locale, String> descriptionsForLocales);

    /**
     * Retrieves the slot description keywords for the passed in <code>locale</code>.
     * 
     * @param locale
     *            - The locale that the slot description keywords are specified for.
     * 
     * @return The slot description keywords for the passed in <code>locale</code>.
     */
    String getVaultSlotKeywords(Locale locale);

    /**
     * Sets the slot description keywords for the passed in <code>locale</code>.
     * 
     * @param keywords
     *            - The slot description keywords for the passed in <code>locale</code>.
     * 
     * @param locale
     *            - The locale that the slot description keywords are specified for.
     */
    void setVaultSlotKeywords(String keywords, Locale locale);

    /**
     * Retrieves the slot description keywords for the portal default locale.
     * 
     * @return the slot description keywords.
     */
    String getVaultSlotKeywords();

    /**
     * Sets the slot description keywords for the portal default locale.
     * 
     * @param keywords
     *            - The slot description keywords.
     */
    void setVaultSlotKeywords(String keywords);

    /**
     * Retrieves the slot description keywords per locale.
     * 
     * @return a Map of Locales to slot description keywords.
     */
    Map<Locale, String> getVaultSlotKeywordsMap();

    /**
     * Sets the slot description keywords per locale.
     * 
     * @param keywordsForLocales
     *            - A Map of Locales slot description keywords.
     */
    void setVaultSlotKeywords(Map<Locale, String> keywordsForLocales);

    /**
     * Retrieves the resource name for the vault slot.
     * 
     * @return the resource name for the vault slot.
     */
    String getResourceName();

    /**
     * Retrieves the segment portal object ID for the vault slot.
     * 
     * @return the segment portal object ID for the vault slot.
     */
    ObjectID getSegmentPortalObjectID();

    /**
     * Retrieves the type of the secret object referenced by this slot.
     * 
     * @return the type of the secret object referenced by this slot.
     */
    int getSecretType();

    /**
     * Checks if the vault slot is user managed.
     * 
     * @return <code>true</code> if the vault slot is user managed, <code>false</code> otherwise.
     */
    boolean isUserManaged();

    /**
     * Checks if the secret object referenced by this vault slot is a system credential.
     * 
     * @return <code>true</code> if the secret object referenced by this vault slot belongs to the system.
     */
    boolean referencesSystemCredential();

    /**
     * Retrieves the portal CPI object ID for the vault slot.
     * 
     * @return the portal CPI object ID for the vault slot.
     */
    ObjectID getPortalCPIID();

    /**
     * Checks if the vault slot is active
     * 
     * @return <code>true</code> if the vault slot is active, <code>false</code> otherwise.
     */
    boolean getActive();

    /**
     * Sets the active state of the vault slot
     * 
     * @param isActive
     *            - the new active state
     */
    void setActive(boolean isActive);
}
