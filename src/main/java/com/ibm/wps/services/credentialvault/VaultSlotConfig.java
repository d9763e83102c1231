package com.ibm.wps.services.credentialvault;

import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Locale;
import java.util.Map;

/**
 * The VaultSlot is created by administrators to define mappings to std vault objects, SecretTypes provided and instruct
 * the Vault on whether the slot should be exclusive and user managed or non-exclusive and system managed.  These slot
 * objects will be used by the getCredential() operations.
 */
public interface VaultSlotConfig {
  static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public String getVaultSlotKey();
  public void setVaultSlotKey(String key);
  /**
   * Descriptions and keywords each come in three forms: per locale, without a locale, and as a
   * Map.
   */
  public void setVaultSlotDescription(String description, Locale locale);
  public void setVaultSlotDescription(String description);
  public void setVaultSlotDescriptions(Map descriptions);
  public String  getVaultSlotDescription(Locale locale);
  public String  getVaultSlotDescription();
  public Map  getVaultSlotDescriptionsMap();
  public void setVaultSlotKeywords(String keywords, Locale locale);
  public void setVaultSlotKeywords(String keywords);
  public void setVaultSlotKeywords(Map keywords);
  public String  getVaultSlotKeywords(Locale locale);
  public String  getVaultSlotKeywords();
  public Map getVaultSlotKeywordsMap();
  public void store() throws DataBackendException, ConcurrentModificationException;
  public void delete() throws DataBackendException, ConcurrentModificationException;

  public String getResourceName();
  public void setResourceName(String resourceName);
  public com.ibm.portal.ObjectID getSegmentObjectID();
  /**
   * An int code meant to be checked against the values from getSupportedSecretTypes of the slot's
   * segment.
   */
  public int getSecretType();

  /**
   * Determines if the VaultSlot is User-managed or System-managed.
   * @return true if the VaultSlot is user-managed
   */
  public boolean isUserManaged();
  public void setUserManaged(boolean isUserManaged);

  /**
   * This flag is set to true when the Vaultslot references a system credential.
   * @return true if this is mapped item to system credential.  False otherwise.
   */
  public boolean referencesSystemCredential();

  public com.ibm.portal.ObjectID getUserObjectID();
  public com.ibm.portal.ObjectID getCPIID();
}
