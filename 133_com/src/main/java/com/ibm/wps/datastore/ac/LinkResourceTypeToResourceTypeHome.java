package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * A link is the ordered pair (resourceTypeID, inheritsFromResourceTypeID), so swapping the
 * arguments names the opposite direction of inheritance. findByResourceTypeID gives what a type
 * inherits from. findByInheritsFromResourceTypeID gives the types that inherit from it. Each
 * deleteBy method removes every link on one side, while delete removes one pair. All of them can
 * throw ConcurrentModificationException.
 */
public interface LinkResourceTypeToResourceTypeHome extends ACResourceHome {


    /**
     * Create a new AC LinkResourceTypeToResourceType
     * @param resourceTypeID OID of the resourceType
     * @param inheritsFromResourceTypeID OID of the resourceType
     * @return a LinkResourceTypeToResourceType
     */
    public LinkResourceTypeToResourceType create(ObjectID resourceTypeID, 
                                                 ObjectID inheritsFromResourceTypeID) 
    throws DataBackendException;

    /**
     * Find a particular link
     * @param resourceTypeID OID of the resourceType
     * @param inheritsFromResourceTypeID OID of the resourceType
     * @return a LinkResourceTypeToResourceType
     */
    public LinkResourceTypeToResourceType find(ObjectID resourceTypeID, 
                                                ObjectID inheritsFromResourceTypeID) 
    throws DataBackendException;

    /**
     * Find all LinkResourceTypeToResourceType by resourceTypeID
     * @param resourceTypeID OID of the resourceType
     * @return a list of LinkResourceTypeToResourceType
     * @throws DataBackendException
     */
    public List findByResourceTypeID(ObjectID resourceTypeID) 
    throws DataBackendException;

    /**
     * Find all LinkResourceTypeToResourceType by the
     * ResourceType inheritedFrom
     * @param inheritsFromResourceTypeID OID of the resourceType
     * @return a list of LinkResourceTypeToResourceType
     * @throws DataBackendException
     */
    public List findByInheritsFromResourceTypeID(ObjectID inheritsFromResourceTypeID) 
    throws DataBackendException;

    /**
     *  Deletes all links of resourceType
     *  @param resourceTypeID OID of the resourceType
     */
    public void deleteByResourceTypeID(ObjectID resourceTypeID) 
    throws DataBackendException, 
           ConcurrentModificationException;

    /**
     *  Deletes all inheritance of inheritsFromResourceType
     *  @param inheritsFromResourceTypeID OID of the resourceType
     */
    public void deleteByInheritsFromResourceTypeID(ObjectID inheritsFromResourceTypeID) 
    throws DataBackendException, 
           ConcurrentModificationException;

    /**
     * Deletes an inheritance (resourceType, inheritsFromResourceType)
     * @param resourceTypeID OID of the resourceType
     * @param inheritsFromResourceTypeID OID of the resourceType
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void delete( ObjectID resourceTypeID
                      , ObjectID inheritsFromResourceTypeID
                      ) throws DataBackendException, ConcurrentModificationException;
}
