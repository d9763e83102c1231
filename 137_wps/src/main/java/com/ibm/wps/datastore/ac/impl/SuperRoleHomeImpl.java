package com.ibm.wps.datastore.ac.impl;

import com.ibm.wps.datastore.ac.SuperRole;
import com.ibm.wps.datastore.ac.SuperRoleHome;
import com.ibm.wps.datastore.impl.ResourceHomeImpl;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Home for super roles. It delegates every lookup to the shared SuperRolePersister.
 */
public class SuperRoleHomeImpl extends ResourceHomeImpl implements SuperRoleHome {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, " +
                                            "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with Example Corp.";

    public SuperRoleHomeImpl() {
        persister = SuperRolePersister.getPersister();
    }

    /**
     * Only builds an in-memory object bound to the persister. Nothing is written to the store
     * here.
     */
    public SuperRole create() {

        return new SuperRoleImpl((SuperRolePersister) persister);
    }

    /**
     * @param alias the alias of the super role
     * @return a matching instance
     * @throws DataBackendException if a backend error occurs
     */
    public SuperRole findByAlias(String alias) throws DataBackendException {
        // Returns null when no super role has this alias.
        return ((SuperRolePersister) persister).findByAlias(alias);
    }

    /**
     * @param parentOIDs the parent oids
     * @return the superroles children of the given super roles
     * @throws DataBackendException on error
     */
    public List findByParentOIDs(Collection parentOIDs) throws DataBackendException {

        // An OID in the collection that has no children adds nothing to the result.
        return ((SuperRolePersister) persister).findByParentOIDs(parentOIDs);
    }

    /**
     * Returns a reference to super role given its name. This method gets a single super
     * role from the datastore. Method can throw nested {@link DataBackendException} if sql
     * exception occured during data access.
     *
     * @param name String containing name of the super role to get.
     * @return a reference to the super role from persistent storage.
     * @throws DataBackendException - if sql exception occurs while obtaining the data.
     */
    public SuperRole findByName(String name) throws DataBackendException {

        return ((SuperRolePersister) persister).findByName(name);
    }

}
