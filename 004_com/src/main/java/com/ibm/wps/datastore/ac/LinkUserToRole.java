package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

/**
 * Link Users to Roles.
 * This class collects Users -> Roles Links.
 * To have the same look and feel as other objects in the
 * ac package, this class can be used to add multiple principals
 * (description type, OID) to a given role instance.
 * Links can be found using two criteria: the principal and the role.
 */
public class LinkUserToRole {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The DataObject that wraps the Link.
     */
    private LinkUserToRoleDO iLinkDO;

    /**
     * Default constructor: creates a new Link that is not added to a role.
     */
    public LinkUserToRole() {
        // Leaves principal and role null. Calling delete() on such a link throws
        // IllegalArgumentException from the static delete.
        iLinkDO = new LinkUserToRoleDO();
    }

    /**
     * Private Constructor: converts from LinkUserToRoleDO.
     */
    private LinkUserToRole(LinkUserToRoleDO dataObject) {
        // No null check here. The callers are convertFind, which filters out null, and
        // convertFindAll.
        iLinkDO = dataObject;
    }

    /**
     * Create a new LinkUserToRole instance. Both Objects must not be null.
     */
    public LinkUserToRole(ObjectID principalID, ObjectID roleInstanceID) {
        if (principalID == null)
            throw new IllegalArgumentException("principalID must not be null!");
        if (roleInstanceID == null)
            throw new IllegalArgumentException("roleInstanceID must not be null!");

        iLinkDO = new LinkUserToRoleDO();
        // The casts require the com.ibm.wps.util implementation of ObjectID. Any other
        // implementation throws ClassCastException here.
        iLinkDO.principalID = (com.ibm.wps.util.ObjectID) principalID;
        iLinkDO.roleID = (com.ibm.wps.util.ObjectID) roleInstanceID;
    }

    /**
     * Get the principal for which this object controls access.
     */
    public ObjectID getPrincipalID() {
        return iLinkDO.principalID;
    }

    /**
     * Get the role instance to which the principal has access.
     */
    public ObjectID getRoleInstanceID() {
        return iLinkDO.roleID;
    }

    public String toString() {
        return iLinkDO.toString();
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof LinkUserToRole))
            return false;
        return DataObject.equal(iLinkDO, ((LinkUserToRole) obj).iLinkDO);
    }

    public int hashCode() {
        return iLinkDO.hashCode();
    }

    //----------------------------------------------------------------------------------------------
    // DB access
    /**
     * Delete this LinkUserToRole.
     */
    public void delete() throws DataBackendException, ConcurrentModificationException {
        // Deletes by the principal and role pair, not by this object's object ID, so it removes
        // the rows matching that pair.
        delete(iLinkDO.principalID, iLinkDO.roleID);
    }

    /**
     * Store this LinkUserToRole.
     */
    public void store() throws DataBackendException, ConcurrentModificationException {
        // The data object is written as is. Only the two-ID constructor guarantees that both IDs
        // are set.
        LinkUserToRolePersister.INSTANCE.store(iLinkDO);
    }

    /**
    * Convert from DO
    */
    private static LinkUserToRole convertFind(LinkUserToRoleDO dataObject) {
        if (dataObject == null)
            return null;
        return new LinkUserToRole(dataObject);
    }

    /**
     * Converts a set of <code>LinkUserToRoleDO</code> into a set of <code>LinkUserToRole</code>.
     * 
     * @param list                a list of <code>LinkUserToRoleDO</code> objects.
     * @return                    an array of <code>LinkUserToRole</code> objects.
     */
    private static LinkUserToRole[] convertFindAll(List list) {
        // Always returns an array. A null or empty result gives length 0.
        if (list == null || list.size() == 0)
            return new LinkUserToRole[0];
        LinkUserToRole[] result = new LinkUserToRole[list.size()];
        int i = 0;
        for (Iterator it = list.iterator(); it.hasNext();)
            result[i++] = new LinkUserToRole((LinkUserToRoleDO) it.next());
        return result;
    }

    /**
     * Delete all Links for a Role.
     */
    public static void delete(ObjectID roleInstanceID) throws DataBackendException, ConcurrentModificationException {
        // Removes every link for the role, whatever the principal.
        if (roleInstanceID == null)
            throw new IllegalArgumentException("roleInstanceID must not be null");
        LinkUserToRolePersister.INSTANCE.deleteByRoleID((com.ibm.wps.util.ObjectID) roleInstanceID);
    }

    /**
     * Delete a Link to a Role.
     */
    public static void delete(ObjectID principalID, ObjectID roleInstanceID) throws DataBackendException, ConcurrentModificationException {
        // The role is checked first, so when both arguments are null the message names
        // roleInstanceID.
        if (roleInstanceID == null)
            throw new IllegalArgumentException("roleInstanceID must not be null");
        if (principalID == null)
            throw new IllegalArgumentException("principalID must not be null");
        LinkUserToRolePersister.INSTANCE.delete((com.ibm.wps.util.ObjectID) principalID, (com.ibm.wps.util.ObjectID) roleInstanceID);
    }

    /**
     * Find a specific Link.
     */
    public static LinkUserToRole find(ObjectID principalID, ObjectID roleInstanceID) throws DataBackendException {
        if (principalID == null)
            throw new IllegalArgumentException("principalID must not be null");
        if (roleInstanceID == null)
            throw new IllegalArgumentException("roleInstanceID must not be null");
        LinkUserToRoleDO aDO =
            LinkUserToRolePersister.INSTANCE.find((com.ibm.wps.util.ObjectID) principalID, (com.ibm.wps.util.ObjectID) roleInstanceID);
        // Returns null when no link exists for the pair.
        return convertFind(aDO);
    }

    /**
     * Find all Links there are.
     */
    public static LinkUserToRole[] findAll() throws DataBackendException {
        List list = LinkUserToRolePersister.INSTANCE.findAll();
        return convertFindAll(list);
    }

    /**
     * Find all Links specifying a principal.
     */
    public static LinkUserToRole[] findAllByPrincipalOID(ObjectID principalOID) throws DataBackendException {
        if (principalOID == null)
            throw new IllegalArgumentException("principalOID must not be null!");
        // A principal with no links gives an empty array, not null.
        List list = LinkUserToRolePersister.INSTANCE.findByPrincipalID((com.ibm.wps.util.ObjectID) principalOID);
        return convertFindAll(list);
    }

    /**
     * Find all Links specifying a role instance.
     */
    public static LinkUserToRole[] findAllByRoleInstanceOID(ObjectID roleInstanceOID) throws DataBackendException {
        if (roleInstanceOID == null)
            throw new IllegalArgumentException("roleInstanceOID must not be null!");
        List list = LinkUserToRolePersister.INSTANCE.findByRoleID((com.ibm.wps.util.ObjectID) roleInstanceOID);
        return convertFindAll(list);
    }

}
