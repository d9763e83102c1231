package com.ibm.wps.state.phases;

/**
 * Marks a phase that does nothing because its processing is skipped for the request; the
 * engine then runs an empty phase in its place.
 */
public interface SkippedPhase {
}
