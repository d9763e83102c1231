/*
 * Holds one row of the domain-role-to-application-role link table: the two role OIDs and a
 * membership type. The persister's mapping fills and reads these values through the
 * package-private setters and getters. delete removes the matching row through that persister, and
 * equality and hashing use only the two OIDs.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.LinkDomainRoleToApplicationRole;
import com.ibm.wps.datastore.impl.ResourceImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Database implementation of a link between a domain role and an application role.
 */
public class LinkDomainRoleToApplicationRoleImpl extends ResourceImpl implements LinkDomainRoleToApplicationRole
{
    private ObjectID applicationRoleID = null;
    private ObjectID domainRoleID = null;
    /**
     * Stays 0 until set, which is the value the home's two-ID create passes.
     */
    private long dependentMembershipType = 0;

    LinkDomainRoleToApplicationRoleImpl(LinkDomainRoleToApplicationRolePersister persister)
    {
        super(persister);
    }

    public ObjectID getApplicationRoleID() { return applicationRoleID; }
    public ObjectID getDomainRoleID() { return domainRoleID; }
    public long getDependentMembershipType() { return dependentMembershipType; }
    void setApplicationRoleID(ObjectID applicationRoleID) { this.applicationRoleID = applicationRoleID; }
    void setDomainRoleID(ObjectID domainRoleID) { this.domainRoleID = domainRoleID; }
    void setDependentMembershipType(long type) { this.dependentMembershipType = type; }

    public void delete() throws DataBackendException, ConcurrentModificationException
    {
        ((LinkDomainRoleToApplicationRolePersister) persister).delete(applicationRoleID, domainRoleID);
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof LinkDomainRoleToApplicationRoleImpl))
            return false;
        LinkDomainRoleToApplicationRoleImpl other = (LinkDomainRoleToApplicationRoleImpl) obj;
        // The membership type is left out, so two links with the same role OIDs but types 0 and 1
        // are equal.
        return equal(applicationRoleID, other.applicationRoleID) && equal(domainRoleID, other.domainRoleID);
    }

    public int hashCode()
    {
        // Gives 0 when either ID is null, otherwise the XOR of both hashes. The membership type
        // plays no part, matching equals.
        return (applicationRoleID == null || domainRoleID == null) ? 0 : applicationRoleID.hashCode() ^ domainRoleID.hashCode();
    }

    /**
     * Domain role links are kept in no project: each is the published version.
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
