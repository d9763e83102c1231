package com.ibm.portal.ac;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ac.data.RoleType;
import com.ibm.portal.ac.exception.AccessControlException;
import com.ibm.portal.ac.exception.MissingAccessRightsException;
import com.ibm.portal.ac.exception.SystemException;

import java.util.Collection;

/**
 * Changeable access to role assignment data.
 */
public interface RoleDataController extends RoleData {

    /**
     * Adds the given Collection of principals to those mapped to the given
     * RoleType on this MPR.
     * 
     * @param role The RoleType onto which the principals are to be mapped.
     * @param principals The principals that are to be added to the given RoleType.
     * 
     * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
     * @throws SystemException The system has encountered a problem and execution cannot proceed.
     * @throws MissingAccessRightsException This exception is thrown if the caller encounters missing 
     *                                 access rights to perform an operation.
     *
     * @see #getMappedPrincipals(RoleType)
     */
    public void addPrincipalsToRole(RoleType role, Collection<? extends Identifiable> principals) throws AccessControlException, SystemException, MissingAccessRightsException;
    
    /**
     * Removes the given Collection of principals from those mapped to the given
     * RoleType on this MPR.
     * 
     * @param role The RoleType from which the principals are to be removed.
     * @param principals The principals that are to be removed from the given RoleType.
     * 
     * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
     * @throws SystemException The system has encountered a problem and execution cannot proceed.
     * @throws MissingAccessRightsException This exception is thrown if the caller encounters missing 
     *                                 access rights to perform an operation.
     * 
     * @see #getMappedPrincipals(RoleType)
     */
    public void removePrincipalsFromRole(RoleType role, Collection<? extends Identifiable> principals) throws AccessControlException, SystemException, MissingAccessRightsException;

}
