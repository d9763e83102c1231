/*
 * An action set is an int mask of ActionImpl bits, plus an object ID, a role flag and a name.
 * Seven predefined role sets each carry their own flag bit and their own act-as bit;
 * PREDEFINED_ACTION_SETS lists them for name lookup and for decoding a block of flags. The implies
 * methods look only at the ten ordinary action bits, through IMPLIES_BIT_MASK. equals decides by
 * object ID first, then by flag, then by mask, and serialize writes the decimal mask that
 * ActionFactoryImpl.getActionSetFromSerialization reads back.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ActionSetImpl implements ActionSet, Identifiable{
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, "
								 			+"(C) Copyright Acme Inc. 2001, 2003 - All Rights reserved. US Government "
								 			+"Users Restricted Rights - Use, duplication or disclosure restricted "
								 			+"by GSA ADP Schedule Contract with Acme Inc.";
	/**
	 * Marks a set with no role flag; equals and hashCode both branch on this value.
	 */
	protected static final int UNSPECIFIED_FLAG_VALUE = -1;
	protected static final String UNSPECIFIED_NAME = "Unspecified";	
    /**
     * Each role flag is its own bit, from 0x1 to 0x40, so one int block can name several roles;
     * getIncludedActionSets tests them.
     */
    private static final int ADMIN_FLAG_VALUE = 0x1;
    /**
     * Bits 0 to 8 (0x1FF) plus ACT_AS_ADMIN 0x400 gives 0x5FF; DISCONNECT (0x200) is not included.
     */
    private static final int ADMIN_ENCODED_ACTIONS = 
						((ActionImpl) Action.TRAVERSE).getEncoded() |
						((ActionImpl) Action.VIEW).getEncoded() |
						((ActionImpl) Action.PERSONALIZE).getEncoded() |
						((ActionImpl) Action.EDIT).getEncoded() |
						((ActionImpl) Action.ADD_PRIVATE_CHILD).getEncoded() |
						((ActionImpl) Action.ADD_CHILD).getEncoded() |
						((ActionImpl) Action.DELETE).getEncoded() |
						((ActionImpl) Action.GRANT_ACCESS).getEncoded() |
						((ActionImpl) Action.DELEGATE).getEncoded() |
						ActionImpl.ACT_AS_ADMIN.getEncoded();
    private static final int SECURITY_ADMIN_FLAG_VALUE = 0x2;
    /**
     * 0x80 | 0x100 | 0x800 gives 0x980.
     */
    private static final int SECURITY_ADMIN_ENCODED_ACTIONS = 
        				((ActionImpl) Action.GRANT_ACCESS).getEncoded() |
        				((ActionImpl) Action.DELEGATE).getEncoded() |  
						ActionImpl.ACT_AS_SECURITY_ADMIN.getEncoded();
    private static final int DELEGATOR_FLAG_VALUE = 0x4;
    private static final int DELEGATOR_ENCODED_ACTIONS = 
    					((ActionImpl) Action.DELEGATE).getEncoded() |
    					ActionImpl.ACT_AS_DELEGATOR.getEncoded();
    private static final int MANAGER_FLAG_VALUE = 0x8;
    /**
     * 0x1 | 0x2 | 0x8 | 0x20 | 0x40 | 0x2000 gives 0x206B.
     */
    private static final int MANAGER_ENCODED_ACTIONS = 
    					((ActionImpl) Action.TRAVERSE).getEncoded() |
    					((ActionImpl) Action.VIEW).getEncoded() |
    					((ActionImpl) Action.EDIT).getEncoded() | 
    					((ActionImpl) Action.ADD_CHILD).getEncoded() | 
    					((ActionImpl) Action.DELETE).getEncoded() |
    					ActionImpl.ACT_AS_MANAGER.getEncoded();
    private static final int EDITOR_FLAG_VALUE = 0x10;
	private static final int EDITOR_ENCODED_ACTIONS =
						((ActionImpl) Action.TRAVERSE).getEncoded() |
    					((ActionImpl) Action.VIEW).getEncoded() |
    					((ActionImpl) Action.EDIT).getEncoded() |    					
    					((ActionImpl) Action.ADD_CHILD).getEncoded() |
						ActionImpl.ACT_AS_EDITOR.getEncoded();    	
    private static final int PRIVILEGED_USER_FLAG_VALUE = 0x20;
	private static final int PRIVILEGED_USER_ENCODED_ACTIONS =
						((ActionImpl) Action.TRAVERSE).getEncoded() |
						((ActionImpl) Action.VIEW).getEncoded() |
						((ActionImpl) Action.PERSONALIZE).getEncoded() |
						((ActionImpl) Action.ADD_PRIVATE_CHILD).getEncoded() |
						ActionImpl.ACT_AS_PRIVILEGED_USER.getEncoded();
    private static final int USER_FLAG_VALUE = 0x40;
	private static final int USER_ENCODED_ACTIONS =
						((ActionImpl) Action.TRAVERSE).getEncoded() |
						((ActionImpl) Action.VIEW).getEncoded() |
						ActionImpl.ACT_AS_USER.getEncoded();
	
	/**
	 * The only field changed after construction: setEncodedActions overwrites it, and the
	 * three-argument implies does that to report missing actions.
	 */
	protected int encodedActions = 0; 
	private Collection encodedActionObjects = null;
	private int flagValue = UNSPECIFIED_FLAG_VALUE;
	private String name;
    private ObjectID objectID;
    /**
     * Set by the instance initializer before every constructor body runs: (1<<10)-1 = 0x3FF, so
     * act-as bits never affect implies(ActionSet) or implies(int).
     */
    private int IMPLIES_BIT_MASK;

    {
	IMPLIES_BIT_MASK = (1<<ActionImpl.VALUES.length) - 1;
    }

	/**
	 * Order in PREDEFINED_ACTION_SETS decides lookup order for fromName and result order for the
	 * flag-block methods.
	 */
	public static final ActionSet ADMIN = new ActionSetImpl(
		ObjectIDConstants.ACTION_SET_ADMINISTRATOR,
		ADMIN_FLAG_VALUE, 
		ADMIN_ENCODED_ACTIONS,
		"Administrator");

	public static final ActionSet SECURITY_ADMIN = new ActionSetImpl(
		ObjectIDConstants.ACTION_SET_SECURITY_ADMINISTRATOR,
		SECURITY_ADMIN_FLAG_VALUE,
		SECURITY_ADMIN_ENCODED_ACTIONS,
		"Security Administrator");
                                 
	public static final ActionSet DELEGATOR = new ActionSetImpl(
		ObjectIDConstants.ACTION_SET_DELEGATOR,
		DELEGATOR_FLAG_VALUE, 
		DELEGATOR_ENCODED_ACTIONS,
		"Delegator");
                                                 
	public static final ActionSet MANAGER = new ActionSetImpl(
		ObjectIDConstants.ACTION_SET_MANAGER,
		MANAGER_FLAG_VALUE,
		MANAGER_ENCODED_ACTIONS,
		"Manager");
                                      
	public static final ActionSet EDITOR = new ActionSetImpl(
		ObjectIDConstants.ACTION_SET_EDITOR,
		EDITOR_FLAG_VALUE,
		EDITOR_ENCODED_ACTIONS,
		"Editor");
	
	public static final ActionSet PRIVILEGED_USER = new ActionSetImpl(
		ObjectIDConstants.ACTION_SET_PRIVILEGED_USER,
		PRIVILEGED_USER_FLAG_VALUE,
		PRIVILEGED_USER_ENCODED_ACTIONS,
		"Privileged User");
	
	public static final ActionSet USER = new ActionSetImpl(
		ObjectIDConstants.ACTION_SET_USER,
		USER_FLAG_VALUE,
		USER_ENCODED_ACTIONS,
		"User");
                                     
	/**
	 * The owner and user-itself sets have the undefined object ID and no flag, so equals compares
	 * them by mask alone; two of them share the name "Owner shared" but differ by GRANT_ACCESS and
	 * DELEGATE.
	 */
	static final ActionSet OWNER_OF_SHARED_RESOURCE = new ActionSetImpl(
		ObjectIDConstants.ACTION_SET_UNDEFINED,
		((ActionImpl) Action.TRAVERSE).getEncoded() |
		((ActionImpl) Action.VIEW).getEncoded() | 
		((ActionImpl) Action.EDIT).getEncoded() | 
		((ActionImpl) Action.ADD_CHILD).getEncoded() | 
		((ActionImpl) Action.DELETE).getEncoded(),
		"Owner shared"
	);

	static final ActionSet OWNER_OF_PRIVATE_RESOURCE = new ActionSetImpl(
		ObjectIDConstants.ACTION_SET_UNDEFINED,
		((ActionImpl) Action.TRAVERSE).getEncoded() |
		((ActionImpl) Action.VIEW).getEncoded() |
		((ActionImpl) Action.PERSONALIZE).getEncoded() |
		((ActionImpl) Action.ADD_PRIVATE_CHILD).getEncoded() |
		((ActionImpl) Action.DELETE).getEncoded(),
		"Owner private"			
	);

	static final ActionSet OWNER_OF_SHARED_WPCP_RESOURCE = new ActionSetImpl(
		ObjectIDConstants.ACTION_SET_UNDEFINED,
		((ActionImpl) Action.TRAVERSE).getEncoded() |
		((ActionImpl) Action.VIEW).getEncoded() | 
		((ActionImpl) Action.EDIT).getEncoded() | 
		((ActionImpl) Action.ADD_CHILD).getEncoded() | 
		((ActionImpl) Action.DELETE).getEncoded() |
		((ActionImpl) Action.GRANT_ACCESS).getEncoded() |
		((ActionImpl) Action.DELEGATE).getEncoded(),
		"Owner shared"
	);
	static final ActionSet USER_ITSELF = new ActionSetImpl(
		ObjectIDConstants.ACTION_SET_UNDEFINED,
		((ActionImpl) Action.TRAVERSE).getEncoded() |
		((ActionImpl) Action.VIEW).getEncoded() | 
		((ActionImpl) Action.EDIT).getEncoded() | 
		((ActionImpl) Action.ADD_CHILD).getEncoded() | 
		((ActionImpl) Action.ADD_PRIVATE_CHILD).getEncoded(), 
		"User itself"
	);
	static final ActionSet OWNER_OF_PRIVATE_WPCP_RESOURCE = new ActionSetImpl(
		ObjectIDConstants.ACTION_SET_UNDEFINED,
		((ActionImpl) Action.TRAVERSE).getEncoded() |
		((ActionImpl) Action.VIEW).getEncoded() |
		((ActionImpl) Action.PERSONALIZE).getEncoded() |  
		((ActionImpl) Action.ADD_PRIVATE_CHILD).getEncoded() |
		((ActionImpl) Action.DELETE).getEncoded() |
		((ActionImpl) Action.GRANT_ACCESS).getEncoded() |
		((ActionImpl) Action.DELEGATE).getEncoded(),
		"Owner private"			
	);

    
	public static final ActionSet[] PREDEFINED_ACTION_SETS = {
		ADMIN, SECURITY_ADMIN, DELEGATOR, MANAGER, EDITOR, PRIVILEGED_USER, USER};
	
	
	ActionSetImpl(ObjectID objectID, int flagValue, int encodedActions, String name){
		this.objectID = objectID;
		this.encodedActions = encodedActions;
		this.flagValue = flagValue;
		this.name = name;
	}

	ActionSetImpl(ObjectID objectID, int encodedActions){
		this.objectID = objectID;
		this.encodedActions = encodedActions;
		this.flagValue = UNSPECIFIED_FLAG_VALUE;
		this.name = UNSPECIFIED_NAME;
	}

	ActionSetImpl(ObjectID objectID, int encodedActions, String name){
		this.objectID = objectID;
		this.encodedActions = encodedActions;
		this.flagValue = UNSPECIFIED_FLAG_VALUE;
		this.name = name;
	}
    /**
     * ORs the bits of every element, which must be an ActionImpl or a ClassCastException follows;
     * an empty collection gives mask 0, for which isEmpty is true.
     */
    ActionSetImpl(Collection actions) {
        this.objectID = ObjectIDConstants.ACTION_SET_UNDEFINED;
        int encodedValue = 0;
        for (Iterator i = actions.iterator(); i.hasNext(); ) {
            encodedValue |= ((ActionImpl)i.next()).getEncoded();
        }
        this.encodedActions = encodedValue;
		this.flagValue = UNSPECIFIED_FLAG_VALUE;
		this.name = UNSPECIFIED_NAME;
    }
    
    
   
    /**
     * True when the mask shares any bit with the action, meaning the set contains it; this check
     * is not masked, so act-as actions count. USER (0x10003) implies VIEW (0x2).
     */
    public final boolean implies(Action action)
    {
        return ((encodedActions & ((ActionImpl)action).getEncoded()) > 0);
    }
    
    public final boolean implies(ActionSet actionSet)
    {
	int impliedEncodedActions = ((ActionSetImpl)actionSet).getEncodedActions();
	// to imply the resultEncodedActions must be 0
	int resultEncodedActions = (impliedEncodedActions ^ this.encodedActions) & impliedEncodedActions;
	resultEncodedActions = resultEncodedActions & IMPLIES_BIT_MASK;
	if (resultEncodedActions!=0) {
	    return false;
	} 
	
	return true;
    }

    /**
     * Same test, but a non-null remainigActionSet has its mask overwritten with the masked missing
     * bits, which becomes 0 when the result is true.
     */
    final boolean implies(ActionSet actionSet,ActionSet remainigActionSet)
    {
	int impliedEncodedActions = ((ActionSetImpl)actionSet).getEncodedActions();
	// to imply the resultEncodedActions must be 0
	int resultEncodedActions = (impliedEncodedActions ^ this.encodedActions) & impliedEncodedActions;
	resultEncodedActions = resultEncodedActions & IMPLIES_BIT_MASK;
	if (remainigActionSet!=null)
	    ((ActionSetImpl)remainigActionSet).setEncodedActions(resultEncodedActions);
	if (resultEncodedActions!=0) {
	    return false;
	} 
	
	return true;
    }

    /**
     * Same test against a raw mask instead of another set.
     */
    final boolean implies(int encodedActions)
    {
	// to imply the resultEncodedActions must be 0
	int resultEncodedActions = (encodedActions ^ this.encodedActions) & encodedActions;
	resultEncodedActions = resultEncodedActions & IMPLIES_BIT_MASK;
	if (resultEncodedActions!=0) {
	    return false;
	} 
	
	return true;
    }
    
    /**
     * A named set prints, for example, "(ActionSet) Name: User:tv--------******AU(/ActionSet)";
     * sets with the unspecified name omit the name part.
     */
    public String toString(){
        StringBuffer buf = new StringBuffer(32);
        buf.append("(ActionSet)");
        if (!name.equals(UNSPECIFIED_NAME)){
            buf.append(" Name: ");
            buf.append(name);
            buf.append(":");
        }
        buf.append(ActionImpl.toString(getEncodedActions()));
        buf.append("(/ActionSet)");
        return buf.toString();
    }
    
    final int getEncodedActions() {
        return encodedActions;
    }
    
    void setEncodedActions(int encodedActions) {
 	this.encodedActions = encodedActions;
    }
    
    int getFlagValue(){
		  return flagValue;
	  }
	  
    boolean isEmpty(){
		  return (encodedActions==0);
	  }
	  
	  public String getName(){
		  return name;
	  }
    
    /**
     * Compares names ignoring case against the seven predefined sets only; a null name matches
     * none and gives null, and the owner sets are never returned.
     */
    public static ActionSet fromName(String name){
		
		for(int i=0; i < PREDEFINED_ACTION_SETS.length;i++){
			if (PREDEFINED_ACTION_SETS[i].getName().equalsIgnoreCase(name))
				return PREDEFINED_ACTION_SETS[i];
		}
		
		return null;
	}	

	/**
	 * A set is included when all of its flag bits are in block; a block of 0x48 yields MANAGER
	 * (0x8) and USER (0x40).
	 */
	static Collection getIncludedActionSets(int block) {
		
		List includedActionSets = new ArrayList();
		
		for (int i=0; i<PREDEFINED_ACTION_SETS.length;i++){
			 if (((block & ((ActionSetImpl)PREDEFINED_ACTION_SETS[i]).getFlagValue())==((ActionSetImpl)PREDEFINED_ACTION_SETS[i]).getFlagValue()))
				 includedActionSets.add(PREDEFINED_ACTION_SETS[i]);
		}
		
		return includedActionSets;
	}
	
	/**
	 * The exact complement of getIncludedActionSets, in the same predefined order.
	 */
	static Collection getNonIncludedActionSets(int block){
		List nonIncludedActionSets = new ArrayList();
		
		for (int i=0; i<PREDEFINED_ACTION_SETS.length;i++){
                             
			 if (!((block & ((ActionSetImpl)PREDEFINED_ACTION_SETS[i]).getFlagValue())==((ActionSetImpl)PREDEFINED_ACTION_SETS[i]).getFlagValue()))
				 nonIncludedActionSets.add(PREDEFINED_ACTION_SETS[i]);
		}
		
		return nonIncludedActionSets;
	}
    
	
	/**
	 * Unflagged sets all hash to -1 and so share one bucket.
	 */
	public int hashCode(){
		return getFlagValue();
	}
  
  /**
   * If either side has a defined object ID, the IDs decide. Otherwise, two unflagged sets are
   * equal when their masks match, for example two sets built from mask 42; in every other case the
   * flags decide.
   */
  public boolean equals(Object obj) {
	  if (obj == null) {
		return false;
	  }
	  ActionSetImpl other;
	  try{
		other = (ActionSetImpl)obj;
	  }
	  catch(ClassCastException e){
		return false;	
	  }
	  // Action sets without an object ID are compared by flag value or, if unflagged, by their actions.
		if (!this.getObjectID().equals(ObjectIDConstants.ACTION_SET_UNDEFINED) || !other.getObjectID().equals(ObjectIDConstants.ACTION_SET_UNDEFINED))
		return this.getObjectID().equals(other.getObjectID());
		else{
			// Only both-unflagged pairs fall back to masks; an unflagged set (-1) never equals a
			// flagged one here.
			if ( ( (ActionSetImpl)other).getFlagValue()==UNSPECIFIED_FLAG_VALUE && getFlagValue()==UNSPECIFIED_FLAG_VALUE){
				if (other.getEncodedActions()==this.getEncodedActions())
				return true;
				else return false;
			}
			else{
				return this.getFlagValue()==other.getFlagValue();
			}
		}
	}

	
/**
 * Writes the whole mask, act-as bits included, in decimal: USER (0x10003) gives "65539".
 */
public String serialize() throws NumberFormatException{
	return (new Integer(encodedActions)).toString(); 
}
/**
 * @see com.ibm.portal.Identifiable#getObjectID()
 */
public ObjectID getObjectID() {
	// Non-predefined sets hold ObjectIDConstants.ACTION_SET_UNDEFINED, which is what sends equals
	// to the flag and mask comparison.
	return objectID;
}

}
