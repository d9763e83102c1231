package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.VaultSegmentConfig;
import com.ibm.wps.datastore.VaultSlot;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * One credential slot. Its localized description and keywords are read from the store per locale,
 * on first access.
 */
public class VaultSlotImpl extends ResourceImpl implements VaultSlot, ResourceImpl.LocaleDO
{
    private final static java.lang.String COPYRIGHT = "Licensed Materials - Property of ExampleCo, " +
        "5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright ExampleCo 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with ExampleCo.";
    private String	slotKey;                 // slot name
    private boolean	active;                  // the status of the slot
    private boolean	systemCredential;
    private String	resourceName;
    private ObjectIDImpl	segmentObjectID;
    private int secretType;
    private ObjectIDImpl	userObjectID;              // the user owning this credential
    private ObjectIDImpl	portletInstanceObjectID;   // the portlet Instance this credential belongs to
    private boolean userManaged;
    /**
     * Holds per-locale values, addressed by the DESCRIPTION and KEYWORDS indexes below.
     */
    private LocaleDataMap localeData = new LocaleDataMap(2);

    // dependant fields
    // they only have entries to accessor functions if a value is stored in the DB
    private final static int DESCRIPTION = 0;
    private final static int KEYWORDS = 1;

    /**
     * Creates an empty slot bound to persister. All fields keep their Java defaults until they are
     * set.
     */
    VaultSlotImpl(VaultSlotPersister persister)
    {
        super(persister);
    }

    VaultSlotImpl(
            VaultSlotPersister persister, 
            java.lang.String slotKey, 
            java.lang.String resourceName, 
            VaultSegmentConfig segmentoid, 
            java.util.Map descriptions, 
            java.util.Map keywords, 
            int secretType, 
            boolean systemCredential, 
            ObjectID userObjectID, 
            ObjectID cpOID, 
            boolean active) throws DataBackendException
    {
        super(persister);
        // The segment may be null. Then segmentObjectID stays null, userManaged stays false, and
        // store() refuses the slot.
        ObjectID segmentObjectID = null;
        if (segmentoid != null)
        {
            segmentObjectID = segmentoid.getObjectID();
        }
        this.slotKey = slotKey;
        this.resourceName = resourceName;
        this.segmentObjectID = ResourceHomeImpl.toImpl(segmentObjectID);
        // The maps go through the per-locale setters. A supported locale that is not yet loaded
        // keeps its value only if readLazyDependant returns non-null.
        setVaultSlotDescriptions(descriptions);
        setVaultSlotKeywords(keywords);
        this.secretType = secretType;
        // Whether the slot is user-managed follows the segment's user-mapped flag at construction
        // time.
        if (segmentoid != null)
             userManaged = segmentoid.isUserMapped();
        this.systemCredential = systemCredential;
        // User and portlet instance IDs are unwrapped without the resource-type checks that the
        // package-private setters perform.
        this.userObjectID = ResourceHomeImpl.toImpl(userObjectID);
        this.portletInstanceObjectID = ResourceHomeImpl.toImpl(cpOID);
        this.active = active;
    }

    /**
     * Get the slot key. This is the administrators' internal ID for the slot.
     * 
     * @return Slot key. This is the administrators' internal ID for the slot.
     */
    public String getVaultSlotKey() {
        return this.slotKey;
    }

    /**
     * Set the slot key. This is the administrator's internal ID for the slot.
     * 
     * @param slotKey
     *            This is the administrator's internal ID for the slot
     */
    public void setVaultSlotKey(String slotKey) {
        this.slotKey = slotKey;
    }

    /**
     * Set the slot description in specified locale. The description is displayed to the user to inform about
     * the usage of this slot.
     * 
     * @param description
     *            Description in specified locale
     * @param locale
     *            The locale for the description
     */
    public void setVaultSlotDescription(String description, Locale locale)
    {
        // For a supported locale that is not loaded yet, the stored value is read first. If that
        // read returns null, the call returns and nothing is set.
        if (localeData.isSupportedLocaleNotLoaded(locale) && 
            ((VaultSlotPersister)persister).readLazyDependant(DESCRIPTION, this, locale) == null) 
        {
            return; 
        }
        localeData.setLocaleSetting(locale, DESCRIPTION, description);
    }

    /**
     * Set the slot description. The description is displayed to the user to inform about the
     * usage of this slot.
     * 
     * @param description Slot Description
     */
    public void setVaultSlotDescription(String description)
    {
        setVaultSlotDescription(description, Localizer.getDefault());
    }

    /**
     * Set slot descriptions for given locales. The description is displayed to the user to inform about the usage
     * of this slot.
     * 
     * @param slotDescriptions
     *            Map of keys: Locale objects, values: Slot Descriptions
     */
    public void setVaultSlotDescriptions(Map slotDescriptions)
       {
           // A null map is ignored. Every key must be a Locale, or the cast throws
           // ClassCastException.
           if (slotDescriptions != null) 
           {
               Iterator i = slotDescriptions.keySet().iterator();
               while (i.hasNext()) 
               {
               Locale key = (Locale) i.next();
               setVaultSlotDescription((String) slotDescriptions.get(key), key);
               }
           }
       }

    /**
     * Get the slot description for a given locale. The description is displayed to the user to inform about 
     * the usage of this slot.
     *
     * @param locale    The locale for the description
     * @return  Slot Description or null if no value is set
     */
    public String getVaultSlotDescription(Locale locale)
    {
        String description = null;
        // If the locale is not loaded and the lazy read returns null, the default-locale
        // description is returned instead.
        if (localeData.isSupportedLocaleNotLoaded(locale))
        {
            if (((VaultSlotPersister)persister).readLazyDependant(DESCRIPTION, this, locale) == null)
            {
                description = getVaultSlotDescription();
            }
            else
            {
                description = localeData.getLocaleSetting(locale, DESCRIPTION);
            }                
        }
        else
        {
            // This is the fallback chain for a loaded locale. For example, fr_CA tries fr_CA, then
            // fr, then the default locale.
            description = localeData.getLocaleSetting(locale, DESCRIPTION);
            if( null == description )
            {
                // fall back to the language-only locale
                description = localeData.getLocaleSetting(new Locale( locale.getLanguage(), ""), DESCRIPTION);
                if( null == description)
                {
                    // simply return the slot description in default locale
                    description = getVaultSlotDescription();     
                }
            }            
        }
        return description;
    }

    /**
     * If a value is stored in the DB, it is read from there and returned 
     * otherwise null is returned if no description is set
     * Get the slot description in default locale  The description is displayed to the user to inform about 
     * the usage of this slot.
     */
    public String getVaultSlotDescription()
    {
        // The default locale is loaded on demand. The result is null if no description is stored
        // or set for it.
        if (localeData.isSupportedLocaleNotLoaded(Localizer.getDefault()))
        {
            ((VaultSlotPersister)persister).readLazyDependant(DESCRIPTION, this, Localizer.getDefault());    
        }
        return localeData.getLocaleSetting(Localizer.getDefault(), DESCRIPTION);
    }

    /**
     * Get the slot description Map for all supported locales. Each value of the Map is a  
     * Slot Description as String for the corresponding locale.
     * @return Map of locale attributes, containing
     * a Locale for keys, and Strings as values
     */
    public Map getVaultSlotDescriptionsMap()
    {
        //
        // create a copy and return it
        //
        HashMap slotDescriptions = new HashMap();
        // The result is a new map, so changing it does not change the slot. Every supported locale
        // appears, with a null value where nothing is set.
        for (Iterator i = localeData.getSupportedLocales().iterator(); i.hasNext();)
        {
            Locale key = (Locale) i.next();
            if (localeData.isSupportedLocaleNotLoaded(key))
            {
                ((VaultSlotPersister)persister).readLazyDependant(DESCRIPTION, this, key);
            }
            slotDescriptions.put(key, localeData.getLocaleSetting(key, DESCRIPTION));
        }

        return slotDescriptions;
    }

    /**
     * Set the slot keywords in specified locale. These keywords
     * can be used to search for persistent credential slots.
     * 
     * @param keywords Keywords for the slot in specified locale
     * @param locale The locale for the keywords
     */
    public void setVaultSlotKeywords(String keywords, Locale locale)
    {
        if (localeData.isSupportedLocaleNotLoaded(locale) && 
            ((VaultSlotPersister)persister).readLazyDependant(0, this, locale) == null) 
        {
            return; 
        }
        // Keywords go into the same per-locale entry as the description, under the KEYWORDS index.
        localeData.setLocaleSetting(locale, KEYWORDS, keywords);
    }

    /**
     * Set the slot keywords. These keywords
     * can be used to search for persistent credential 
     * slots.
     *
     * @param keywords Slot Keywords
     */
    public void setVaultSlotKeywords(String keywords)
    {
        setVaultSlotKeywords(keywords, Localizer.getDefault());        
    }

    /**
     * Set slot keywords for given locales. 
     * These keywords can be used to search for persistent 
     * credential slots for a given locale.
     * 
     * @param slotKeywords Map containing a set of keywords for each locale
     */
     public void setVaultSlotKeywords(Map slotKeywords)
     {
         // A null map is ignored. Keys must be Locale objects.
         if (slotKeywords != null) 
         {
             Iterator i = slotKeywords.keySet().iterator();
             while (i.hasNext()) {
                 Locale key = (Locale) i.next();
                 setVaultSlotKeywords((String) slotKeywords.get(key), key);
             }
         }
     }

    /**
     * Get the slot keywords for the specified locale. The keywords
     * can be used to search for persistent credential slots in a given locale.
     * Falls back to the language-only locale and then to the default locale.
     * 
     * @param locale    The locale for the keywords
     * @return  Slot Keywords per locale or null if no value is set
     */
    public String getVaultSlotKeywords(Locale locale)
    {
        String keywords = null;
        // This follows the same steps as getVaultSlotDescription(Locale): the lazy read result,
        // then the exact locale, then the language-only locale, then the default locale.
        if (localeData.isSupportedLocaleNotLoaded(locale))
        { 
            if (((VaultSlotPersister)persister).readLazyDependant(0, this, locale) == null)
            {
                keywords = getVaultSlotKeywords();        
            }
            else
            {
                keywords = localeData.getLocaleSetting(locale, KEYWORDS);    
            }            
        }
        else
        {
            keywords = localeData.getLocaleSetting(locale, KEYWORDS);
            if( null == keywords )
            {
                // fall back to the language-only locale
                keywords = localeData.getLocaleSetting(new Locale( locale.getLanguage(), ""), KEYWORDS);
                if( null == keywords)
                {
                    // simply return the slot keywords in default locale
                    keywords = getVaultSlotKeywords(); 
                }
            }
        }
            

        return keywords;
    }

    /**
     * Get the slot keywords for the default locale. The keywords
     * can be used to search for persistent credential slots in a given locale
     *
     * @return  Slot Keywords for default locale
     */
    public java.lang.String getVaultSlotKeywords()
    {
        if (localeData.isSupportedLocaleNotLoaded(Localizer.getDefault()))
        {
            ((VaultSlotPersister)persister).readLazyDependant(0, this, Localizer.getDefault());    
        }
        return localeData.getLocaleSetting(Localizer.getDefault(), KEYWORDS);
    }

    /**
     * Get the slot keywords Map for all supported locales. They are 
     * used to search for persistent credential slots. Maps Strings to the 
     * corresponding locale
     * @return a copy of the keywords for each supported locale
     *      <code>Map</code> has Strings as values
     */
    public Map getVaultSlotKeywordsMap()
    {
        //
        // create a copy and return it
        //
        HashMap slotKeywords = new HashMap();
        // The result is a new map with an entry for every supported locale. Values can be null.
        for (Iterator i = localeData.getSupportedLocales().iterator(); i.hasNext();)
        {
            Locale key = (Locale) i.next();
            if (localeData.isSupportedLocaleNotLoaded(key))
            { 
                ((VaultSlotPersister)persister).readLazyDependant(0, this, key);
            }
            slotKeywords.put(key, localeData.getLocaleSetting(key, KEYWORDS));
        }

        return slotKeywords;
    }

    public String getResourceName()
    {
        return resourceName;
    }

    public void setResourceName(String resourceName)
    {
        this.resourceName = resourceName;
    }

    public ObjectID getSegmentObjectID()
    {
        return segmentObjectID;
    }

    void setSegmentObjectID(ObjectID segmentObjectID)
    {
        // The ID (or the ObjectIDImpl of its handle) is stored, and null clears it.
        this.segmentObjectID = ResourceHomeImpl.toImpl(segmentObjectID);
    }

    public int getSecretType()
    {
        return secretType;
    }

    void setSecretType(int secretType)
    {
        this.secretType = secretType;
    }

    public boolean isUserManaged()
    {
        return userManaged;
    }

    /**
     * True marks the slot user-managed, despite the parameter name. store() then requires a user
     * ID.
     */
    public void setUserManaged(boolean adminManaged)
    {
        this.userManaged = adminManaged;
    }

    /**
     * True, if this instance is administrator managed <br>
     * and it is marked as a system credential.
     * 
     * @return True, if this instance is administrator managed <br>
     *         and it is marked as a system credential.
     */
    public boolean referencesSystemCredential()
    {
        // This is false for any user-managed slot, whatever the systemCredential flag says.
        return !this.userManaged && systemCredential;
    }

    public ObjectID getUserObjectID()
    {
        return userObjectID;
    }

    /**
     * @param userObjectID ObjectID of a user
     */
    void setUserObjectID(ObjectID userObjectID)
    {
        // A non-null ID must have the principal descriptor resource type. Null clears the user.
        if (userObjectID != null)
           {
               checkResourceType(
                   userObjectID,
                   PrincipalDescriptorPersister.getPersister().theMapping.getResourceType());
        }

        this.userObjectID = ResourceHomeImpl.toImpl(userObjectID);
    }

    /**
     * @return The CpiID or null
     */
    public ObjectID getCPIID()
    {
        return this.portletInstanceObjectID;
    }

    /**
     * Validates the slot and stores it into the DB
     * 
     * @throws DataBackendException
     *             if the store operation fails
     */
    public void store() throws DataBackendException, ConcurrentModificationException
    {
        // check that slot key, segment and userID are not null
        if (slotKey == null)
        {
            throw new IllegalArgumentException("Slot ID must not be null");
        }
        // The segment ID is set only when a segment was supplied, so a slot created without a
        // segment cannot be stored.
        if (segmentObjectID == null)
        {
            throw new IllegalArgumentException("Segment must be stored before calling this method");
        }
        // argument checks depending on the type of the slot
        if (isUserManaged())
        {
            // A user-managed slot needs an owner, and that owner must be of type USER. Other
            // principal types are refused.
            if (userObjectID == null)
            {
                throw new IllegalArgumentException("User must not be null for user managed slots");
            }
            if (userObjectID.getResourceType() != ResourceType.USER)
            {
                throw new IllegalArgumentException("ObjectID " + userObjectID + " does not identify an user!");
            }
        }
        else
        {
            // An admin-defined slot is shared, so an owner set through setUserObjectID is refused
            // here.
            if (this.userObjectID != null)
            {
                throw new IllegalArgumentException("User must be null for admin defined slots");
            }
        }
        // The base store runs only after every check above has passed. A failed check leaves the
        // store untouched.
        super.store();
    }

    /**
     * @return internal ID of slot
     */
    public String getSlotId()
    {
        // This returns the same value as getVaultSlotKey().
        return this.slotKey;
    }

    public boolean getActive()
    {
        return active;
    }

    boolean getSystemCredential()
    {
        return systemCredential;
    }

    void setSystemCredential(boolean systemCredential)
    {
        this.systemCredential = systemCredential;
    }

    void setSlotKey(String string)
    {
        slotKey = string;
    }

    ObjectID getPortletInstanceObjectID()
    {
        return portletInstanceObjectID;
    }

    void setPortletInstanceObjectID(ObjectID portletInstanceObjectID)
    {
        if (portletInstanceObjectID != null)
        {
            // A non-null ID must have the portlet instance resource type before it is stored.
            checkResourceType(
                portletInstanceObjectID,
                PortletInstancePersister.getPersister().theMapping.getResourceType());
        }
        this.portletInstanceObjectID = ResourceHomeImpl.toImpl(portletInstanceObjectID);
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public DependantMap getLocaleData()
    {
        return localeData;
    }

    public void toStringBuffer(StringBuffer buff)
    {
        // Each field goes on its own tab-indented line after the base class output.
        super.toStringBuffer(buff);
        buff.append("\tslotKey: ").append(slotKey);
        newLine(buff);
        buff.append("\tactive: ").append(active);
        newLine(buff);
        buff.append("\tsystemCredential: ").append(systemCredential);
        newLine(buff);
        buff.append("\tresourceName: ").append(resourceName);
        newLine(buff);
        buff.append("\tsegmentObjectID: ");
        printOID(segmentObjectID, buff);
        newLine(buff);
        buff.append("\tsecretType: ").append(secretType);
        newLine(buff);
        buff.append("\tuserObjectID: ");
        printOID(userObjectID, buff);
        newLine(buff);
        buff.append("\tportletInstanceObjectID: ");
        printOID(portletInstanceObjectID, buff);
        newLine(buff);
        buff.append("\tuserManaged: ").append(userManaged);
        newLine(buff);
        buff.append("\tlocaleData: ");
        localeData.printLocaleData(buff);
        newLine(buff);
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof VaultSlotImpl))
        {
            return false;
        }
        VaultSlotImpl r = (VaultSlotImpl) obj;
        return super.equals(obj)
            && equal(slotKey, r.slotKey)
            && active == r.active
            && systemCredential == r.systemCredential
            && equal(resourceName, r.resourceName)
            && equal(segmentObjectID, r.segmentObjectID)
            && secretType == r.secretType
            && equal(userObjectID, r.userObjectID)
            && equal(portletInstanceObjectID, r.portletInstanceObjectID)
            && userManaged == r.userManaged
            && equal(localeData, r.localeData);
    }
}
