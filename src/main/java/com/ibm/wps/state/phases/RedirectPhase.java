package com.ibm.wps.state.phases;

/**
 * Marks an action phase that answers the request with a redirect to the URL of the new state
 * instead of rendering it.
 */
public interface RedirectPhase {
}
