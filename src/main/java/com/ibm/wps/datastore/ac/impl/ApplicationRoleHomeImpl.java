/*
 * Gives callers access to application roles stored in the APP_ROLE table. It builds new unsaved
 * role objects and answers lookups by alias, name, name or title pattern, domain object,
 * application and principal, plus a count. Each finder turns its arguments into a call on the
 * shared ApplicationRolePersister, which the constructor puts in the inherited persister field and
 * getPersister casts back. The single-role finders keep only the first element of the persister's
 * list result, and give null when nothing matches.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.ApplicationRole;
import com.ibm.wps.datastore.ac.internal.ApplicationRoleInternalHome;
import com.ibm.wps.datastore.impl.ResourceHomeImpl;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Home for application roles. The create method only builds an unsaved role; the finders delegate
 * to ApplicationRolePersister.
 */
public class ApplicationRoleHomeImpl extends ResourceHomeImpl<ApplicationRole> implements ApplicationRoleInternalHome
{
    public ApplicationRoleHomeImpl(DomainDataStore dataStore)
    {
        // Every home built here gets the same static instance from
        // ApplicationRolePersister.getPersister, together with its mapping.
        persister = ApplicationRolePersister.getPersister();
    }

    private ApplicationRolePersister getPersister()
    {
        return (ApplicationRolePersister) persister;
    }

    /**
     * Gives null for an empty list and the first element otherwise, so if two roles share one
     * alias, the one the query lists first is returned.
     */
    private static ApplicationRole first(List roles)
    {
        return roles.isEmpty() ? null : (ApplicationRole) roles.get(0);
    }

    public ApplicationRole create()
    {
        // The new role carries the shared persister, which it later uses to read its locale data
        // lazily.
        return new ApplicationRoleImpl(getPersister());
    }

    public ApplicationRole findByAlias(String alias) throws DataBackendException
    {
        // The alias must match the ALIAS column exactly as a string value.
        return first(getPersister().findByColumn("ALIAS", alias));
    }

    public List<ApplicationRole> findByDomainObjOID(ObjectID oid) throws DataBackendException
    {
        // The persister builds a foreign-OID condition on DOMAIN_OBJ_OID from the given OID.
        return getPersister().findByForeignOID("DOMAIN_OBJ_OID", oid);
    }

    public List<ApplicationRole> findByApplicationOID(ObjectID oid) throws DataBackendException
    {
        return getPersister().findByForeignOID("APP_OID", oid);
    }

    public ApplicationRole findByName(String name) throws DataBackendException
    {
        return first(getPersister().findByColumn("NAME", name));
    }

    public List<ApplicationRole> findByNames(Collection<String> col) throws DataBackendException
    {
        return getPersister().findByNames(col);
    }

    public List<ApplicationRole> findByNameStartsWith(String name) throws DataBackendException
    {
        // true selects starts-with matching on NAME; the next method passes false for contains
        // matching.
        return getPersister().findByNamePattern(name, true);
    }

    public List<ApplicationRole> findByNameContains(String name) throws DataBackendException
    {
        return getPersister().findByNamePattern(name, false);
    }

    public List<ApplicationRole> findByTitleStartsWith(Collection col, String str) throws DataBackendException
    {
        // col holds the locales whose titles are searched, and a role that matches in several of
        // them comes back once.
        return getPersister().findByTitlePattern(col, str, true);
    }

    public List<ApplicationRole> findByTitleContains(Collection col, String str) throws DataBackendException
    {
        return getPersister().findByTitlePattern(col, str, false);
    }

    public List<ApplicationRole> findByPrincipalOID(ObjectID principalOID) throws DataBackendException
    {
        return getPersister().findByPrincipalOID(principalOID);
    }

    public List<ObjectID> findByPrincipalOIDAsOID(ObjectID principalOID) throws DataBackendException
    {
        List<ObjectID> oids = new ArrayList<ObjectID>();
        // Each role is loaded in full only to take its object ID, and the IDs keep the order of
        // the persister's result list.
        for (Iterator<ApplicationRole> it = findByPrincipalOID(principalOID).iterator(); it.hasNext();)
        {
            oids.add(it.next().getObjectID());
        }
        return oids;
    }

    public int countApplicationRoles() throws DataBackendException
    {
        // Counts every row of APP_ROLE, because the persister's condition is always true.
        return getPersister().count();
    }

    /**
     * The APP_ROLE table always holds the muted column.
     */
    public boolean containsMutedColumn()
    {
        return true;
    }
}
