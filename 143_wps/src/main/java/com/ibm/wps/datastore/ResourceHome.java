package com.ibm.wps.datastore;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.domains.DomainUnavailableException;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Root interface for the resource homes.
 * All finders throw a DataBackendException.
 *
 * It is the responsibility of the implementor to catch all anticipated exceptions,
 * and rethrow them as a generic DataBackendException with an appropriate message
 * and exception chaining as cause.
 *
 */
public interface ResourceHome<R extends Resource> {

    /**
     * Load the resource that maps to a shared object ID
     * returns null if the object does not exist.
     */
    public R find(ObjectID oid) throws DataBackendException;
	
	/**
	 * Load multiple resources from their IDs.
	 * If the resources don't exist the list will be shorter.
	 */
	public List<R> find(Collection<? extends Identifiable> identifiables) throws DataBackendException;
	
	/**
	 * Check if the object exists within this store.
	 */
	public boolean exists(ObjectID oid) throws DataBackendException;

    /**
     * Load the resource that maps to a shared object ID and delete it immediately
     *
     * @param oid
     * @throws DataBackendException
     */
    public void delete(ObjectID oid) throws DataBackendException, ConcurrentModificationException;
    
    /**
     * Returns a non-null but possibly empty collection of DomainUnavailableExceptions with 
     * information about domains that were not available during the last requests/queries.
     * Should be called after each query in order to be up to date.
     * 
     * Examples:
     * <ul>
     * <li>ldap domain was not available during a query with no results (exception list filled) vs.</li>
     * <li>ldap domain was not available but query results returned anyway and deemed ok, so there is no exception
     * for this domain (exception list empty)</li>
     * </ul>
     */
    public Collection<DomainUnavailableException> getCurrentExceptions();
}
