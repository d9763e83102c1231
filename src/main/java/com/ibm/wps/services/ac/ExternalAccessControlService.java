/*
 * Turns the external role contract into a portal service by extending Service and redeclaring role
 * storage, deletion and membership tests as abstract, so an external authorization back end
 * supplies them in a subclass. The reverse lookups getMappedPrincipalsForRole and
 * getMappedPrincipalsForRoleAlias are not redeclared but stay abstract through the interface, and
 * every concrete subclass must implement them too.
 */
package com.ibm.wps.services.ac;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.services.Service;

import java.util.Collection;

/**
 * Portal service base class for the ExternalAccessControlInterface contract.
 */
public abstract class ExternalAccessControlService extends Service implements ExternalAccessControlInterface
{
     private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                             "5724-E76 and 5724-E77, " +
                                             "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
                                             "US Government Users Restricted Rights - Use, duplication " +
                                             "or disclosure restricted by GSA ADP Schedule Contract " +
                                             "with IBM Corp.";

     abstract public boolean isUserInAliasedRole( ACPrincipal userPrincipal, String roleID ) throws ExternalAuthorizationException;

     abstract public boolean isUserInRole( ACPrincipal userPrincipal, String roleID ) throws ExternalAuthorizationException;

     abstract public Collection getAliasedRoleMappings( ACPrincipal userPrincipal, Collection roleIDs ) throws ExternalAuthorizationException;

     abstract public Collection getRoleMappings( ACPrincipal userPrincipal, Collection roleIDs ) throws ExternalAuthorizationException;

     abstract public void deleteRole( String roleName ) throws ExternalAuthorizationException;

     abstract public Collection internalizeRole( String role_id ) throws ExternalAuthorizationException;

     /**
      * Pairs with internalizeRole: the alias collection stored for a role name is what
      * internalizeRole later returns for that role.
      */
     abstract public void externalizeRole(String name, Collection aliasRoles) throws ExternalAuthorizationException;

}
