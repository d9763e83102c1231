/*
 * Names the predefined access levels as ActionSet constants and declares the operations every
 * implementation must provide: implication checks, naming, equality and serialization. Each
 * constant is fetched by field name from the implementation class through ACBootStrap when this
 * interface is first initialized.
 */
package com.ibm.wps.ac;

import com.ibm.portal.ac.data.RoleType;

import java.io.Serializable;

public interface ActionSet extends Serializable, RoleType {

    // built-in (or predefined) ActionSets

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Each constant comes from ACBootStrap.getActionSetImpl, which logs and returns null when the
     * implementation class or a static field with exactly this name cannot be read, so a constant
     * can be null at run time.
     */
    public static final ActionSet ADMIN = ACBootStrap.getActionSetImpl("ADMIN");

    public static final ActionSet SECURITY_ADMIN = ACBootStrap.getActionSetImpl("SECURITY_ADMIN");

    public static final ActionSet DELEGATOR = ACBootStrap.getActionSetImpl("DELEGATOR");

    public static final ActionSet MANAGER = ACBootStrap.getActionSetImpl("MANAGER");

    public static final ActionSet EDITOR = ACBootStrap.getActionSetImpl("EDITOR");

    public static final ActionSet CONTRIBUTOR = ACBootStrap.getActionSetImpl("CONTRIBUTOR");

    public static final ActionSet PRIVILEGED_USER = ACBootStrap.getActionSetImpl("PRIVILEGED_USER");

    public static final ActionSet USER = ACBootStrap.getActionSetImpl("USER");

    public static final ActionSet CAN_RUN_AS_USER = ACBootStrap.getActionSetImpl("CAN_RUN_AS_USER");

    public static final ActionSet MARKUP_EDITOR = ACBootStrap.getActionSetImpl("MARKUP_EDITOR");

    /**
     * Holds all ten constants, though not in declaration order: CAN_RUN_AS_USER and MARKUP_EDITOR
     * come right after DELEGATOR, and any constant whose lookup failed appears here as null.
     */
    public static final ActionSet[] PREDEFINED_ACTION_SETS = new ActionSet[] { 
        ADMIN, 
        SECURITY_ADMIN, 
        DELEGATOR, 
        CAN_RUN_AS_USER,
        MARKUP_EDITOR, 
        MANAGER, 
        EDITOR, 
        CONTRIBUTOR, 
        PRIVILEGED_USER, 
        USER };

    public boolean implies(Action available);

    public boolean implies(ActionSet available);

    public String getName();

    /**
     * Redeclared beside equals because Java requires two equal action sets to return the same hash
     * code.
     */
    public int hashCode();
    
    /**
     * Returns true if we are able to determine that two action sets are
     * equal.
     */
    public boolean equals(Object obj);

    /**
     * Turn an ActionSet into a <code>String</code> for a Serialization.
     */
    public String serialize()
        throws NumberFormatException;

    /**
     * Returns true if the action set has no actions.
     */
    public boolean isEmpty();

}
