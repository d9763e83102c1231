/*
 * Describes a role by its action set and the ObjectID of the resource it applies to.
 */
package com.ibm.wps.ac;

import com.ibm.portal.ObjectID;

/**
 * Meta information of a Role.
 */
public interface Role {

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  ActionSet getActionSet ();
  ObjectID getResourceID ();

}
