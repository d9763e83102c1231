/*
 * Declares the storage operations for links from a parent application role to a child application
 * role, where each link is keyed by the pair of object IDs and can be looked up from either end.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface LinkApplicationRoleToApplicationRoleHome extends ACResourceHome<LinkApplicationRoleToApplicationRole> {
    LinkApplicationRoleToApplicationRole create() throws DataBackendException;
    LinkApplicationRoleToApplicationRole create(ObjectID parentOID, ObjectID childOID) throws DataBackendException;
    LinkApplicationRoleToApplicationRole find(ObjectID parentOID, ObjectID childOID) throws DataBackendException;
    List<LinkApplicationRoleToApplicationRole> findByParentOID(ObjectID parentOID) throws DataBackendException;
    List<LinkApplicationRoleToApplicationRole> findByChildOID(ObjectID childOID) throws DataBackendException;
    /**
     * Removing a link by its ID pair is the only operation here that also declares
     * ConcurrentModificationException.
     */
    void delete(ObjectID parentOID, ObjectID childOID) throws DataBackendException, ConcurrentModificationException;
}
