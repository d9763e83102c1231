/*
 * Read-only link that pairs an application role ObjectID with a role ObjectID. It declares only
 * the two getters, so neither end can be changed through it.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

public abstract interface LinkApplicationRoleToRole
  extends ACResource
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
  
  public abstract ObjectID getApplicationRoleID();
  
  public abstract ObjectID getRoleID();
}
