package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;

/**
 * Writable view of a role instance. It adds setters for the resource type, alias and name to the
 * accessors of RoleInstanceRO.
 */
public interface RoleInstance extends ACResource, RoleInstanceRO {

   public void setResourceType(ResourceType resourceType);
   
   public ObjectID getProtectedResourceOID();
   
   public ObjectID getActionSetOID();
   
   public void setAlias(String name);
   
   public String getAlias();

   /**
   * Gets the resource type of the role instance
    */
   public ResourceType getResourceType();
   /**
    * Sets the name
    */
   public void setName(String string);
   /**
    * Gets the name
    */
   public String getName();
}
