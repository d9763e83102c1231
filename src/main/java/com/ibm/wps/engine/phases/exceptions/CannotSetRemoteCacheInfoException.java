package com.ibm.wps.engine.phases.exceptions;

import com.ibm.wps.state.phases.ProcessingPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;

/**
 * Phase could not set the remote cache information for some reason.
 */

public abstract class CannotSetRemoteCacheInfoException extends PhaseException
{
    
/**
 * Only concrete subclasses can call this, since the class is abstract.
 */
public CannotSetRemoteCacheInfoException (ProcessingPhase phase)
{
    super(phase);
}


/**
 * The originating phase comes first, then the exception.
 */
public CannotSetRemoteCacheInfoException (ProcessingPhase phase, Exception ex)
{
    super(phase,ex);
}

} // CannotSetRemoteCacheInfoException
