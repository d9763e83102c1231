/*
 * Wraps a PreProcessorException raised while the state was being initialized, in the same way the
 * decoding exception wraps a mediator failure. The constructor passes the exception up as the
 * generic cause, alongside the original state, default state and phase. It also stores the
 * exception in a typed final field, so getParent returns it as a PreProcessorException without a
 * cast.
 */
package com.ibm.wps.state.phases.exceptions;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.wps.state.phases.ProcessingPhase;

/**
 * A specialization of the <code>CannotInitializeStateException</code> that
 * wraps a <code>PreProcessorException</code>.
 */
public abstract class CannotPreProcessStateException extends CannotInitializeStateException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, "
                                                + "5724-E76, 5655-R17, and 5655-M44, "
                                                + "(C) Copyright ExampleVendor 2001, 2008 - All Rights reserved. "
                                                + "US Government Users Restricted Rights - Use, duplication "
                                                + "or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor.";

    /**
     * Holds the same reference as the superclass cause; it is set once in the constructor and
     * never changes afterwards.
     */
    protected final PreProcessorException parent;

    public CannotPreProcessStateException(
                                 StateHolderController originalState,
                                 StateHolderController defaultState,
                                 ProcessingPhase iPhase,
                                 PreProcessorException exc)
    {
        super(originalState, defaultState, iPhase, exc);
        this.parent = exc;
    }    
    
    public PreProcessorException getParent() {
        return parent;
    }

}
