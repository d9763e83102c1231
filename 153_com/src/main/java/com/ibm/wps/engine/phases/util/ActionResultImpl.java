package com.ibm.wps.engine.phases.util;

import com.ibm.portal.state.StateHolderController;
import com.ibm.wps.state.accessors.action.manager.ActionManager;

/**
 * Mutable outcome of one action. It starts as not executed with no state, and the setters fill it
 * in as the action runs.
 */
public class ActionResultImpl
implements ActionManager.ActionResult
{
    protected StateHolderController iState;
    
    protected boolean iExecuted = false;
    
    protected final String id;
    
    /**
     * Leaves the action id null, so getActionId can return null for results built this way.
     */
    public ActionResultImpl() {
        super();
        id = null;
    }

    public ActionResultImpl(String actionId) {
        super();
        this.id = actionId;
    }

    /**********************************************************************
     * Public methods
     **********************************************************************
     */

    /**
     *
     * Get the <code>StateHolderController</code> the action has
     * modified so far.
     *
     * @return the <code>StateHolderController</code> modified so far
     */
    public StateHolderController getState()
    {
        // Returns null until setState has been called.
        return iState;
    }

    /**
     *
     * Sets the boolean executed.
     *
     * @param aExecuted true, if the action was executed
     */
    public void setExecuted(boolean aExecuted)
    {
        iExecuted = aExecuted;
    }

    /**
     *
     * Sets the <code>StateHolderController</code> for the action.
     *
     * @param aState the <code>StateHolderController</code> to set
     */
    public void setState(StateHolderController aState)
    {
        iState = aState;
    }

    /**
     *
     * Was the action executed?
     *
     * @return true, if an action was executed, and otherwise, false.
     */
    public boolean wasExecuted()
    {
        // Stays false unless setExecuted(true) was called.
        return iExecuted;
    }
    
    public String getActionId()
    {
        return id;
    }
}
