package com.ibm.portal.ac;

import com.ibm.portal.ac.data.RoleType;
import com.ibm.portal.um.Principal;

import java.util.SortedSet;

/**
 * This interface lists those attributes found on a ManagedProtectedResource that can 
 * be read by, e.g., administrators.
 */
public interface ManagedProtectedResource extends ProtectedResource {

	/** 
	 * Returns the Principal that owns this MPR.
	 * 
	 * @return The Principal that is the owner of this MPR.
	 * 
	 * @see RoleType
	 */
	public Principal getOwner();

    /**
     * If this property is true, the resource is private to the owner.
     * 
     * @return whether this managed protected resource is private to the owner.
     */
    public boolean isPrivate();
    
    /**
     * Returns whether this MPR is externalized.
     * 
     * @return whether this MPR is externalized.
     * 
     * @see com.ibm.portal.ac.data.Role#isExternalized()
     */
    public boolean isExternalized();
	
    /**
     * Returns those role types that are blocked from propagating to the children.
     * 
     * @return the RoleTypes that are blocked from propagating from this MPR to its
     *         children. 
     *
     * @see RoleType
     */
	public SortedSet<RoleType> getPropagationBlockedRoleTypes();

	/**
     * Returns those role types that are blocked from being inherited from the parent.
	 * 
     * @return the RoleTypes that are blocked from being inherited from the parents. 
	 *
     * @see RoleType
	 */
	public SortedSet<RoleType> getInheritanceBlockedRoleTypes();
	
}
