/*
 * Adds creation by host name, collection name and security reference id to ResourceHome, plus
 * finders by host, collection name and security reference.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface PseCollectionDescriptorHome extends ResourceHome {

    // factory method
    public PseCollectionDescriptor create(String hostName, String collectionName, ObjectID securityReferenceID);

    // finders for PSE collection descriptors

    public List findByHostName(String hostName) throws DataBackendException;
    /**
     * Returns host names, not descriptors.
     */
    public List getHostNames() throws DataBackendException;
    public List findByCollectionNameContains(String collectionName) throws DataBackendException;
    public List findByCollectionNameStartsWith(String collectionName) throws DataBackendException;
    public List findBySecurityReferenceID(ObjectID securityReferenceID) throws DataBackendException;
    /**
     * Overloads ResourceHome.exists(ObjectID): a collection is checked by its host and collection
     * name pair instead of by id.
     */
    public boolean exists(String hostName, String collectionName) throws DataBackendException;
}
