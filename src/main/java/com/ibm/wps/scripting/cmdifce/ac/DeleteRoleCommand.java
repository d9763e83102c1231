package com.ibm.wps.scripting.cmdifce.ac;

import com.ibm.wps.ac.ActionSet;

/**
 * Deletes a role. A role is associated with an action set for a particular resource.
 * A role sets up at runtime the link between the actions (defined in an action 
 * set) for a particular resource and the actions to be applied to a principal. 
 */
public interface DeleteRoleCommand extends AccessControlCommand
{
    /**
     * Sets the action set this command is to delete.
     * @param aActionSet action set to unassociate its actions for a given role
     */
    void setActionSet(ActionSet aActionSet);
}
