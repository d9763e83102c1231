/*
 * Declares one method that builds a URL string from a navigation node, a state type and a new
 * state value.
 */
package com.ibm.wps.model;

import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.state.StateType;

public interface StateChangeURLGenerator {
    
    public String createStateChangeURL(final NavigationNode aNode, final StateType aType, final Object aNewState);
}
