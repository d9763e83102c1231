package com.ibm.wps.engine.phases.exceptions;

import com.ibm.wps.state.phases.ProcessingPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;

/**
 * Phase could not issue a redirect for some reason. 
 */

public abstract class CannotRedirectException extends PhaseException
{
    
/**
 * Constructs a CannotRedirectException instance.
 *
 * @param phase The phase from which this exception is originating.
 */
public CannotRedirectException (ProcessingPhase phase)
{
    // The class is abstract; a concrete subclass supplies the phase, which goes straight to
    // PhaseException.
    super(phase);
}


/**
 * Constructs a CannotRedirectException instance.
 *
 * @param ex The Exception object that generated this exception.
 * @param phase The phase from which this exception is originating.
 */
public CannotRedirectException (ProcessingPhase phase, Exception ex)
{
    // The phase comes first and the exception second, whatever order the tags above list them in.
    super(phase,ex);
}

} // CannotRedirectException
