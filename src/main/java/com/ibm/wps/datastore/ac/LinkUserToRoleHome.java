/*
 * Declares the store operations for links that pair a principal OID with a role instance OID, in
 * the same shape as the application-role home. A caller can create a link, find one by that pair,
 * list links by principal or by role instance, or list links for a set of role instances limited
 * to one principal. Links can be deleted by link OID, by pair or by principal. Lookups report
 * backend failure with DataBackendException, and deletes may also throw
 * ConcurrentModificationException.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public interface LinkUserToRoleHome extends ACResourceHome<LinkUserToRole> {

    public LinkUserToRole create() throws DataBackendException;

    public LinkUserToRole create(ObjectID principalOID, ObjectID roleInstanceOID) throws DataBackendException;

    public LinkUserToRole find(ObjectID principalOIDToRole,
            ObjectID roleInstanceOID) throws DataBackendException;

    public List<LinkUserToRole> findByPrincipalOID(ObjectID principalOID) throws DataBackendException;

    public List<LinkUserToRole> findByRoleInstanceOID(ObjectID roleInstanceOID)
            throws DataBackendException;
    
    public List<LinkUserToRole> findAllByRoleInstanceOIDsPrincipalOID(
    		Collection<ObjectID> roleInstanceOIDs, ObjectID principalOID)
    	throws DataBackendException;

    @Override
    public void delete(ObjectID oid) throws DataBackendException, ConcurrentModificationException;

    public void delete(ObjectID principalOIDToRole,
            ObjectID roleInstanceOID) throws DataBackendException, ConcurrentModificationException;

    public void deleteByPrincipalID(ObjectID principalID) throws DataBackendException, ConcurrentModificationException;

}
