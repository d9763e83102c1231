package com.ibm.portal.state;

import com.ibm.portal.InvalidatableTreeModel;
import com.ibm.portal.SearchableTreeModel;

/**
 * A state model has a tree structure where each
 * StateNode may hold different states.
 */
public interface StateModel<E>
    extends SearchableTreeModel<E>, InvalidatableTreeModel<E>, StateModelAccess
{
}
