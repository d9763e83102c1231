package com.ibm.wps.state.outputmediators;

import com.ibm.portal.Identifiable;
import com.ibm.portal.state.OutputMediator;

/**
 * An identifiable output mediator whose runtime context can be reset.
 */
public interface ResettableOutputMediatorOnRequest extends Identifiable, OutputMediator {
	/**
	 * Replaces the runtime context that later writes use.
	 */
	void reset(OutputMediatorFactory.RuntimeContext runtimeContext);
}
