package com.ibm.wps.datastore;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;

/**
 * Common interface of all Resource Objects, allowing a common management of
 * Object persistence across different back-ends.
 * <p>
 * A Resource Object is a representation of an entity that is managed in and
 * by the datastore of the implementing server. It is identified by its ObjectID.
 */
public interface Resource extends Identifiable
{
	/**
	 * Sets the ObjectID of this Resource. Intended to be used by the
	 * implementing Resource Home classes.
	 */
	public void setObjectID(ObjectID objectID);
	
	/**
	 * Get the date of the creation of the resource.
	 * 
	 * @return creation date
	 */
	public Date getCreated();
	
	/**
	 * Get timestamp of last modification of the resource.
	 * 
	 * @return last modification date
	 */
	public Date getLastModified();

	/**
	 * Used to determine existence of this Resource in persistent store.
	 */
	public boolean existsInDB();

	/**
	 * Stores this Resource in persistent store, creating it if it does not
	 * exist yet and updating it otherwise.
	 *
	 * @throws DataBackendException, ConcurrentModificationException
	 */
	public void store() throws DataBackendException, ConcurrentModificationException;

	/**
	 * Forces the modification timestamp of this Resource to change.
	 *
	 * @throws DataBackendException, ConcurrentModificationException
	 */
	public void touch() throws DataBackendException, ConcurrentModificationException;

	/**
	 * Removes this Resource from persistent store.
	 * <p>
	 * Once delete() has been invoked on a Resource, the Resource must no longer be used.
	 *
	 * @throws DataBackendException, ConcurrentModificationException
	 */
	public void delete() throws DataBackendException, ConcurrentModificationException;

}
