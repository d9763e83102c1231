package com.ibm.wps.datastore.ac.internal;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Internal home for protected resources. On top of the public home and generic find-all, it adds a
 * listing ordered by parent_oid and then resource_type, so resources sharing a parent come back
 * next to each other. It also adds a lookup by external resource ID given as a string, and two
 * owner lookups, the second narrowed by object type. Both owner lookups take resolveLinks to
 * choose inherited values over stored ones.
 */
public interface ProtectedResourceInternalHome extends ProtectedResourceHome,
		FindAllInternalHome<ProtectedResource> {
    
    /**
     * finds all the entries for the table ProtectedResource,
     * ordering them by the parent_oid and resource_type columns
     * 
     * @return	a list with <code>ProtectedResource</code>s
     */
    List<ProtectedResource> findAllOrderedByParentAndResourceType() throws DataBackendException;

    /**
     * Returns the ProtectedResource linked to the external resource with the
     * given id.
     * 
     * @param externalReasourceID The id (as a String) which identifies the
     *            external resource.
     * @return The ProtectedResource linked to the external resource with the
     *         given id.
     */
    ProtectedResource findByExternalResourceIDString(String externalReasourceID)
            throws DataBackendException;

    /**
     * Lookup the <code>ProtectedResource</code>s associated with a specific
     * owner, might be resolved or not (linked to inherited resource).
     * 
     * @param ownerOid -
     *            the OID of the owner
     * @param resolveLinks -
     *            whether to resolve all linked object to the inherited values or
     *            to use the database values
     */
    List<ProtectedResource> findByOwner(ObjectID ownerOid, boolean resolveLinks)
            throws DataBackendException;

    /**
     * Lookup the <code>ProtectedResource</code>s associated with a specific
     * owner for a certain type of resources, might be resolved or not (linked to
     * inherited resource).
     * 
     * @param ownerOid -
     *            the OID of the owner
     * @param objectType -
     *            the type of resources to be looked for
     * @param resolveLinks -
     *            whether to resolve all linked object to the inherited values or
     *            to use the database values
     */  
    List<ProtectedResource> findByOwner(ObjectID ownerOid,
            ObjectType objectType, boolean resolveLinks)
            throws DataBackendException;        
}
