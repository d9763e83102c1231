/*
 * Lets callers of the application-role-to-role link interface build, find and delete links. Each
 * database call goes to the shared LinkApplicationRoleToRolePersister, which the constructor
 * stores in the inherited persister field. The create methods only build objects in memory. The
 * finders map to single-column or IN-list queries on APP_ROLE_OID and ROLE_INST_OID; given an
 * empty collection, they return an empty list without a query. findByAppRoleOIDsAndProtResOIDs
 * adds a filter step that loads each linked role instance through RoleInstancePersister.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.LinkApplicationRoleToRole;
import com.ibm.wps.datastore.ac.LinkApplicationRoleToRoleHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.impl.ResourceHomeImpl;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Home for the links between application roles and the roles they hold.
 */
public class LinkApplicationRoleToRoleHomeImpl extends ResourceHomeImpl<LinkApplicationRoleToRole> implements LinkApplicationRoleToRoleHome
{
    public LinkApplicationRoleToRoleHomeImpl(DomainDataStore dataStore)
    {
        // Every home of this type shares the one persister singleton, which getPersister below
        // casts back to its concrete type.
        persister = LinkApplicationRoleToRolePersister.getPersister();
    }

    private LinkApplicationRoleToRolePersister getPersister()
    {
        return (LinkApplicationRoleToRolePersister) persister;
    }

    public LinkApplicationRoleToRole create()
    {
        // Returns a link with both IDs null. Nothing is written to the table here.
        return new LinkApplicationRoleToRoleImpl(getPersister());
    }

    public LinkApplicationRoleToRole create(ObjectID applicationRoleOID, ObjectID roleOID)
    {
        // Both IDs are checked before the object is built, so this method never returns a link
        // with only one side set.
        if (applicationRoleOID == null || roleOID == null)
            throw new IllegalArgumentException("applicationRoleOID and roleOID must not be null!");
        LinkApplicationRoleToRoleImpl link = new LinkApplicationRoleToRoleImpl(getPersister());
        link.setApplicationRoleID(applicationRoleOID);
        link.setRoleID(roleOID);
        return link;
    }

    public LinkApplicationRoleToRole find(ObjectID applicationRoleOID, ObjectID roleOID) throws DataBackendException
    {
        return getPersister().find(applicationRoleOID, roleOID);
    }

    public List<LinkApplicationRoleToRole> findByRoleOID(ObjectID roleOID) throws DataBackendException
    {
        return getPersister().findBy("ROLE_INST_OID", roleOID);
    }

    public List<LinkApplicationRoleToRole> findByApplicationRoleOID(ObjectID applicationRoleOID) throws DataBackendException
    {
        return getPersister().findBy("APP_ROLE_OID", applicationRoleOID);
    }

    public List<LinkApplicationRoleToRole> findByApplicationRoleOIDs(Collection<ObjectID> coll) throws DataBackendException
    {
        // An empty collection returns a new empty list at once and issues no query.
        return coll.isEmpty() ? new ArrayList<LinkApplicationRoleToRole>() : getPersister().findByIn("APP_ROLE_OID", coll);
    }

    public List<LinkApplicationRoleToRole> findByRoleInstanceOIDs(Collection<ObjectID> roleInstanceOIDs) throws DataBackendException
    {
        return roleInstanceOIDs.isEmpty() ? new ArrayList<LinkApplicationRoleToRole>() : getPersister().findByIn("ROLE_INST_OID", roleInstanceOIDs);
    }

    /**
     * The links of the given application roles to roles on the given protected resources.
     */
    public List<LinkApplicationRoleToRole> findByAppRoleOIDsAndProtResOIDs(Collection<ObjectID> appRoleOIDs, Collection<ObjectID> protResOIDs) throws DataBackendException
    {
        List<LinkApplicationRoleToRole> result = new ArrayList<LinkApplicationRoleToRole>();
        RoleInstancePersister roles = RoleInstancePersister.getPersister();
        // Each link found costs one more role-instance lookup on top of the link query.
        for (LinkApplicationRoleToRole link : findByApplicationRoleOIDs(appRoleOIDs))
        {
            RoleInstance role = (RoleInstance) roles.find(toImpl(link.getRoleID()));
            // Links whose role instance is not found are dropped. For example, take links A→r1 and
            // A→r2, with r1 on resource P, r2 on resource Q, and protResOIDs holding only P: the
            // result holds only A→r1.
            if (role != null && protResOIDs.contains(role.getProtectedResourceOID()))
                result.add(link);
        }
        return result;
    }

    /**
     * The conditions split long lists of OIDs into statements of their own, so no limit applies.
     */
    public int getMaxNumberOfParametersSupported()
    {
        return Integer.MAX_VALUE;
    }

    /**
     * Deletes all links of the given application role or role.
     */
    public void delete(ObjectID roleOID) throws DataBackendException, ConcurrentModificationException
    {
        // One OID is matched against both columns in two separate deletes, so the call removes
        // links whether the OID is an application role or a role instance. If the first delete
        // throws, the second is not run.
        getPersister().deleteBy("APP_ROLE_OID", roleOID);
        getPersister().deleteBy("ROLE_INST_OID", roleOID);
    }

    public void delete(ObjectID applicationRoleOID, ObjectID roleOID) throws DataBackendException, ConcurrentModificationException
    {
        getPersister().delete(applicationRoleOID, roleOID);
    }
}
