package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.domains.DomainUnavailableException;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * ResourceHomes provide basic store capabilities for Resources, possibly spread
 * over several database domains.
 */
public interface ResourceHome<E extends Resource>
{
	/**
	 * Returns the Resource matching the given Object identifier.
	 * 
	 * @param id the Object identifier of the Resource
	 * @return The Resource with the specified identifier, or null if no such
	 *         Resource exists.
	 * @throws DataBackendException if an error occurred finding the Resource. 
	 */
	public E find (ObjectID id)
	throws DataBackendException;

	/**
	 * Returns the Resources matching the given Object identifiers.
	 * 
	 * @param idSet a Collection of the ObjectIDs of every Resource to be found
	 * @return A List of every Resource found for the Collection specified. 
	 * 
	 * @throws DataBackendException if an error occurred finding the Resources.
	 */
	public List<E> find (Collection idSet)
	throws DataBackendException;

	/**
	 * Checks if a Resource with the specified identifier exists in persistent store.
	 * 
	 * @param ID the identifier of the Resource
	 * @return true if a Resource with the specified identifier exists, false otherwise.
	 */
	public boolean exists (ObjectID ID)
	throws DataBackendException;

	/**
	 * Deletes a Resource with the specified identifier.
	 * 
	 * @param ID the Object identifier of the Resource to delete
	 * @throws DataBackendException if an error occurred deleting the Resource.
	 */
	public void delete (ObjectID ID)
	throws DataBackendException, ConcurrentModificationException;


	/**
	 * Returns the collection of {@link DomainUnavailableException}s
	 * that are currently recorded by this home.
	 * 
	 * @return the recorded exceptions
	 */
	public Collection<DomainUnavailableException> getCurrentExceptions ();
}
