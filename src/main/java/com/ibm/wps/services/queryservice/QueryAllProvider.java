/*
 * A provider whose queryAll returns a QueryResult for a principal, action set and ID collection,
 * bounded by maxLimit and given an optional query context.
 */
package com.ibm.wps.services.queryservice;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;

import java.util.Collection;

public interface QueryAllProvider extends Provider
{
    QueryResult queryAll(ACPrincipal principal, ActionSet actionSet, Collection ids, int maxLimit, QueryContext queryContext)
            throws QueryProviderException, MaxLimitExceededException;
}
