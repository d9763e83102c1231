package com.ibm.wps.sso.credentialvault;

import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.VaultSegmentConfigHome;
import com.ibm.wps.datastore.VaultSlot;
import com.ibm.wps.datastore.VaultSlotHome;
import com.ibm.wps.portletservice.credentialvault.CredentialSlotConfig;
import com.ibm.wps.portletservice.credentialvault.VaultSegmentConfig;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.wps.services.credentialvault.VaultSlotConfig;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each credential in the wps database is associated with one credential slot.
 */
public class CredentialSlot implements VaultSlotConfig, CredentialSlotConfig {
  
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


  
  /**
   * Internal variable holding the underlying VaultSlot
   */
  private VaultSlot vaultSlot = null;

  /**
   * Not persisted. Only the constructor that wraps a found VaultSlot sets it, from the segment's
   * isUserMapped. Slots built by the creating constructors report false until setUserManaged is
   * called.
   */
  private boolean userManaged = false;

  /**
   * Internal variable holding the VaultSlotHome interface
   */
  private static VaultSlotHome vaultSlotHome = null;

  /**
   * Internal method returning the VaultSlotHome interface
   */
  private static VaultSlotHome getHome() {
    // Lookup runs without locking. Threads racing on first use may each fetch a home, and
    // whichever assignment lands last is kept.
    if (vaultSlotHome == null) {
      vaultSlotHome = (VaultSlotHome)ResourceHomeFactory.getResourceHome(VaultSlotHome.class, null);
    }

    return vaultSlotHome;
  }

  /**
   * Wraps a slot already read from the backend. Used by retrieve and by the list and find methods.
   */
  private CredentialSlot(VaultSlot aVaultSlot)
      throws DataBackendException {
    vaultSlot = aVaultSlot;

    VaultSegmentConfig segmentConfig = Vault.getSegment(aVaultSlot.getSegmentObjectID());

    // When no segment is found, userManaged stays false.
    if (segmentConfig != null) {
      setUserManaged(segmentConfig.isUserMapped());
    }

  }

  /**
   * Returns the key used to address the credential slot within the vault.
   * 
   * @return the key attribute of the credential slot
   */
  public String getVaultSlotKey() {
    return vaultSlot.getVaultSlotKey();
  }

  /**
   * Sets the key attribute of the credential slot.
   * 
   * @param aKey -
   *          The key to set.
   */
  public void setVaultSlotKey(String aKey) {
    vaultSlot.setVaultSlotKey(aKey);
  }

  /**
   * sets the description for a given locale
   * 
   * @param aDescription
   *          a string containing the description
   */
  public void setVaultSlotDescription(String aDescription, Locale locale) {
    vaultSlot.setVaultSlotDescription(aDescription,locale);
  }

  /**
   * sets the description for the current locale
   * 
   * @param aDescription
   *          a string containing the description
   */
  public void setVaultSlotDescription(String aDescription) {
    vaultSlot.setVaultSlotDescription(aDescription);
  }

  /**
   * sets the localized descriptions of this Credential Slot
   * 
   * @param aDescriptionMap
   *          Map containing the localized descriptions
   */
  public void setVaultSlotDescriptions(Map aDescriptionMap) {
    vaultSlot.setVaultSlotDescriptions(aDescriptionMap);
  }

  /**
   * Returns the description for the given locale
   * 
   * @param aLocale
   *          Locale
   */
  public String getVaultSlotDescription(Locale aLocale) {
    return vaultSlot.getVaultSlotDescription(aLocale);
  }

  /**
   * Returns the description for the current locale
   */
  public String getVaultSlotDescription() {
    return vaultSlot.getVaultSlotDescription();
  }

  /**
   * Returns the localized description of this Credential Slot
   * 
   * @return a Map containing the descriptions for different locales
   */
  public Map getVaultSlotDescriptionsMap() {
    return vaultSlot.getVaultSlotDescriptionsMap();
  }

  /**
   * Sets the keywords for the given locale
   * 
   * @param aKeywords
   *          a string containing the keywords
   * @param aLocale
   *          the locale
   */
  public void setVaultSlotKeywords(String aKeywords, Locale aLocale) {
    vaultSlot.setVaultSlotKeywords(aKeywords, aLocale);
  }

  /**
   * Sets the keywords for the current locale
   * 
   * @param aKeywords
   *          a string containing the keywords
   */
  public void setVaultSlotKeywords(String aKeywords) {
    vaultSlot.setVaultSlotKeywords(aKeywords);
  }

  /**
   * Sets the localized keywords of this Credential Slot
   * 
   * @param aKeywords
   *          Map of keywords
   */
  public void setVaultSlotKeywords(Map aKeywords) {
    vaultSlot.setVaultSlotKeywords(aKeywords);
  }

  /**
   * Returns the keywords for the given locale
   * 
   * @param aLocale
   *          Locale
   */
  public String getVaultSlotKeywords(Locale aLocale) {
    return vaultSlot.getVaultSlotKeywords(aLocale);
  }

  /**
   * Returns the keywords for the current locale
   */
  public String getVaultSlotKeywords() {
    return vaultSlot.getVaultSlotKeywords();
  }

  /**
   * Returns the localized keywords of this Credential Slot
   * 
   * @return a Map containing the keywords for different locales
   */
  public Map getVaultSlotKeywordsMap() {
    return vaultSlot.getVaultSlotKeywordsMap();

  }

  /**
   * Resource Name aka Portlet Application Name
   */
  public String getResourceName() {
    return vaultSlot.getResourceName();
  }

  /**
   * Sets the Resource Name aka Portlet Application Name
   * 
   * @param resourceName
   */
  public void setResourceName(String resourceName) {
    vaultSlot.setResourceName(resourceName);
  }

  public com.ibm.portal.ObjectID getSegmentObjectID() {
    return vaultSlot.getSegmentObjectID();
  }
  
  public com.ibm.portal.ObjectID getSegmentPortalObjectID() {
    return vaultSlot.getSegmentObjectID();
  }

  /**
   * Secret Type
   * 
   * @return the Credential Type ID
   */
  public int getSecretType() {
    return vaultSlot.getSecretType();
  }

  public boolean isUserManaged() {
    return userManaged;
  }

  public void setUserManaged(boolean userManaged) {
    this.userManaged = userManaged;
  }

  /**
   * Whether this credential slot references a system credential.
   * 
   */
  public boolean referencesSystemCredential() {
    return vaultSlot.referencesSystemCredential();
  }

  /**
   * The User in the User Mapping
   */
  public com.ibm.portal.ObjectID getUserObjectID() {
    return vaultSlot.getUserObjectID();
  }

  /**
   * The CPI
   */
  public com.ibm.portal.ObjectID getCPIID() {
    return vaultSlot.getCPIID();
  }
  
  public com.ibm.portal.ObjectID getPortalCPIID() {
    return vaultSlot.getCPIID();
  }
  
  /**
   * Static method to retrieve a Credential Slot
   * 
   * @param aSlotId
   *          String
   * @return CredentialSlot
   */
  public static CredentialSlot retrieve(String aSlotId)
      throws DataBackendException {
    // A null ID is a caller error and throws. An ID with no matching slot is a normal outcome and
    // returns null.
    if (aSlotId == null) {
      throw new IllegalArgumentException("Slot ID must not be null");
    }

    VaultSlot slot = getHome().findBySlotId(aSlotId);
    if (slot == null) {
      return null;
    }
    return new CredentialSlot(slot);
  }

  /**
   * Static method to retrieve a Credential Slot
   * 
   * @param anObjectID
   *          ObjectID
   * @return CredentialSlot
   */
  public static CredentialSlot retrieve(ObjectID anObjectID)
                                                            throws DataBackendException {
    // Same rule as above: null throws, no match returns null.
    if (anObjectID == null) {
      throw new IllegalArgumentException("Object ID must not be null");
    }

    VaultSlot slot = getHome().find(anObjectID);
    if (slot == null) {
      return null;
    }
    return new CredentialSlot(slot);
  }
  
  public static CredentialSlot retrieve(com.ibm.portal.ObjectID anObjectID)
                                                                           throws DataBackendException {
    if (anObjectID == null) {
      throw new IllegalArgumentException("Object ID must not be null");
    }

    VaultSlot slot = getHome().find(anObjectID);
    if (slot == null) {
      return null;
    }
    return new CredentialSlot(slot);
  }

  /**
   * The list methods return arrays and the find methods return Lists. Both give an empty result,
   * never null, when nothing matches.
   */
  public static CredentialSlot[] listAdminDefined()
                                                   throws DataBackendException {
    Collection slots = getHome().findByAdminDefined();

    return CredentialSlot.convertList(slots);
  }

  public static CredentialSlot[] listUserMapped()
                                                 throws DataBackendException {
    Collection slots = getHome().findByUserMapped();

    return CredentialSlot.convertList(slots);
  }

  public static CredentialSlot[] listUserMapped(ObjectID aUserObjectID)
                                                                       throws DataBackendException {
    Collection slots = getHome().findByUserMapped(aUserObjectID);

    return CredentialSlot.convertList(slots);
  }
  
  public static CredentialSlot[] listUserMapped(com.ibm.portal.ObjectID aUserObjectID)
                                                                           throws DataBackendException {
    Collection slots = getHome().findByUserMapped(aUserObjectID);

    return CredentialSlot.convertList(slots);
  }

  public static CredentialSlot[] listUserMapped(com.ibm.portal.ObjectID aSegmentObjectID, com.ibm.portal.ObjectID aUserObjectID)
                                                                                                  throws DataBackendException {
    Collection slots = getHome().findByUserMapped(aSegmentObjectID, aUserObjectID);

    return CredentialSlot.convertList(slots);
  }
  
  public static CredentialSlot[] listUserMapped(ObjectID aSegmentObjectID, ObjectID aUserObjectID)
  throws DataBackendException {
    Collection slots = getHome().findByUserMapped(aSegmentObjectID, aUserObjectID);

    return CredentialSlot.convertList(slots);
}

  public static CredentialSlot[] listForSegment(ObjectID aSegmentObjectID)
                                                                          throws DataBackendException {
    Collection slots = getHome().findBySegment(aSegmentObjectID);

    return CredentialSlot.convertList(slots);
  }

  public static CredentialSlot[] listForSegment(com.ibm.portal.ObjectID aSegmentObjectID)
                                                                          throws DataBackendException {
    Collection slots = getHome().findBySegment(aSegmentObjectID);

    return CredentialSlot.convertList(slots);
  }

  public static CredentialSlot[] listForResource(String aPortletApplicationName)
                                                                                throws DataBackendException {
    Collection slots = getHome().findByResource(aPortletApplicationName);

    return CredentialSlot.convertList(slots);
  }

  /**
   * Internal method that returns all administrator defined credential slots.
   */
  public static List findAdminDefined() throws DataBackendException {
    Collection vaultSlots = getHome().findByAdminDefined();

    return CredentialSlot.convertSlots(vaultSlots);
  }

  /**
   * Internal method that returns all user mapped credential slots.
   */
  public static List findUserMapped()
                                     throws DataBackendException {
    Collection vaultSlots = getHome().findByUserMapped();

    return CredentialSlot.convertSlots(vaultSlots);
  }

  /**
   * Internal method that returns all user mapped credential slots of a given user.
   */
  public static List findUserMapped(com.ibm.portal.ObjectID aUserObjectID)
                                                                            throws DataBackendException {
    Collection vaultSlots = getHome().findByUserMapped(aUserObjectID);

    return CredentialSlot.convertSlots(vaultSlots);
  }

  /**
   * Internal method that returns all user mapped credential slots of a given user in a given segment.
   */
  public static List findUserMapped(com.ibm.portal.ObjectID aSegmentObjectID, com.ibm.portal.ObjectID aUserObjectID)
                                                                                                       throws DataBackendException {

    Collection vaultSlots = getHome().findByUserMapped(aSegmentObjectID, aUserObjectID);

    return CredentialSlot.convertSlots(vaultSlots);
  }

  /**
   * Internal method that returns all credential slots in a given segment.
   */
  public static List findBySegment(com.ibm.portal.ObjectID aSegmentObjectID)
                                                                   throws DataBackendException {

    Collection vaultSlots = getHome().findBySegment(aSegmentObjectID);

    return CredentialSlot.convertSlots(vaultSlots);
  }

  /**
   * Internal method that returns all Credential Slots for a given portlet application.
   */
  public static List findByResource(String aResourceName)
                                                            throws DataBackendException {

    Collection vaultSlots = getHome().findByResource(aResourceName);

    return CredentialSlot.convertSlots(vaultSlots);

  }

  /**
   * Internal constructor to create new Credential Slots
   * 
   * @param slotKey
   *          key of the vault slot
   * @param resourceName
   *          portlet application name this slot belongs to
   * @param segmentObjectID
   *          owner of the vault slot
   * @param descriptionMap
   *          description of the vault slot
   * @param keywordMap
   *          keywords of the vault slot
   * @param secretType
   *          type of the secret
   * @param active
   *          indicates if the slot is active or not
   * @param userObjectID
   *          user this slot belongs to or null if slot is not user mapped
   * @param cpiObjectID
   *          id of the CPI this slot belongs to or null if slot is admin defined
   * @param systemCredential
   *          indicates if slot references system credential
   * @param ownerObjectID
   *          owner of the vault slot
   * @exception DataBackendException
   */
  public CredentialSlot(String slotKey, String resourceName, com.ibm.portal.ObjectID segmentObjectID, Map descriptionMap,
      Map keywordMap, int secretType, boolean active, com.ibm.portal.ObjectID userObjectID, com.ibm.portal.ObjectID cpiObjectID,
      boolean systemCredential, com.ibm.portal.ObjectID ownerObjectID) throws DataBackendException {
    // This overload passes the given segment ID and owner straight to the home's create. The other
    // creating constructors resolve the segment first and pass no owner.
    this.vaultSlot = getHome().create(slotKey, resourceName, segmentObjectID, descriptionMap, keywordMap, secretType,
        active, userObjectID, cpiObjectID, systemCredential, ownerObjectID);
  }

  /**
   * Internal constructor to create new Credential Slots
   * 
   * @param slotKey
   *          key of the vault slot
   * @param resourceName
   *          portlet application name this slot belongs to
   * @param segmentObjectID
   *          segment of the vault slot
   * @param descriptionMap
   *          description of the vault slot
   * @param keywordMap
   *          keywords of the vault slot
   * @param secretType
   *          type of the secret
   * @param active
   *          indicates if the slot is active or not
   * @param userObjectID
   *          user this slot belongs to or null if slot is not user mapped
   * @param cpiObjectID
   *          id of the CPI this slot belongs to or null if slot is admin defined
   * @param systemCredential
   *          indicates if slot references system credential
   * @exception DataBackendException
   */
  public CredentialSlot(String slotKey, String resourceName, com.ibm.portal.ObjectID segmentObjectID, Map descriptionMap,
      Map keywordMap, int secretType, boolean active, com.ibm.portal.ObjectID userObjectID, com.ibm.portal.ObjectID cpiObjectID,
      boolean systemCredential) throws DataBackendException, ConcurrentModificationException {

    // Looks the segment up by ID. If Vault.getSegment returns null, the next constructor creates
    // the slot with a null segment.
    this(slotKey, resourceName, Vault.getSegment(segmentObjectID), descriptionMap, keywordMap, secretType,
        active, userObjectID, cpiObjectID, systemCredential);

  }

  /**
   * Internal constructor to create new Credential Slots
   * 
   * @param aSlotKey
   *          key of the vault slot
   * @param aResourceName
   *          portlet application name this slot belongs to
   * @param segmentConfig
   *          configuration of the segment to create for the vault slot, may be null
   * @param aDescriptionMap
   *          description of the vault slot
   * @param aKeywordMap
   *          keywords of the vault slot
   * @param aCredentialType
   *          type of the secret
   * @param anActive
   *          indicates if the slot is active or not
   * @param aUserObjectID
   *          user this slot belongs to or null if slot is not user mapped
   * @param aCPIObjectID
   *          id of the CPI this slot belongs to or null if slot is admin defined
   * @param aSystem
   *          indicates if slot references system credential
   * @exception DataBackendException, ...
   */
  public CredentialSlot(String aSlotKey, String aResourceName, VaultSegmentConfig segmentConfig, Map aDescriptionMap,Map aKeywordMap,int aCredentialType,boolean anActive,com.ibm.portal.ObjectID aUserObjectID,com.ibm.portal.ObjectID aCPIObjectID,boolean aSystem) 
    throws DataBackendException, ConcurrentModificationException {
    // The segment home is fetched again on every call.
    VaultSegmentConfigHome segmentHome = (VaultSegmentConfigHome)ResourceHomeFactory.getResourceHome(VaultSegmentConfigHome.class, null);
    com.ibm.wps.datastore.VaultSegmentConfig segmentDB = null;
    // A segment record is created from the config's name, description, adapter type, user mapping
    // flag and ID. That new record, not the looked-up one, is linked to the slot.
    if(segmentConfig != null)
      segmentDB = segmentHome.create(segmentConfig.getName(), segmentConfig.getDescription(), segmentConfig.getVaultAdapterType(), segmentConfig.isUserMapped(), segmentConfig.getPortalObjectID());
    
    // userManaged is not set here, whatever the segment's isUserMapped says.
    this.vaultSlot = getHome().create(aSlotKey, aResourceName, segmentDB, aDescriptionMap,aKeywordMap,aCredentialType,anActive,aUserObjectID,aCPIObjectID,aSystem);     
  }
  /**
   * stores the VaultSlot into the WPS database
   */
  public void store()
                     throws DataBackendException, ConcurrentModificationException {
    vaultSlot.store();
  }

  /**
   * deletes the VaultSlot from the WPS database
   */
  public void delete()
                      throws DataBackendException, ConcurrentModificationException {
    vaultSlot.delete();
  }

  /**
   * The objectID of this vault slot
   */
  public com.ibm.portal.ObjectID getObjectID() {
    return vaultSlot.getObjectID();
  }

  /**
   * Vault Slot ID
   */
  public String getSlotId() {
    return vaultSlot.getSlotId();
  }

  public boolean getActive() {
    return vaultSlot.getActive();
  }

  public void setActive(boolean anActive) {
    vaultSlot.setActive(anActive);
  }

  private static CredentialSlot[] convertList(Collection slots)
                                                               throws DataBackendException {
    CredentialSlot[] credentialSlots;

    // Null and empty input both give a new zero-length array, so callers can iterate without a
    // null check.
    if ((slots == null) || (slots.size() == 0)) {
      credentialSlots = new CredentialSlot[0];
    } else {
      credentialSlots = new CredentialSlot[slots.size()];
      int i = 0;

      for (Iterator it = slots.iterator(); it.hasNext();) {
        // Every element must be a VaultSlot, otherwise a ClassCastException is thrown. Each wrap
        // does its own Vault.getSegment lookup, so 50 slots mean 50 segment lookups.
        credentialSlots[i++] = new CredentialSlot((VaultSlot)it.next());
      }
    }

    return credentialSlots;
  }

  private static List convertSlots(Collection slots)
                                                    throws DataBackendException {
    if (slots == null) {
      // Collections.EMPTY_LIST is shared and immutable, so add or remove on an empty result throws
      // UnsupportedOperationException. Non-empty results are a modifiable ArrayList.
      return Collections.EMPTY_LIST;
    }

    if (slots.size() == 0) {
      return Collections.EMPTY_LIST;
    }

    List result = new ArrayList(slots.size());

    // Results keep the iteration order of the backend collection.
    for (Iterator it = slots.iterator(); it.hasNext();) {
      result.add(new CredentialSlot((VaultSlot)it.next()));
    }

    return result;
  }

  public String toString() {
    return vaultSlot.toString();
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof CredentialSlot)) {
      return false;
    }
    // Equality and hashCode both come only from the wrapped VaultSlot. Two wrappers of equal slots
    // are equal even if their userManaged flags differ.
    return vaultSlot.equals(((CredentialSlot)obj).vaultSlot);
  }

  public int hashCode() {
    return vaultSlot.hashCode();
  }

}
