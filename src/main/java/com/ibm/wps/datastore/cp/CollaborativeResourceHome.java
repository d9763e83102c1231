package com.ibm.wps.datastore.cp;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cp.Constants;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.datastore.cp.resource.PortalResourceInstance;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * <code>CollaborativeResourceHome</code> is an interface which all resource homes of the Collaboration 
 * Portlets must implement.
 * @param <E>
 */
public interface CollaborativeResourceHome<E extends CollaborativeResourceInstance> extends ResourceHome<E>
{
  /**
   * Returns a list of <code>PortalResourceInstance</code> objects that have the given 
   * resourceID.
   *   
   * @param resourceIDs Set of ObjectID objects
   * @return a list of matching Portal resources
   * @throws DataBackendException
   */
  List<PortalResourceInstance> getPortalResourcesByResourceIDs(Collection<ObjectID> resourceIDs) throws DataBackendException;
  
  /**
   * Returns a list of <code>PortalResourceInstance</code> objects that have the given 
   * resourceID and owned by the given owner.
   *   
   * @param resourceIDs collection of ObjectID objects
   * @param ownerID ObjectID object
   * @return a list of matching Portal resources
   * @throws DataBackendException
   */
  List<PortalResourceInstance> getPortalResourcesByResourceIDsAndOwner(Collection<ObjectID> resourceIDs, ObjectID ownerID) throws DataBackendException;
  
  
  /**
   * Returns a list of <code>PortalResourceInstance</code> objects that have
   * type schemes matching the given argument.
   * 
   * @param searchPattern pattern for searching the type schemas
   * @param typeSchema string representing the type schema 
   * @return a list of matching PortalResourceInstance objects
   * @throws DataBackendException
   */
  List<PortalResourceInstance> getPortalResourcesByTypeSchema(Constants.SearchPattern searchPattern, String typeSchema) throws DataBackendException;

  /**
   * Returns a list of <code>PortalResourceInstance</code> objects that have
   * type schemes matching the elements in the given collection.
   * Attention: Do not use a very broad Collection (e.g. containing many instances of com.ibm.portal.cp.Constants), otherwise you will be surprised how many resources will be returned (e.g. all CCL list items).
   * 
   * @param typeSchemas a collection of type schemas
   * @return a list of matching PortalResourceInstance objects
   * @throws DataBackendException
   */
  List<PortalResourceInstance> getPortalResourcesByTypeSchemas(Collection<String> typeSchemas) throws DataBackendException;
  
  
  /**
   * Returns a list of all <code>PortalResourceInstance</code> objects in the current portal.
   *  
   * @return a list of matching PortalResourceInstance objects
   * @throws DataBackendException
   */
  List<PortalResourceInstance> getAllPortalResources() throws DataBackendException;
  
  
  /**
   * Returns a list of <code>PortalResourceInstance</code> objects which have the given 
   * ownerID.
   *  
   * @param ownerID ObjectID of owner
   * @return a list of matching PortalResourceInstance objects owned by the given owner
   * @throws DataBackendException
   */
  List<PortalResourceInstance> getPortalResourcesByOwner(ObjectID ownerID) throws DataBackendException;
  
  
  /**
   * Returns a list of objectIDs of <code>CollaborativeResourceInstance</code> objects which have the given 
   * ownerID. The objectIDs refer to custom collaborative resources only.
   *  
   * @param ownerID ObjectID of owner
   * @return a list of matching Custom ObjectIDs owned by the given owner
   * @throws DataBackendException
   */
  List<ObjectID> getCustomResourceIDsByOwner(ObjectID ownerID) throws DataBackendException;
  
  /**
   * Returns a list of objectIDs of <code>CollaborativeResourceInstance</code> objects.
   * The objectIDs refer to custom collaborative resources only.
   *  
   * @return a list of matching Custom ObjectIDs 
   * @throws DataBackendException
   */
  List<ObjectID> getCustomResourceIDs() throws DataBackendException;
  
  /**
   * Returns a list of <code>CollaborativeResourceInstance</code> objects with the given 
   * ownerID.
   *  
   * @param ownerID ObjectID of owner
   * @return a list of matching CollaborativeResourceInstance objects
   * @throws DataBackendException
   */
  public List<E> findByOwner(ObjectID ownerID) throws DataBackendException;
  
  /**
   * Returns a number of the <code>CollaborativeResourceInstance</code> objects with the given 
   * ownerID.
   *  
   * @param ownerID ObjectID of owner
   * @return number of CollaborativeResourceInstance objects
   * @throws DataBackendException
   */
  int countByOwner(ObjectID ownerID) throws DataBackendException;
  
  /**
   * Returns a list of string type schemas.
   *  
   * @param ownerID ObjectID of owner
   * @return a list of distinct type schema strings owned by the owner with the given ownerID
   * @throws DataBackendException
   */
  List<String> getDistinctTypeSchemasByOwner(ObjectID ownerID) throws DataBackendException;
  
  /**
   * Returns true if there is a persistent PortalResourceInstance object with the given resourceID.
   * Otherwise returns false.
   *  
   * @param resourceID ObjectID to be searched for.
   * @return boolean
   * @throws DataBackendException
   */
  boolean existsByResourceID(ObjectID resourceID) throws DataBackendException;
  
  /**
   * Returns true if there is a persistent PortalResourceInstance object with the given resourceID and owner
   * Otherwise returns false.
   *  
   * @param resourceID ObjectID to be searched for.
   * @param ownerID ObjectID of owner
   * @return boolean
   * @throws DataBackendException
   */
  boolean existsByResourceIDAndOwner(ObjectID resourceID, ObjectID ownerID) throws DataBackendException;

  /**
   * Returns a merged version of two <code>PortalResourceInstance</code>s.
   * 
   * @param portalResource the first resource instance
   * @param otherResource other resource instance
   * 
   * @return merged resource
   */ 
  PortalResourceInstance merge(PortalResourceInstance portalResource, PortalResourceInstance otherResource);
  

}
