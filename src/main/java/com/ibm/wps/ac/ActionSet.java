/*
 * Named sets of actions. Seven predefined sets are obtained from ACBootStrap by name. An action
 * set can be tested for implying an action or another set, and can be turned into a string.
 */
package com.ibm.wps.ac;

import com.ibm.portal.ac.data.RoleType;

import java.io.Serializable;

/**
 * An action set is the role type of the access control API (as its later form declares).
 */
public interface ActionSet extends Serializable, RoleType {

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * These constants are fetched from ACBootStrap.getActionSetImpl when the interface is
   * initialised, so first use of any one triggers all seven lookups.
   */
  public final static ActionSet ADMIN = ACBootStrap.getActionSetImpl("ADMIN");
  public final static ActionSet SECURITY_ADMIN = ACBootStrap.getActionSetImpl("SECURITY_ADMIN");
  public final static ActionSet DELEGATOR = ACBootStrap.getActionSetImpl("DELEGATOR");
  public final static ActionSet MANAGER = ACBootStrap.getActionSetImpl("MANAGER");
  public final static ActionSet EDITOR = ACBootStrap.getActionSetImpl("EDITOR");
  public final static ActionSet PRIVILEGED_USER = ACBootStrap.getActionSetImpl("PRIVILEGED_USER");
  public final static ActionSet USER = ACBootStrap.getActionSetImpl("USER");
  
  /**
   * Holds the seven constants above in declaration order, from ADMIN first to USER last.
   */
  public static final ActionSet[] PREDEFINED_ACTION_SETS = new ActionSet[] { ADMIN, SECURITY_ADMIN, 
		  							 DELEGATOR, MANAGER, EDITOR, 
		  			 						PRIVILEGED_USER, USER };

  public boolean implies (Action action);

  public boolean implies (ActionSet actionSet);

  public String getName ();

  public int hashCode ();

  public boolean equals (Object obj);
  
  /**
   * Implementations may throw NumberFormatException, as the signature declares.
   */
  public String serialize() throws NumberFormatException;

}
