package com.ibm.portal.state.runtime;

import com.ibm.portal.ListModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.state.StateType;

/**
 * Runtime form of {@link com.ibm.portal.state.StateModelAccess}: each call takes the
 * runtime context it is answered in.
 */
public interface RuntimeStateModelAccess
{
    public Object getState(RuntimeContext context, Object target, StateType stateType);

    public ListModel getStates(RuntimeContext context, Object target);

    public Object getDefaultState(RuntimeContext context, Object target, StateType stateType);

    public boolean supportsType(RuntimeContext context, Object target, StateType type);
}
