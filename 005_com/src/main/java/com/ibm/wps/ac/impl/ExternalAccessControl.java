package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.ExternalAccessControlService;

import java.util.Collection;

/**
 * Static front for the single ExternalAccessControlService instance. The constructor is private,
 * and every method forwards unchanged to that service.
 */
public class ExternalAccessControl
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Corp.";

    /**
     * Resolved once during class initialization. The cache field is declared further down, so at
     * this point it is still null and loadClass always runs.
     */
    private static ExternalAccessControlService cService = (ExternalAccessControlService)ServiceManager
            .getService(ExternalAccessControl.externalAccessControlServiceClass == null
                    ? (ExternalAccessControl.externalAccessControlServiceClass = loadClass("com.ibm.wps.services.ac.ExternalAccessControlService"))
                    : ExternalAccessControl.externalAccessControlServiceClass, true);

    private ExternalAccessControl()
    {
    }

    /**
     * Translate the role from Engine format into application format.<br> 
     * @param roleName The name of the role in Engine format.
     * @param mappedPrincipals Principals (ACPrincipals) to be mapped to the specified role.
     * @throws ExternalAuthorizationException if a problem occurs when translating the role 
     *                                        into the application format.
     */
    public static void externalizeRole(String roleName, Collection mappedPrincipals)
            throws ExternalAuthorizationException
    {
        cService.externalizeRole(roleName, mappedPrincipals);
    }

    /**
     * Translate the specified role from application format into Engine format.<br>
     * @param roleName The name of the role to be internalized.
     * @return A collection holding the ACPrincipals which had the role before it was internalized.
     * @throws ExternalAuthorizationException if a problem occurs when translating the role 
     *                                        into the Engine format.
     */
    public static Collection internalizeRole(String roleName) throws ExternalAuthorizationException
    {
        // Returns the service's collection as-is. With the default service this is a new, empty
        // list.
        return cService.internalizeRole(roleName);
    }

    /**
     * Delete the specified role from the application format table.<br>
     * @param roleName The name of the role to be deleted.
     * @throws ExternalAuthorizationException if a problem occurs when deleting the specified role.
     */
    public static void deleteRole(String roleName) throws ExternalAuthorizationException
    {
        cService.deleteRole(roleName);
    }

    /**
     * Retrieve the specified roles (in application format) to which the specified situated principal is mapped.<br>
     * @param principal The situated principal.
     * @param roleNames A collection of names of the roles to look at.
     * @throws ExternalAuthorizationException if a problem occurs when retrieving the role mappings.
     */
    public static Collection getRoleMappings(ACPrincipal principal, Collection roleNames)
            throws ExternalAuthorizationException
    {
        return cService.getRoleMappings(principal, roleNames);
    }

    /**
     * Retrieve the aliased roles (in application format)
     * to which the specified situated principal is mapped.<br>
     * @param principal The situated principal.
     * @param roleAliases A collection of aliases to look at.
     * @throws ExternalAuthorizationException if a problem occurs when retrieving the role mappings.
     */
    public static Collection getAliasedRoleMappings(ACPrincipal principal, Collection roleAliases)
            throws ExternalAuthorizationException
    {
        return cService.getAliasedRoleMappings(principal, roleAliases);
    }

    /**
     * Check whether the principal is mapped to the named role.
     */
    public static boolean isUserInRole(ACPrincipal principal, String roleName)
            throws ExternalAuthorizationException
    {
        return cService.isUserInRole(principal, roleName);
    }

    /**
     * Check whether the principal is mapped to the role with the given alias.
     */
    public static boolean isUserInAliasedRole(ACPrincipal principal, String roleAlias)
            throws ExternalAuthorizationException
    {
        return cService.isUserInAliasedRole(principal, roleAlias);
    }

    /**
     * Caches the service Class looked up by loadClass. Static initializers read it before any
     * other code could set it.
     */
    static Class externalAccessControlServiceClass;

    /**
     * Turns the checked ClassNotFoundException into an Error, so it can propagate from a static
     * initializer. If the named class is missing, initialization of the calling class fails.
     */
    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
