/*
 * Role data that adds a name, an alias, an externalized flag and the collection of principals
 * mapped to the role.
 */
package com.ibm.wps.ac;

import java.util.Collection;

/**
 * Represents data regarding a role.
 */
public interface RoleData extends Role {

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  boolean isExternalized();

  String getName();

  Collection getMappedPrincipals ();

  String getAlias ();

}
