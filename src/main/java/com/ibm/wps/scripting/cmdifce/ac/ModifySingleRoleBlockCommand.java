package com.ibm.wps.scripting.cmdifce.ac;

import com.ibm.wps.ac.ActionSet;

/**
 * Modifies the role blocks of single action sets on a particular resource.
 */
public interface ModifySingleRoleBlockCommand extends AccessControlCommand
{
    /**
     * Declares a single action set as non-propagating.
     * Action sets which are declared non-propagating (instead of inherit-able),
     * may be stored with the resource, but will not be propagated through 
     * the namespace if the resource has children (auto-inherit).
     * @param aActionSet
     * @param aEnabled whether this action set is non-propagating.
     */
    void setNonPropagatingActionSet(ActionSet aActionSet, boolean aEnabled);
    
    /**
     * Declares a single action set as non-inheriting.
     * Action sets declared non-inheriting may be stored with the resource.
     * However, if the resource has children they will not be automatically 
     * inherited (auto-inherit).
     * @param aActionSet
     * @param aEnabled whether this action set is non-inheriting.
     */
    void setNonInheritingActionSet(ActionSet aActionSet, boolean aEnabled);
    
    /**
     * whether the current role block configuration is valid or not.
     * @return true or false
     */
    boolean isBlockConfigurationValid();
    
    /**
     * Whether users with the lowest privilege level in the role block can also grant this level.
     * If lowest privilege is not supported in the role block, then this setting it ignored.
     * @param aAllow
     */
    void setAllowGrantAccessBlock(boolean aAllow);
    
}
