package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.portletservice.credentialvault.CredentialSlotConfig;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This object represents a UDDI regitry configuration.
 */
    
public class UDDIRegistryDescriptor extends BackendObject {

    ///////////////////////////////////////////////////////////////////////////
    /////////////////// Persister related methods below ///////////////////////
    ///////////////////////////////////////////////////////////////////////////

    private static UDDIRegistryDescriptor convertFind (UDDIRegistryDescriptorDO aUDDIRegistryDescriptorDO) {

        // A missing row comes back as null, and find passes that null on unchanged.
        if (aUDDIRegistryDescriptorDO == null) {
            return null;
        }

        UDDIRegistryDescriptor result = 
            new UDDIRegistryDescriptor(aUDDIRegistryDescriptorDO);

        return result;
    }


    private static Collection convertFindAll (List aResultsList) {

        // Null and empty results both map to the shared immutable Collections.EMPTY_LIST, so
        // callers must not add to it. A non-empty result is a new ArrayList.
        if (aResultsList == null || aResultsList.size() == 0) {
            return Collections.EMPTY_LIST;
        }

        ArrayList result = new ArrayList (aResultsList.size());
        Iterator it = aResultsList.iterator();
        while (it.hasNext()) {
            // Every element must be a UDDIRegistryDescriptorDO; anything else fails the cast with
            // ClassCastException.
            UDDIRegistryDescriptor mac =  
            new UDDIRegistryDescriptor((UDDIRegistryDescriptorDO)it.next());
            result.add(mac);
        }
        return result;
    }

    /**
     * Returns all UDDIRegistryDescriptors stored in the database.
     *
     * @return a Collection of UDDIRegistryDescriptor objects. If no objects 
     * can be found an empty collection is returned. 
     */
    public static Collection findAll()
        throws DataBackendException
    {
        List list = UDDIRegistryDescriptorPersister.INSTANCE.findAll();
        return convertFindAll(list);
    }
    
    /**
     * Returns the UDDIRegistryDescriptor identified by the given ObjetID.
     *
     * @return the UDDIRegistryDescriptor identified by objectID or null if the 
     * database contains no object with the given ObjectID.
     */
    public static UDDIRegistryDescriptor find(ObjectID objectID)
        throws DataBackendException
    {
        // The resource type is checked before the cast below, so an ID of another type is caught
        // before any lookup.
        checkResourceType(objectID, ResourceType.UDDI_REGISTRY);
        UDDIRegistryDescriptorDO aUDDIRegistryDescriptorDO = 
            UDDIRegistryDescriptorPersister.INSTANCE.find((com.ibm.wps.util.ObjectID)objectID);
        return convertFind(aUDDIRegistryDescriptorDO);
    }

    /**
     * Returns the UDDIRegistryDescriptor identified by the provided ObjectIDs.
     *
     * @param objectIDs - the ObjectIDs identifying the UDDIRegistryDescriptors requested.
     * Must not be null.
     * @return a Collection of UDDIRegistryDescriptor objects. If no objects can be 
     * found an empty collection is returned. 
     */
    public static Collection find(Collection objectIDs)
        throws DataBackendException
    {
        if (objectIDs == null) {
            throw new IllegalArgumentException("ObjectsIDs must not be null!");
        }
        // The array is sized from the collection, and every element must be a
        // com.ibm.wps.util.ObjectID or the cast throws ClassCastException. An empty collection
        // gives an empty array and an empty result.
        com.ibm.wps.util.ObjectID[] oIDs = 
            new com.ibm.wps.util.ObjectID[objectIDs.size()];
        Iterator iter = objectIDs.iterator();
        int i = 0;
        while (iter.hasNext()) {
            com.ibm.wps.util.ObjectID oid = (com.ibm.wps.util.ObjectID)iter.next();
            // Each ID is checked before the query runs, so one wrong ID aborts the whole call
            // without a partial result.
            checkResourceType(oid, ResourceType.UDDI_REGISTRY);
            oIDs[i] = oid;
            i++;
        }
        List list = UDDIRegistryDescriptorPersister.INSTANCE.find(oIDs);
        return convertFindAll(list);
    }
    
    /**
     * Finds the ObjectIDs of UDDIRegistryDescriptors in the given locale 
     * whose title contains the provided String. 
     *
     * @return a Collection containing the ObjectIDs of all UDDIRegistryDescriptors
     *         which title contains the provided String.
     */
    public static Collection findAllTitleContains(Locale aLocale, 
                                                  String aPattern) 
        throws DataBackendException
    {
        if (aLocale == null) {
            throw new IllegalArgumentException("Locale must not be null!");
        }
        // An empty pattern is rejected here as well as a null one.
        if (aPattern == null || aPattern.length() == 0) {
            throw new IllegalArgumentException(
                "Pattern must not be null or empty!");
        }
        // This returns ObjectIDs, not descriptors; pass them to find(Collection) to load the
        // objects.
        return UDDIRegistryDescriptorPersister.INSTANCE.findAllTitleContains(aLocale,
                                                                             aPattern);
    }


    /**
     * Finds the ObjectIDs of UDDIRegistryDescriptors in the given locale 
     * whose description contains the provided String. 
     *
     * @return a Collection containing the ObjectIDs of all UDDIRegistryDescriptors
     *         which description contains the provided String.
     */
    public static Collection findAllDescriptionContains(Locale aLocale, 
                                                        String aPattern) 
        throws DataBackendException
    {
        if (aLocale == null) {
            throw new IllegalArgumentException("Locale must not be null!");
        }
        // An empty pattern is rejected here as well as a null one.
        if (aPattern == null || aPattern.length() == 0) {
            throw new IllegalArgumentException(
                "Pattern must not be null or empty!");
        }
        return UDDIRegistryDescriptorPersister.INSTANCE.findAllDescriptionContains(aLocale,
                                                                                   aPattern);
    }
    
    /**
     * Finds the UDDIRegistryDescriptors which are marked as the default registry.
     * Normally there should be only one such registry in a portal server.
     *
     * @return a Collection containing the ObjectIDs of all
     *         UDDIRegistryDescriptors designated as default registry.
     **/
    public static Collection findAllIsDefault() throws DataBackendException {
        // This returns ObjectIDs, not descriptors. It can be empty, or hold several IDs if more
        // than one descriptor was marked default.
        return UDDIRegistryDescriptorPersister.INSTANCE.findAllIsDefault();
    }

    /** 
     * Stores this object in the Datastore.
     */
    public void store ()
        throws ConcurrentModificationException, DataBackendException
    {
        // This can throw ConcurrentModificationException, so callers must handle a conflicting
        // change to the same row.
        UDDIRegistryDescriptorPersister.INSTANCE.store(iUDDIRegistryDescriptorDO);
    }

    /**
     * Deletes the UDDIRegistryDescriptor from the database.
     */
    public void delete()
        throws ConcurrentModificationException, DataBackendException
    {
        UDDIRegistryDescriptorPersister.INSTANCE.delete(iUDDIRegistryDescriptorDO);
    }


    ///////////////////////////////////////////////////////////////////////////
    ///////////////////// Instance related stuff below ////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Creates a UDDIRegistryDescriptor with an empty UDDIRegistryDescriptorDO.
     */
    public UDDIRegistryDescriptor() {
        // The new data object has null URLs and slot ID, isDefault false and empty maps. The
        // inquiry URL rule is enforced only by setInquiryURL, not here.
        this(new UDDIRegistryDescriptorDO());
    }   

    /**
     * Creates a UDDIRegistryDescriptor with an given UDDIRegistryDescriptorDO.
     */
    private UDDIRegistryDescriptor(UDDIRegistryDescriptorDO aUDDIRegistryDescriptorDO) {
        super();
        setDO(aUDDIRegistryDescriptorDO);
    }

    /**
     * Overwrites the do-setter of the base class (BackendObject) and sets the data object, that
     * contains the real properties of the object.
     */
    protected void setDO(UDDIRegistryDescriptorDO aUDDIRegistryDescriptorDO) {
        // The base class and the typed field must point to the same data object. Setting only one
        // would make store and delete persist a different object than the getters and setters
        // change.
        super.setDO(aUDDIRegistryDescriptorDO);
        iUDDIRegistryDescriptorDO = aUDDIRegistryDescriptorDO;
    }


    /**
     * Returns the publishURL of this UDDIRegistryDescriptor.
     * If it is null, no publishURL has been set for this registry!
     */
    public String getPublishURL() {
        return iUDDIRegistryDescriptorDO.publishURL;
    }

    /**
     * Sets the publish URL to the provided value overriding any previous
     * settings. Null is a valid input which means that there is no 
     * publishURL available for this registry.
     */
    public void setPublishURL(String aPublishURL) {
        iUDDIRegistryDescriptorDO.publishURL = aPublishURL;
    }

    /**
     * Returns the inquiryURL of this UDDIRegistryDescriptor.
     * If it is null, no inquiryURL has been set for this
     * descriptor.
     */
    public String getInquiryURL() {
        return iUDDIRegistryDescriptorDO.inquiryURL;
    }

    /**
     * Sets the inquiry URL to the provided value overriding any previous
     * settings. Empty Strings and null are not accepted and cause this
     * method to throw an IllegalArgumentException.
     */
    public void setInquiryURL(String aInquiryURL) {
        // Unlike setPublishURL, null and the empty string are rejected here.
        if (aInquiryURL == null || aInquiryURL.length() == 0) {
            throw new IllegalArgumentException(
                "InquiryURL must not be null or empty String!");
        }
        iUDDIRegistryDescriptorDO.inquiryURL = aInquiryURL;
    }

    /**
     * Returns the ID of the credential slot of this UDDIRegistryDescriptor.
     */
    public String getCredentialSlotID() {
        return iUDDIRegistryDescriptorDO.credentialSlotID;
    }

    /**
     * Sets or changes the CredentialSlotConfig of this UDDIRegistryDescriptor.
     * If this CredentialSlotConfig is a com.ibm.wps.sso.credentialvault.CredentialSlot
     * this setter will only accept CredentialSlots whose ObjectID is not null, i.e.
     * that have been stored to the database! Null removes the credential slot
     * from this descriptor.
     */
    public void setCredentialSlot(CredentialSlotConfig aCredentialSlotConfig) {
        // A null argument fails instanceof, skips the stored check and clears the slot below. A
        // config that is not a CredentialSlot is accepted without any stored check.
        if (aCredentialSlotConfig instanceof CredentialSlot) {
            if (((CredentialSlot)aCredentialSlotConfig).getObjectID() == null) {
                throw new IllegalArgumentException(
                    "The CredentialSlotConfig has to be stored prior to calling "
                    + "this method!");
            }
        }
        if (aCredentialSlotConfig != null) {
            // Only the slot ID is kept, not the config object; getCredentialSlotID returns this
            // string.
            iUDDIRegistryDescriptorDO.credentialSlotID = aCredentialSlotConfig.getSlotId();
        } else {
            iUDDIRegistryDescriptorDO.credentialSlotID = null;
        }
    }

    /**
     * Returns true if this UDDIRegistryDescriptor is the default UDDI registry.
     */
    public boolean isDefault() {
        return iUDDIRegistryDescriptorDO.isDefault;
    }

    /**
     * Sets the UDDIRegistryDescriptor to be the defualt UDDI registry.
     * Only one registry should normally be the default.
     */
    public void setDefault(boolean state) {
        // Nothing here clears the flag on other descriptors, so findAllIsDefault can return more
        // than one ID.
        iUDDIRegistryDescriptorDO.isDefault = state;
    }

    /**
     * Sets the ServiceKey for the given portlet descriptor. The portlet
     * descriptor is identified by its ObjectID.
     *
     * @param aPortletDescriptorObjectID the ObjectID of the portlet 
     *      descriptor. Must not be null. 
     * @param aServiceKey the UDDI registry's serviceKey. Must not be null
     *      or empty String.
     */
    public void setPublishedPortlet(ObjectID aPortletDescriptorObjectID,
                                    String aServiceKey) {
        checkResourceType(aPortletDescriptorObjectID, ResourceType.PORTLET_DEFINITION);
        // The service key is checked only after the ID's resource type is checked.
        if (aServiceKey == null || aServiceKey.length() == 0) {
            throw new IllegalArgumentException(
                "ServiceKey must not be null or empty String!");
        }
        // The ObjectID is the map key, so a second call for the same portlet replaces its service
        // key.
        iUDDIRegistryDescriptorDO.publishedPortlets.put(aPortletDescriptorObjectID, 
                                                       aServiceKey);
    }

    /**
     * Returns a Collection containing the ObjectIDs of all portlet descriptors
     * published with this UDDIRegistryDescriptor. 
     */
    public Collection getPublishedPortlets() {
        return iUDDIRegistryDescriptorDO.publishedPortlets.getCleanedSelectors();
    }

    /**
     * Returns the ServiceKey for the given portlet.
     */
    public String getServiceKey(ObjectID aPortletDescriptorObjectID) {
        checkResourceType(aPortletDescriptorObjectID, ResourceType.PORTLET_DEFINITION);
        // The cast holds because setPublishedPortlet and the persister's readValues store only
        // strings as values.
        return (String)iUDDIRegistryDescriptorDO.publishedPortlets.get(aPortletDescriptorObjectID);
    }

    /**
     * Removes information about a published portlet descriptor from this
     * UDDIRegistryDescriptor. Use this method to remove those portlet 
     * descriptors that do not match the portlets published to UDDI or to
     * change a published portlet. In the later, remove the portlet and 
     * then use setPublishedPortlet.
     *
     * @param aObjectID the ObjectID of the Portlet Descriptor which 
     *      published information will be removed.
     */
    public void removePublishedPortlet(ObjectID aObjectID) {
        checkResourceType(aObjectID, ResourceType.PORTLET_DEFINITION);
        iUDDIRegistryDescriptorDO.publishedPortlets.remove(aObjectID);
    }

    /**
     * Removes all portlet descriptor published information from this UDDI
     * registry descriptor.
     */
    public void removePublishedPortlets() {
        iUDDIRegistryDescriptorDO.publishedPortlets.clear();
    }

    ///////////////////////////////////////////////////////////////////////////
    //                LocaleDataObject stuff below                           //
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Only to be used internally. Index for the title field.
     */
    public final static int LOD_TITLE = 0;

    /**
     * Only to be used internally. Index for the description field.
     */
    public final static int LOD_DESCRIPTION = 1;

    /**
     * Only to be used internally. The number of fields in the LocaleData.
     */
    public final static int LOD_N_ENTRIES = 2;
    
    /**
     * Locale dependant property. Returns the title of this UDDIRegistryDescriptor in the 
     * given locale. 
     *
     * @param aLocale the locale to use to retrieve the title.
     * @return the title in the provided locale, null if this locale is not defined 
     * for this UDDIRegistryDescriptor.
     */  
    public String getTitle(Locale aLocale) {
        return (String)iUDDIRegistryDescriptorDO.localeData.getLocaleSetting(aLocale, LOD_TITLE);
    }
    
    /**
     * Locale dependant property. Sets the title in the given locale, overriding any
     * previous settings.
     *
     * @param aLocale the locale in which to set the title.
     * @param aTitle the title of this UDDIRegistryDescriptor in this locale.
     */  
    public void setTitle(Locale aLocale, String aTitle) {
        iUDDIRegistryDescriptorDO.localeData.setLocaleSetting(aLocale, LOD_TITLE, aTitle);
    }
    
    /**
     * Locale dependant property. Returns the description of this UDDIRegistryDescriptor in the 
     * given locale. 
     *
     * @param aLocale the locale to use to retrieve the description.
     * @return the description in the provided locale, null if this locale is not defined for 
     * this UDDIRegistryDescriptor.
     */
    public String getDescription(Locale aLocale) {
        return (String)iUDDIRegistryDescriptorDO.localeData.getLocaleSetting(
            aLocale, LOD_DESCRIPTION);
    }
    
    /**
     * Locale dependant property. Sets the description in the given locale, overriding any
     * previous settings.
     *
     * @param aLocale the locale in which to set the description.
     * @param aDescription the description of this UDDIRegistryDescriptor in this locale.
     */  
    public void setDescription(Locale aLocale, String aDescription) {
        iUDDIRegistryDescriptorDO.localeData.setLocaleSetting(aLocale, LOD_DESCRIPTION,
                                                              aDescription);
    }
    
    /**
     * Locale dependant property. Initializes all properties for the given locale.
     * Tip: If you want to set the title and description only, use 
     * setTitle/setDescription!
     *
     * @param aLocale the locale to operate on.
     * @param title the title in the given locale. Can be null.
     * @param description the description in the given locale. May be null.
     */  
    public void addLocale(Locale aLocale, String title, String description) {
        // The array is in index order: title at LOD_TITLE (0), description at LOD_DESCRIPTION (1).
        iUDDIRegistryDescriptorDO.localeData.addLocaleSettings(aLocale,
                                                              new String[] {title, description});
    }
    
    /**
     * Locale dependant property. Creates a locale entry in the given locale with null
     * settings for description and title.
     * Tip: If you want to set the title and description, use 
     * setTitle/setDescription!
     *
     * @param aLocale the locale where to set the new entry.
     */  
    public void addLocale(Locale aLocale) {
        addLocale(aLocale, null, null);
    }

    /**
     * Locale dependant property. Returns a collection of Locale objects in which this
     * UDDIRegistryDescriptor has settings defined. 
     *
     * @return a Collection of Locale objects in which this UDDIRegistryDescriptor has settings
     * defined.
     */
    public Collection getLocales() {
        return iUDDIRegistryDescriptorDO.localeData.getCleanedSelectors();
    }
    
    
    /**
     * Locale dependant property. Deletes all settings for this
     * UDDIRegistryDescriptor in the given locale. 
     *
     * @param aLocale the locale for which to delete all settings.
     */
    public void removeLocale(Locale aLocale) {
        iUDDIRegistryDescriptorDO.localeData.remove(aLocale);
    }


    /**
     * Locale dependant property. Deletes all settings for this UDDIRegistryDescriptor in all remaining 
     * locales.
     */
    public void removeLocales() {
        iUDDIRegistryDescriptorDO.localeData.clear();
    }

    ///////////////////////////////////////////////////////////////////////////
    //                TModelKey stuff below                                  //
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Sets the TModelKey to the provided value overriding any previous
     * settings for the TModel with provided name. Null and empty Strings
     * are not accepted and cause this method to throw an IllegalArgumentException.
     */
    public void setTModelKey(String aName, String aTModelKey) {
        // Both name and key are checked before the map is touched, so a rejected call leaves the
        // map unchanged.
        if (aName == null || aName.length() == 0) {
            throw new IllegalArgumentException(
                "Name must not be null or empty String!");
        }
        if (aTModelKey == null || aTModelKey.length() == 0) {
            throw new IllegalArgumentException(
                "TModelKey must not be null or empty String!");
        }
        iUDDIRegistryDescriptorDO.tModelKeys.put(aName, aTModelKey);
    }

    /**
     * Returns the names of all TModels with a key defined for this
     * UDDIRegistryDescriptor.
     */
    public Collection getTModelsKeys() {
        // The returned collection holds TModel names (the map keys), not the keys themselves.
        return iUDDIRegistryDescriptorDO.tModelKeys.getCleanedSelectors();
    }

    /**
     * Returns the TModelKey for the given TModelName
     */
    public String getTModelKey(String aTModelName) {
        return (String)iUDDIRegistryDescriptorDO.tModelKeys.get(aTModelName);
    }

    /**
     * Removes information about a TModel from this
     * UDDIRegistryDescriptor. Use this method to remove those TModel 
     * descriptors that do not match the TModels published to UDDI or to
     * change a TModel. In the later, remove the TModel and 
     * then use setTModelKey.
     */
    public void removeTModelKey(String aTModelName) {
        iUDDIRegistryDescriptorDO.tModelKeys.remove(aTModelName);
    }

    /**
     * Removes all TModel descriptor published information from this UDDI
     * registry descriptor.
     */
    public void removeTModelKeys() {
        iUDDIRegistryDescriptorDO.tModelKeys.clear();
    }


    private UDDIRegistryDescriptorDO iUDDIRegistryDescriptorDO;
  
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
}
