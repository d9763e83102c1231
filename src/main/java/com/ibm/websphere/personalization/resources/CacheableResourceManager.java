package com.ibm.websphere.personalization.resources;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.query.base.Pagination;
import com.ibm.websphere.query.base.Query;
import com.ibm.websphere.query.base.QueryException;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * 
 * Extension of {@link com.ibm.websphere.personalization.resources.ResourceManager3}
 * allowing access to a query result caching facility.
 *
 */
public interface CacheableResourceManager extends ResourceManager3 
{
    /**
     * 
     * A cacheable stored result that can be filtered and sorted according
     * to inbound requests.
     *
     */
    public interface ResultSet extends Serializable
    {
    	/**
    	 * Filter a collection of objects from the cached resource, optionally sorting the final enumeration.
    	 * @param requestContext The context to use while filtering
    	 * @return An enumeration of items
    	 * @throws QueryException
    	 */
    	public Enumeration filter(RequestContext requestContext) throws QueryException;
    	/**
    	 * Filter a collection of objects from the cached resource, optionally sorting the final enumeration.
    	 * @param requestContext The context to use while filtering
    	 * @param pagination The paging context (if any)
    	 * @return An enumeration of items
    	 * @throws QueryException
    	 */
        public Enumeration filter(RequestContext requestContext, Pagination pagination) throws QueryException;
        /**
    	 * Filter a collection of objects from the cached resource, optionally sorting the final enumeration.
    	 * @param requestContext The context to use while filtering
    	 * @param pagination The paging context (if any)
    	 * @return A <code>ResultSetInfo</code> object that contains enumeration of items and information about the query result set
    	 * @throws QueryException
         */
        public ResultSetInfo filterWithInfo(RequestContext requestContext, Pagination pagination) throws QueryException;
        /**
         * Get the largest number of objects that might be returned from a
         * no-filter request
         * @param requestContext The context to use while filtering items
         * @return The maximum number of results that could be returned.
         * This could reflect any filtering that might also be performed.
         * @throws QueryException
         */
        public long getMaxAvailableResults(RequestContext requestContext) throws QueryException;
        /**
         * ResultSet is Serializable, so any state it keeps for caching must itself be serializable
         * or transient. This method declares no checked exception, so failure can only show
         * through the boolean or an unchecked exception.
         */
        public boolean prepareForCache (RequestContext requestContext); 
        
        /**
         * Returns int, unlike the long of getMaxAvailableResults, so a size above
         * Integer.MAX_VALUE cannot be reported here.
         */
        public int getCurrentCacheSize();
        
        /**
         * Removal is by String key. No QueryException can be thrown here, so a failed removal
         * shows only through the boolean or an unchecked exception.
         */
        public boolean remove(String key);
        
    }
    /**
     * 
     * Information about the result set returned from {@link ResultSet#filterWithInfo(RequestContext, Pagination)}.
     *
     */
    public interface ResultSetInfo extends Serializable
    {
    	/**
    	 * Returns the page retrieved from the query.
    	 * @return The page index retrieved.
    	 */
        public int getPageRetrieved();
        /**
         * Returns the number of retrieved items.
         * @return The number of items retrieved.
         */
        public int getRetrievedItems();
        /**
         * Returns a flag indicating whether all items have been retrieved.
         * @return <code>true</code> if all items have been retrieved.
         */
        public boolean getAllItemsRetrieved();
        /**
         * The results of the filter.
         * @return The result enumeration.
         */
        public Enumeration getResults();
    }

    String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724S31, © Copyright Example Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Method to be used with the CacheableResourceManager by calling objects.
     * @param query The query to execute against the manager's resources
     * @param requestContext The context to perform filtering
     * @return A ResultSet that will perform the final filtering on resources in its collection.
     * @throws QueryException
     */
    ResultSet fetchResultSetByQuery(Query query, RequestContext requestContext) throws QueryException;
	/**
	 * Implicitly public like the other members even without the modifier. It declares no return
	 * value and no checked exception.
	 */
	void initializeBaseCollection(String filterFormat);
	
    /**
     * The count is a long, matching getMaxAvailableResults rather than the int of
     * getCurrentCacheSize.
     */
    public long fetchResultSetSizeByQuery(Query query, RequestContext requestContext) throws QueryException;
	
    /**
     * Declares no checked exception, unlike the fetch methods that take the same Query and
     * RequestContext.
     */
    public String updateCacheKey(String queryString, Query query, RequestContext requestContext);
}
