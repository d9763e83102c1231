package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.ac.internal.NodeConfig;

import java.util.Collection;
import java.util.Iterator;

/**
 * @see com.ibm.wps.ac.internal.NodeConfig
 * 
 */

public class NodeConfigImpl implements NodeConfig {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Vendor Inc. 2001, 2005 - All Rights reserved. "
											+ "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule "
											+ "Contract with Example Vendor Inc.";

	/**
	 * Zero means no action set is blocked.
	 */
	private static final long DEFAULT_MASK = 0x0000;

	private long propagationFlags = DEFAULT_MASK;
	private long inheritanceFlags = DEFAULT_MASK;
	/**
	 * All 64 bits are set, so every nonzero flag value overlaps it and everything is blocked.
	 */
	private static final long ALL_BLOCKED  = -1;
	private boolean isPrivate = false;
	/**
	 * Null until setResourceID is called; isValid returns false while it is null.
	 */
	private ObjectID resourceID;
	
	/**
	 * @return Returns the ALL_BLOCKED mask.
	 */  
	static long getAllActionSetsBlocked() {
		return ALL_BLOCKED;
	}
	/**
	 * @return Returns the DEFAULT_MASK (no ActionSets blocked).
	 */
	static long getAllActionSetsUnBlocked() {
		return DEFAULT_MASK;
	}
       
	
	/**
	 * Constructor.
	 * 
	 * @param propagationFlags
	 * @param inheritanceFlags
	 * @param isPrivate
	 */
	public  NodeConfigImpl(long propagationFlags, long inheritanceFlags, boolean isPrivate) {

		this.propagationFlags = propagationFlags;
		this.inheritanceFlags = inheritanceFlags;
		this.isPrivate = isPrivate;
	}
	
	
	/**
	 * Constructor.
	 * 
	 * @param propagationFlags
	 * @param inheritanceFlags
	 */
	public NodeConfigImpl(long propagationFlags, long inheritanceFlags)
	{
		this.propagationFlags = propagationFlags;
		this.inheritanceFlags = inheritanceFlags;	
	}
	
	/**
	 * Constructor.
	 * 
	 * @param isPrivate
	 */
	public NodeConfigImpl(boolean isPrivate)
	{
		this.isPrivate = isPrivate;	
	}
	
	/**
	 * Constructor.
	 */
	public NodeConfigImpl()
	{
	}
		
	/**
	 *  For debug purpose only.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer(32);
		buf.append("p:");
		buf.append(propagationFlags);
		buf.append(", i:");
		buf.append(inheritanceFlags);
		buf.append(",");
		buf.append(isPrivate);
		return buf.toString();
	}
	/*
	 * @see com.ibm.wps.ac.internal.NodeConfig#getInheritanceFlag()
	 */
	public long getInheritanceFlag()
	{
		return inheritanceFlags;	
	}
	/*
	 * @see com.ibm.wps.ac.internal.NodeConfig#isPrivate()
	 */	
	public boolean isPrivate() {
	    return isPrivate;
	}
   /*(non-Javadoc)
   * @see com.ibm.wps.ac.internal.NodeConfig#getPropagationFlag()
   */ 
	public long getPropagationFlag() 
	{
		return propagationFlags;
	}
	
	/*
	 * @see com.ibm.wps.ac.internal.NodeConfig#setInheritanceFlag(com.ibm.wps.ac.ActionSet)
	 */	
	public void setInheritanceFlag(ActionSet actionSet)
	{
		// Replaces the flags rather than adding to them; null clears them.
		if ( actionSet == null )
			inheritanceFlags = DEFAULT_MASK;	
		else {	       
			checkActionSet( actionSet );		          		 		
			inheritanceFlags = ((ActionSetImpl)actionSet).getFlagValue();
		}
	}
	
	/**
	 * @see com.ibm.wps.ac.internal.NodeConfig#setInheritanceFlag(long)
	 */
	public void setInheritanceFlag(long inheritanceFlags) {
		// There is no check here, so this is the way to store ALL_BLOCKED, which checkActionSet
		// rejects for action sets.
		this.inheritanceFlags = inheritanceFlags;
	}
	
	/*
	 * @see com.ibm.wps.ac.internal.NodeConfig#setInheritanceFlag(com.ibm.wps.ac.ActionSet[])
	 */	
	public void setInheritanceFlag(ActionSet[] actionSets)
	{
		if ( actionSets == null )
			inheritanceFlags = DEFAULT_MASK;	
        else {
				// Starts from zero, so the result is the OR of the given sets only: 0x1 and 0x4
				// give 0x5. A rejected or null element throws after earlier elements were already
				// ORed in, which leaves partial flags.
				inheritanceFlags = DEFAULT_MASK;
				for ( int i = 0; i < actionSets.length; i++ ) {
				    checkActionSet( actionSets[i] );		          		 
					inheritanceFlags = inheritanceFlags | ((ActionSetImpl)actionSets[i]).getFlagValue();
				}		
		}
	}					
	/*
	 * @see com.ibm.wps.ac.internal.NodeConfig#setPropagationFlag(com.ibm.wps.ac.ActionSet)
	 */		
	public void setPropagationFlag(ActionSet actionSet)
	{
		if ( actionSet == null )
			propagationFlags = DEFAULT_MASK;	
		else {	                     		    
			checkActionSet( actionSet );		          		 
			propagationFlags = ((ActionSetImpl)actionSet).getFlagValue();
		}
	}
	
	/**
	 * @see com.ibm.wps.ac.internal.NodeConfig#setPropagationFlag(long)
	 */
	public  void setPropagationFlag(long propagationFlags) {
		this.propagationFlags = propagationFlags;
	}
	
	/**
	 * @see com.ibm.wps.ac.internal.NodeConfig#setPropagationFlag(com.ibm.wps.ac.ActionSet[])
	 */
	public void setPropagationFlag(ActionSet[] actionSets)
	{
		if ( actionSets == null )
			propagationFlags = DEFAULT_MASK;
		else {
			propagationFlags = DEFAULT_MASK;
			for ( int i = 0; i < actionSets.length; i++ ) {
			    checkActionSet( actionSets[i] );		          		 
				propagationFlags = propagationFlags | ((ActionSetImpl)actionSets[i]).getFlagValue();
			}
		}
	}

	
	/**
	 * @see NodeConfig#setIsPrivate(boolean)
	 */
	public void setIsPrivate(boolean isPrivate) {
	    this.isPrivate  = isPrivate;
	}	
	
	/**
	 * Filters roles collection by msk based on action set flag(s) 
	 * 
	 * @param roles the roles to filter.
	 * @param blocks bit mask of the flags to check for.
	 */	
	static void filterRolesByBlock(Collection roles, long blocks)
	{  
	  Iterator iterator = roles.iterator() ;
	  while (iterator.hasNext())
	  { 
         RoleData roleData = (RoleData)iterator.next();

         // Removes roles in place, so the roles collection must support Iterator.remove, and each
         // role's action set must be an ActionSetImpl. With blocks 0x6, a role whose flag is 0x2
         // is removed.
         if ((((ActionSetImpl)roleData.getActionSet()).getFlagValue() & blocks) != 0)       
           iterator.remove();
       }
	}
	
	/**
	 * With flagsWithGA 0x8: when allowed, flags 0x9 become ALL_BLOCKED and flags 0x1 stay 0x1;
	 * when not allowed, 0x9 becomes 0x1.
	 */
	private long getCorrectFlags(long flags, boolean allowGrantAccessBlock) {
	    long flagsWithGA = AccessControlDataManagement.getPACEnvironment().getActionSetFlagsWithGA();
        if (allowGrantAccessBlock) {
        	// If flags contain at least one action set that in PAC has the GrantAccess flag set
        	// this will be set to Block All (ALL_BLOCKED see NodeConfigImpl.getAllActionSetsBlocked()),
        	// otherwise the flags are kept.
            if ((flags & flagsWithGA) !=0) {
                return getAllActionSetsBlocked();
            } else { 
                return flags;
            }
        } else {
            // in case allowGrantAccessBlock is false the GrantAccess action sets are removed from the flags.
            return (flags & (~flagsWithGA));
        }
	}
	
 		
    private boolean checkFlags(long flags, boolean allowGrantAccessBlock) {
        
        if (resourceID == null) {
            // we can't check without resourceID
            return false;
        }
        long possibleFlags;
        // When a grant access bit is present, the flags must cover every applicable action set.
        // With possible flags 0x7, at least 0x7 must be set, so ALL_BLOCKED always passes.
        possibleFlags = AccessControlDataManagement.getPACEnvironment().getApplicableActionSetsFlagsForResource(resourceID);
        long flagsWithGA = AccessControlDataManagement.getPACEnvironment().getActionSetFlagsWithGA();

        if (allowGrantAccessBlock) {
        	// check if either the grant access flag is set or no grant access flag is set at all.
            if ((flags & flagsWithGA) != 0) { 
            	// if GA flag is set check that we have set all applicable flags
            	return (flags & possibleFlags) == possibleFlags;
            } else {
            	// no GA flag is set so we accept everything
            	return true;
            }
        } else {
            // check that we never set the grant access flag
            return ((flags & flagsWithGA) == 0); 
        }
    }
    private boolean checkApplicability(long flags) {
        long possibleFlags;
        possibleFlags = AccessControlDataManagement.getPACEnvironment().getApplicableActionSetsFlagsForResource(resourceID);
		// ALL_BLOCKED is accepted even though its bits exceed the applicable ones. Other flags
		// must be a subset: possible 0x3 with flags 0x5 gives 0x1, not 0x5, so the result is
		// false.
		if (flags != NodeConfigImpl.getAllActionSetsBlocked()) {
	        if ((flags & possibleFlags) !=flags) { 
	            return false;
	        } else {
	            return true;
	        }
		} else {
		    return true;
		}
    }
 
    /**
     * Checks if this instance of the <code>NodeConfig</code> is valid against the <code>ResourceID</code></br>
     * 
     * In case the resource id is not set, or any other inconsistency is detected, the method returns false
     * 
     * @param grantAccessAllowed Indicates if it is allowed to set the grant access block or not.
     * 
     * @return true if both the propagation and the inheritance flags are valid.
     */
    public boolean isValid(boolean grantAccessAllowed) {
        // Both flag fields must pass, and setResourceID must have been called first.
        return checkFlags(propagationFlags, grantAccessAllowed) && checkFlags(inheritanceFlags, grantAccessAllowed); 
    }

    /**
     * Checks if the flags of this instance of the <code>NodeConfig</code> are applicable for the <code>ResourceID</code></br>
     * 
     * @return returns true if applicability is valid.
     */
    public boolean isApplicabilityValid()
    {
        return checkApplicability(propagationFlags) && checkApplicability(inheritanceFlags); 
    }
    
    /**
     * Adjusts the propagation and inheritance flags with regard to the grant access action sets.
     * 
     * @param grantAccessAllowed Indicates if it is allowed to set the grant access flags or not.
     *                            In case set to true, flags containing a grant access action set block all action sets.
     *                            In case set to false, the grant access action sets are removed from the flags.
     * 
     */
    public void setValid(boolean grantAccessAllowed) {
        // Goes through the long setters, so an adjusted ALL_BLOCKED value is not rejected by
        // checkActionSet.
        setPropagationFlag(getCorrectFlags(propagationFlags, grantAccessAllowed));
        setInheritanceFlag(getCorrectFlags(inheritanceFlags, grantAccessAllowed));
        
    }

    
    /** Checks if is allowed to use this action set. 
     * 
     * @param actionSet the action set to be checked for.
     * @throws IllegalArgumentException thrown in case the action set is not allowed.
     */
    private void checkActionSet( ActionSet actionSet){
        // An action set whose flag value equals ALL_BLOCKED cannot be used through the ActionSet
        // setters. A null action set fails here with NullPointerException.
        if (((ActionSetImpl)actionSet).getFlagValue() == ALL_BLOCKED) {
            throw new IllegalArgumentException("It is not possible to use an Non-Standard ActionSet");
        }
    }

    /**
     * Set the resource id for doing the {@link #isValid(boolean)} and {@link #isApplicabilityValid()} operation afterwards
     * 
     * @param objectId the objectId of the resource
     */
    public void setResourceID(ObjectID objectId) {
        this.resourceID = objectId;        
    }
    protected ObjectID getResourceID() {
        return resourceID;
    }
	
}
