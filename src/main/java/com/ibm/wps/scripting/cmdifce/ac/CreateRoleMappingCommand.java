package com.ibm.wps.scripting.cmdifce.ac;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;

import java.util.Collection;

/**
 * Grants a principal the actions listed in an action set for a particular resource.  
 * Each principal mapped to the role for a particular resource must be granted the action 
 * set for a particular resource before the role mapping can be successful. 
 */
public interface CreateRoleMappingCommand extends AccessControlCommand
{
    /**
     * Sets the action set the command assigns in an role mapping.
     * @param aActionSet role to collect action sets
     */
    void setActionSet(ActionSet aActionSet);
    /**
     * Sets a collection of principals in a role mapping.
     * @param aMappedPrincipals collection of roles to assign the mapped principals
     */
    void setMappedPrincipals(Collection aMappedPrincipals);
    /**
     * Sets a principal to be included in a role mapping.
     * @param aMappedPrincipal for role mapping
     */
    void setMappedPrincipal(ACPrincipal aMappedPrincipal);
}
