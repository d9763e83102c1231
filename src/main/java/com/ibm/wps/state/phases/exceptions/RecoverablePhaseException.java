/*
 * Adds to PhaseException a second phase, the one to return to for recovery, kept apart from the
 * phase where the failure happened. Both phases and the cause come in through the single
 * constructor. The failing phase and the cause go to the superclass, while the recovery phase is
 * stored here in a final field and returned by getRecoveryPhase.
 */
package com.ibm.wps.state.phases.exceptions;

import com.ibm.wps.state.phases.ProcessingPhase;

/**
 * A specialization of the <code>PhaseException</code> that carries the
 * <code>ProcessingPhase</code> to return to for recovery.
 */

public abstract class RecoverablePhaseException extends PhaseException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, "
                                                + "5724-E76, 5655-R17, and 5655-M44, "
                                                + "(C) Copyright ExampleVendor 2001, 2008 - All Rights reserved. "
                                                + "US Government Users Restricted Rights - Use, duplication "
                                                + "or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor.";

    protected final ProcessingPhase recoveryPhase;

    /**
     * Argument order matters: the recovery phase comes first and the failing phase second, and
     * both have the same type, so swapping them compiles silently.
     */
    public RecoverablePhaseException(ProcessingPhase rPhase, ProcessingPhase phase, Exception exc)
    {
        super(phase, exc);
        this.recoveryPhase = rPhase;
    }

    public ProcessingPhase getRecoveryPhase()
    {
        return recoveryPhase;
    }

}
