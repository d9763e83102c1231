/*
 * Defines the individual access-control actions as shared constants, each pairing an object ID, a
 * single-bit flag and a display name. The flags are distinct powers of two, so any combination of
 * actions fits in one long mask, which action sets build by OR-ing getEncoded values. Equality
 * goes by object ID, while the static toString(long) turns a mask back into names using the
 * actions the PACEnvironment lists, or into hex when no environment is available.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.Collection;
import java.util.Iterator;

/**
 * 
 * An Action is a means to represent an access operation on a resource, 
 * for example Traverse, View, Personalize, Edit, Add_Private_Child, 
 * Add_Child, Delete, Grant_Access, Delegate and Disconnect.
 *
 */

public class ActionImpl implements Action, Identifiable {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	
    /* 
     * Sorted from least significant to most significant bit.
     */
    private static final long TRAVERSE_VAL              =1L;
    /**
     * Each value doubles the one before, one bit per action up to 4096 for Edit_Markup; for
     * example Edit, View and Add_Child together give 8 | 2 | 32 = 42.
     */
    private static final long VIEW_VAL                  =2L;
    private static final long PERSONALIZE_VAL           =4L;
    private static final long EDIT_VAL                  =8L;
    private static final long ADD_PRIVATE_CHILD_VAL     =16L;
    private static final long ADD_CHILD_VAL             =32L;
    private static final long DELETE_VAL                =64L;
    private static final long GRANT_ACCESS_VAL          =128L;
    private static final long DELEGATE_VAL              =256L;
    private static final long DISCONNECT_VAL            =512L;
    private static final long JOIN_VAL                  =1024L;
    private static final long RUN_AS_USER_VAL           =2048L;
    private static final long EDIT_MARKUP_VAL           =4096L;

	/**
	 * These names are what toString and getName return and what toString(long) joins for a mask.
	 */
	private static final String TRAVERSE_NAME           = "Traverse";
    private static final String VIEW_NAME               = "View";
    private static final String PERSONALIZE_NAME        = "Personalize";
    private static final String EDIT_NAME               = "Edit";
    private static final String ADD_PRIVATE_CHILD_NAME  = "Add_Private_Child";
    private static final String ADD_CHILD_NAME          = "Add_Child";
    private static final String DELETE_NAME             = "Delete";
    private static final String GRANT_ACCESS_NAME       = "Grant_Access";
    private static final String DELEGATE_NAME           = "Delegate";
    private static final String DISCONNECT_NAME         = "Disconnect";
    private static final String JOIN_NAME               = "Join";
    private static final String RUN_AS_USER_NAME        = "Run_As_User";
    private static final String EDIT_MARKUP_NAME        = "Edit_Markup";
    
    /**
     * The generic string to indicate that an action is not set
     */
    private static final String ACTION_NOT_SET          = "-";
    
    /**
     * The string to indicate a wildcard 'ActAs' action
     */
    private static final String ACT_AS_ACTION_NOT_SET   = "*";
    
	/**
	 * value is the action's single flag bit, objectID is what equals compares, and name is used
	 * for string output; all three are set once in the constructor and not changed afterwards.
	 */
	private long value;
    private ObjectID objectID;
	private String name;
	
	/**
	 * Package-level, so actions can only be created inside this package; the caller chooses the
	 * flag, and the public constants below each use a different one.
	 */
	ActionImpl(ObjectID objectID, long value, String name)  {
        this.objectID = objectID;
		this.value = value;
		this.name = name;
    }
	
	/**
	 * The defined actions, each with its own flag bit
	 */
    public static final Action TRAVERSE              = new ActionImpl(ObjectIDConstants.ACTION_TRAVERSE, 
                                                                       TRAVERSE_VAL, 
                                                                       TRAVERSE_NAME);
    
    public static final Action VIEW                  = new ActionImpl(ObjectIDConstants.ACTION_VIEW,
                                                                       VIEW_VAL,
                                                                       VIEW_NAME);

    public static final Action PERSONALIZE           = new ActionImpl(ObjectIDConstants.ACTION_PERSONALIZE,
                                                                       PERSONALIZE_VAL,
                                                                       PERSONALIZE_NAME);
    
    public static final Action DELETE                = new ActionImpl(ObjectIDConstants.ACTION_DELETE,
                                                                       DELETE_VAL,
                                                                       DELETE_NAME);
    
    public static final Action ADD_CHILD             = new ActionImpl(ObjectIDConstants.ACTION_ADD_CHILD,
                                                                       ADD_CHILD_VAL,
                                                                       ADD_CHILD_NAME);

    public static final Action ADD_PRIVATE_CHILD     = new ActionImpl(ObjectIDConstants.ACTION_ADD_PRIVATE_CHILD,
                                                                       ADD_PRIVATE_CHILD_VAL,
                                                                       ADD_PRIVATE_CHILD_NAME);
    
    public static final Action GRANT_ACCESS          = new ActionImpl(ObjectIDConstants.ACTION_GRANT_ACCESS,
                                                                       GRANT_ACCESS_VAL,
                                                                       GRANT_ACCESS_NAME);
    
    public static final Action DELEGATE              = new ActionImpl(ObjectIDConstants.ACTION_DELEGATE,
                                                                       DELEGATE_VAL,
                                                                       DELEGATE_NAME);

    public static final Action EDIT                  = new ActionImpl(ObjectIDConstants.ACTION_EDIT,
                                                                       EDIT_VAL,
                                                                       EDIT_NAME);

    public static final Action DISCONNECT            = new ActionImpl(ObjectIDConstants.ACTION_DISCONNECT,
                                                                        DISCONNECT_VAL,
                                                                        DISCONNECT_NAME);

    public static final Action JOIN                  = new ActionImpl(ObjectIDConstants.ACTION_JOIN,
                                                                        JOIN_VAL,
                                                                        JOIN_NAME);

    public static final Action RUN_AS_USER           = new ActionImpl(ObjectIDConstants.ACTION_RUN_AS_USER,
                                                                        RUN_AS_USER_VAL,
                                                                        RUN_AS_USER_NAME);

    public static final Action EDIT_MARKUP           = new ActionImpl(ObjectIDConstants.ACTION_EDIT_MARKUP,
                                                                        EDIT_MARKUP_VAL,
                                                                        EDIT_MARKUP_NAME);
	
	public String toString()  {
        return name;
    }
	
	/**
	 * Turns a mask into a comma-separated list of the names of every action known to the PAC
	 * environment whose bit is set, in the order getAllActions yields them. Example: mask 10 (8 |
	 * 2) gives the View and Edit names; bits of actions the environment does not list are dropped,
	 * and mask 0 gives an empty string.
	 */
	static String toString(long encodedValue) {
        // if the pac environment is not available, return the hex value
        if (AccessControlDataManagement.getPACEnvironment() != null)
        {
            StringBuffer buf = new StringBuffer();
            Collection actions =  AccessControlDataManagement.getPACEnvironment().getAllActions();
            Iterator i = actions.iterator();
            while(i.hasNext()) {
                ActionImpl action = (ActionImpl) i.next();
                // The AND is non-zero exactly when this action's bit is in the mask, and a comma
                // is added only between names, never before the first.
                if ((action.value & encodedValue)>0) {
                    if (buf.length() > 0) {
                        buf.append(",");
                    }
                    buf.append(action.name);
                }
            }
            return buf.toString();
        }
        else
        {
            // Without a PAC environment the raw mask is rendered in hex, so mask 10 becomes "a".
            return Long.toHexString(encodedValue);
        }
    }
	
	/**
	 * Package-level accessor for the flag bit; ActionFactoryImpl ORs these values into action-set
	 * masks.
	 */
	long getEncoded()  {
        return value;
    }

    public static int hashCode(long flagValue) {
        return (int)((flagValue<<32)^(flagValue>>32));
    }
    
    public String getName()
    {
        return this.name;
    }

    public ObjectID getObjectID() {
        return objectID;
    }

    /**
     * Anything that is not an ActionImpl yields false through the caught ClassCastException; two
     * actions are equal when their object IDs are equal, whatever their flags or names.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        ActionImpl other;
        try {
            other = (ActionImpl) obj;
        } catch (ClassCastException e) {
            return false;
        }
        // Relies on objectID being non-null, since equals is called on it directly.
        return objectID.equals(other.getObjectID());
    }

    public int hashCode() {
        return hashCode(value);
    }
    
}
