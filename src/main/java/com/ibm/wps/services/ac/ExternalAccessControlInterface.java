package com.ibm.wps.services.ac;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ExternalAuthorizationException;

import java.util.Collection;

/**
 * This interface defines the contract for external access control services.
 */
public interface ExternalAccessControlInterface
{
	/**
	 * Every method of this interface declares ExternalAuthorizationException. Its collections are
	 * raw, so the element types of aliasRoles, roleIDs and the returned collections are fixed only
	 * by implementations. ExternalAccessControlService hides this constant with a private field of
	 * the same name.
	 */
	String COPYRIGHT = "Licensed Materials - Property of IBM, " +
	                    "5724-E76 and 5724-E77, " +
	                    "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
	                    "US Government Users Restricted Rights - Use, duplication " +
	                    "or disclosure restricted by GSA ADP Schedule Contract " +
	                    "with IBM Corp.";

    /**
     * Stores a role together with a set of alias roles attached to it.
     * 
     * @param name name of the role
     * @param aliasRoles the alias roles
     * @throws ExternalAuthorizationException
     */
    public void externalizeRole(String name, Collection aliasRoles)
        throws ExternalAuthorizationException;

    /**
     * This method retrieves the alias roles stored for the role with the given name.
     * 
     * @param role_id
     * @return A collection of the alias roles
     * @throws ExternalAuthorizationException
     */
    public Collection internalizeRole(String role_id)
        throws ExternalAuthorizationException;
    
    /**
     * Deletes a role.
     * @param roleName  name of the role to delete
     * @throws ExternalAuthorizationException
     */
    public void deleteRole(String roleName)
        throws ExternalAuthorizationException;
    
    /**
     * Returns the collection of roles associated to a particular user.
     * @param userPrincipal the user to test
     * @param roleIDs the roles of interest
     * @return Collection of roles
     * @throws ExternalAuthorizationException
     */
    public Collection getRoleMappings(ACPrincipal userPrincipal, Collection roleIDs)
        throws ExternalAuthorizationException;
    
    /**
     * Returns the aliases of the external roles of a user.
     * 
     * @param userPrincipal
     * @param roleIDs
     * @return  A collection of the aliased roles
     * @throws ExternalAuthorizationException
     */
    public Collection getAliasedRoleMappings( ACPrincipal userPrincipal, Collection roleIDs )
    	throws ExternalAuthorizationException;
    
    /**
     * Checks if a user is in the role with the given ID.
     * @param userPrincipal the user to test
     * @param roleID relevant roleID
     * @return boolean  returns true if the userPrincipal is in the role mapped to the provided roleID
     * @throws ExternalAuthorizationException
     */
    public boolean isUserInRole(ACPrincipal userPrincipal, String roleID)
        throws ExternalAuthorizationException;
    
    /**
     * Check if a user is in an aliased role.
     *  
     * @param userPrincipal
     * @param roleID
     * @return boolean true if the user is in the aliased role.
     * @throws ExternalAuthorizationException
     */
    public boolean isUserInAliasedRole( ACPrincipal userPrincipal, String roleID )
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
