package com.ibm.content.operations.registry.api;

/**
 * Restricts the handlers that a query of the {@link ContentIntrospector} returns.
 */
public interface OperationFilter {
}
