package com.ibm.wps.engine.action;

/**
 *
 * Before action processing, the results of actions executed previously must be checked to be able to avoid executing
 * the same action a second time.
 * The basic data flow goes:
 * 
 * <ol>
 * <li>the manager is asked to check if a particular action has been executed previously</li>
 * <li>the manager returns true if a particular action has been executed previously</li>
 * <li>after a successful action, its result is recorded</li>
 * </ol>
 */
public interface ActionResultManager {

    /**
     * Returns the action result, if there is such at all, null otherwise.
     * 
     * @param actionId the ID of the action to check
     * @return null if none was recorded, or the result returned by the action invocation in the past
     */
    Object getActionResult(String actionId);

    /**
     * Returns true if the provided action ID is pointing to an already processed action,
     * false otherwise.
     * 
     * @param actionId the unique ID of the action which was executed
     * @return true if the action was executed, false otherwise
     */
    boolean isActionExecuted(String actionId);

    /**
     * Stores the result of the action processing, indexed under the provided unique action ID.
     * 
     * @param actionId the unique ID of the action which was executed
     * @param result the result of that action
     * @return true if the operation was successful
     */
    boolean setActionResult(String actionId, Object result);
}
