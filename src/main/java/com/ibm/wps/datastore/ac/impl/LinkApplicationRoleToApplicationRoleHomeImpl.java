/*
 * Manages the links that map a child application role into a parent one. It creates unsaved links,
 * looks them up by parent, child or both, and collects the child OIDs of a list of parents. It
 * also deletes a single link or all links that touch a role. Each call forwards to the shared
 * LinkApplicationRoleToApplicationRolePersister held in the inherited persister field.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.LinkApplicationRoleToApplicationRole;
import com.ibm.wps.datastore.ac.LinkApplicationRoleToApplicationRoleHome;
import com.ibm.wps.datastore.impl.ResourceHomeImpl;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

/**
 * Home for the links between parent and child application roles.
 */
public class LinkApplicationRoleToApplicationRoleHomeImpl extends ResourceHomeImpl<LinkApplicationRoleToApplicationRole>
    implements LinkApplicationRoleToApplicationRoleHome
{
    public LinkApplicationRoleToApplicationRoleHomeImpl(DomainDataStore dataStore)
    {
        persister = LinkApplicationRoleToApplicationRolePersister.getPersister();
    }

    private LinkApplicationRoleToApplicationRolePersister getPersister()
    {
        return (LinkApplicationRoleToApplicationRolePersister) persister;
    }

    public LinkApplicationRoleToApplicationRole create()
    {
        // Both OIDs stay null. Their setters are package-private, so only code in this package can
        // fill them.
        return new LinkApplicationRoleToApplicationRoleImpl(getPersister());
    }

    public LinkApplicationRoleToApplicationRole create(ObjectID parentOID, ObjectID childOID)
    {
        // Both ends are required; a null one throws before any link is built.
        if (parentOID == null || childOID == null)
            throw new IllegalArgumentException("parentOID and childOID must not be null!");
        LinkApplicationRoleToApplicationRoleImpl link = new LinkApplicationRoleToApplicationRoleImpl(getPersister());
        link.setParentOID(parentOID);
        link.setChildOID(childOID);
        return link;
    }

    public LinkApplicationRoleToApplicationRole find(ObjectID parentOID, ObjectID childOID) throws DataBackendException
    {
        // Looks up the link with exactly this parent and this child.
        return getPersister().find(parentOID, childOID);
    }

    public List<LinkApplicationRoleToApplicationRole> findByParentOID(ObjectID parentOID) throws DataBackendException
    {
        return getPersister().findBy("PARENT_OID", parentOID);
    }

    /**
     * The child roles of the given parents.
     */
    public List<ObjectID> findByParentOIDs(List<ObjectID> parentOIDs) throws DataBackendException
    {
        List<ObjectID> children = new ArrayList<ObjectID>();
        // An empty list gives an empty result without calling the persister.
        if (!parentOIDs.isEmpty())
        {
            for (Object link : getPersister().findByParentOIDs(parentOIDs))
            {
                // Only the child OID is kept, and duplicates are not removed, so a child linked
                // under two of the given parents appears twice.
                children.add(((LinkApplicationRoleToApplicationRole) link).getChildOID());
            }
        }
        return children;
    }

    public List<LinkApplicationRoleToApplicationRole> findByChildOID(ObjectID childOID) throws DataBackendException
    {
        return getPersister().findBy("CHILD_OID", childOID);
    }

    /**
     * Deletes all links of the given application role, as parent and as child.
     */
    public void delete(ObjectID appRoleOID) throws DataBackendException, ConcurrentModificationException
    {
        // Runs two deletes, first the links where the role is the parent, then those where it is
        // the child.
        getPersister().deleteBy("PARENT_OID", appRoleOID);
        getPersister().deleteBy("CHILD_OID", appRoleOID);
    }

    public void delete(ObjectID parentOID, ObjectID childOID) throws DataBackendException, ConcurrentModificationException
    {
        // Deletes the single link identified by this parent and child pair.
        getPersister().delete(parentOID, childOID);
    }
}
