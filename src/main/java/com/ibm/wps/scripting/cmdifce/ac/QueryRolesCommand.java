package com.ibm.wps.scripting.cmdifce.ac;

import com.ibm.wps.ac.Role;

import java.util.Collection;

/**
 * Gets the collection of roles associated with a protected resource and the
 * collection of principals mapped to each role.
 */
public interface QueryRolesCommand extends AccessControlQueryCommand
{
    /**
     * gets the collection of roles associated with the protected resource.
     * Invokes the internal executed command and generates a collection of roles
     * or an empty collection of roles if no roles exist for this protected resource.
     * @return roles
     */
    Collection getRoles();
    /**
     * gets the collection of principals associated with a given role.
     * @param aRole that are associated with principals
     * @return the collection of principals associated with the given role
     * or an empty collection of principals if no principals map this role.
     */
    Collection getMappedPrincipals(Role aRole);
}
