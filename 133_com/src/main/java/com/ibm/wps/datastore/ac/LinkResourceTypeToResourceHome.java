package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * The pair order is resource first, then resource type, for create, find and delete.
 * deleteByResourceID and deleteByResourceTypeID remove every link matching that one side. Every
 * delete form can throw ConcurrentModificationException as well as DataBackendException. Both
 * arguments are ObjectIDs, so the compiler does not catch swapped arguments.
 */
public interface LinkResourceTypeToResourceHome extends ACResourceHome {

    /**
     * Create a new AC LinkResourceTypeToResource
     * @param resourceID OID of the resource
     * @param resourceTypeID OID of the resourceType
     * @return a LinkResourceTypeToResource
     */
    public LinkResourceTypeToResource create(ObjectID resourceID, ObjectID resourceTypeID) throws DataBackendException;

    /**
     * Find a particular link
     * @param resourceID OID of the resource
     * @param resourceTypeID OID of the resourceType
     * @return a LinkResourceTypeToResource
     */
    public LinkResourceTypeToResource find(ObjectID resourceID, ObjectID resourceTypeID) throws DataBackendException;

    /**
     * Find all LinkResourceTypeToResource by resourceID
     * @param resourceID OID of the resource
     * @return a list of LinkResourceTypeToResource
     * @throws DataBackendException
     */
    public List findByResourceID(ObjectID resourceID) throws DataBackendException;    

    /**
     * Find all LinkResourceTypeToResource by resourceTypeID
     * @param resourceTypeID OID of the resourceType
     * @return a list of LinkResourceTypeToResource
     * @throws DataBackendException
     */
    public List findByResourceTypeID(ObjectID resourceTypeID) throws DataBackendException;

    /**
     *  Deletes all links of resource
     *  @param resourceID OID of the resource
     */
    public void deleteByResourceID(ObjectID resourceID) throws DataBackendException, ConcurrentModificationException;
    
    /**
     *  Deletes all links of resourceType
     *  @param resourceTypeID OID of the resourceType
     */
    public void deleteByResourceTypeID(ObjectID resourceTypeID) throws DataBackendException, ConcurrentModificationException;
    
    /**
     * Deletes a link (resourceID, resourceTypeID)
     * @param resourceID OID of the resource
     * @param resourceTypeID OID of the resourceType
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void delete(ObjectID resourceID, ObjectID resourceTypeID) 
                        throws DataBackendException, ConcurrentModificationException;
}
