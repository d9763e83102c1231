package com.ibm.portal.ac;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ac.data.Permission;
import com.ibm.portal.ac.data.RoleType;
import com.ibm.portal.ac.exception.AccessControlException;
import com.ibm.portal.ac.exception.ObjectNotFoundException;
import com.ibm.portal.ac.exception.SystemException;

import java.util.SortedSet;

/** 
  * This interface represents the common Access Control Environment. It contains methods that
  * are neither the concern of the resource provider nor the concern of the Access Control User.
  * 
  * It allows to <b>obtain RoleType instances for specific names</b>, to <b>obtain a Set of all
  * RoleTypes known to the system</b>, to obtain the RoleTypes applicable to a resource and to
  * map a RoleType on a resource to a Permission.
  */
public interface AccessControlEnvironment {
    
    /**
     * Returns the RoleType corresponding to the given role name.
     * 
     * @param roleName The name of the role type to retrieve.
     * 
     * @return The RoleType with the given name.
     * 
     * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
     * @throws SystemException The system has encountered a problem and execution cannot proceed.
     * @throws ObjectNotFoundException indicates that no RoleType with the given name is known.
     */
    public RoleType getRoleTypeForName(String roleName) throws AccessControlException, SystemException, ObjectNotFoundException;

    /**
     * This method returns the Set of all RoleTypes known to the system.
     * 
     * @return A Set of RoleTypes, specifically, the set of all RoleType instances known to the
     *         system.
     * 
     * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
     * @throws SystemException The system has encountered a problem and execution cannot proceed.
     */
    public SortedSet<RoleType> getAllRoleTypes() throws AccessControlException, SystemException;
    
    /**
     * This method returns the Set of all RoleTypes applicable to the given resource.
     * 
     * @param resource The resource for which the RoleTypes are to be returned.
     * 
     * @return A Set of RoleTypes, specifically, the set of applicable RoleType instances known 
     *         for the given resource.
     * 
     * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
     * @throws SystemException The system has encountered a problem and execution cannot proceed.
     */
    public SortedSet<RoleType> getApplicableRoleTypes(Identifiable resource) throws AccessControlException, SystemException;
    
    /**
     * This method will return a Permission for the given RoleType on the provided resource.
     * 
     * @param resource The resource to get the Permission object for.
     * @param roleType The RoleType to get the Permission object for.
     * @return A Permission object for the given RoleType on the given resource.
     * 
     * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
     * @throws SystemException The system has encountered a problem and execution cannot proceed.
     */
    public Permission getPermission(Identifiable resource, RoleType roleType) throws AccessControlException, SystemException;    
}
