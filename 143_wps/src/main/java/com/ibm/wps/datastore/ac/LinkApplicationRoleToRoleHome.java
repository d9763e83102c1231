/*
 * Declares the storage operations for links from an application role to a role, keyed by the two
 * object IDs and searchable by either one.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface LinkApplicationRoleToRoleHome extends ACResourceHome<LinkApplicationRoleToRole> {
    LinkApplicationRoleToRole create() throws DataBackendException;
    LinkApplicationRoleToRole create(ObjectID applicationRoleID, ObjectID roleID) throws DataBackendException;
    LinkApplicationRoleToRole find(ObjectID applicationRoleID, ObjectID roleID) throws DataBackendException;
    /**
     * Lookups from either end return lists because one role or application role can appear in
     * several links.
     */
    List<LinkApplicationRoleToRole> findByRoleOID(ObjectID roleOID) throws DataBackendException;
    List<LinkApplicationRoleToRole> findByApplicationRoleOID(ObjectID applicationRoleOID) throws DataBackendException;
    void delete(ObjectID applicationRoleID, ObjectID roleID) throws DataBackendException, ConcurrentModificationException;
}
