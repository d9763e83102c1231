package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.ExternalAccessControlService;

import java.util.Collection;

/**
 * Static access to the role operations of the ExternalAccessControlService.
 */

public class ExternalAccessControl {
    /**
     * Static facade over the ExternalAccessControlService. The service is looked up once, when
     * this class is initialized, and shared by every call.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    private static ExternalAccessControlService cService =
        (ExternalAccessControlService) ServiceManager.getService(ExternalAccessControlService.class, true);

    /**
     * Only static methods; instances cannot be created.
     */
    private ExternalAccessControl() {}

    /**
     * Store a new role and list of principals that are to be mapped to the role.
     *
     * @param roleName the name of the role
     * @param mappedPrincipals the list of principals
     * @throws ExternalAuthorizationException if something goes wrong
     *
     */
    public static void externalizeRole(String roleName, Collection mappedPrincipals)
        throws ExternalAuthorizationException {
           // Every method delegates unchanged, with no local checks. Null arguments, empty
           // collections and failures are handled only by the configured service. Methods come in
           // two parallel families, one keyed by role name and one by role alias.
           cService.externalizeRole(roleName, mappedPrincipals);
    }

    /**
     * Gets the mapped principals for a particular role.
     * @param roleName the role name
     * @return the mapped principals
     * @throws ExternalAuthorizationException if we cannot get the access to the role.
     */
    public static Collection internalizeRole(String roleName) throws ExternalAuthorizationException {
        return cService.internalizeRole(roleName);
    }

    /**
     * Delete a role.
     * @param roleName
     * @throws ExternalAuthorizationException
     */
    public static void deleteRole(String roleName) throws ExternalAuthorizationException {
        cService.deleteRole(roleName);
    }

    /**
     * Given a principal and a collection of roleNames return a subset of roles that this ACPrincipal
     * is part of.
     * @param principal the ac principal attempting to access the role
     * @param roleNames
     * @return a subset of roles that the principal belongs to.
     * @throws ExternalAuthorizationException when there is a security error.
     */
    public static Collection getRoleMappings(ACPrincipal principal, Collection roleNames)
        throws ExternalAuthorizationException {
        // The result is meant to be the subset of roleNames the principal belongs to. Its exact
        // contents depend on the service; the default implementation always returns an empty list.
        return cService.getRoleMappings(principal, roleNames);
    }
    
    /**
     * Given a principal and a collection of roleAliases return a subset of roles that this ACPrincipal
     * is part of.
     * @param principal the ac principal attempting to access the role
     * @param roleAliases
     * @return a subset of role aliases that the principal belongs to.
     * @throws ExternalAuthorizationException when there is a security error.
     */
    public static Collection getAliasedRoleMappings(ACPrincipal principal, Collection roleAliases)
        throws ExternalAuthorizationException {
        return cService.getAliasedRoleMappings(principal, roleAliases);
    }    

    /**
     * Is the user in the role
     * @param principal
     * @param roleName
     * @return - true if the user is in the role otherwise false
     * @throws ExternalAuthorizationException - if we are in principle unable to tell
     * if the user is in the role
     */
    public static boolean isUserInRole(ACPrincipal principal, String roleName)
        throws ExternalAuthorizationException {

        return cService.isUserInRole(principal, roleName);
    }
    
    /**
     * Is the user in the role alias
     * @param principal
     * @param roleAlias
     * @return - true if the user is in the role alias otherwise false
     * @throws ExternalAuthorizationException - if we are in principle unable to tell
     * if the user is in the role
     */
    public static boolean isUserInAliasedRole(ACPrincipal principal, String roleAlias)
        throws ExternalAuthorizationException {

        return cService.isUserInAliasedRole(principal, roleAlias);
    }    

    /**
     *
     * @param roleName
     * @return the principals mapped to the role
     *
     */
    public static Collection getMappedPrincipalsForRole(String roleName) throws ExternalAuthorizationException {
        return cService.getMappedPrincipalsForRole(roleName);
    }
    
    
    /**
     *
     * @param roleAlias
     * @return the principals mapped to the role alias
     *
     */
    public static Collection getMappedPrincipalsForRoleAlias(String roleAlias) throws ExternalAuthorizationException {
        return cService.getMappedPrincipalsForRoleAlias(roleAlias);
    }    
}
