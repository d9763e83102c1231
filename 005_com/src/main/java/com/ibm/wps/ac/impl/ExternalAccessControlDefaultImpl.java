package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.ExternalAccessControlService;
import com.ibm.wps.util.Properties;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletConfig;

/**
 * ExternalAccessControlDefaultImpl
 * Supplies default implementations for the operations accross the external Security Interface.<br>
 * 
 */

public class ExternalAccessControlDefaultImpl extends ExternalAccessControlService
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Corp.";
    /**
     * Same class-caching pattern as the other classes. defaultImplClass is still null during this
     * initializer, so Class.forName runs.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(
            (ExternalAccessControlDefaultImpl.defaultImplClass == null)
                    ? (ExternalAccessControlDefaultImpl.defaultImplClass = loadClass("com.ibm.wps.ac.impl.ExternalAccessControlDefaultImpl"))
                    : ExternalAccessControlDefaultImpl.defaultImplClass);

    /**
     * Only delegates; this implementation reads no configuration of its own.
     */
    protected void init(ServletConfig aConfig, Properties aProperties) throws Exception
    {
        super.init(aConfig, aProperties);
    }

    /**
     * This implementation is a no op.
     * 
     * @param roleName The name of the role in Engine format
     * @param mappedPrincipals Principals (ACPrincipals) to be mapped to the specified role
     * @throws ExternalAuthorizationException if a problem occurs when translating the role 
     *                                        into the application format 
     */
    public void externalizeRole(String roleName, Collection mappedPrincipals)
            throws ExternalAuthorizationException
    {
    }

    
    /**
     * This implementation is a no op and returns an empty Collection.
     * 
     * @param roleName The name of the role to be internalized
     * @return A collection holding the ACPrincipals which had the role before it was internalized
     * @throws ExternalAuthorizationException if a problem occurs when translating the role 
     *                                        into the Engine format 
     */
    public Collection internalizeRole(String roleName) throws ExternalAuthorizationException
    {
        // A new list on every call, so callers may modify it. With nothing stored externally, an
        // internalized role comes back with no mapped principals.
        return new ArrayList();
    }

    /**
     * This implementation returns an empty Collection.  The purpose
     * of this method in an implementation of this plugin is to return an collection holding only
     * the roles that the user specified in the principal holds within the roleNames collection.
     * 
     * @param principal The situated principal.
     * @param roleNames A collection of names of the roles to look at.
     * @throws ExternalAuthorizationException if a problem occurs when retrieving the role mappings.
     */
    public Collection getRoleMappings(ACPrincipal principal, Collection roleNames)
            throws ExternalAuthorizationException
    {
        // Empty means the principal holds none of the given roles, whatever roleNames contains.
        return new ArrayList();
    }
    
    /**
     * This implementation returns an empty Collection.  The purpose
     * of this method in an implementation of this plugin is to return an collection holding only
     * the roles that the user specified in the principal holds where their alias is within the 
     * roleAliases collection.
     * 
     * @param principal The situated principal.
     * @param roleAliases A collection of aliases to look at.
     * @throws ExternalAuthorizationException if a problem occurs when retrieving the role mappings.
     */
    public Collection getAliasedRoleMappings(ACPrincipal principal, Collection roleAliases)
            throws ExternalAuthorizationException
    {
        // Empty for every principal and every set of aliases.
        return new ArrayList();
    }


    /**
     * This implementation always returns false.
     */
    public boolean isUserInRole(ACPrincipal principal, String roleName)
            throws ExternalAuthorizationException
    {
        // With this implementation, a role check against the external side never succeeds.
        return false;
    }

    /**
     * This implementation always returns false.
     */
    public boolean isUserInAliasedRole(ACPrincipal principal, String roleAlias)
            throws ExternalAuthorizationException
    {
        return false;
    }
    
    /**
     * This implementation is a no op.
     * 
     * @param roleName The name of the role to be deleted
     * @throws ExternalAuthorizationException if a problem occurs when deleting the role 
     */
    public void deleteRole(String roleName) throws ExternalAuthorizationException
    {
    }


    /**
     * Class cache used only by the logger initializer above.
     */
    static Class defaultImplClass;

    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
