package com.ibm.wps.datastore.cp;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

/**
 * <code>CollaborativeResourceInstance</code> is an interface which all resource instances of the
 * Collaboration Portlets must implement.
 */
public interface CollaborativeResourceInstance extends Resource
{
  /**
   * @return ObjectID of resource to which this CollaborativeResourceInstance provides
   * additional data
   */
  ObjectID getResourceID();
  
  /**
   * @param resourceID ObjectID of resource to be associated with the 
   * CollaborativeResourceInstance
   */
  void setResourceID(ObjectID resourceID);
  
  /**
   * Returns the type schema for this resources. The type schema defines the possible
   * values for this data container. Such a string can look like:
   *  singleAttItem, multipleAttitem, ...
   * 
   * @return String type schema
   */
  String getTypeSchema();
  
  /**
   * Gets the ownerID of the resource.
   * 
   * @return the owner ID.
   */
  public abstract ObjectID getOwnerID();
  
  /**
   * Sets the ownerID of the collaborative data or the ObjectID of this.
   * 
   * @param ownerID the new ownerID
   */
  public abstract void setOwnerID(ObjectID ownerID);

  /**
   * Gets the privacy status of this collaborative data.
   * 
   * @return the privacy status of this collaborative data
   */
  public abstract boolean isPrivate();
}
