package com.ibm.ws.rest.services.filter;

/**
 * Makes a query filter from a filter expression.
 */
public interface QueryFilterFactory
{
    public KeyValueQueryFilter make(String filterExpr) throws QueryFilterException;
}
