package com.ibm.wps.state;

import com.ibm.portal.state.StateHolder;

/**
 * Gives the state that it works on.
 */
public interface StateHolderProvider {

    public StateHolder getStateHolder();
}
