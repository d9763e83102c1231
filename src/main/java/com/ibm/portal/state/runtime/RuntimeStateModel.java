package com.ibm.portal.state.runtime;

import com.ibm.portal.runtime.InvalidatableRuntimeTreeModel;
import com.ibm.portal.runtime.SearchableRuntimeTreeModel;

/**
 * Runtime form of {@link com.ibm.portal.state.StateModel}: a searchable, invalidatable
 * runtime tree whose nodes carry states.
 */
public interface RuntimeStateModel<E>
    extends SearchableRuntimeTreeModel<E>, InvalidatableRuntimeTreeModel<E>, RuntimeStateModelAccess
{
    // Combined interface; the state methods come from RuntimeStateModelAccess.
}
