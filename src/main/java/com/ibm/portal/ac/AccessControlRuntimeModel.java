package com.ibm.portal.ac;

import com.ibm.portal.ac.data.RoleType;
import com.ibm.portal.ac.exception.AccessControlException;
import com.ibm.portal.ac.exception.SystemException;
import com.ibm.portal.um.Principal;

/**
 * Access to the access control data model for a managed protected resource. 
 */
public interface AccessControlRuntimeModel {

    /**
     * Returns true, if the end user has the given role type on this resource.
     * 
     * @param roleType The RoleType that is to be tested.
     * 
     * @return Whether the end user has the given role type on this resource.
     * 
     * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
     * @throws SystemException indicates an error in the system.
     *  
     * @see RoleType  
     */
    public boolean hasPermission(RoleType roleType) throws AccessControlException, SystemException;

    /**
     * This method allows to test whether a certain principal has a certain role type on this
     * resource. 
     * 
     * @param targetUser The principal for which we want to test whether it has the given role type.
     * @param roleType The RoleType that is to be tested.
     * 
     * @return whether the given principal has the given role type on this resource.
     * 
     * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
     * @throws SystemException indicates an error in the system.
     *
     * @see RoleType
     */
    public boolean hasPermission(Principal targetUser, RoleType roleType) throws AccessControlException, SystemException;

    /**
     * This method returns true if the end user is the owner of this resource.
     * 
     * @return whether the end user is the owner of this resource.
     * 
     * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
     * @throws SystemException indicates an error in the system.
     */
    public boolean isOwner() throws AccessControlException, SystemException;

    /**
     * This method returns true if this resource is private.
     * 
     * @return whether this resource is private.
     * 
     * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
     * @throws SystemException indicates an error in the system.
     */
    public boolean isPrivate() throws AccessControlException, SystemException;

}
