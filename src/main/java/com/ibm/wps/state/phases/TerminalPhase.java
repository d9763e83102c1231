package com.ibm.wps.state.phases;

/**
 * The ultimate phase of the request processing.
 */
public interface TerminalPhase 
	extends ProcessingPhase
{
}
