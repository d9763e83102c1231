package com.ibm.wps.state.phases;

/**
 * Interface for all state processing phases
 */
public interface ProcessingPhase 
{
}
