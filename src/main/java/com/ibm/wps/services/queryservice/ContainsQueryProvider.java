package com.ibm.wps.services.queryservice;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;

import java.util.Collection;

/**
 * Each provider should be designed to deal with only one resource type.
 * 
 */
public interface ContainsQueryProvider extends QueryProvider
{
    /**
     * Executes the search for the given string values within the given search attributes and
     * returns a QueryResult object.
     * 
     * @param principal
     *            the principal (i.e. user) on which the search is performed.
     * @param actionAction
     *            the sort of action that is going to be performed on the result.
     * @param objectIDs
     *            a list of object IDs that narrows the result to a set of objects. If null, no
     *            filtering takes place.
     * @param searchAttribute
     *            the attribute to search in.
     * @param searchValue
     *            a string value to look for.
     * @param maxLimit
     *            Indicates after how many objects in the result a MaxLimitExceededException will be
     *            thrown. The result is not truncated in this case. If max limit is set to 0 no
     *            MaxLimitExceededException will be thrown after a specific amount of objects within
     *            the result.
     * @param queryContext 
     * 			  	         Optional context for the query request, implementation specific.
     * @return QueryResult list of matching object IDs.
     * @throws QueryProviderException
     *             if the search failed.
     * @throws MaxLimitExceededException
     *             if more than "maxReturnedObjects" match the query.
     */
    QueryResult executeContainsQuery(ACPrincipal principal, ActionSet actionAction, Collection objectIDs,
        QueryAttribute searchAttribute, String searchValue, int maxLimit, QueryContext queryContext)
        throws MaxLimitExceededException, QueryProviderException;

    /**
     * Executes the search for the given string values within the given search attributes and
     * returns a QueryResult object.
     * 
     * @param portletApplicationContext
     *            the project or page that defines a context within which the filtering is
     *            evaluated.
     * @param principal
     *            the principal (i.e. user) on which the search is performed.
     * @param actionAction
     *            the sort of action that is going to be performed on the result.
     * @param objectIDs
     *            a list of object IDs that narrows the result to a set of objects. If null, no
     *            filtering takes place.
     * @param searchAttribute
     *            the attribute to search in.
     * @param searchValue
     *            a string value to look for.
     * @param maxLimit
     *            Indicates after how many objects in the result a MaxLimitExceededException will be
     *            thrown. The result is not truncated in this case. If max limit is set to 0 no
     *            MaxLimitExceededException will be thrown after a specific amount of objects within
     *            the result.
     * @param queryContext 
     * 			  	         Optional context for the query request, implementation specific.
     * @return QueryResult list of matching object IDs.
     * @throws QueryProviderException
     *             if the search failed.
     * @throws MaxLimitExceededException
     *             if more than "maxReturnedObjects" match the query.
     */
    QueryResult executeContainsQuery(Collection portletApplicationContext, ACPrincipal principal, ActionSet actionAction,
        Collection objectIDs, QueryAttribute searchAttribute, String searchValue, int maxLimit, QueryContext queryContext)
        throws MaxLimitExceededException, QueryProviderException;
}
