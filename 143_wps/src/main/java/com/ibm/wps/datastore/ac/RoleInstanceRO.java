/*
 * Read-only view of a role instance. It holds an ObjectID, creation and last-modified dates, the
 * protected resource and action set ObjectIDs, a name, an alias and a ResourceType. It does not
 * extend ACResource and declares no setters.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;

import java.util.Date;

public abstract interface RoleInstanceRO
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
  
  public abstract ObjectID getObjectID();
  
  public abstract Date getLastModified();
  
  public abstract Date getCreated();
  
  public abstract ObjectID getProtectedResourceOID();
  
  public abstract ObjectID getActionSetOID();
  
  public abstract String getName();
  
  public abstract String getAlias();
  
  public abstract ResourceType getResourceType();
}
