package com.ibm.portal.state.runtime;

import com.ibm.portal.ListModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.state.StateType;

/**
 * Runtime form of {@link com.ibm.portal.state.StateNodeLocator}: finds state nodes by type in
 * the given runtime context.
 */
public interface RuntimeStateNodeLocator<E>
    extends RuntimeLocator<E>
{
    public ListModel<E> findByType(RuntimeContext ctx, StateType type);
}
