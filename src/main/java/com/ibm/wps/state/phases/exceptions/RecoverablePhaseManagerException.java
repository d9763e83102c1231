package com.ibm.wps.state.phases.exceptions;

import com.ibm.wps.state.phases.PhaseManager;
import com.ibm.wps.state.phases.ProcessingPhase;

/**
 * A specialization of the <code>RecoverablePhaseException</code> whose
 * recovery phase is a <code>PhaseManager</code>.
 */

public abstract class RecoverablePhaseManagerException extends RecoverablePhaseException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, "
                                                + "5724-E76, 5655-R17, and 5655-M44, "
                                                + "(C) Copyright ExampleVendor 2001, 2008 - All Rights reserved. "
                                                + "US Government Users Restricted Rights - Use, duplication "
                                                + "or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor.";

    /**
     * Hides the inherited recoveryPhase with the narrower PhaseManager type. Both fields hold the
     * same object, so getRecoveryPhase and getRecoveryPhaseManager return the same instance.
     */
    protected final PhaseManager recoveryPhase;
 
    /**
     * Constructor
     * @param recoveryManager the <code>PhaseManager</code> that should handle the recovery of this exception.
     * @param phase the <code>ProcessingPhase</code> where the exception occured
     * @param cause the cause
     */
    public RecoverablePhaseManagerException(PhaseManager recoveryManager, ProcessingPhase phase, Exception cause)
    {
        // PhaseManager is accepted here as a ProcessingPhase, so the superclass field is set from
        // the same argument.
        super(recoveryManager, phase, cause);
        this.recoveryPhase = recoveryManager;
    }

    /**
     * @return the <code>PhaseManager</code> that should handle the recovery of this exception.
     */
    public PhaseManager getRecoveryPhaseManager()
    {
        return recoveryPhase;
    }
}
