/*
 * Read-only link from a principal to an application role, held as two ObjectIDs.
 * LinkUserToApplicationRoleHome declares how these links are created, found and deleted.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

public abstract interface LinkUserToApplicationRole
  extends ACResource
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
  
  public abstract ObjectID getPrincipalID();
  
  public abstract ObjectID getApplicationRoleID();
}
