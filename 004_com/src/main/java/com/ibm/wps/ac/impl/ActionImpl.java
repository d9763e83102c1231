/*
 * Models single access-control actions as one-bit int codes: ten ordinary actions use bits 0 to 9
 * and seven act-as actions use bits 10 to 16, so any of them can be ORed into one action-set mask.
 * The constructor is private, so instances exist only as the constants declared here. The instance
 * toString gives the short code of one action, while the static toString(int) renders a whole mask
 * as a fixed-width string for ActionSetImpl.toString.
 */
package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.Action;

public class ActionImpl implements Action {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, "
									 +"(C) Copyright Acme Inc. 2001, 2003 - All Rights reserved. US Government "
									 +"Users Restricted Rights - Use, duplication or disclosure restricted "
									 +"by GSA ADP Schedule Contract with Acme Inc.";
    /**
     * Bit i of each value matches index i in VALUES and NAMES; toString(int) depends on this by
     * testing 1<<i.
     */
    private static final int TRAVERSE_VAL = 0x1;
    private static final int VIEW_VAL = 0x2;
    private static final int PERSONALIZE_VAL = 0x4;
    private static final int EDIT_VAL = 0x8;
    private static final int ADD_PRIVATE_CHILD_VAL = 0x10;
    private static final int ADD_CHILD_VAL = 0x20;
    private static final int DELETE_VAL = 0x40;
    private static final int GRANT_VAL = 0x80;
    private static final int DELEGATE_VAL = 0x100;
    private static final int DISCONNECT_VAL = 0x200;
    // NOTE! The following values for act as are defined to allow a logical 
    // OR between permission to act as a privileged user and normal actions. 
    private static final int ACT_AS_ADMIN_VAL = 0x400;
    private static final int ACT_AS_SECURITY_ADMIN_VAL = 0x800;
    private static final int ACT_AS_DELEGATOR_VAL = 0x1000;
    private static final int ACT_AS_MANAGER_VAL = 0x2000;
    private static final int ACT_AS_EDITOR_VAL = 0x4000;
    private static final int ACT_AS_PRIVILEGED_USER_VAL = 0x8000;
    private static final int ACT_AS_USER_VAL = 0x10000;
    private static final String ACTION_NOT_SET= "-" ;    
    private static final String ACT_AS_ACTION_NOT_SET= "*" ;    
    /**
     * the value represents the action as a bit string 
     */
    private int value;
    /**
     * Its order must follow the bit positions and NAMES. ActionSetImpl uses its length (10) to
     * build the mask that limits implies to ordinary actions.
     */
    static final int[] VALUES = {TRAVERSE_VAL, VIEW_VAL, PERSONALIZE_VAL, EDIT_VAL,
    					ADD_PRIVATE_CHILD_VAL, ADD_CHILD_VAL, DELETE_VAL,
    					GRANT_VAL, DELEGATE_VAL, DISCONNECT_VAL};
    
    /**
     * Parallel to ACT_AS_NAMES; entry i is bit i + VALUES.length, so bits 10 to 16.
     */
    static final int[] ACT_AS_VALUES = {ACT_AS_ADMIN_VAL, 
                                         ACT_AS_SECURITY_ADMIN_VAL, 
                                         ACT_AS_DELEGATOR_VAL, 
                                         ACT_AS_MANAGER_VAL, 
                                         ACT_AS_EDITOR_VAL, 
                                         ACT_AS_PRIVILEGED_USER_VAL, 
                                         ACT_AS_USER_VAL};
    
    /**
     * Codes are case-sensitive: "a" is add private child and "A" add child, "d" is delete and "D"
     * delegate.
     */
    private static final String[] NAMES = {"t","v","p","e", "a", 
				                     	   "A","d","g","D", "c"};
    
    private static final String[] ACT_AS_NAMES = {"AA","AS","AD","AM","AE", "AP", "AU"};
    
    private ActionImpl(int value) {
        super();
        this.value = value;
    }
    public static final Action TRAVERSE = new ActionImpl(TRAVERSE_VAL);
    public static final Action VIEW = new ActionImpl(VIEW_VAL);
    public static final Action PERSONALIZE = new ActionImpl(PERSONALIZE_VAL);
    public static final Action DELETE = new ActionImpl(DELETE_VAL);
    public static final Action ADD_CHILD = new ActionImpl(ADD_CHILD_VAL);
    public static final Action ADD_PRIVATE_CHILD = new ActionImpl(ADD_PRIVATE_CHILD_VAL);
    public static final Action GRANT_ACCESS = new ActionImpl(GRANT_VAL);
    public static final Action DELEGATE = new ActionImpl(DELEGATE_VAL);
    public static final Action EDIT = new ActionImpl(EDIT_VAL);
    public static final Action DISCONNECT = new ActionImpl(DISCONNECT_VAL);
    /**
     * Package-private so that ActionSetImpl can tag each predefined role set with its own act-as
     * bit.
     */
    static final ActionImpl ACT_AS_ADMIN = new ActionImpl(ACT_AS_ADMIN_VAL);
	static final ActionImpl ACT_AS_SECURITY_ADMIN = new ActionImpl(ACT_AS_SECURITY_ADMIN_VAL);
	static final ActionImpl ACT_AS_DELEGATOR = new ActionImpl(ACT_AS_DELEGATOR_VAL);
	static final ActionImpl ACT_AS_MANAGER = new ActionImpl(ACT_AS_MANAGER_VAL);
	static final ActionImpl ACT_AS_EDITOR = new ActionImpl(ACT_AS_EDITOR_VAL);
	static final ActionImpl ACT_AS_PRIVILEGED_USER = new ActionImpl(ACT_AS_PRIVILEGED_USER_VAL);
	static final ActionImpl ACT_AS_USER = new ActionImpl(ACT_AS_USER_VAL);
	
	
	/**
	 * Only an exact single-bit value has a code, for example 0x20 gives "A"; a combined or unknown
	 * value gives "X".
	 */
	public String toString() {
        for (int i = 0; i< VALUES.length; i++) {
            if (value == VALUES[i]) {
                return NAMES[i];
            }
        }
		// check if it is an act as action
		for (int i = 0; i < ACT_AS_VALUES.length; i++) {
			if (value == ACT_AS_VALUES[i]) {
				return ACT_AS_NAMES[i];
			}
		}
		return "X";
	}
    
    /**
     * Writes ten one-character slots ("-" when the bit is clear) followed by seven act-as slots
     * ("*" when clear). For the editor mask 0x402B the result is "tv-e-A----****AE**". Since +
     * binds tighter than <<, the second loop tests bit i+10.
     */
    static String toString(int encodedValue) {
        StringBuffer buf = new StringBuffer(NAMES.length);
        for (int i=0; i< NAMES.length; i++) {
            if ((encodedValue & (1<<i)) > 0) {
                buf.append(NAMES[i]);
            }
            else {
                buf.append(ACTION_NOT_SET);
            }
        }
        
        for (int i=0; i< ACT_AS_NAMES.length; i++) {            
            if ((encodedValue & (1<<i+NAMES.length)) > 0) {
                buf.append(ACT_AS_NAMES[i]);
            }
            else {
                buf.append(ACT_AS_ACTION_NOT_SET);
            }
        }
        
        return buf.toString();
    }

	/**
	 * The raw bit value that action-set masks are ORed together from.
	 */
	int getEncoded() {
		return value;
	}
	
}
