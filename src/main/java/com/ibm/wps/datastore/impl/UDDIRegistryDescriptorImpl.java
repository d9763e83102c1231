package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.UDDIRegistryDescriptor;
import com.ibm.wps.datastore.VaultSlot;

import java.util.Collection;
import java.util.Locale;

/**
 * Implementation for UDDI Registry Descriptor objects.
 * They keep track about the Title and keywords of a UDDI Registry.
 * They also hold the information to access Referral pages for the registry itself.
 * Optionally a Registry may hold a Credential Slot to access a protected Registry.
 */

public class UDDIRegistryDescriptorImpl extends ResourceImpl 
                                       implements UDDIRegistryDescriptor, ResourceImpl.LocaleDO
{

    /**
     * Company
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Fixed so that instances serialized earlier still deserialize. Changing it breaks reading
     * them.
     */
    private static final long serialVersionUID = 27302736402873L;

    /** 
     * The publish and inquiry URLs of the registry.
     */
    private String publishURL;

    /**
     * Unlike publishURL, which takes any value including null, inquiryURL is only set through a
     * setter that rejects null and empty strings.
     */
    private String inquiryURL;

    /**
     * This contains the underlying representation of the optional Credentialslot.
     * It should contain the <code>SlotId</code> of a specific CredentialSlot.
     * What they really contain depends on the used provider.
     */
    private String credentialSlotID;
    
    /**
     * Is the registry the default registry or not 
     */
    private boolean isDefault = false;

    /**
     * This maps the published portlet descriptor ObjectIDs to their service keys
     */
    private DependantMap publishedPortlets = new DependantMap();
    
    /**
     * This maps the tModel names to their tModel keys
     */
    private DependantMap tModelKeys = new DependantMap();
    
    /**
     * This contains the localized titles and descriptions of this registry descriptor.
     */
    private LocaleDataMap localeData = new LocaleDataMap(2);
    
    public UDDIRegistryDescriptorImpl(UDDIRegistryDescriptorPersister persister) 
    {
        super(persister);
    }
    
    
    /**
     * See if this <code>UDDIRegistryDescriptor</code> is equal to <code>obj</code>. To be
     * equal <code>obj</code> must be a <code>UDDIRegistryDescriptor</code> with all properties
     * equal and all <code>ObjectID</code>s (except the own) pointing to the same resources.
     * @param obj to be compared applicant object.
     * @return true if equal, false otherwise.
     */
    public boolean equals(Object obj)
    {
        // null and any other type are never equal. The remaining fields are only compared once the
        // type matches.
        if (!(obj instanceof UDDIRegistryDescriptorImpl))
            return false;
        UDDIRegistryDescriptorImpl other = (UDDIRegistryDescriptorImpl) obj;

        // All three maps count toward equality, so two descriptors differing only in one published
        // portlet, tModel key or locale entry are unequal.
        return super.equals(obj) &&
            equal(publishURL, other.publishURL) &&
            equal(inquiryURL, other.inquiryURL) &&
            equal(credentialSlotID, other.credentialSlotID) &&
            isDefault == other.isDefault &&
            equal(publishedPortlets, other.publishedPortlets) &&
            equal(tModelKeys, other.tModelKeys) &&
            equal(localeData, other.localeData);
    }

    /*
     * ------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------
     * Now the "real" properties. For get/setMethods see interface definition
     * ------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------
     */
    
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.UDDIRegistryDescriptor#getPublishURL()
     */
    public String getPublishURL() 
    {
        return publishURL;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.UDDIRegistryDescriptor#setPublishURL(java.lang.String)
     */
    public void setPublishURL(String aPublishURL) 
    {
        publishURL = aPublishURL;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.UDDIRegistryDescriptor#getInquiryURL()
     */
    public String getInquiryURL() 
    {
        return inquiryURL;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.UDDIRegistryDescriptor#setInquiryURL(java.lang.String)
     */
    public void setInquiryURL(String aInquiryURL) 
    {
        // Mapping.getValues also loads through this setter. A stored row with an empty or SQL NULL
        // INQUIRY_URL therefore throws when it is read.
        if (aInquiryURL == null || aInquiryURL.length() == 0)
            throw new IllegalArgumentException("InquiryURL must not be null or empty String!"); 
        inquiryURL = aInquiryURL;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.UDDIRegistryDescriptor#getCredentialSlotID()
     */
    public String getCredentialSlotID() 
    {
        return credentialSlotID;
    }

    /**
     * Set method for back-end code! Normal user has to use setVaultSlot method.
     * @param credentialSlotID the ID of the <code>VaultSlot</code> belonging to the <code>UDDIRegistryDescriptor</code>.
     */
    void setCredentialSlotID(String credentialSlotID)
    {
        // Package-private, with no checks. The persister uses it to load the stored column value.
        this.credentialSlotID = credentialSlotID;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.UDDIRegistryDescriptor#setVaultSlot(com.ibm.wps.datastore.VaultSlot)
     */
    public void setVaultSlot(VaultSlot aVaultSlot) 
    {
        // Only VaultSlotImpl instances are checked for a missing ObjectID. Other VaultSlot
        // implementations are accepted as they are. A null slot passes this check and clears the
        // ID.
        if (aVaultSlot instanceof VaultSlotImpl && aVaultSlot.getObjectID() == null) 
            throw new IllegalArgumentException("The CredentialSlotConfig has to be stored prior to calling this method!");
        if (aVaultSlot!= null)
            credentialSlotID = aVaultSlot.getSlotId();
        else
            credentialSlotID = null;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.UDDIRegistryDescriptor#isDefault()
     */
    public boolean isDefault() 
    {
        return isDefault;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.UDDIRegistryDescriptor#setDefault(boolean)
     */
    public void setDefault(boolean state) 
    {
        isDefault = state;
    }


    
    /**
     * Maps the given portlet descriptor to the service key it was published under.
     */
    public void setPublishedPortlet(ObjectID aPortletDescriptorObjectID, String aServiceKey) 
    {
        if (aServiceKey == null || aServiceKey.length() == 0) 
            throw new IllegalArgumentException("ServiceKey must not be null or empty String!");
        // The ID must be of the portlet descriptor resource type, as that persister's mapping
        // reports it.
        checkResourceType(aPortletDescriptorObjectID, PortletDescriptorPersister.getPersister().theMapping.getResourceType());
        
        publishedPortlets.put(aPortletDescriptorObjectID, aServiceKey);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.UDDIRegistryDescriptor#getPublishedPortlets()
     */
    public Collection getPublishedPortlets() 
    {
        // Returns the cleaned selectors rather than the map. Use getPublishedPortletMap for the
        // map used by the persister.
        return publishedPortlets.getCleanedSelectors();
    }

    /**
     * This gives access to the internal LocalDependant relationship keys for this UDDI Registry Descriptor.
     * @return the internal LocalDependant Map without being cleaned up by getCleanedSelectors method.
     */
    public DependantMap getPublishedPortletMap() 
    {
        // Returns the live field, so changes made through it change this descriptor.
        return publishedPortlets;
    }

    
    public String getServiceKey(ObjectID aPortletDescriptorObjectID) 
    {
        return (String) publishedPortlets.get(aPortletDescriptorObjectID);
    }

    /**
     * Remove the given portlet descriptor from the set of published PD and key mapping list .
     * @param aObjectID
     */
    public void removePublishedPortlet(ObjectID aObjectID) 
    {
        publishedPortlets.remove(aObjectID);
    }

    /**
     * Remove all the published PD and key mapping list.
     */
    public void removePublishedPortlets() 
    {
        publishedPortlets.clear();
    }


    public String getTitle(Locale aLocale) 
    {
        // Locale data loads lazily. If the locale is supported but not loaded yet, the persister
        // reads it first. If that read yields null, the method returns null without touching
        // localeData.
        if (localeData.isSupportedLocaleNotLoaded(aLocale)) {
            if (((UDDIRegistryDescriptorPersister) persister).readLazyDependant(UDDIRegistryDescriptorHomeImpl.LOD_TITLE, this, aLocale) == null)
                return null;
        }
        return localeData.getLocaleSetting(aLocale, UDDIRegistryDescriptorHomeImpl.LOD_TITLE);
    }

    public void setTitle(Locale aLocale, String aTitle) 
    {
        if (localeData.isSupportedLocaleNotLoaded(aLocale)) {
            // Same lazy load as getTitle. If the read yields null, the new title is dropped
            // without any error.
            if (((UDDIRegistryDescriptorPersister) persister).readLazyDependant(UDDIRegistryDescriptorHomeImpl.LOD_TITLE, this, aLocale) == null)
                return;
        }
        localeData.setLocaleSetting(aLocale, UDDIRegistryDescriptorHomeImpl.LOD_TITLE, aTitle);
    }
    
    /**
     * Same lazy-load rule as getTitle, but the entry returned is the one at LOD_DESCRIPTION.
     */
    public String getDescription(Locale aLocale) 
    {
        if (localeData.isSupportedLocaleNotLoaded(aLocale)) {
            if (((UDDIRegistryDescriptorPersister) persister).readLazyDependant(UDDIRegistryDescriptorHomeImpl.LOD_TITLE, this, aLocale) == null)
                return null;
        }
        return localeData.getLocaleSetting(aLocale, UDDIRegistryDescriptorHomeImpl.LOD_DESCRIPTION);
    }

    public void setDescription(Locale aLocale, String aDescription) 
    {
        // If the lazy read yields null, the new description is dropped without any error.
        if (localeData.isSupportedLocaleNotLoaded(aLocale)) {
            if (((UDDIRegistryDescriptorPersister) persister).readLazyDependant(UDDIRegistryDescriptorHomeImpl.LOD_TITLE, this, aLocale) == null)
                return;
        }
        localeData.setLocaleSetting(aLocale, UDDIRegistryDescriptorHomeImpl.LOD_DESCRIPTION, aDescription);
    }

    /**
     * The array order must match LOD_TITLE (0) and LOD_DESCRIPTION (1). Either value may be null.
     */
    public void addLocale(Locale aLocale, String title, String description) 
    {
        localeData.addLocaleSettings(aLocale, new String[]{title,description});
    }

    public void addLocale(Locale aLocale) 
    {
        // Adds the locale with both title and description null.
        addLocale(aLocale, null, null);
    }

    public Collection getLocales() 
    {
        return localeData.getSupportedLocales();
    }


    public void removeLocale(Locale aLocale) 
    {
        localeData.remove(aLocale);
    }


    public void removeLocales() 
    {
        localeData.clear();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.UDDIRegistryDescriptor#setTModelKey(String, String)
     */
    public void setTModelKey(String aName, String aTModelKey)
    {
        // Both the name and the key must be non-empty. Null and "" throw IllegalArgumentException.
        if (aName == null || aName.length() == 0)
            throw new IllegalArgumentException("Name must not be null or empty String!");
        if (aTModelKey == null || aTModelKey.length() == 0)
            throw new IllegalArgumentException("TModelKey must not be null or empty String!");
        tModelKeys.put(aName, aTModelKey);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.UDDIRegistryDescriptor#getTModelsKeys()
     */
    public Collection getTModelsKeys()
    {
        // Returns the cleaned tModel names, not the raw map.
        return tModelKeys.getCleanedSelectors();
    }

    /**
     * This gives access to the internal LocalDependant relationship keys for this UDDI Registry Descriptor.
     * @return the internal LocalDependant Map without being cleaned up by getCleanedSelectors method.
     */
    DependantMap getTModelsKeyMap()
    {
        // Package-private live map, read and written by TModelKeyMapping in the persister.
        return tModelKeys;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.UDDIRegistryDescriptor#getTModelKey(String)
     */
    public String getTModelKey(String aTModelName) 
    {
        return (String) tModelKeys.get(aTModelName);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.UDDIRegistryDescriptor#removeTModelKey(String)
     */
    public void removeTModelKey(String aTModelName)
    {
        tModelKeys.remove(aTModelName);
    }
    
    public void removeTModelKeys()
    {
        tModelKeys.clear();
    }

    /**
     * Exposes the locale data as a DependantMap for the ResourceImpl.LocaleDO contract.
     */
    public DependantMap getLocaleData() 
    {
        return localeData;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.impl.ResourceImpl#toStringBuffer(java.lang.StringBuffer)
     */
    public void toStringBuffer(StringBuffer buffer) 
    {
        super.toStringBuffer(buffer);
        buffer.append("\tpublishURL: ").append(publishURL);
        newLine(buffer);
        buffer.append("\tinquiryURL: ").append(inquiryURL);
        newLine(buffer);
        buffer.append("\tcredentialSlotID: ").append(credentialSlotID);
        newLine(buffer);
        buffer.append("\tisDefault: ").append(isDefault);
        newLine(buffer);
        buffer.append("\tpublishedPortlets: ").append(publishedPortlets);
        newLine(buffer);
        buffer.append("\ttModelKeys: ").append(tModelKeys);
        newLine(buffer);
        buffer.append("\tlocaleData: ");
        // Locale data is printed through printLocaleData rather than appended directly.
        localeData.printLocaleData(buffer);
        newLine(buffer);
    }    
    

}
