package com.ibm.portal.ac.data;

import com.ibm.portal.um.Principal;

/**
 * This interface encapsulates a Role-Principal tuple, which is also often called a 
 * role assignment.
 */
public interface RoleAssignment {

    /**
     * Returns the Role (incl. its RoleType) that this role assignment holds.
     *
     * @return The Role for this RoleAssignment object.
     * 
     * @see RoleType
     */
    public Role getRole();

    /**
     * Returns the Principal that is mapped with this role assignment.
     * 
     * @return the Principal that is mapped with this role assignment.
     */
    public Principal getPrincipal();

}
