/*
 * Declares the store operations for links that pair a principal OID with an application role OID.
 * A caller can create a link, find one by that pair, or list links by principal, by one role OID,
 * by many role OIDs or by application OIDs. Links can be deleted by link OID, by the pair or by
 * principal. Every lookup and delete reports a backend failure through DataBackendException, and
 * the deletes can also raise ConcurrentModificationException.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public interface LinkUserToApplicationRoleHome extends ACResourceHome<LinkUserToApplicationRole> {

    public LinkUserToApplicationRole create() throws DataBackendException;

    public LinkUserToApplicationRole create(ObjectID principalOID, ObjectID roleInstanceOID) throws DataBackendException;

    public LinkUserToApplicationRole find(ObjectID principalOIDToApplicationRole,
            ObjectID applicationRoleOID) throws DataBackendException;

    public List<LinkUserToApplicationRole> findByPrincipalOID(ObjectID principalOID) throws DataBackendException;

    public List<LinkUserToApplicationRole> findByApplicationRoleOID(ObjectID applicationRoleOID)
            throws DataBackendException;
    
    public List<LinkUserToApplicationRole> findByApplicationRoleOIDs(Collection<ObjectID> applicationRoleOIDs)
    	throws DataBackendException;
    
    /**
     * Unlike the role lookup above it, this takes a raw Collection, so the compiler does not check
     * that the elements are ObjectIDs.
     */
    public List<LinkUserToApplicationRole> findByApplicationOIDs(Collection applicationOIDs) throws DataBackendException;

    @Override
    public void delete(ObjectID oid) throws DataBackendException, ConcurrentModificationException;

    public void delete(ObjectID principalOIDToApplicationRole,
            ObjectID applicationRoleOID) throws DataBackendException, ConcurrentModificationException;

    public void deleteByPrincipalID(ObjectID principalID) throws DataBackendException, ConcurrentModificationException;

}
