/*
 * Records two state holder controllers for a failed state initialization, beside the phase and
 * cause that PhaseException keeps: the state as it was, and the default state. Both are stored
 * exactly as the constructor receives them and are returned unchanged by the getters. The fields
 * are protected and not final, so subclasses may reassign them after construction.
 */
package com.ibm.wps.state.phases.exceptions;

import com.ibm.portal.state.StateHolderController;
import com.ibm.wps.state.phases.ProcessingPhase;

/**
 * A specialization of the <code>PhaseException</code> that
 * is thrown when the state could not be initialized. It keeps
 * the original and the default state.
 */
public abstract class CannotInitializeStateException extends PhaseException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, "
                                                + "5724-E76, 5655-R17, and 5655-M44, "
                                                + "(C) Copyright ExampleVendor 2001, 2008 - All Rights reserved. "
                                                + "US Government Users Restricted Rights - Use, duplication "
                                                + "or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor.";

    /**
     * Neither controller is checked for null here; a caller of either getter gets back whatever
     * the constructor was given.
     */
    protected StateHolderController originalState;
    protected StateHolderController defaultState;
    
    public CannotInitializeStateException(StateHolderController originalState, 
                                           StateHolderController defaultState,
                                           ProcessingPhase iPhase,
                                           Exception exc)
    {
        // The cause is typed only as Exception, so subclasses pass their specific exception here
        // and keep a typed copy of it in their own field.
        super(iPhase, exc);
        this.originalState = originalState;
        this.defaultState = defaultState;
    }    
     
    public StateHolderController getDefaultState()
    {
        return defaultState;
    }

    public StateHolderController getOriginalState()
    {
        return originalState;
    }
    
}
