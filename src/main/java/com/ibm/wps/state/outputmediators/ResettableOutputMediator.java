package com.ibm.wps.state.outputmediators;

import com.ibm.portal.state.OutputMediator;

/**
 * An output mediator that delegates to another output mediator which can be replaced.
 */
public interface ResettableOutputMediator extends OutputMediator {

    /**
     * Sets the output mediator to delegate to; <code>null</code> restores the default one.
     */
    void reset(OutputMediator outputMediator);
}
