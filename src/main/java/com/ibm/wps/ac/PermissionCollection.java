/*
 * Serializable set of permissions. Methods test whether it implies a permission or another
 * collection. Other methods add single permissions, whole collections, or an ObjectID paired with
 * an action set or an action array, and setReadOnly and clear change its state.
 */
package com.ibm.wps.ac;

import com.ibm.portal.ObjectID;

import java.io.Serializable;

public interface PermissionCollection extends Serializable {
	
  public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public boolean implies(Permission permission);
  public boolean implies(PermissionCollection permissionCollection);
  public void add(Permission permission);
  public void add(PermissionCollection permissionCollection);
  public void add(ObjectID protectedObjectID, ActionSet actionSet);
  public void add(ObjectID protectedObjectID, Action[] actions);
  public void setReadOnly();
  public void clear();
}
