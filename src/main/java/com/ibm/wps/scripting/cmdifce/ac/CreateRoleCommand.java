package com.ibm.wps.scripting.cmdifce.ac;

import com.ibm.wps.ac.ActionSet;

/**
 * Creates a protected resource and assigns one role to it. A role is associated with
 * an action set for a particular resource. A role sets up at runtime the link 
 * between the actions (defined in a action set) for a particular resource and the 
 * actions to be applied to a principal. 
 */
public interface CreateRoleCommand extends AccessControlCommand
{
    /**
     *  Sets the unique name of the role for this resource.
     * @param aAlias unique name of role
     */
    void setAlias(String aAlias);
    /**
     * Sets the action sets to be contained in this role
     * @param aActionSet actionset to be associated with this role
     */
    void setActionSet(ActionSet aActionSet);
}
