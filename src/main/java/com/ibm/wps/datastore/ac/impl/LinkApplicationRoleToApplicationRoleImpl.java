/*
 * Holds one parent-to-child link between application roles, together with a dependent membership
 * type. The link's identity rests on the two role OIDs: equality, the hash and delete all use
 * them.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.LinkApplicationRoleToApplicationRole;
import com.ibm.wps.datastore.impl.ResourceImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Database implementation of a link from a parent application role to a child application role
 * that is mapped into it.
 */
public class LinkApplicationRoleToApplicationRoleImpl extends ResourceImpl implements LinkApplicationRoleToApplicationRole
{
    private ObjectID parentOID = null;
    private ObjectID childOID = null;
    /**
     * Starts at 0, and only code in this package can change it through the setter.
     */
    private long dependentMembershipType = 0;

    LinkApplicationRoleToApplicationRoleImpl(LinkApplicationRoleToApplicationRolePersister persister)
    {
        super(persister);
    }

    public ObjectID getParentOID() { return parentOID; }
    public ObjectID getChildOID() { return childOID; }
    public long getDependentMembershipType() { return dependentMembershipType; }
    void setParentOID(ObjectID parentOID) { this.parentOID = parentOID; }
    void setChildOID(ObjectID childOID) { this.childOID = childOID; }
    void setDependentMembershipType(long type) { this.dependentMembershipType = type; }

    /**
     * Deletes by the parent and child pair rather than by this link's own object ID.
     */
    public void delete() throws DataBackendException, ConcurrentModificationException
    {
        ((LinkApplicationRoleToApplicationRolePersister) persister).delete(parentOID, childOID);
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof LinkApplicationRoleToApplicationRoleImpl))
            return false;
        LinkApplicationRoleToApplicationRoleImpl other = (LinkApplicationRoleToApplicationRoleImpl) obj;
        // The membership type and the inherited state do not count.
        return equal(parentOID, other.parentOID) && equal(childOID, other.childOID);
    }

    public int hashCode()
    {
        // XORs the two hashes, so the link from A to B hashes the same as the link from B to A; if
        // either end is null, the hash is 0.
        return (parentOID == null || childOID == null) ? 0 : parentOID.hashCode() ^ childOID.hashCode();
    }

    /**
     * Application role links are kept in no project: each is the published version.
     */
    public ObjectID getProjectID()
    {
        return null;
    }

    public boolean isPublishedVersion()
    {
        // Always true, in line with getProjectID returning null.
        return true;
    }
}
