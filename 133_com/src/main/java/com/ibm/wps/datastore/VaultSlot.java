package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Locale;
import java.util.Map;

/**
 * 
 * A <code>VaultSlot</code> is used to archive an object ID, which identifies a object using the vault. Therefore a
 * vault segment name and a key are needed. For every user or group using this vault slot a secret with a specific
 * type is available.
 * 
 * A slot can be used from several different vault uses. To identify the respective uses, these uses (e.g. portlet
 * definition) must be aware of this class.
 * 
 */
public interface VaultSlot extends Resource
{

    //VaultSlot key holding a sub key. 
    //Used to identify a vault slot
    public String getVaultSlotKey();

    public void setVaultSlotKey(String key1);

    /**
     * Descriptions exist per Locale, in a form without a Locale, and as a Map. Keywords below
     * follow the same three forms.
     */
    public void setVaultSlotDescription(String key, Locale language);

    public void setVaultSlotDescription(String key);

    /**
     * Sets all descriptions at once from a Map.
     */
    public void setVaultSlotDescriptions(Map map);

    public String getVaultSlotDescription(Locale language);

    public String getVaultSlotDescription();

    /**
     * Returns the descriptions as a Map, the counterpart of setVaultSlotDescriptions.
     */
    public Map getVaultSlotDescriptionsMap();

    public void setVaultSlotKeywords(String key, Locale language);

    public void setVaultSlotKeywords(String key);

    /**
     * Sets all keywords at once from a Map, like setVaultSlotDescriptions.
     */
    public void setVaultSlotKeywords(Map map);

    public String getVaultSlotKeywords(Locale language);

    public String getVaultSlotKeywords();

    /**
     * Returns the keywords as a Map.
     */
    public Map getVaultSlotKeywordsMap();

    //Vault segment name use for vault slot and vault data
    public String getResourceName();

    /**
     * Sets the segment name.
     */
    public void setResourceName(String name);

    //Vault Slot's secrets VaultSegment (pointer to the VaultSegment which holds this slot and it's secrets)
    public ObjectID getSegmentObjectID();

    //Type of secret that is to be managed with this vault slot
    public int getSecretType();

    //Flag is set, if the user or users of this slot are concerned to have
    //different secrets for accessing a resource throughout the vault
    public boolean isUserManaged();

    /**
     * Sets the flag that isUserManaged reports.
     */
    public void setUserManaged(boolean flag);

    //Boolean indicating whether the substitute user (or ANY user) is to be used
    public boolean referencesSystemCredential();

    //User descriptor for the user whose secret is managed in the vault. May be null if the slot references a system credential.
    public ObjectID getUserObjectID();

    //Container PortletInstance ID
    public ObjectID getCPIID();

    //Slot id used to indentify the slot
    public String getSlotId();

    //Vault Slot's active flag
    public boolean getActive();

    /**
     * Sets the flag that getActive reports.
     */
    public void setActive(boolean active);

}
