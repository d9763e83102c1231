package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.Identity;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Encapsulates a query.
 */
public interface Query {

    /**
     * Adds a selector.
     */
    void addSelector( Selector selector );

    /**
     * Returns a List of all the query selectors.
     * @see Selectors
     */
    List<Selector> getSelectors();
    
    /**
     * Sets the Query so the results will be populated with <code>Item</code> Objects.
     */
    void returnObjects();
    
    /**
     * Sets the Query so the results will be populated with <code>Item</code> Id's only.
     */
    void returnIds();
    
    /**
     * Indicates whether or not the query is configured to return objects.
     * @return boolean 
     */
    boolean isObjectQuery();
    
    /**
     * Indicates whether or not the query is configured to return only object id's
     * @return boolean 
     */
    boolean isIdQuery();
    
    
    /**
     * Adds a Sort to the ordered list of Sorts for this query.
     * @param sort a Sort object
     */
    void addSort(Sort sort);

    /**
     * Gets all the Sort's in this query in order of their addition to the query.
     * @return a List of Sort objects
     */
    List<Sort> getSorts();
    
    /**
     * Removes all sorts from the query.
     */
    void clearSorts();
    
    /**
     * Adds an Id to the set of parents to search. 
     *
     * @param id an Identity
     * @param depth the depth of search to perform from the parent.
     */
    void addParentId( Identity id, QueryDepth depth );

    /**
     * Sets identities of the parents resources in the hierarchy.  
     * @param codes set of Identity objects
     * @param depth the depth of search to perform from the parents.
     */
    void setParentIds( Collection<Identity> codes, QueryDepth depth );

    /**
     * Returns the ID's of the set of parents to search.
     * @return a Set of Identities.
     */
    Set<Identity> getParentIds();

    /**
     * Sets the parent set to the supplied Query's Item ID results.
     * 
     * @param query the parent's Query
     * @param depth the depth of search to perform from the parent.
     */
    void setParentQuery(Query query, QueryDepth depth);

    /**
     * Returns the parent set Query or null if not set.
     * @return the parent set Query or null
     */
    Query getParentQuery();

    /**
     * Sets the depth of traversal from the start nodes.
     *
     * @param depth QueryDepth enum
     */
    void setDepth(QueryDepth depth);
    
    /**
     * Gets the depth parameter for a hierarchical query
     *
     * @see QueryDepth
     *
     * @return a QueryDepth
     */
    QueryDepth getDepth();

    /**
     * If the query has been initialized with parents.
     * @return true if the query has parents
     */
    boolean hasParents();
}
