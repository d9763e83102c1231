package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;

/**
 * Read-only view of a role instance: its identity, timestamps, owning protected resource and
 * action set, name, alias and resource type. RoleInstance extends it with setters.
 */
public interface RoleInstanceRO {

   public static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Exemplar Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software";

   /**
    * Get the object ID.
    * 
    * @return ObjectID The object ID for the instance.
    */
   public ObjectID getObjectID();

   /**
    * The last time the Role Instance was modified.
    */
   public java.util.Date getLastModified();

   /**
    * The time the Role Instance was created.
    */
   public java.util.Date getCreated();
   
   /**
     * Gets the protectedResourceOID of the role instance
     */
   public ObjectID getProtectedResourceOID();

   /**
      * Gets the actionSetOID of the role instance
      */
   public ObjectID getActionSetOID();

   /**
    * Gets the name
    */
   public String getName();

   /**
    * Gets the alias
    */
   public String getAlias();

   /**
    * Gets the resource type
    */
   public ResourceType getResourceType();
}
