package com.ibm.wps.state.accessors.action.manager;

import com.ibm.wps.engine.EngineCommand;

import java.util.Map;

/**
 * Implementation of the {@link ActionManager.ActionExecutionData} interface.
 */
 
public class
    ActionExecutionDataImpl
implements
    ActionManager.ActionExecutionData {
    
    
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
    
    /** The action. */
    protected final EngineCommand action;
    
    /** The parameters. */
    protected final Map parameters;
    
    
    // ===============================================================
    // CONSTRUCTION
    // ===============================================================
    
    /**
     * Creates a new action execution data object.
     *
     * @param action The action.
     * @param parameters The parameters.
     */
    public ActionExecutionDataImpl (
        final EngineCommand action,
        final Map parameters) {
        
        // initialize
        this.action = action;
        // Both fields keep the caller's references. The map is not copied, so later changes made
        // by the caller show through getParameters. Null is accepted for either argument.
        this.parameters = parameters;
    }
    
    
    // ===============================================================
    // METHODS
    // ===============================================================
    
    /**
     * Returns the action.
     *
     * @return The action.
     */
    public EngineCommand getAction () {
        
        // return the action
        return this.action;
    }
    
    
    /**
     * Returns the parameters.
     *
     * @return The parameters.
     */
    public Map getParameters () {
        
        // return the parameters
        return this.parameters;
    }
}
