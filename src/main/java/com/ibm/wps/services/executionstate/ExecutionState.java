package com.ibm.wps.services.executionstate;

/**
 * This interface represents the execution state of a particular context in the portal framework. All portal
 * objects which need to be managed by the portal's execution state model (like the finalization of threads after
 * processing page requests) need to implement this interface.
 *
 */
public interface ExecutionState
{

}
