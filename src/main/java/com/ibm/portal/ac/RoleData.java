package com.ibm.portal.ac;

import com.ibm.portal.ac.data.Role;
import com.ibm.portal.ac.data.RoleAssignment;
import com.ibm.portal.ac.data.RoleType;
import com.ibm.portal.ac.exception.AccessControlException;
import com.ibm.portal.um.Principal;

import java.util.Set;
import java.util.SortedSet;

/**
 * Read-only access to role assignment data.
 */
public interface RoleData {

    /** 
     * Returns the Role that corresponds to the given RoleType.
     * 
     * @param roleType The RoleType for which the Role is to be returned.
     * 
     * @return The Role that corresponds to the given RoleType.
     * 
     * @see RoleType
     * @see Role
     */
    public Role getRole(RoleType roleType);

    /**
     * This method returns all RoleTypes configured for the ProtectedResource. 
     *
     * @return the Set of RoleTypes that are related to this MPR. 
     *       
     * @see #getRoles()
     */
    public SortedSet<RoleType> getRoleTypes();

    /**
     * This method returns all Roles configured for the ProtectedResource. 
     *
     * @return the Set of Roles that are related to this MPR. 
     *       
     * @see #getRoleTypes()
     */
    public Set<Role> getRoles();
    
    /**
     * Returns all Principals that are mapped to the given RoleType for the
     * ProtectedResource. 
     * 
     * @param roleType The RoleType for which the Set of Principals is to be retrieved.
     *  
     * @return A Set of Principals that hold the given RoleType on this MPR.
     */
    public Set<Principal> getMappedPrincipals(RoleType roleType);
    
    /**
     * Returns all RoleAssignments of the given Principal on this MPR. 
     * 
     * @param principal the Principal object for which its RoleAssignments are to be looked up.
     * 
     * @return A Set of RoleAssignment objects for the given Principal on this ProtectedResource.
     * 
     * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
     * 
     * @see #getMappedPrincipals(RoleType)
     */
    public Set<RoleAssignment> getRoleAssignments(Principal principal) throws AccessControlException;
}
