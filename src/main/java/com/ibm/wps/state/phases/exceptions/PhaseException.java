/*
 * Base for state exceptions that remember the ProcessingPhase in which they were raised. One
 * constructor takes only the phase, and the other also passes a cause up to StateException. Either
 * way the phase is fixed in a final field and returned by getProcessingPhase, so handlers anywhere
 * in the hierarchy can tell which phase failed.
 */
package com.ibm.wps.state.phases.exceptions;

import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.phases.ProcessingPhase;

/**
 * A specialization of the <code>StateException</code> that
 * records the <code>ProcessingPhase</code> in which it occurred.
 */
public abstract class PhaseException extends StateException
{
    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(PhaseException.class);

    private static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, "
                                                + "5724-E76, 5655-R17, and 5655-M44, "
                                                + "(C) Copyright ExampleVendor 2001, 2008 - All Rights reserved. "
                                                + "US Government Users Restricted Rights - Use, duplication "
                                                + "or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor.";

    protected final ProcessingPhase iPhase;

    /**
     * No cause is given on this path, so the superclass is built through its no-argument
     * constructor.
     */
    public PhaseException(ProcessingPhase phase)
    {
        this.iPhase = phase;
    }

    public PhaseException(ProcessingPhase phase, Exception exc)
    {
        super(exc);
        this.iPhase = phase;
    }

    public ProcessingPhase getProcessingPhase()
    {
        return iPhase;
    }
}
