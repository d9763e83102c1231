/*
 * Carries an InputMediatorException through the state-initialization exception hierarchy while
 * keeping it reachable with its own type. The constructor hands the exception to the superclass as
 * the generic cause, together with the original state, default state and phase. It also stores the
 * same exception in a typed field, so getParent returns it without a cast.
 */
package com.ibm.wps.state.phases.exceptions;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.wps.state.phases.ProcessingPhase;

/**
 * A specialization of the <code>CannotInitializeStateException</code> that
 * wraps an <code>InputMediatorException</code>.
 */
public abstract class CannotDecodeStateException extends CannotInitializeStateException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, "
                                                + "5724-E76, 5655-R17, and 5655-M44, "
                                                + "(C) Copyright ExampleVendor 2001, 2008 - All Rights reserved. "
                                                + "US Government Users Restricted Rights - Use, duplication "
                                                + "or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor.";

    /**
     * Holds the same reference as the superclass cause. It is final, so it is fixed at
     * construction and never replaced.
     */
    protected final InputMediatorException parent;

    public CannotDecodeStateException(StateHolderController originalState, StateHolderController defaultState,
                                      ProcessingPhase iPhase, InputMediatorException exc)
    {
        super(originalState, defaultState, iPhase, exc);
        this.parent = exc;
    }    
    
    public InputMediatorException getParent() {
        return parent;
    }

}
