package com.ibm.wps.engine.phases.exceptions;

import com.ibm.wps.state.phases.ProcessingPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;

/**
 * Phase could not execute a portlet action for some reason.
 */

public abstract class CannotExecutePortletActionException
    extends PhaseException
{
    
/**
 * Constructs a CannotExecutePortletActionException instance.
 *
 * @param phase The phase from which this exception is originating.
 */
public CannotExecutePortletActionException (ProcessingPhase phase)
{
    // The class is abstract, so only a concrete subclass can raise it; the phase goes to
    // PhaseException unchanged.
    super(phase);
}


/**
 * Constructs a CannotExecutePortletActionException instance where the
 * source is a chained Java exception.
 *
 * @param ex The Exception object that generated this exception.
 * @param phase The phase from which this exception is originating.
 */
public CannotExecutePortletActionException (ProcessingPhase phase, Exception ex)
{
    // The phase comes first and the exception second, whatever order the tags above list them in.
    super(phase,ex);
}

} // CannotExecutePortletActionException
