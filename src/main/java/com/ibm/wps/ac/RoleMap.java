/*
 * Mapping for one action set: the protected ObjectIDs, the principals mapped for each of them, and
 * all mapped principals together.
 */
package com.ibm.wps.ac;

import com.ibm.portal.ObjectID;

import java.util.Collection;

public interface RoleMap {

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  Collection getObjectIDs ();
  Collection getMappedPrincipals (ObjectID protectedObjectID);
  ActionSet getActionSet ();
  Collection getAllMappedPrincipals ();

}
