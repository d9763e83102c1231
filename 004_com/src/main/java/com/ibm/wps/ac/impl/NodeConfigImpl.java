/*
 * Holds the access-control settings of one node: two bit masks of predefined action sets
 * (propagation and inheritance) and a private flag. Each action set contributes the bit from
 * ActionSetImpl.getFlagValue(). Setters taking action sets reject sets whose flag value is -1, and
 * the int setters store any mask unchecked. isValid and setValid test and repair both masks
 * against the admin and security-admin bits, in a way that depends on whether a grant-access block
 * is allowed.
 */
package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.ac.internal.NodeConfig;

import java.util.Collection;
import java.util.Iterator;

public class NodeConfigImpl implements NodeConfig {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
                                                    + "(C) Copyright Example Vendor - All Rights reserved.";
    
    /** constant for the default flag mask */
    private static final int DEFAULT_MASK = 0;

    /** instance fields */
    private int propagationFlags = DEFAULT_MASK;
    
    /** instance fields */
    private int inheritanceFlags = DEFAULT_MASK;
    
    /** one bit set for every predefined action set */
    private static final int ALL_BLOCKED = (1 << ActionSet.PREDEFINED_ACTION_SETS.length) - 1;
    
    /** instance fields */
    private boolean isPrivate = false;

    
    /* flags for protected Permissions */
    private int PROTECTED_FLAGS = ((ActionSetImpl)ActionSet.ADMIN).getFlagValue() | ((ActionSetImpl)ActionSet.SECURITY_ADMIN).getFlagValue();
    // complement of the protected flags
    private int UNPROTECTED_FLAGS = ~PROTECTED_FLAGS;
    
    
    /**
     * Package-level accessor; getCorrectFlags returns this mask when a grant-access block is
     * allowed.
     */
    static int getAllActionsBlocked() {
        return ALL_BLOCKED;
    }

    static int getAllActionsUnBlocked() {
        return DEFAULT_MASK;
    }

    /**
     * 
     * Class constructor.
     */
    public NodeConfigImpl(int propagationFlags, int inheritanceFlags, boolean isPrivate) {
        super();
        
        // Masks are stored as given, without the -1 check the ActionSet setters apply.
        this.propagationFlags = propagationFlags;
        this.inheritanceFlags = inheritanceFlags;
        this.isPrivate = isPrivate;
    }

    /**
     * 
     * Class constructor.
     */
    public NodeConfigImpl(int propagationFlags, int inheritanceFlags) {
        super();
        
        // isPrivate keeps its initial value false in this constructor.
        this.propagationFlags = propagationFlags;
        this.inheritanceFlags = inheritanceFlags;

    }
    
    /**
     * 
     * Class constructor.
     */
    public NodeConfigImpl(boolean isPrivate) {
        super();
        this.isPrivate = isPrivate;
    }
      
    
    public NodeConfigImpl() {
        super();
    }

    public String toString() {
        // Produces text such as "p:3, i:0,false": propagation mask, inheritance mask, private
        // flag.
        StringBuffer buf = new StringBuffer(32);
        buf.append("p:");
        buf.append(propagationFlags);
        buf.append(", i:");
        buf.append(inheritanceFlags);
        buf.append(",");
        buf.append(isPrivate);
        return buf.toString();
    }
       
    
    
    /* (non-Javadoc)
     * @see com.ibm.wps.ac.internal.NodeConfig#getInheritanceFlag()
     */
    public int getInheritanceFlag() {
        return inheritanceFlags;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.internal.NodeConfig#isPrivate()
     */
    public boolean isPrivate() {
        return isPrivate;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.internal.NodeConfig#getPropagationFlag()
     */
    public int getPropagationFlag() {
        return propagationFlags;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.internal.NodeConfig#setInheritanceFlag(com.ibm.wps.ac.ActionSet)
     */
    public void setInheritanceFlag(ActionSet actionSet) {
        // A null action set clears the mask instead of throwing.
        if (actionSet == null) {
            inheritanceFlags = DEFAULT_MASK;
        } else {
            // Validation runs before the assignment, so a rejected action set leaves the old mask
            // in place.
            checkActionSet(actionSet);
            inheritanceFlags = ((ActionSetImpl)actionSet).getFlagValue();
        }
    }

    public void setInheritanceFlag(int inheritanceFlags) {
        // Stores the raw mask with no check; setValid uses this to write a corrected mask.
        this.inheritanceFlags = inheritanceFlags;
    }

    
    /* (non-Javadoc)
     * @see com.ibm.wps.ac.internal.NodeConfig#setInheritanceFlag(com.ibm.wps.ac.ActionSet[])
     */
    public void setInheritanceFlag(ActionSet[] actionSets) {

        // The mask is cleared first and then each set's bit is ORed in; if an element has flag
        // value -1 the exception leaves the bits of the earlier elements in the field, and a null
        // element fails on getFlagValue.
        if(actionSets != null) {
            inheritanceFlags = DEFAULT_MASK;
            for (int i = 0; i < actionSets.length; i++) {
                checkActionSet(actionSets[i]);
                inheritanceFlags |= ((ActionSetImpl)actionSets[i]).getFlagValue();
            }
        } else {
            inheritanceFlags = DEFAULT_MASK;
        }


    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.internal.NodeConfig#setPropagationFlag(com.ibm.wps.ac.ActionSet)
     */
    public void setPropagationFlag(ActionSet actionSet) {

        // Same rules as the single-set inheritance setter: null clears, a flag value of -1 throws
        // before anything changes.
        if (actionSet == null) {
            propagationFlags = DEFAULT_MASK;
        } else {
            checkActionSet(actionSet);
            propagationFlags = ((ActionSetImpl)actionSet).getFlagValue();
        }

    }

    public void setPropagationFlag(int propagationFlags) {
        this.propagationFlags = propagationFlags;
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.wps.ac.internal.NodeConfig#setPropagationFlag(com.ibm.wps.ac.ActionSet[])
     */
    public void setPropagationFlag(ActionSet[] actionSets) {

        // Builds the union the same way as the inheritance array setter, with the same partial
        // result if an element is rejected.
        if(actionSets != null) {
            propagationFlags = DEFAULT_MASK;
            for (int i = 0; i < actionSets.length; i++) {
                checkActionSet(actionSets[i]);
                propagationFlags |= ((ActionSetImpl)actionSets[i]).getFlagValue();
            }
        } else {
            propagationFlags = DEFAULT_MASK;
        }

    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.internal.NodeConfig#setIsPrivate(boolean)
     */
    public void setIsPrivate(boolean isPrivate) {
        
        this.isPrivate = isPrivate;

    }
    
    /**
     * Removes every role whose action set is covered by the given block flags.
     */
    static void filterRolesByBlock(Collection roles, int blocks) {
        
        // Elements are removed through the iterator so the loop can delete while it walks; the
        // collection must support Iterator.remove.
        for (Iterator iterator = roles.iterator(); iterator.hasNext();) {
            RoleData roleData = (RoleData) iterator.next();
            
            // A role is dropped if its action set shares any bit with the blocks; with blocks 6
            // (binary 110), a set with flag 2 is removed and one with flag 1 stays.
            if((((ActionSetImpl)roleData.getActionSet()).getFlagValue() & blocks) != 0) {
                iterator.remove();
            }
        }
        
    }
    
    /**
     * Repairs a mask that failed checkFlags: with a grant-access block allowed it widens to
     * all-blocked, otherwise it strips the protected bits, so 7 with protected bits 6 becomes 1.
     */
    private int getCorrectFlags(int flags, boolean allowGrantAccessBlock) {
        
        if(allowGrantAccessBlock) {
            // Only block all!
            return getAllActionsBlocked();
        } else {
            // remove illegal Flags
            return flags & UNPROTECTED_FLAGS;
        }
    }

    /**
     * With a grant-access block allowed, a mask that touches protected bits is valid only if it
     * blocks every predefined set; without one, no protected bit may be set.
     */
    private boolean checkFlags(int flags, boolean allowGrantAccessBlock) {
        if(allowGrantAccessBlock) {
            if((flags & PROTECTED_FLAGS) > 0) {
                // Only block all!
                return getAllActionsBlocked() == flags;
            } else {
                return true;
            }
            
        } else {
            return (flags & PROTECTED_FLAGS) == 0;    
        } 
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.wps.ac.internal.NodeConfig#isValid(boolean)
     */
    public boolean isValid(boolean allowGrantAccessBlock) {
        
        // Both masks must pass; the inheritance mask is not checked when the propagation mask
        // already fails.
        return  
            checkFlags(propagationFlags, allowGrantAccessBlock) &&
            checkFlags(inheritanceFlags, allowGrantAccessBlock);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.ac.internal.NodeConfig#setValid(boolean)
     */
    public void setValid(boolean allowGrantAccessBlock) {
        
        // Only a mask that fails checkFlags is rewritten, so a valid mask keeps its exact value.
        if(!checkFlags(propagationFlags, allowGrantAccessBlock)) {
            setPropagationFlag(getCorrectFlags(propagationFlags, allowGrantAccessBlock));
        }

        if(!checkFlags(inheritanceFlags, allowGrantAccessBlock)) {
            setInheritanceFlag(getCorrectFlags(inheritanceFlags, allowGrantAccessBlock));
        }
    }
    
    private void checkActionSet(ActionSet actionSet) {
        // A flag value of -1 marks an action set that has no bit in the masks.
        if(((ActionSetImpl)actionSet).getFlagValue() == -1) {
            throw new IllegalArgumentException("It is not possible to use an Non-Standard ActionSet");
        }
    }
}
