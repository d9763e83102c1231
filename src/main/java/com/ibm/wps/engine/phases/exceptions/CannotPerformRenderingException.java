package com.ibm.wps.engine.phases.exceptions;

import com.ibm.wps.state.phases.ProcessingPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;

/**
 * Phase could not render pages for some reason.
 */
public abstract class CannotPerformRenderingException
    extends PhaseException
{
    
/**
 * Constructs a CannotPerformRenderingException instance.
 *
 * @param phase The phase from which this exception is originating.
 */
public CannotPerformRenderingException (ProcessingPhase phase)
{
    // The class is abstract, so only a concrete subclass can raise it; the phase goes to
    // PhaseException unchanged.
    super(phase);
}


/**
 * Constructs a CannotPerformRenderingException instance where the
 * source is a chained Java exception.
 *
 * @param ex The Exception object that generated this exception.
 * @param phase The phase from which this exception is originating.
 */
public CannotPerformRenderingException (ProcessingPhase phase
                                       ,Exception ex)
{
    // The phase comes first and the exception second, whatever order the tags above list them in.
    super(phase,ex);
}

} // CannotPerformRenderingException
