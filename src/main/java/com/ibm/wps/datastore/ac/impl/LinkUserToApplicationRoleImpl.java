/*
 * Holds one row of the principal-to-application-role link table in memory: the principal's OID and
 * the application role's OID. The persister's mapping fills and reads both IDs through the
 * package-private setters and the getters. delete removes the matching row through that persister,
 * and equality and hashing depend only on the two IDs.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.LinkUserToApplicationRole;
import com.ibm.wps.datastore.impl.ResourceImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Database implementation of a link between a principal and an application role.
 */
public class LinkUserToApplicationRoleImpl extends ResourceImpl implements LinkUserToApplicationRole
{
    private ObjectID principalID = null;
    private ObjectID applicationRoleID = null;

    LinkUserToApplicationRoleImpl(LinkUserToApplicationRolePersister persister)
    {
        super(persister);
    }

    public ObjectID getPrincipalID()
    {
        return principalID;
    }

    public ObjectID getApplicationRoleID()
    {
        return applicationRoleID;
    }

    void setPrincipalID(ObjectID principalID)
    {
        this.principalID = principalID;
    }

    void setApplicationRoleID(ObjectID applicationRoleID)
    {
        this.applicationRoleID = applicationRoleID;
    }

    public void delete() throws DataBackendException, ConcurrentModificationException
    {
        ((LinkUserToApplicationRolePersister) persister).delete(principalID, applicationRoleID);
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof LinkUserToApplicationRoleImpl))
            return false;
        LinkUserToApplicationRoleImpl other = (LinkUserToApplicationRoleImpl) obj;
        // Links are equal when both the principal and the application role match through equal.
        return equal(principalID, other.principalID) && equal(applicationRoleID, other.applicationRoleID);
    }

    public int hashCode()
    {
        // Gives 0 when either ID is null, otherwise the bitwise OR of both hashes. Links that are
        // equal under equals share both IDs and so get the same hash.
        return (principalID == null || applicationRoleID == null) ? 0 : principalID.hashCode() | applicationRoleID.hashCode();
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
