package com.ibm.wps.state.accessors.action.manager;

import com.ibm.portal.Disposable;
import com.ibm.portal.ListModel;
import com.ibm.portal.state.StateHolderController;
import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.state.accessors.action.manager.exceptions.CannotExecuteActionException;
import com.ibm.wps.util.BasicMap;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * The action manager is responsible for executing the action of an
 * action accessor, as well as storing the result of the action.
 */

public interface ActionManager extends Disposable {
    
    
    // ===============================================================
    // INNER INTERFACES
    // ===============================================================
    
    /**
     * Interface of a data object which encapsulates action
     * execution data.
     */
    public interface ActionExecutionData
    {
        
        // ===========================================================
        // METHODS
        // ===========================================================
        
        public EngineCommand getAction ();
        
        
        /**
         * Returns the parameters supplied with the action. ActionExecutionDataImpl returns the
         * exact map it was constructed with, not a copy, and it may be null.
         */
        public Map getParameters ();
    }
    
    
    /**
     * Interface of a data object used to return the result of an action execution.
     */
    public interface ActionExecutionRecord
    {
        
        // ===========================================================
        // METHODS
        // ===========================================================
        
        /**
         * Sets the final state of the action that was executed.
         * 
         * @param finalState The final state of the action's execution.
         */
        public void setFinalState (StateHolderController finalState);
        
        
        /**
         * Sets the flag which embodies the knowledge whether the action
         * was actually executed or not.
         * 
         * @param wasExecuted <code>true</code>, if the action was executed; <code>false</code> otherwise.
         */
        public void setExecuted (boolean wasExecuted);
        
        
        /**
         * Returns the action ID of the executed action.
         * 
         * @return The action ID of the executed action.
         */
        public String getActionID ();
        
        
        /**
         * Returns the final state of the action's execution.
         * 
         * @return The final state of the action's execution.
         * 
         * @see ActionManager.ActionExecutionRecord#setFinalState(StateHolderController) 
         */
        public StateHolderController getFinalState ();
        
        
        /**
         * Returns whether the action actually was executed.
         * 
         * @return <code>true</code>, if the action was executed;
         *         <code>false</code> otherwise.
         * 
         * @see ActionManager.ActionExecutionRecord#setExecuted(boolean) 
         */
        public boolean wasExecuted ();
        
    }
        
    
    // ===============================================================
    // METHODS
    // ===============================================================
    
    /**
     * Execute an action that is being processed.
     *
     * @param request The HTTP servlet request.
     * @param requestData State of this request.
     * @param context The state context of the command.
     * @param executionData The action execution data.
     * @param executionRecord The action execution record.
     *
     * @exception CannotExecuteActionException Thrown if a problem occurs while executing the action.
     */
    public void executeAction (
        HttpServletRequest request,
        StateHolderController requestData,
        BasicMap context,
        ActionExecutionData executionData,
        ActionExecutionRecord executionRecord) 
    throws CannotExecuteActionException;
    
    
    /**
     * Execute all actions in an action list.
    
     * @param request The HTTP servlet request.
     * @param requestData State of this request.
     * @param context The state context of the command.
     * @param actions The list of actions to execute.
     * @param executionRecord The action execution record.
     *
     * @exception CannotExecuteActionException Thrown if a problem occurs while execution actions.
     */
    public void executeActions (
        HttpServletRequest request,
        StateHolderController requestData,
        BasicMap context,
        ListModel actions,
        ActionExecutionRecord executionRecord) 
    throws CannotExecuteActionException;
    
    
    /**
     * Stores the result of the action execution.
     * 
     * @param context The state context of the command.
     * @param sessionMap The session map used to store the result.
     */
    public void saveActionResult (StateHolderController context,
                                  BasicMap sessionMap);
    
}
