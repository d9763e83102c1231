package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.core.DataObject;

/**
 * The data object that models a link from a user to a role instance.
 * Each object consists of two object ID properties.
 */
public class LinkUserToRoleDO extends DataObject {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The object id of the principal to which the role has been assigned.
     */
    public ObjectID principalID = null;

    /**
     * The object id of the role instance.
     */
    public ObjectID roleID = null;

    public void toStringBuffer(StringBuffer buffer) {
        buffer.append("\tprincipalObjectID: ");
        DataObject.printOID(principalID, buffer);
        DataObject.newLine(buffer);
        buffer.append("\troleObjectID: ");
        DataObject.printOID(roleID, buffer);
        DataObject.newLine(buffer);
    }

    /**
     * Tells whether other object is equal to this object.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof LinkUserToRoleDO))
            return false;
        LinkUserToRoleDO other = (LinkUserToRoleDO) obj;
        // The object ID is part of equality, so two links with the same principal and role but
        // different object IDs are not equal.
        return DataObject.equal(objectID, other.objectID)
            && DataObject.equal(principalID, other.principalID)
            && DataObject.equal(roleID, other.roleID);
    }

    /**
     * Create a shallow clone of this LinkUserToRoleDO.
     */
    public Object clone() {
        return (LinkUserToRoleDO) super.clone();
    }

    /**
     * Compute a hashcode. Hashcodes only need to be equal for equal objects.
     */
    public int hashCode() {
        // Uses only the principal and role, which equals also requires to match, so equal objects
        // hash alike. OR is symmetric: hashes 10 and 6 give 14, and swapping the two IDs gives the
        // same value. If either ID is null, the hash is 0.
        if (principalID != null && roleID != null)
            return principalID.hashCode() | roleID.hashCode();
        else
            return 0;
    }

}
