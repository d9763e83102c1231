package com.ibm.portal.ac;

import com.ibm.portal.ac.data.Permission;
import com.ibm.portal.ac.exception.AccessControlException;
import com.ibm.portal.ac.exception.SystemException;
import com.ibm.portal.um.Principal;

import java.util.Set;

/**
 * Access to global access control data, i.e. permission checks that are not bound to a
 * single managed protected resource.
 */
public interface AccessControlGlobalRuntimeModel {

    /**
     * Returns true, if the given permission is granted to the end user.
     * 
     * @param permission the permission which should be tested.
     * 
     * @return whether the end user has the given permission.
     * 
     * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
     * @throws SystemException indicates an error in the system.
     */
    boolean hasPermission(Permission permission) throws AccessControlException, SystemException;

    /**
     * Checks the given set of permissions for the end user.
     * 
     * @param permission a set of permissions which should be tested.
     * 
     * @return the result of the permission check for the end user.
     * 
     * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
     * @throws SystemException indicates an error in the system.
     */
    boolean hasPermission(Set<Permission> permission) throws AccessControlException, SystemException;

    /**
     * Returns true, if the given permission is granted to the given principal.
     * 
     * @param principal the principal for which the permission should be tested.
     * @param permission the permission which should be tested.
     * 
     * @return whether the given principal has the given permission.
     * 
     * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
     * @throws SystemException indicates an error in the system.
     */
    boolean hasPermission(Principal principal, Permission permission) throws AccessControlException, SystemException;
    
    /**
     * Checks the given set of permissions for the given principal.
     * 
     * @param principal the principal for which the permissions should be tested.
     * @param permission a set of permissions which should be tested.
     * 
     * @return the result of the permission check for the given principal.
     * 
     * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
     * @throws SystemException indicates an error in the system.
     */    
    boolean hasPermission(Principal principal, Set<Permission> permission) throws AccessControlException, SystemException;
    
}
