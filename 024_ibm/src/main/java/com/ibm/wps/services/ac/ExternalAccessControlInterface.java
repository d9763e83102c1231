package com.ibm.wps.services.ac;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ExternalAuthorizationException;

import java.util.Collection;

/**
 * This interface defines the methods used to bind between roles for an
 * application (as declared in a portlet deployment descriptor) and
 * principals.
 * 
 */
public interface ExternalAccessControlInterface
{
    /**
     * Every method here throws ExternalAuthorizationException, not the AuthorizationDataException
     * used by AccessControl, so code using both services handles two separate exception types.
     * externalizeRole, internalizeRole and deleteRole write, read and remove a role in the
     * role-store. The lookups come in two kinds: exact role names (getRoleMappings, isUserInRole,
     * getMappedPrincipalsForRole) and name patterns or aliases (getAliasedRoleMappings,
     * isUserInAliasedRole, getMappedPrincipalsForRoleAlias). getRoleMappings returns only names
     * taken from the passed roles, so an empty input yields an empty result.
     */
    final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * "Flash" role. Stores the role with the given principals in the
     * role-store.
     * 
     * @param roleName
     *            The name of the role that you want to flash in the role-store.
     * @param principals
     *            The list of principals you want to associate with the mapped
     *            role.
     */
    public void externalizeRole(String roleName, Collection<? extends ACPrincipal> principals)
        throws ExternalAuthorizationException;

    /**
     * Returns the principals associated with the given role.
     * 
     * @param roleName
     *            The name of the role.
     * @return The principals of the role.
     */
    public Collection<? extends ACPrincipal> internalizeRole(String roleName)
        throws ExternalAuthorizationException;

    /**
     * "Delete" role. Removes all references to the role from the role-store.
     * 
     * @param roleName
     *            The name of the role to remove from the role-store.
     */
    public void deleteRole(String roleName) throws ExternalAuthorizationException;

    /**
     * This method provides the list of roles mapped to the ACPrincipal, taken
     * from the given roles.
     * 
     * @param princToLookUp
     *            The user to lookup.
     * @param rolesToCheck
     *            This is a collection of roles that you wish to check for. If
     *            only one role is required, just pass in a list with a single
     *            entry.
     * @return The list of roles matching the search criterion. These will be a
     *         valid subset of rolesToCheck.
     */
    public Collection<String> getRoleMappings(ACPrincipal princToLookUp, Collection<String> rolesToCheck)
        throws ExternalAuthorizationException;

    /**
     * This method returns all roles for a user principal that match the given
     * name patterns.
     * 
     * <br>
     * <b>Parameters:</b>
     * 
     * @param princToLookUp
     *            User to check for.
     * @param patterns
     *            Name pattern of the roles to check for.
     * @return The list of roles matching the search criterion.
     */
    public Collection<String> getAliasedRoleMappings(ACPrincipal princToLookUp,
                                                            Collection<String> patterns)
        throws ExternalAuthorizationException;

    /**
     * This method will check whether a principal is in a role or not.
     * 
     * @param princToCheck
     *            The user to lookup.
     * @param theRole
     *            The role to look up.
     * @return Boolean indicating whether the principal is in the role or not.
     */
    public boolean isUserInRole(ACPrincipal princToCheck, String theRole)
        throws ExternalAuthorizationException;

    /**
     * This method checks if the supplied principal is mapped to at least one
     * role that matches the supplied role pattern.<br>
     * <b>Parameters:</b>
     * 
     * @param princToCheck
     *            The user to lookup.
     * @param roleStringToCheck
     *            Search using the patterns specified.
     * @return Boolean indicating success in the lookup.
     */
    public boolean isUserInAliasedRole(ACPrincipal princToCheck,
                                       String roleStringToCheck)
        throws ExternalAuthorizationException;

    /**
     * This method provides reverse lookup functionality, i.e. it reverses the
     * role mapping, producing a list of all the principals directly mapped to
     * the role.
     * <p>
     * If role aliasing is required - the method getMappedPrincipalsForRoleAlias
     * should be used.
     * 
     * <br>
     * <b>Parameters:</b>
     * 
     * @param roleString
     *            The role that is being queried.
     * @return The lookup list of principals.
     */
    public Collection<ACPrincipal> getMappedPrincipalsForRole(String roleString)
        throws ExternalAuthorizationException;

    /**
     * This method provides reverse lookup functionality, i.e. it reverses the
     * role mapping, producing a list of all the principals mapped to the role
     * alias.
     * <p>
     * If role aliasing is not required - the method getMappedPrincipalsForRole
     * should be used.
     * 
     * <br>
     * <b>Parameters:</b>
     * 
     * @param roleAlias
     *            The role alias that is being queried.
     * @return The lookup list of principals.
     */
    public Collection<ACPrincipal> getMappedPrincipalsForRoleAlias(String roleAlias)
        throws ExternalAuthorizationException;

}
