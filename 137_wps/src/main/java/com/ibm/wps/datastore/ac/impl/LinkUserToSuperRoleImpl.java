/*
 * Holds one in-memory link between a principal and a superrole, bound at construction to the
 * persister that loads, stores and deletes it. The persister's mapping fills and reads the two ID
 * fields, and equals, hashCode and delete all key on that pair of OIDs.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.LinkUserToSuperRole;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.ResourceImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class LinkUserToSuperRoleImpl extends ResourceImpl implements LinkUserToSuperRole {

    /**
     * Both IDs stay null until they are set by the home's create, by the mapping's getValues or by
     * a caller.
     */
    private ObjectID principalID = null;
    private ObjectID superRoleID = null;

    /**
     * The constructor is package-private, so only classes in this package, such as the home and
     * the persister's mapping, create links.
     */
    LinkUserToSuperRoleImpl(LinkUserToSuperRolePersister persister) {
        super(persister);
    }

    /**
     * @see com.ibm.wps.datastore.ac.LinkUserToSuperRole#getPrincipalID()
     */
    public ObjectID getPrincipalID() {
        return this.principalID;
    }

    /**
     * @see com.ibm.wps.datastore.ac.LinkUserToSuperRole#getSuperRoleID()
     */
    public ObjectID getSuperRoleID() {
        return this.superRoleID;
    }

    /**
     * @see com.ibm.wps.datastore.ac.LinkUserToSuperRole#setPrincipalID(com.ibm.portal.ObjectID)
     */
    public void setPrincipalID(ObjectID principalID) {
        this.principalID = principalID;
    }

    /**
     * @see com.ibm.wps.datastore.ac.LinkUserToSuperRole#setSuperRoleID(com.ibm.portal.ObjectID)
     */
    public void setSuperRoleID(ObjectID superRoleID) {
        this.superRoleID = superRoleID;
    }

    public boolean equals(Object other) {
        if (!(other instanceof LinkUserToSuperRoleImpl)) {
            return false;
        }

        LinkUserToSuperRoleImpl otherLink = (LinkUserToSuperRoleImpl) other;

        // This also compares the inherited object ID, so two links with the same principal and
        // superrole but different object IDs are not equal.
        return equal(getObjectID(), otherLink.getObjectID()) && equal(principalID, otherLink.getPrincipalID()) && equal(superRoleID, otherLink.getSuperRoleID());
    }

    /**
     * Deletes by the principal and superrole OIDs rather than by this object's ID, so any stored
     * row with that pair is removed.
     */
    public void delete() throws DataBackendException, ConcurrentModificationException {
        ((LinkUserToSuperRolePersister) persister).deleteBySuperRoleAndPrincipal((ObjectIDImpl) principalID, (ObjectIDImpl) superRoleID);
    }

    /**
     * Returns the hashcode of this object
     */
    public int hashCode() {
        // Combines the two hashes with bitwise OR, for example 6 | 3 gives 7. Equal links share
        // both IDs, so this stays consistent with equals, which adds only the object ID check.
        if (principalID == null || superRoleID == null) {
            return 0;
        } else {
            return principalID.hashCode() | superRoleID.hashCode();
        }
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(super.toString());
        buffer.append("principalID: " + this.principalID);
        buffer.append("superRoleID: " + this.superRoleID);
        return buffer.toString();
    }

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Example Vendor.";
}
