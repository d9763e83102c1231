/*
 * Declares a provider for starts-with queries on one attribute. Results are checked against a
 * principal and an action set, limited to given object IDs and capped by a row limit. The two
 * overloads differ only by a leading collection of groups.
 */
package com.ibm.wps.services.queryservice;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;

import java.util.Collection;

public interface StartsWithQueryProvider extends QueryProvider
{
    QueryResult executeStartsWithQuery( Collection groups, ACPrincipal accessChecker, ActionSet actionSet, Collection objectIds, QueryAttribute attr, String value, int maxRows, QueryContext context ) 
                                        throws MaxLimitExceededException, QueryProviderException;

    QueryResult executeStartsWithQuery( ACPrincipal accessChecker, ActionSet actionSet, Collection objectIds, QueryAttribute attr, String value, int maxRows, QueryContext context ) 
                                        throws MaxLimitExceededException, QueryProviderException;

}
