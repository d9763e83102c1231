package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.LinkDO;
import com.ibm.wps.datastore.core.LinkPersister;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;
import java.util.List;

/**
 * Connects a ThemeDescriptor to a SkinDescriptor.
 */
public class LinkThemeDescriptorToSkinDescriptor {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Link rows live in LNK_THEME_SKIN. The theme descriptor is the first reference
     * (THEME_DESC_OID) and the skin descriptor the second (SKIN_DESC_OID). firstObjectID,
     * secondObjectID and the findAllByFirst/SecondReference calls below all depend on this order.
     */
    private static final LinkPersister PERSISTER =
        new LinkPersister(
            "LNK_THEME_SKIN",
            ResourceType.THEME,
            "THEME_DESC_OID",
            ResourceType.SKIN,
            "SKIN_DESC_OID");

    /** Link data object */
    private LinkDO iLinkDO;

    /**
     * A null lookup result passes through as null, so callers of find can tell that no such link
     * exists.
     */
    private static LinkThemeDescriptorToSkinDescriptor convertFind(LinkDO aDO) {
        if (aDO == null) {
            return null;
        }
        return new LinkThemeDescriptorToSkinDescriptor(aDO);
    }

    /**
     * Always returns an array, never null. A null or empty list gives a zero-length array. Every
     * element must be a LinkDO, or the cast throws ClassCastException.
     */
    private static LinkThemeDescriptorToSkinDescriptor[] convertFindAll(
        List aDOs) {
        LinkThemeDescriptorToSkinDescriptor[] result;
        if (aDOs == null || aDOs.size() == 0) {
            result = new LinkThemeDescriptorToSkinDescriptor[0];
        }
        else {
            // The array is sized from the list, and the iterator fills each slot exactly once in
            // list order.
            result = new LinkThemeDescriptorToSkinDescriptor[aDOs.size()];
            int i = 0;
            for (Iterator iter = aDOs.iterator(); iter.hasNext();) {
                LinkDO curDO = (LinkDO) iter.next();
                result[i++] = new LinkThemeDescriptorToSkinDescriptor(curDO);
            }
        }
        return result;
    }

    /**
      * Finds LinkThemeDescriptorToSkinDescriptor by ThemeDescriptor and SkinDescriptor
      * or null, if this link does not exist.
      * @param aThemeDescriptor the ThemeDescriptor
      * @param aSkinDescriptor the SkinDescriptor
      * @exception DataBackendException thrown when data store access fails
      * @see com.ibm.wps.util.DataBackendException
      */
    public static LinkThemeDescriptorToSkinDescriptor find(final ThemeDescriptor aThemeDescriptor, final SkinDescriptor aSkinDescriptor)
        throws DataBackendException {

        // Both descriptors are checked as stored before their ObjectIDs are read for the lookup.
        BackendObject.checkIsStored( aThemeDescriptor );
        BackendObject.checkIsStored( aSkinDescriptor );

        // The persister takes the com.ibm.wps.util.ObjectID type, so the IDs are cast. An ID of
        // another implementation fails here with ClassCastException.
        LinkDO aDO = PERSISTER.find(
            (ObjectID) aThemeDescriptor.getObjectID(), (ObjectID) aSkinDescriptor.getObjectID());
        return convertFind(aDO);
    }

    /**
     * Finds all LinkThemeDescriptorToSkinDescriptors stored in data store.
     * @return all LinkThemeDescriptorToSkinDescriptors
     * @exception DataBackendException thrown when data store access fails
     * @see com.ibm.wps.util.DataBackendException
     */
    public static LinkThemeDescriptorToSkinDescriptor[] findAll() throws DataBackendException {
        List dos = PERSISTER.findAll();
        return convertFindAll(dos);
    }

    /**
      * Finds all LinkThemeDescriptorToSkinDescriptor which belongs to any of given ThemeDescriptors
      * @param aThemeDescriptors ThemeDescriptors to match
      * @return array with all matched LinkThemeDescriptorToSkinDescriptors
      * @exception DataBackendException is thrown when there is a problem with the database
      */
    public static LinkThemeDescriptorToSkinDescriptor[] findAllByThemeDescriptors(final ThemeDescriptor[] aThemeDescriptors)
        throws DataBackendException {

        // A null array is rejected, but an empty array passes and yields an empty ID array. Each
        // element is checked before its ID is taken, so one unstored element aborts the call
        // before any query runs.
        if (aThemeDescriptors == null) {
            throw new IllegalArgumentException("ThemeDescriptors must not be null!");
        }
        ObjectID[] objectIDs = new ObjectID[aThemeDescriptors.length];
        for (int i = 0; i < aThemeDescriptors.length; i++) {
        	BackendObject.checkIsStored(aThemeDescriptors[i]);
            objectIDs[i] = (ObjectID) aThemeDescriptors[i].getObjectID();
        }
        List result = PERSISTER.findAllByFirstReference(objectIDs);
        return convertFindAll(result);
    }

    /**
      * Finds all LinkThemeDescriptorToSkinDescriptor which belongs to ThemeDescriptor
      * @param aThemeDescriptor ThemeDescriptor to match
      * @return array with all matched LinkThemeDescriptorToSkinDescriptors
      * @exception DataBackendException is thrown when there is a problem with the database
      */
    public static LinkThemeDescriptorToSkinDescriptor[] findAllByThemeDescriptor(ThemeDescriptor aThemeDescriptor)
        throws DataBackendException {

        // The single descriptor is wrapped in a one-element array. A null descriptor therefore
        // reaches the per-element check, not the null-array check.
        return findAllByThemeDescriptors(new ThemeDescriptor[] { aThemeDescriptor });
    }

    /**
      * Finds all LinkThemeDescriptorToSkinDescriptor which belongs to any of given SkinDescriptors
      * @param aSkinDescriptors SkinDescriptors to match
      * @return array with all matched LinkThemeDescriptorToSkinDescriptors
      * @exception DataBackendException is thrown when there is a problem with the database
      */
    public static LinkThemeDescriptorToSkinDescriptor[] findAllBySkinDescriptors(final SkinDescriptor[] aSkinDescriptors)
        throws DataBackendException {

        // Same rules as findAllByThemeDescriptors, but matched against the second (skin)
        // reference.
        if (aSkinDescriptors == null) {
            throw new IllegalArgumentException("SkinDescriptors must not be null!");
        }
        ObjectID[] objectIDs = new ObjectID[aSkinDescriptors.length];
        for (int i = 0; i < aSkinDescriptors.length; i++) {
        	BackendObject.checkIsStored(aSkinDescriptors[i]);
            objectIDs[i] = (ObjectID) aSkinDescriptors[i].getObjectID();
        }
        List result = PERSISTER.findAllBySecondReference(objectIDs);
        return convertFindAll(result);
    }

    /**
      * Finds all LinkThemeDescriptorToSkinDescriptor which belongs to SkinDescriptor
      * @param aSkinDescriptor SkinDescriptor to match
      * @return array with all matched LinkThemeDescriptorToSkinDescriptors
      * @exception DataBackendException is thrown when there is a problem with the database
      */
    public static LinkThemeDescriptorToSkinDescriptor[] findAllBySkinDescriptor(SkinDescriptor aSkinDescriptor)
        throws DataBackendException {

        // The single descriptor is wrapped in a one-element array. A null descriptor therefore
        // reaches the per-element check, not the null-array check.
        return findAllBySkinDescriptors(new SkinDescriptor[] { aSkinDescriptor });
    }

    /**
      * Deletes the LinkThemeDescriptorToSkinDescriptor which belongs to aThemeDescriptor and aSkinDescriptor.
      * @param aThemeDescriptor the ThemeDescriptor to match
      * @param aSkinDescriptor the SkinDescriptor to match
      * @exception DataBackendException is thrown when there is a problem with the database
      */
    public static void delete(ThemeDescriptor aThemeDescriptor, SkinDescriptor aSkinDescriptor)
        throws DataBackendException {

    	BackendObject.checkIsStored( aThemeDescriptor );
    	BackendObject.checkIsStored( aSkinDescriptor );
       
        // Delegates to the ID overload, which also checks the resource types.
        delete(aThemeDescriptor.getObjectID(), aSkinDescriptor.getObjectID());
    }

    /**
      * Deletes the LinkThemeDescriptorToSkinDescriptor which belongs to aThemeDescriptorID and aSkinDescriptorID
      * @param aThemeDescriptorID the ObjectID of the ThemeDescriptor to match
      * @param aSkinDescriptorID the ObjectID of the SkinDescriptor to match
      * @exception DataBackendException is thrown when there is a problem with the database
      */
    public static void delete(com.ibm.portal.ObjectID aThemeDescriptorID, com.ibm.portal.ObjectID aSkinDescriptorID)
        throws DataBackendException {

        // Each ID is checked against the resource type of its column, in the same theme-then-skin
        // order the persister uses, before anything is deleted.
        BackendObject.checkResourceType(aThemeDescriptorID, ResourceType.THEME);
        BackendObject.checkResourceType(aSkinDescriptorID, ResourceType.SKIN);

        PERSISTER.delete((ObjectID) aThemeDescriptorID, (ObjectID) aSkinDescriptorID);
    }

    /**
     * Deleted only THIS link from data store.
     * @see com.ibm.wps.util.DataBackendException
     */
    public void delete() throws DataBackendException, ConcurrentModificationException {
        // Deletes by the two IDs held in this link rather than by its data object, so the stored
        // row with that pair is removed.
        delete(getThemeDescriptorObjectID(), getSkinDescriptorObjectID());
    }

    /**
     * Stores only THIS link to data store.
     * @exception DataBackendException thrown when data store access fails
     * @exception ConcurrentModificationException thrown when the object was updated in the data store before this updated can be performed
     * @see com.ibm.wps.util.DataBackendException
     * @see com.ibm.wps.util.ConcurrentModificationException
     */
    public void store() throws DataBackendException, ConcurrentModificationException {
        PERSISTER.store(iLinkDO);
    }

    /**
      * Creates a new LinkThemeDescriptorToSkinDescriptor
      * @param aThemeDescriptor the ThemeDescriptor to match
      * @param aSkinDescriptor the SkinDescriptor to match
      */
    public LinkThemeDescriptorToSkinDescriptor(ThemeDescriptor aThemeDescriptor, SkinDescriptor aSkinDescriptor) {
        // A fresh LinkDO is set first, so iLinkDO is non-null before the IDs are assigned. If
        // either descriptor check fails, the new object never reaches the caller.
        this(new LinkDO());

        BackendObject.checkIsStored( aThemeDescriptor );
        BackendObject.checkIsStored( aSkinDescriptor );
        
          // Theme goes into the first ID and skin into the second, matching the column order of
          // PERSISTER.
          iLinkDO.firstObjectID = (ObjectID) aThemeDescriptor.getObjectID();
        iLinkDO.secondObjectID = (ObjectID) aSkinDescriptor.getObjectID();
    }

    /**
      * Creates a new LinkThemeDescriptorToSkinDescriptor
      * @param aLinkDO the LinkDO encapsuled by this object
      */
    protected LinkThemeDescriptorToSkinDescriptor(LinkDO aLinkDO) {
        // setDO rejects null, so iLinkDO is non-null after every constructor. The getters, equals
        // and hashCode rely on that.
        setDO(aLinkDO);
    }

    protected void setDO(final LinkDO aLinkDO) {
        if (aLinkDO == null) {
            throw new IllegalArgumentException("The LinkDO must not be null!");
        }
        iLinkDO = aLinkDO;
    }

    /**
      * Gets the ObjectID of the ThemeDescriptor
      * @return the ObjectID of the ThemeDescriptor
      */
    public com.ibm.portal.ObjectID getThemeDescriptorObjectID() {
        return iLinkDO.firstObjectID;
    }

    /**
      * Gets the ObjectID of the SkinDescriptor
      * @return the ObjectID of the SkinDescriptor
      */
    public com.ibm.portal.ObjectID getSkinDescriptorObjectID() {
        return iLinkDO.secondObjectID;
    }

    /**
      * Creates the string representation
      * @return the string representation
      */
    public String toString() {
        return iLinkDO.toString();
    }

    /**
      * Compares to another LinkThemeDescriptorToSkinDescriptor
      * @param obj the object to compare to
      * @return true, if objects are equal (i.e. wrap equal link data objects)
      */
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof LinkThemeDescriptorToSkinDescriptor)) {
            return false;
        }

        // Equality depends only on the wrapped link data objects, and hashCode below uses the same
        // object.
        return DataObject.equal(iLinkDO, ((LinkThemeDescriptorToSkinDescriptor) obj).iLinkDO);
    }

    /**
      * Returns the hash code of this link.
      * @return the hash code
      */
    public int hashCode() {
        return iLinkDO.hashCode();
    }

}
