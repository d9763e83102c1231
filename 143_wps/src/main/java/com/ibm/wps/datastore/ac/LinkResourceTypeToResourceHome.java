package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Links pair a string resource name with a resource type ID. The finders and deletes work by
 * either side or by the pair. The link has no setters, so a change means deleting it and creating
 * a new one. The bulk deletes declare ConcurrentModificationException as well as
 * DataBackendException.
 */
public interface LinkResourceTypeToResourceHome extends ResourceHome<LinkResourceTypeToResource>
{
    /**
     * Create a resource object that is linking an external resource with a resource type.
     *
     * @param resourceName
     * @param resourceTypeID
     * @return a resource object of type <code>LinkResourceTypeToResource</code>
     * @throws DataBackendException
     */
	public LinkResourceTypeToResource create(String resourceName, ObjectID resourceTypeID)
                                throws DataBackendException;

    /**
     * Find a resource object by resource name and by resource type,
     * to relate a particular resource to a particular resource type.
     * @param resourceName
     * @param resourceTypeID
	 * @return <code>LinkResourceTypeToResource</code> object
     * @throws DataBackendException when a DataBackendException occurs
     */
	public LinkResourceTypeToResource find(String resourceName, ObjectID resourceTypeID)
				throws DataBackendException;

    /** @category finder */
	public List<LinkResourceTypeToResource> findByResourceName(String resourceName) throws DataBackendException;

    /** @category finder */
	public List<LinkResourceTypeToResource> findByResourceTypeID(ObjectID resourceTypeID) throws DataBackendException;

    /**
     * Delete all resources by resource name.
	 *
     * @param resourceName the name of the external resource
     * @throws DataBackendException
     */
	public void deleteByResourceName(String resourceName)
								throws DataBackendException, ConcurrentModificationException;

    /**
     * Delete all resources by resource type ID.
	 *
	 * @param resourceTypeID
     * @throws DataBackendException
     */
    public void deleteByResourceTypeID(ObjectID resourceTypeID)
                                throws DataBackendException, ConcurrentModificationException;

    /**
     * Delete the object by resource name and resource type ID.
	 *
	 * @param resourceName
	 * @param resourceTypeID
     * @throws DataBackendException
     */
	public void delete(String resourceName, ObjectID resourceTypeID)
								throws DataBackendException, ConcurrentModificationException;

}
