package com.ibm.wps.state.accessors.action.manager;

/**
 * Simple interface which provides access to the action ID handler.
 */
public interface ActionManagerContextFactory
{

    // ~ Methods -------------------------------------------------------------------------------------------

    /**
     * Gets action ID handler.
     * 
     * @return action ID handler
     */
    public ActionIdHandler getActionActionIdHandler();

    /**
     * Gets action result manager.
     * 
     * @return action result manager
     */
    public ActionResultManager getActionResultManager();

    /**
     * Gets action ID handler.
     * 
     * @param requestIdBased flag which indicates if the handler should be able to handle requestIdBased
     *   requests
     * @return action ID handler
     */
    public ActionIdHandler getActionActionIdHandler(boolean requestIdBased);

    /**
     * Gets action result manager.
     * 
     * @param requestIdBased flag which indicates if the handler should be able to handle requestIdBased
     *   requests
     * @return action result manager
     */
    public ActionResultManager getActionResultManager(boolean requestIdBased);
}
