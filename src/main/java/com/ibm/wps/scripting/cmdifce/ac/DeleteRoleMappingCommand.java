package com.ibm.wps.scripting.cmdifce.ac;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;

import java.util.Collection;

/**
 * Ungrants a principal the actions listed in a action set for a particular resource.  
 * Each principal mapped to the role for a particular resource must be granted the action 
 * set for a particular resource before the role mapping removal can be successful. 
 */
public interface DeleteRoleMappingCommand extends AccessControlCommand
{
    /**
     * Sets the action set from which this command is to unassociate actions for a given role mapping.
     * @param aActionSet role mapping
     */
    void setActionSet(ActionSet aActionSet);
    /**
     * Sets a collection of principals to retrieve their role mappings.
     * @param aMappedPrincipals collection of role mappings
     */
    void setMappedPrincipals(Collection aMappedPrincipals);
    /**
     * Sets a principal to retrieve its role mapping.
     * @param aMappedPrincipal role mapping
     */
    void setMappedPrincipal(ACPrincipal aMappedPrincipal);
}
