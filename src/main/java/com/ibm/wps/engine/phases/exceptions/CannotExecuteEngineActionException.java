package com.ibm.wps.engine.phases.exceptions;

import com.ibm.wps.state.phases.ProcessingPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;

/**
 * Phase could not execute an engine action for some reason.
 */

public abstract class CannotExecuteEngineActionException extends PhaseException
{
    
/**
 * Constructs a CannotExecuteEngineActionException instance.
 *
 * @param phase The phase from which this exception is originating.
 */
public CannotExecuteEngineActionException (ProcessingPhase phase)
{
    // The class is abstract; a concrete subclass supplies the phase, which is passed straight to
    // PhaseException.
    super(phase);
}


/**
 * Constructs a CannotExecuteEngineActionException instance.
 *
 * @param ex The Exception object that generated this exception.
 * @param phase The phase from which this exception is originating.
 */
public CannotExecuteEngineActionException (ProcessingPhase phase, Exception ex)
{
    // The phase comes first and the exception second, whatever order the tags above list them in.
    super(phase,ex);
}

} // CannotExecuteEngineActionException
