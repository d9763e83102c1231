package com.ibm.wps.engine.action;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.StateException;

import java.io.IOException;

/**
 * Action result manager interface for storing and restoring
 * the state of action results.
 * 
 * @see com.ibm.portal.state.StateHolder
 */
public interface StateActionResultManager
{
    /**
     * Saves a copy of the holder's state under the given action id.
     * @return whether the state was stored
     */
    public boolean storeState( final String actionID, final StateHolder state ) throws StateException, IOException;
    
    /**
     * Returns true only if state stored for the action id was found and written into the holder.
     */
    public boolean restoreState( final String actionID, final StateHolderController holderController ) throws StateException, IOException;
}
