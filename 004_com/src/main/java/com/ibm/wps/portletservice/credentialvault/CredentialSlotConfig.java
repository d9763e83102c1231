package com.ibm.wps.portletservice.credentialvault;

import com.ibm.wps.util.ObjectID;

import java.util.Locale;
import java.util.Map;

/**
 * Configuration of one credential vault slot. Descriptions and keywords are held per locale. The
 * Map forms use java.util.Locale keys, and the forms without a locale read or write the default
 * locale's entry. getSecretType returns an int. The SECRET_TYPE_ constants in
 * CredentialVaultService name the values 0 to 5, and createSlot takes the same int. When
 * isUserManaged is false, the slot is owned by a portlet. getSegmentObjectID gives only the
 * default segment for newly created credentials. getCPIID identifies the preference pair in which
 * the slot is defined.
 */
public interface CredentialSlotConfig
{
    /**
     * @return the slot name
     */
    public String getSlotId ();

    /**
     * @param locale the locale
     * @return the credential vault slot description for the specified java.util.Locale object.
     */
    public String getVaultSlotDescription (Locale locale);

    /**
     * Set the credential vault slot description for the specified java.util.Locale.
     *
     *@param description Detailed information about this credential vault slot.
     *@param locale the locale
     */
    public void setVaultSlotDescription (String description, Locale locale);

    /**
     * @return the credential vault slot description of the default java.util.Locale.
     */
    public String getVaultSlotDescription ();

    /**
     * Set the credential vault slot description for the default java.util.Locale.
     *
     *@param description Detailed information about this credential vault slot.
     */
    public void setVaultSlotDescription (String description);

    /**
     * @return a Map containing vault slot description String objects with java.util.Locale as the key.
     */
    public Map getVaultSlotDescriptionsMap ();

    /**
     * Sets the localized credential vault slot descriptions.
     *
     * @param descriptions Map object containing the credential vault slot descriptions with java.util.Locale as the key.
     */
    public void setVaultSlotDescriptions (Map descriptions);

    /**
     * @param locale the locale
     * @return the credential vault slot keywords for the specified java.util.Locale object.
     */
    public String getVaultSlotKeywords (Locale locale);

    /**
     * Set the credential vault slot keywords for the specified java.util.Locale.
     *
     *@param keywords Keywords that identify this credential vault slot.
     *@param locale the locale
     */
    public void setVaultSlotKeywords (String keywords, Locale locale);

    /**
     * @return the credential vault slot keywords of the default java.util.Locale.
     */
    public String getVaultSlotKeywords ();

    /**
     * Set the credential vault slot keywords for the default java.util.Locale.
     *
     *@param keywords Keywords that identify this credential vault slot.
     */
    public void setVaultSlotKeywords (String keywords);

    /**
     * @return a Map containing vault slot keywords string objects with java.util.Locale as the key.
     */
    public Map getVaultSlotKeywordsMap ();

    /**
     * Sets the localized credential vault slot keywords.
     *
     * @param keywords Map object containing the credential vault slot keywords string with java.util.Locale as the key.
     */
    public void setVaultSlotKeywords (Map keywords);

    /**
     * @return an identifier for the protected resource.
     */
    public String getResourceName ();

    /**
     * @return the default segment to store the credentials created for this
     * slot.
     */
    public ObjectID getSegmentObjectID ();

    /** @return an int specifying the types of secrets that this slot can accommodate. */
    public int getSecretType ();

    /**
     * @return true if this credential vault slot is owned by the user, or false if it
     * is owned by a portlet.
     */
    public boolean isUserManaged ();

    /**
     * @return whether this slot references a system credential
     */
    public boolean referencesSystemCredential ();

    /** @return ID for the preference pair in which the slot is defined */
    public ObjectID getCPIID ();

    /** @return whether this slot should be active */
    public boolean getActive ();

    /** Set whether this slot should be active */
    public void setActive (boolean active);
}
