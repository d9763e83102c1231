package com.ibm.wps.state.services.selection;

/**
 * Constants of the path expressions that select the state of a fragment.
 */
public interface PathConstants {
}
