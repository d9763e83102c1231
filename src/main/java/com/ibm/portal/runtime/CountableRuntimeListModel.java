package com.ibm.portal.runtime;

/**
 * One type that can both iterate and count, so callers need only a single reference.
 */
public interface CountableRuntimeListModel<T>
    extends RuntimeListModel<T>, RuntimeCountable
{
    // Do not add methods here. This is a pure composition of interfaces
    // with the purpose of having exactly one interface with the methods exposed.
}
