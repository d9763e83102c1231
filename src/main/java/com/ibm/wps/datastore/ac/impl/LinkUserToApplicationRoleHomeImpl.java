/*
 * Builds, finds and deletes links between principals and application roles. Every call goes to the
 * shared LinkUserToApplicationRolePersister, which the constructor stores in the inherited
 * persister field. All lookups by application role go through findByApplicationRoleOIDs, which
 * skips the query for an empty collection. findByApplicationOIDs first resolves applications to
 * their application roles through ApplicationRolePersister and then reuses that path. The deletes
 * remove one pair, every link of an application role, or every link of a principal.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.ApplicationRole;
import com.ibm.wps.datastore.ac.LinkUserToApplicationRole;
import com.ibm.wps.datastore.ac.LinkUserToApplicationRoleHome;
import com.ibm.wps.datastore.impl.ResourceHomeImpl;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Home for the links between principals and application roles.
 */
public class LinkUserToApplicationRoleHomeImpl extends ResourceHomeImpl<LinkUserToApplicationRole> implements LinkUserToApplicationRoleHome
{
    public LinkUserToApplicationRoleHomeImpl(DomainDataStore dataStore)
    {
        persister = LinkUserToApplicationRolePersister.getPersister();
    }

    private LinkUserToApplicationRolePersister getPersister()
    {
        return (LinkUserToApplicationRolePersister) persister;
    }

    public LinkUserToApplicationRole create()
    {
        return new LinkUserToApplicationRoleImpl(getPersister());
    }

    public LinkUserToApplicationRole create(ObjectID principalOID, ObjectID applicationRoleOID)
    {
        // Each ID is checked on its own, so the message names the one that is null.
        if (principalOID == null)
            throw new IllegalArgumentException("principalOID must not be null!");
        if (applicationRoleOID == null)
            throw new IllegalArgumentException("applicationRoleOID must not be null!");
        LinkUserToApplicationRoleImpl link = new LinkUserToApplicationRoleImpl(getPersister());
        link.setPrincipalID(principalOID);
        link.setApplicationRoleID(applicationRoleOID);
        return link;
    }

    public LinkUserToApplicationRole find(ObjectID principalOID, ObjectID applicationRoleOID) throws DataBackendException
    {
        return getPersister().find(principalOID, applicationRoleOID);
    }

    public List<LinkUserToApplicationRole> findByPrincipalOID(ObjectID principalOID) throws DataBackendException
    {
        return getPersister().findByPrincipalID(principalOID);
    }

    public List<LinkUserToApplicationRole> findByApplicationRoleOID(ObjectID applicationRoleOID) throws DataBackendException
    {
        // Wrapping the single OID reuses the collection query. The list then holds one element and
        // is never empty, so a query always runs.
        return findByApplicationRoleOIDs(Collections.singletonList(applicationRoleOID));
    }

    public List<LinkUserToApplicationRole> findByApplicationRoleOIDs(Collection<ObjectID> applicationRoleOIDs) throws DataBackendException
    {
        return applicationRoleOIDs.isEmpty() ? new ArrayList<LinkUserToApplicationRole>() : getPersister().findByApplicationRoleIDs(applicationRoleOIDs);
    }

    /**
     * The links to the application roles of the given applications.
     */
    public List<LinkUserToApplicationRole> findByApplicationOIDs(Collection applicationOIDs) throws DataBackendException
    {
        ApplicationRolePersister roles = ApplicationRolePersister.getPersister();
        List<ObjectID> roleOIDs = new ArrayList<ObjectID>();
        // One application-role query runs per application. For application X with roles r1 and r2
        // and application Y with none, roleOIDs ends as [r1, r2], and the link lookup then covers
        // r1 and r2.
        for (Object applicationOID : applicationOIDs)
        {
            for (Object role : roles.findByForeignOID("APP_OID", (ObjectID) applicationOID))
            {
                roleOIDs.add(((ApplicationRole) role).getObjectID());
            }
        }
        // If no application has roles, roleOIDs is empty and an empty list comes back without a
        // link query.
        return findByApplicationRoleOIDs(roleOIDs);
    }

    /**
     * Deletes all links of the given application role.
     */
    public void delete(ObjectID applicationRoleOID) throws DataBackendException, ConcurrentModificationException
    {
        // Removes the links of this application role only. A principal's links are removed through
        // deleteByPrincipalID.
        getPersister().deleteByApplicationRoleID(applicationRoleOID);
    }

    public void delete(ObjectID principalOID, ObjectID applicationRoleOID) throws DataBackendException, ConcurrentModificationException
    {
        getPersister().delete(principalOID, applicationRoleOID);
    }

    public void deleteByPrincipalID(ObjectID principalID) throws DataBackendException, ConcurrentModificationException
    {
        getPersister().deleteByPrincipalID(principalID);
    }
}
