/*
 * Wraps one datastore vault segment record and pairs it with an optional vault adapter. The static
 * retrieve and retrieveAll methods look records up through a home that all instances share and
 * that is fetched on first use. They wrap each record with a null adapter, so
 * getSupportedSecretTypes and listResources need an instance built by createNew or the public
 * constructor. Naming, persistence, equality, hashing and string form all delegate to the wrapped
 * record.
 */
package com.ibm.wps.services.credentialvault;

import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.VaultSegmentConfigHome;
import com.ibm.wps.datastore.internal.VaultSegmentConfigInternalHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.portal.ObjectID;

import java.util.Iterator;
import java.util.List;

/**
 * VaultSegmentConfig impl and a wrapper for the datastore VaultSegmentConfig
 */
public class VaultSegmentConfigImpl extends VaultSegmentConfig {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Read only by getSupportedSecretTypes and listResources; the retrieve methods leave it null.
   */
  private VaultAdapterInternal cVaultAdapter_ = null;

  /**
   * Shared by every instance and assigned on the first getHome call.
   */
  private static VaultSegmentConfigHome vaultSlotHome = null;

  /**
   * Wraps a record that already exists without touching the datastore.
   */
  private VaultSegmentConfigImpl(com.ibm.wps.datastore.VaultSegmentConfig vaultSegmentConfig, VaultAdapterInternal vaultAdapter) {
    myVaultSegmentConfig_ = vaultSegmentConfig;
    setVaultAdapter(vaultAdapter);
  }

  /**
   * Creates a new record through the home and records a null adapter type when no adapter is
   * given; unlike createNew, it does not call store on the record.
   */
  public VaultSegmentConfigImpl(String segmentName, String segmentDesc, VaultAdapterInternal vaultAdapter, boolean isUserMapped, ObjectID cpiId) throws com.ibm.wps.util.DataBackendException, com.ibm.wps.util.ConcurrentModificationException {
    String vaultAdapterType = null;
    if (vaultAdapter != null) {
      vaultAdapterType = vaultAdapter.getType();
    }
    myVaultSegmentConfig_ = getHome().create(segmentName, segmentDesc, vaultAdapterType, isUserMapped, cpiId);
    setVaultAdapter(vaultAdapter);
  }

  public int [] getSupportedSecretTypes() {
    return cVaultAdapter_.getSupportedSecretTypes();
  }

  public Iterator listResources() throws com.ibm.wps.util.DataBackendException {
    return cVaultAdapter_.listResources();
  }


  protected final void setVaultAdapter(final VaultAdapterInternal vaultAdapter) {
    cVaultAdapter_ = vaultAdapter;
  }


  /**
   * Returns null when no record has the name; a found record is wrapped without an adapter.
   */
  public static VaultSegmentConfig retrieve(String slotName) throws DataBackendException {
    com.ibm.wps.datastore.VaultSegmentConfig vs;
    vs = getHome().findByName(slotName);
    return (vs != null) ? new VaultSegmentConfigImpl(vs, null) : null;
  }

  /**
   * Same lookup by id as the overload below, taking the util ObjectID type.
   */
  public static VaultSegmentConfig retrieve(com.ibm.wps.util.ObjectID slotId) throws DataBackendException {
    com.ibm.wps.datastore.VaultSegmentConfig vs;
    vs = getHome().find(slotId);
    return (vs != null) ? new VaultSegmentConfigImpl(vs, null) : null;
  }

  public static VaultSegmentConfig retrieve(com.ibm.portal.ObjectID slotId) throws DataBackendException {
    com.ibm.wps.datastore.VaultSegmentConfig vs;
    vs = getHome().find(slotId);
    return (vs != null) ? new VaultSegmentConfigImpl(vs, null) : null;
  }

  public static VaultSegmentConfig [] retrieveAll() throws DataBackendException {
    List vsList;
    // The home is cast to the internal home because that type exposes findAll.
    vsList = ((VaultSegmentConfigInternalHome)getHome()).findAll();
    VaultSegmentConfig [] segArray;

    if (vsList == null)
    	System.out.println("segmentlist is null");
		// A null list and an empty list both give a zero-length array, so callers never get null
		// back.
		if ((vsList != null) && (vsList.size() != 0)) {
      segArray = new VaultSegmentConfig[vsList.size()];
      int idx = 0;
      Iterator it = vsList.iterator();
      while (it.hasNext()) {
				// idx advances once per element, so the array keeps the list's order.
				segArray[idx++] = new VaultSegmentConfigImpl((com.ibm.wps.datastore.VaultSegmentConfig)it.next(), null);
      }
		} else {
	  	segArray = new VaultSegmentConfig[0];
		}
    return segArray;
  }



  /**
   * Unlike the public constructor, stores the new record at once and keeps the given adapter on
   * the wrapper.
   */
  public static VaultSegmentConfig createNew(String slotName, String slotDesc, VaultAdapterInternal vaultAdapter, boolean isUserMapped, ObjectID cpiId) throws DataBackendException, ConcurrentModificationException {
    String vaultAdapterType = null;
    if (vaultAdapter != null) {
      vaultAdapterType = vaultAdapter.getType();
    }
    com.ibm.wps.datastore.VaultSegmentConfig vs;
    vs = getHome().create(slotName, slotDesc, vaultAdapterType, isUserMapped, cpiId);
    vs.store();
    return new VaultSegmentConfigImpl(vs, vaultAdapter);
  }

  public void store() throws DataBackendException, ConcurrentModificationException {
    myVaultSegmentConfig_.store();
  }

  public void delete() throws DataBackendException, ConcurrentModificationException {
    myVaultSegmentConfig_.delete();
  }

  public String toString() {
    return myVaultSegmentConfig_.toString();
  }

  /**
   * Only another VaultSegmentConfigImpl can be equal; the adapter is ignored, so two separately
   * retrieved wrappers of equal records compare equal.
   */
  public boolean equals(Object object) {
    if (!(object instanceof VaultSegmentConfigImpl)) {
      return false;
    }
    return myVaultSegmentConfig_.equals(((VaultSegmentConfigImpl)object).myVaultSegmentConfig_);
  }

  public int hashCode() {
    return myVaultSegmentConfig_.hashCode();
  }

  /**
   * Null-safe hash helper: null gives 0, anything else gives its own hashCode.
   */
  protected static final int hashValue(Object object) {
    return (object == null) ? 0 : object.hashCode();
  }

  //TODO flow these through interfaces
  public String getName() {
    return myVaultSegmentConfig_.getName();
  }

  public String getDescription() {
    return myVaultSegmentConfig_.getDescription();
  }

  public boolean isUserMapped() {
    return myVaultSegmentConfig_.isUserMapped();
  }

  public String getVaultAdapterType() {
    return myVaultSegmentConfig_.getVaultAdapterType();
  }

  public com.ibm.portal.ObjectID getObjectID() {
    return myVaultSegmentConfig_.getObjectID();
  }

  /**
   * Returns the same id as getObjectID.
   */
  public com.ibm.portal.ObjectID getPortalObjectID() {
    return myVaultSegmentConfig_.getObjectID();
  }

  /** Looks up the datastore home lazily on first use. */
  private static VaultSegmentConfigHome getHome() {
    if (vaultSlotHome == null)
			vaultSlotHome = (VaultSegmentConfigHome)ResourceHomeFactory.getResourceHome(VaultSegmentConfigHome.class, null);
    if (vaultSlotHome == null)
    	System.out.println("vaultSlotHome is null");
    return vaultSlotHome;
	}

  /**
   * Set by every constructor; every delegating method reads it.
   */
  private com.ibm.wps.datastore.VaultSegmentConfig myVaultSegmentConfig_ = null;

}
