package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.Item;
import com.ibm.workplace.wcm.api.exceptions.QueryServiceException;

/**
 * This is the search service.
 */
public interface QueryService {
    
    /**
     * Creates an empty query.
     * @see Selectors
     * @see Sorts
     * @see Query
     * @see ResultIterator
     */
    Query createQuery();

    /**
     * Creates a query for a specific type.
     * @param objType the type of Item to query
     * @return a Query
     * @see Selectors
     * @see Sorts
     * @see Query
     * @see ResultIterator
     */
    Query createQuery( Class<? extends Item> objType );

    /**
     * Creates a query for a specific type with a parent query.
     * @param objType the type of Item to query
     * @param parent the parent Query
     * @param depth the depth of search to perform from the parent.
     * @return a Query
     * @see Selectors
     * @see Sorts
     * @see Query
     * @see ResultIterator
     */
    Query createQuery(Class<? extends Item> objType, Query parent, QueryDepth depth);

    /**
     * Executes a Query.
     * @param query a {@link Query} to execute.
     * @return a ResultIterator for the results.
     * @see Query
     * @see ResultIterator
     * @exception QueryServiceException thrown on query problem.
     */
    ResultIterator execute(Query query) throws QueryServiceException;

    /**
     * Executes a Query which is broken up into pages of a specific size. 
     * @param query a {@link Query} to execute.
     * @param pageSize the number of objects per page
     * @param pageNumber the page number
     * @return a PageIterator for the results.
     * @see Query
     * @see ResultIterator
     * @see PageIterator
     * @exception QueryServiceException thrown on query problem.
     */
    PageIterator execute(Query query, int pageSize, int pageNumber) throws QueryServiceException, IllegalArgumentException ;
    
    /**
     * Returns the count of the objects the Query would return.
     * @param query a {@link Query} to execute and count.
     * @return a long count of the results.
     * @exception QueryServiceException thrown on query problem.
     */
    long count( Query query ) throws QueryServiceException;
    
}
