package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Each link records that resourceTypeID inherits from inheritsFromResourceTypeID, so the two
 * arguments are not interchangeable. Swapping them in create, find or delete refers to the
 * opposite relation. findByResourceTypeID lists the parents of a type.
 * findByInheritsFromResourceTypeID lists the types that inherit from it. The bulk deletes clear
 * one side. The two-argument delete removes a single pair.
 */
public interface LinkResourceTypeToResourceTypeHome extends ResourceHome<LinkResourceTypeToResourceType>
{
    /**
     * Create a resource object that is linking a resource type with another resource type.
     *
     * @param resourceTypeID
     * @param inheritsFromResourceTypeID
     * @return a resource object of type <code>LinkResourceTypeToResourceType</code>
     * @throws DataBackendException
     */
    public LinkResourceTypeToResourceType create(ObjectID resourceTypeID, ObjectID inheritsFromResourceTypeID) 
                                throws DataBackendException;

    /**
     * Find a resource object by resource type ID and inherited resource type ID.
     * @param resourceTypeID
     * @param inheritsFromResourceTypeID
	 * @return <code>LinkResourceTypeToResourceType</code> object
     * @throws DataBackendException when a DataBackendException occurs
     */
	public LinkResourceTypeToResourceType find(ObjectID resourceTypeID, ObjectID inheritsFromResourceTypeID)
				throws DataBackendException;

    /**
     * Find all resources linking resource types to inherited resource types by resource type ID.
     * @param resourceTypeID
     * @return a List containing instances of <code>LinkResourceTypeToResourceType</code>
     * @throws DataBackendException
     */
	public List<LinkResourceTypeToResourceType> findByResourceTypeID(ObjectID resourceTypeID) throws DataBackendException;

    /**
     * Find all resources linking resource types to inherited resource types by inherited resource type ID.
     * @param inheritsFromResourceTypeID
     * @return a List containing instances of <code>LinkResourceTypeToResourceType</code>
     * @throws DataBackendException
     */
	public List<LinkResourceTypeToResourceType> findByInheritsFromResourceTypeID(ObjectID inheritsFromResourceTypeID)
				throws DataBackendException;

    /**
     * Delete all linking resource types to inherited resource types by resource type ID.
	 *
	 * @param resourceTypeID
     * @throws DataBackendException
     */
	public void deleteByResourceTypeID(ObjectID resourceTypeID)
								throws DataBackendException, ConcurrentModificationException;

    /**
     * Delete all resources linking resource types to inherited resource types by inherited resource type ID.
	 *
	 * @param inheritsFromResourceTypeID
     * @throws DataBackendException
     */
	public void deleteByInheritsFromResourceTypeID(ObjectID inheritsFromResourceTypeID)
								throws DataBackendException, ConcurrentModificationException;

    /**
     * Delete the object by resource type ID and inherited resource type ID.
	 *
	 * @param resourceTypeID
     * @param inheritsFromResourceTypeID
     * @throws DataBackendException
     */
	public void delete(ObjectID resourceTypeID, ObjectID inheritsFromResourceTypeID)
								throws DataBackendException, ConcurrentModificationException;

}
