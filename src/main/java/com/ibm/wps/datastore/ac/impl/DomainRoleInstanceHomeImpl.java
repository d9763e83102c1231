/*
 * Gives callers access to domain roles in the DOMAIN_ROLE table. It builds new unsaved role
 * objects and answers lookups by application, domain object, name, and name or title pattern, plus
 * a count. Every finder forwards to the shared DomainRoleInstancePersister, which the constructor
 * puts in the inherited persister field.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.DomainRoleInstance;
import com.ibm.wps.datastore.ac.DomainRoleInstanceHome;
import com.ibm.wps.datastore.impl.ResourceHomeImpl;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Home for domain roles. The create method only builds an unsaved role; the finders delegate to
 * DomainRoleInstancePersister.
 */
public class DomainRoleInstanceHomeImpl extends ResourceHomeImpl<DomainRoleInstance> implements DomainRoleInstanceHome
{
    public DomainRoleInstanceHomeImpl(DomainDataStore dataStore)
    {
        persister = DomainRoleInstancePersister.getPersister();
    }

    private DomainRoleInstancePersister getPersister()
    {
        return (DomainRoleInstancePersister) persister;
    }

    public DomainRoleInstance create()
    {
        return new DomainRoleInstanceImpl(getPersister());
    }

    public List<DomainRoleInstance> findByApplicationOID(ObjectID oid) throws DataBackendException
    {
        return getPersister().findByForeignOID("APP_OID", oid);
    }

    public List<DomainRoleInstance> findByDomainObjOID(ObjectID oid) throws DataBackendException
    {
        return getPersister().findByForeignOID("DOMAIN_OBJ_OID", oid);
    }

    public List findByName(String name) throws DataBackendException
    {
        // Returns every role with that name as a list, rather than only the first one.
        return getPersister().findByColumn("NAME", name);
    }

    public List<DomainRoleInstance> findByNameStartsWith(String name) throws DataBackendException
    {
        // true selects starts-with matching on NAME; the next method passes false for contains
        // matching.
        return getPersister().findByNamePattern(name, true);
    }

    public List<DomainRoleInstance> findByNameContains(String name) throws DataBackendException
    {
        return getPersister().findByNamePattern(name, false);
    }

    public List<DomainRoleInstance> findByTitleStartsWith(Collection col, String str) throws DataBackendException
    {
        // col holds the locales whose titles are searched, and a role found under several of them
        // comes back once.
        return getPersister().findByTitlePattern(col, str, true);
    }

    public List<DomainRoleInstance> findByTitleContains(Collection col, String str) throws DataBackendException
    {
        return getPersister().findByTitlePattern(col, str, false);
    }

    public int countDomainRoles() throws DataBackendException
    {
        // Counts all rows of DOMAIN_ROLE.
        return getPersister().count();
    }
}
