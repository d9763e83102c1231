package com.ibm.wps.sso.vaultservice;

import com.ibm.wps.datastore.CredentialSegmentDO;
import com.ibm.wps.datastore.CredentialSegmentPersister;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Wraps one CredentialSegmentDO. The adapter is kept beside it and is never persisted; only its
 * type string is stored.
 */
public class VaultSegmentConfigImpl extends VaultSegmentConfig {
    /** Copyright */
    private static final String COPYRIGHT =
          "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";



    /** The vault adapter which manages this segment */
    private VaultAdapter vaultAdapter = null;

    // ---- Config properties ----
    /** underlying data object which this is an interface for */
    private CredentialSegmentDO iCredentialSegmentDO = null;


    // ---- Constructors ----

    public VaultSegmentConfigImpl(
        String name,
        String description,
        VaultAdapter vaultAdapter,
        boolean userMapped,
        ObjectID objectID) {

        // Builds the data object in memory only, and nothing is persisted until store() is called.
        // With a null adapter the stored adapter type stays unset.
        iCredentialSegmentDO = new CredentialSegmentDO();
        iCredentialSegmentDO.objectID = objectID;
        iCredentialSegmentDO.name = name;
        iCredentialSegmentDO.description = description;
        this.vaultAdapter = vaultAdapter;
        if (vaultAdapter != null) {
            iCredentialSegmentDO.vaultAdapterType = vaultAdapter.getType();
        }
        iCredentialSegmentDO.userMapped = userMapped;
    }



    // ---- Methods to get vault configuration properties ----
    public int[] getSupportedSecretTypes() {
        // Needs an adapter. Configs from retrieve, retrieveAll and createNew have none until
        // setVaultAdapter is called, and would throw NullPointerException here.
        return vaultAdapter.getSupportedSecretTypes();
    }


    // ---- Methods to access and change secret resources ----
    public Iterator listResources()
    throws DataBackendException
    {
        return vaultAdapter.listResources();
    }

    /**
     * Used to add the VaultAdapter stored in the VaultAdapterManager to an existing VaultSegmentConfig
     * that was built from its data object (which only has the adapter type value, not the actual object).
     *
     * @param theVaultAdapter The stored Vault Adapter which is managing this VaultSegment
     */
    protected final void setVaultAdapter(VaultAdapter theVaultAdapter) {
        this.vaultAdapter = theVaultAdapter;
    }



    // ---- Static methods to retrieve/create credential configurations ----

    /**
     * Retrieves the VaultSegmentConfig with the given name.
     * returns null if a VaultSegmentConfig with the given name
     * was not found in the back end.
     * Throws DataBackendException in case of backend failure.
     * <p>
     * @return The VaultSegmentConfig with the given name or null
     * if it does not exist
     */
    public static VaultSegmentConfig retrieve(String name)
    throws DataBackendException {
        // A null name is rejected before any backend call.
        if (name == null) {
            throw new IllegalArgumentException("Name must not be null");
        }
        CredentialSegmentDO dataObject = CredentialSegmentPersister.INSTANCE.find(name);
        if (dataObject == null) {
            return null;
        } else {
            // The config gets no adapter here; VaultSegment's constructor supplies it.
            return new VaultSegmentConfigImpl(dataObject);
        }
    }

    /**
     * Retrieves the VaultSegmentConfig with the given object ID.
     * returns null if a VaultSegmentConfig with the given object ID
     * was not found in the back end.
     * Throws DataBackendException in case of back end failure.
     * <p>
     * @return The VaultSegmentConfig with the given object ID or
     * null if it does not exist
     */
    public static VaultSegmentConfig retrieve(ObjectID objectID)
            throws DataBackendException {
        if (objectID == null) {
            throw new IllegalArgumentException("Object ID must not be null");
        }
        CredentialSegmentDO dataObject = CredentialSegmentPersister.INSTANCE.find(objectID);
        if (dataObject == null) {
            return null;
        } else {
            return new VaultSegmentConfigImpl(dataObject);
        }
    }

    /**
     * Returns an array of all credential vault segment configurations.
     * the array has length 0 if there are none.
     * <p>
     * @return An array of all credential vault segment configurations
     */
    public static VaultSegmentConfig[] retrieveAll()
    throws DataBackendException {

      Collection list = CredentialSegmentPersister.INSTANCE.findAll();
      // A null collection from the persister is treated as empty.
      if (list == null || list.size() == 0) {
        return new VaultSegmentConfig[0];
      } else {
        // The array is sized from size() before iterating, so the collection must not change
        // during the loop.
        VaultSegmentConfig[] result = new VaultSegmentConfig[list.size()];
        int i = 0;
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
          result[i++] = new VaultSegmentConfigImpl((CredentialSegmentDO) iterator.next());
        }
        return result;
      }
    }

    /**
     * Returns a new credential vault segment configuration.
     * The VaultSegmentConfig is immediately persisted.
     * Throws DataBackendException in case of back end failure.
     * <p>
     * @return A new VaultSegmentConfig with the given name
     */
    public static VaultSegmentConfig createNew(
        String name,
        String description,
        VaultAdapter vaultAdapter,
        boolean userMapped,
        ObjectID oid)

    throws DataBackendException, ConcurrentModificationException {
        if (name == null) {
            throw new IllegalArgumentException("Name must not be null");
        }
        if (vaultAdapter == null) {
            throw new IllegalArgumentException("VaultAdapter must not be null");
        }
        // Only the adapter's type is kept. The returned config holds the stored data object but no
        // adapter until setVaultAdapter is called.
        CredentialSegmentDO dataObject = new CredentialSegmentDO(name);
        dataObject.description = description;
        dataObject.userMapped = userMapped;
        dataObject.vaultAdapterType = vaultAdapter.getType();
        dataObject.objectID = oid;
        // The data object is persisted before returning, so a backend failure means no config is
        // returned.
        CredentialSegmentPersister.INSTANCE.store(dataObject);
        return new VaultSegmentConfigImpl(dataObject);
    }


    // ---- Methods to modify credential config's ----
    /** Store changes in persistent storage */
    public void store()
    throws DataBackendException, ConcurrentModificationException {
        // Writes the wrapped data object as it is now, including values set by the public
        // constructor.
        CredentialSegmentPersister.INSTANCE.store(iCredentialSegmentDO);
    }

    /** Delete the vault from persistent storage */
    public void delete()
    throws DataBackendException, ConcurrentModificationException {
        CredentialSegmentPersister.INSTANCE.delete(iCredentialSegmentDO);
    }


    // ---- Methods to get credential config properties ----

    private Date created = null;
    private Date lastModified = null;

    /**
     * Used for data read from or just written to the backend; the adapter stays null.
     */
    private VaultSegmentConfigImpl(CredentialSegmentDO dataObject) {
        iCredentialSegmentDO = dataObject;
    }


    public String toString() {
        return iCredentialSegmentDO.toString();
    }

    public boolean equals(Object obj) {
        // Returns false for null as well. Two configs are equal when their data objects are,
        // whatever adapter each holds.
        if (!(obj instanceof VaultSegmentConfigImpl)) {
            return false;
        }
        VaultSegmentConfigImpl other = ((VaultSegmentConfigImpl)obj);
        return DataObject.equal(iCredentialSegmentDO, other.iCredentialSegmentDO);
    }

    /**
     * Depends only on the data object, not on the adapter.
     */
    public int hashCode() {
        return iCredentialSegmentDO.hashCode();
    }

    /**
     * Null-tolerant hash helper: null maps to 0.
     */
    protected static final int hashValue(Object obj) {
      return obj == null ? 0 : obj.hashCode();
    }

     /**
      * Returns the value of name.
      */
    public String getName() {
    	return iCredentialSegmentDO.name;
    }

    /**
     * Returns the value of description.
     */
    public String getDescription() {
    	return iCredentialSegmentDO.description;
    }

    /**
     * Returns the value of userMapped.
     */
    public boolean isUserMapped() {
        return iCredentialSegmentDO.userMapped;
    }

    /**
     * Returns the value of vaultAdapterType.
     */
    public String getVaultAdapterType() {
    	return iCredentialSegmentDO.vaultAdapterType;
    }

    /**
     * Returns the object ID.
     * <p>
     * @return The object ID
    */
    public ObjectID getObjectID() {
        return iCredentialSegmentDO.objectID;
    }


} //  end class VaultSegmentConfigImpl
