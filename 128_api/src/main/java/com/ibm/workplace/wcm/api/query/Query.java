package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.Identity;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * A Query is contains one or more <code>Selectors</code> and zero or more <code>Sorts</code>, and optionally a set of parent
 * Identities.
 */
public interface Query {
    
    /**
     * Adds a selector to this query
     * @param selector the selector to add
     */
    void addSelector(Selector selector);
    
    /**
     * Adds multiple selectors to this query
     * @param selector the selectors to add
     */
    void addSelectors(Selector... selector);
    
    /**
     * Returns a list of selectors that exist in this query
     * @return a list of selectors or an empty list
     */
    List<Selector> getSelectors();
    
    /**
     * Sets the results of this query to return only the ids of the resources. This
     * will increase the speed of query execution but will also prevent any child
     * queries from having access to any data other than the identity.
     * @see #returnObjects()
     */
    void returnIds();
    
    /**
     * Sets the results of this query to return the objects represented by the 
     * ids. This overrites the behaviour of {@link #returnIds()}.
     * @see #returnIds()
     */
    void returnObjects();

    /**
     * Tests to see if this object will return objects from a query execution.
     * @return true if this query is configured to return objects from a query
     * execution
     */
    boolean isObjectQuery();

    /**
     * Tests to see if the query will return identities from query execution.
     * @return true if this query is configured to return only identities.
     */
    boolean isIdQuery();

    /**
     * Adds a new sort to this query
     * @param sort a sort to add
     */
    void addSort(Sort sort);

    /**
     * Retrieves a list of sorts that should be applied to this query's results
     * @return a list of sorts
     */
    List<Sort> getSorts();

    /**
     * Sets the sorts that are performed for this query. The ordereing of the sorts
     * is the order of application.
     * 
     * @param sorts the new sorts that define the order
     */
    void setSorts(Sort...sorts);

    /**
     * Removes all sorts from the query.
     */
    void clearSorts();

    /**
     * This method adds a identity to the set of identities that act as parents
     * to this query. If more than one identity is added then these will be ORed
     * @param id the identity to add
     * @param depth the depth to apply to this identity
     */
    void addParentId(Identity id, QueryDepth depth);

    /**
     * This is a convenience method that sets all the parent ids for this query.
     * This method will remove any pre-existing identities that may have been assigned
     * to this query.
     * @param ids the set of identities to assign to this query
     * @param depth the depth that will by applied to the identities in this query
     * @see #addParentId(Identity, QueryDepth)
     */
    public abstract void setParentIds(Collection<Identity> ids, QueryDepth depth);

    /**
     * Retrieves the ids that are set as parents for this query. The set may be
     * empty but will never be null.
     * @return the ids configured as parents for this query, the set can be empty, 
     * but will never be null
     */    
    public abstract Set<Identity> getParentIds();

    /**
     * Accessor for the parent query of this query. A parent query acts as a gatherer
     * of parent Ids for this query.
     * @param parentQuery the parent query
     * @param depth the depth to use for the ids returned by the parent query
     * @see #setDepth(QueryDepth)
     */
    void setParentQuery(Query parentQuery, QueryDepth depth);

    /**
     * Gets the parent query for this query, if one exists. The returned query, if
     * not null, can be used to further define the parent gatherer. You should not
     * assume that the returned query is immutable; it may or may not be and should
     * be configured as such. 
     * @return the parent query or <code>null</code>
     */
    Query getParentQuery();

    /**
     * For queries that have parent query or parent ids this method sets the depth to be
     * used when gathering the parent ids for this query
     * @param depth the depth to apply to the parent query
     * @see #setParentIds(Collection, QueryDepth)
     */
    public abstract void setDepth(QueryDepth depth);

    /**
     * Specify a filter for determining visibility of query hits.
     * @param filter the filter to use when retreiving data from the query service
     */
    void setAccessFilter(AccessFilter filter);

    /**
     * Accessor to find the parent traversal depth for this query
     * @return the traversal depth of this query
     * @see #setDepth(QueryDepth)
     * @see QueryDepth
     */
    public abstract QueryDepth getDepth();

    /**
     * Reports whether this query is limited by parents, either ids added through addParentId or
     * setParentIds, or a query set through setParentQuery. getDepth gives the traversal depth
     * applied to those parents.
     */
    public abstract boolean hasParents();

}
