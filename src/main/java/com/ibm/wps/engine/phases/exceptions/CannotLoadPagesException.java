package com.ibm.wps.engine.phases.exceptions;

import com.ibm.wps.state.phases.ProcessingPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;

/**
 * Phase could not load pages for some reason. 
 */

public abstract class CannotLoadPagesException extends PhaseException
{
    
/**
 * Constructs a CannotLoadPagesException instance.
 *
 * @param phase The phase from which this exception is originating.
 */
public CannotLoadPagesException (ProcessingPhase phase)
{
    // The class is abstract; a concrete subclass supplies the phase, which goes straight to
    // PhaseException.
    super(phase);
}


/**
 * Constructs a CannotLoadPagesException instance.
 *
 * @param ex The Exception object that generated this exception.
 * @param phase The phase from which this exception is originating.
 */
public CannotLoadPagesException (ProcessingPhase phase, Exception ex)
{
    // The phase comes first and the exception second, whatever order the tags above list them in.
    super(phase,ex);
}

} // CannotLoadPagesException
