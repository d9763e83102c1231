package com.ibm.portal.runtime;

import com.ibm.portal.Invalidatable;

/**
 * One type for a tree model that can also be invalidated.
 */
public interface InvalidatableRuntimeTreeModel<E>
    extends RuntimeTreeModel<E>, Invalidatable
{
    // Do not add methods here. This is a pure composition of interfaces
    // with the purpose of having exactly one interface with the methods exposed.
}
