package com.ibm.wps.state.accessors.action.manager;

import com.ibm.portal.state.StateHolderController;

/**
 * Implementation of the {@link ActionManager.ActionExecutionRecord}
 * interface.
 */
 
public class
    ActionExecutionRecordImpl
implements
    ActionManager.ActionExecutionRecord {
    
    
    // ===============================================================
    // CONSTANTS
    // ===============================================================
    
    /** Copyright notice. */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. "               +
        "US Government Users Restricted Rights - "                                  +
        "Use, duplication or disclosure restricted by GSA ADP Schedule "           +
        "Contract with Example Vendor";
    
    
    // ===============================================================
    // MEMBERS
    // ===============================================================
    
    /** The action ID. */
    protected final String actionID;
    
    /** The final state. */
    protected StateHolderController finalState;
    
    /** Was the action executed? */
    protected boolean wasExecuted;
    
    
    // ===============================================================
    // CONSTRUCTION
    // ===============================================================
    
    /**
     * Creates a new action execution record, with the specified action
     * id.
     *
     * @param actionID The action id.
     */
    public ActionExecutionRecordImpl (
        final String actionID) {
        
        // initialize
        this.actionID = actionID;
        // A record starts out not executed and with a null final state until setFinalState is
        // called. setExecuted can only raise the flag. If one record is passed through several
        // executions, it reports true as soon as any one of them set it, and a later false never
        // clears it.
        this.wasExecuted = false;
    }
    
    
    // ===============================================================
    // METHODS
    // ===============================================================
    
    /**
     * Sets the final state of the action execution.
     *
     * @param finalState The final state.
     */
    public void setFinalState (
        final StateHolderController finalState) {
        
        // remember the final state
        this.finalState = finalState;
    }
    
    
    /**
     * Sets whether the action was executed.
     *
     * @param wasExecuted Was the action executed?
     */
    public void setExecuted (
        final boolean wasExecuted) {
        
        // once set to true, the flag stays true
        if (! this.wasExecuted) {
            
            // store whether the action
            // was executed
            this.wasExecuted = wasExecuted;
        }
    }
    
    
    /**
     * Returns the action id.
     *
     * @return The action id.
     */
    public String getActionID () {
        
        // return the action id
        return this.actionID;
    }
    
    
    /**
     * Returns the final state of the execution.
     *
     * @return The final state.
     */
    public StateHolderController getFinalState () {
        
        // return the final state
        return this.finalState;
    }
    
    
    /**
     * Was the action executed?
     *
     * @return True if the action was executed.
     */
    public boolean wasExecuted () {
        
        // return whether the action
        // was executed
        return this.wasExecuted;
    }
}
