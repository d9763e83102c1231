/*
 * Abstract principal for access control: a subclass supplies a name and an ObjectID, and it can
 * serve as a java.security Principal or an Identifiable, or be serialized.
 */
package com.ibm.wps.ac;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;

import java.io.Serializable;
import java.security.Principal;

public abstract class ACPrincipal implements Principal, Identifiable, Serializable {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public abstract String getName();
  public abstract ObjectID getObjectID();
}
