/*
 * Holds one row of the application-role-to-role link table in memory: the application role's OID
 * and the OID of the role instance it holds. The persister's mapping fills and reads both IDs
 * through the package-private setters and getters. delete removes the matching row through that
 * persister, and equality and hashing depend only on the two IDs.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.LinkApplicationRoleToRole;
import com.ibm.wps.datastore.impl.ResourceImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Database implementation of a link between an application role and a role (a role instance)
 * that it holds.
 */
public class LinkApplicationRoleToRoleImpl extends ResourceImpl implements LinkApplicationRoleToRole
{
    private ObjectID applicationRoleID = null;
    private ObjectID roleID = null;

    LinkApplicationRoleToRoleImpl(LinkApplicationRoleToRolePersister persister)
    {
        super(persister);
    }

    public ObjectID getApplicationRoleID() { return applicationRoleID; }
    public ObjectID getRoleID() { return roleID; }
    void setApplicationRoleID(ObjectID applicationRoleID) { this.applicationRoleID = applicationRoleID; }
    void setRoleID(ObjectID roleID) { this.roleID = roleID; }

    public void delete() throws DataBackendException, ConcurrentModificationException
    {
        ((LinkApplicationRoleToRolePersister) persister).delete(applicationRoleID, roleID);
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof LinkApplicationRoleToRoleImpl))
            return false;
        LinkApplicationRoleToRoleImpl other = (LinkApplicationRoleToRoleImpl) obj;
        return equal(applicationRoleID, other.applicationRoleID) && equal(roleID, other.roleID);
    }

    public int hashCode()
    {
        // Gives 0 when either ID is null, otherwise the XOR of both hashes. Links that are equal
        // under equals share both IDs and so hash alike.
        return (applicationRoleID == null || roleID == null) ? 0 : applicationRoleID.hashCode() ^ roleID.hashCode();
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
        return true;
    }
}
