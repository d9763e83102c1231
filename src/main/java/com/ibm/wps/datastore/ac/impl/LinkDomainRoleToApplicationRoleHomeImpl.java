/*
 * Builds, finds and deletes links between domain roles and application roles, each link carrying a
 * membership type. Every call goes to the shared LinkDomainRoleToApplicationRolePersister, which
 * the constructor stores in the inherited persister field. The create methods only build objects
 * in memory, with membership type 0 unless one is given. The finders filter on DOMAIN_ROLE_OID or
 * APP_ROLE_OID, and the deletes remove either one pair or every link that touches an OID.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.LinkDomainRoleToApplicationRole;
import com.ibm.wps.datastore.ac.LinkDomainRoleToApplicationRoleHome;
import com.ibm.wps.datastore.impl.ResourceHomeImpl;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home for the links between domain roles and application roles.
 */
public class LinkDomainRoleToApplicationRoleHomeImpl extends ResourceHomeImpl<LinkDomainRoleToApplicationRole>
    implements LinkDomainRoleToApplicationRoleHome
{
    public LinkDomainRoleToApplicationRoleHomeImpl(DomainDataStore dataStore)
    {
        persister = LinkDomainRoleToApplicationRolePersister.getPersister();
    }

    private LinkDomainRoleToApplicationRolePersister getPersister()
    {
        return (LinkDomainRoleToApplicationRolePersister) persister;
    }

    public LinkDomainRoleToApplicationRole create()
    {
        return new LinkDomainRoleToApplicationRoleImpl(getPersister());
    }

    public LinkDomainRoleToApplicationRole create(ObjectID applicationRoleOID, ObjectID domainRoleOID)
    {
        // Delegates with membership type 0, the same value a link made by create() keeps.
        return create(applicationRoleOID, domainRoleOID, 0);
    }

    public LinkDomainRoleToApplicationRole create(ObjectID applicationRoleOID, ObjectID domainRoleOID, long membershipType)
    {
        // Both IDs are required. The membership type is stored as given, with no range check.
        if (applicationRoleOID == null || domainRoleOID == null)
            throw new IllegalArgumentException("applicationRoleOID and domainRoleOID must not be null!");
        LinkDomainRoleToApplicationRoleImpl link = new LinkDomainRoleToApplicationRoleImpl(getPersister());
        link.setApplicationRoleID(applicationRoleOID);
        link.setDomainRoleID(domainRoleOID);
        link.setDependentMembershipType(membershipType);
        return link;
    }

    public LinkDomainRoleToApplicationRole find(ObjectID applicationRoleOID, ObjectID domainRoleOID) throws DataBackendException
    {
        return getPersister().find(applicationRoleOID, domainRoleOID);
    }

    public List<LinkDomainRoleToApplicationRole> findByDomainRoleOID(ObjectID domainRoleOID) throws DataBackendException
    {
        return getPersister().findBy("DOMAIN_ROLE_OID", domainRoleOID);
    }

    public List<LinkDomainRoleToApplicationRole> findByApplicationRoleOID(ObjectID applicationRoleOID) throws DataBackendException
    {
        return getPersister().findBy("APP_ROLE_OID", applicationRoleOID);
    }

    /**
     * Deletes all links of the given domain role or application role.
     */
    public void delete(ObjectID roleOID) throws DataBackendException, ConcurrentModificationException
    {
        // The same OID is matched against both columns in two deletes, so one call clears a role's
        // links whichever side it is on. An exception in the first delete stops the second.
        getPersister().deleteBy("DOMAIN_ROLE_OID", roleOID);
        getPersister().deleteBy("APP_ROLE_OID", roleOID);
    }

    public void delete(ObjectID applicationRoleOID, ObjectID domainRoleOID) throws DataBackendException, ConcurrentModificationException
    {
        getPersister().delete(applicationRoleOID, domainRoleOID);
    }
}
