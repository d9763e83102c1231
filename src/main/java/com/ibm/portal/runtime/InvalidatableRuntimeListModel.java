package com.ibm.portal.runtime;

import com.ibm.portal.Invalidatable;

/**
 * One type for a list model that can also be invalidated.
 */
public interface InvalidatableRuntimeListModel<T>
    extends RuntimeListModel<T>, Invalidatable
{
    /*
     * This is a pure composition of interfaces with the purpose of having
     * exactly one interface with the methods exposed.
     * Do not add methods here.
     */
}
