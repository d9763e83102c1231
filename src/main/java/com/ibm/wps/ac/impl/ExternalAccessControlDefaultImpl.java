/*
 * Fills the external access-control service contract with a no-op: each write call returns without
 * storing anything, each lookup returns the shared empty list, and each membership test answers
 * false. Because no role is kept, a role externalized through this service can never be read back,
 * and init only hands configuration to the superclass.
 */
package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.ExternalAccessControlService;
import com.ibm.wps.util.Properties;

import java.util.Collection;
import java.util.Collections;

import javax.servlet.ServletConfig;

/**
 * Default implementation of the ExternalAccessControlService that does nothing and
 * returns empty results.
 */
public class ExternalAccessControlDefaultImpl extends ExternalAccessControlService {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(ExternalAccessControlDefaultImpl.class);

    /* (non-Javadoc)
     * @see com.ibm.wps.services.ac.ExternalAccessControlService#init(javax.servlet.ServletConfig, com.ibm.wps.util.Properties)
     */
    protected void init(ServletConfig aConfig, Properties aProperties) throws Exception {
        // Passes configuration straight to the superclass; this class keeps no state of its own to
        // set up.
        super.init(aConfig, aProperties);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.services.ac.ExternalAccessControlService#externalizeRole(java.lang.String, java.util.Collection)
     */
    public void externalizeRole(String roleName, Collection mappedPrincipals) throws ExternalAuthorizationException {
        // Discards the role and principals without checking them, so a later internalizeRole for
        // the same name still returns nothing.
        return;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.services.ac.ExternalAccessControlService#internalizeRole(java.lang.String)
     */
    public Collection internalizeRole(String roleName) throws ExternalAuthorizationException {
        // Collections.EMPTY_LIST is one shared immutable instance, so a caller that tries to add
        // to the result gets UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.services.ac.ExternalAccessControlService#getRoleMappings(com.ibm.wps.ac.ACPrincipal, java.util.Collection)
     */
    public Collection getRoleMappings(ACPrincipal principal, Collection roleNames) throws ExternalAuthorizationException {
        // Empty whatever principal or role names are passed, so no principal maps to any role
        // here.
        return Collections.EMPTY_LIST;
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.wps.services.ac.ExternalAccessControlService#getAliasedRoleMappings(com.ibm.wps.ac.ACPrincipal, java.util.Collection)
     */
    public Collection getAliasedRoleMappings(ACPrincipal principal, Collection roleAliases) throws ExternalAuthorizationException {
        // Empty for any aliases, matching getRoleMappings for plain role names.
        return Collections.EMPTY_LIST;
    }    

    /* (non-Javadoc)
     * @see com.ibm.wps.services.ac.ExternalAccessControlService#isUserInRole(com.ibm.wps.ac.ACPrincipal, java.lang.String)
     */
    public boolean isUserInRole(ACPrincipal principal, String roleName)
        throws ExternalAuthorizationException {
        // Always false, which agrees with getRoleMappings returning no roles for any principal.
        return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.services.ac.ExternalAccessControlService#isUserInAliasedRole(com.ibm.wps.ac.ACPrincipal, java.lang.String)
     */
    public boolean isUserInAliasedRole(ACPrincipal principal, String roleAlias)
        throws ExternalAuthorizationException {
        // Always false, consistent with getAliasedRoleMappings returning no aliases.
        return false;
    }    

    /* (non-Javadoc)
     * @see com.ibm.wps.services.ac.ExternalAccessControlService#deleteRole(java.lang.String)
     */
    public void deleteRole(String roleName) throws ExternalAuthorizationException {
        // Nothing was stored, so there is nothing to remove and no error for an unknown name.
        return;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.services.ac.ExternalAccessControlService#getMappedPrincipalsForRole(java.lang.String)
     */
    public Collection getMappedPrincipalsForRole(String roleName) throws ExternalAuthorizationException {
        // Empty for any name, including one just passed to externalizeRole.
        return Collections.EMPTY_LIST;
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.wps.services.ac.ExternalAccessControlService#getMappedPrincipalsForRoleAlias(java.lang.String)
     */
    public Collection getMappedPrincipalsForRoleAlias(String roleAlias) throws ExternalAuthorizationException {
        // Empty for any alias, like the plain role lookup.
        return Collections.EMPTY_LIST;
    }    
}
