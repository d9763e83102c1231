/*
 * Lookups of states for a parameter, keyed by StateType: one state, its default, all states, or
 * type support.
 */
package com.ibm.portal.state;

import com.ibm.portal.ListModel;

public interface StateModelAccess
{

    public Object getState(Object parameter, StateType type);

    public ListModel getStates(Object parameter);

    public Object getDefaultState(Object parameter, StateType type);

    public boolean supportsType(Object parameter, StateType type);

}
