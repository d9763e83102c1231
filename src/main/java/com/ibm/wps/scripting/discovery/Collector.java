package com.ibm.wps.scripting.discovery;

import com.ibm.portal.ObjectID;

import java.util.ArrayList;

/**
 * Base class for all result-collecting searcher classes (for example,
 * {@link ContentCollector}). Even though each type of model may implement
 * different ways of traversing tree nodes and have different rules for
 * matching, they all have the ability to match using a search criteria and
 * return a list of matching nodes.
 * <p>
 * A standard model searcher can be modified by {@link #setUnique setUnique},
 * {@link #setNodeType setNodeType}, {@link #setSearchCriteria
 * setSearchCriteria}, and {@link #reset reset}. The criteria can be modified
 * by supplying one of a set of predefined criteria using one of the
 * <code>set<i>xxxx</i></code> methods, such as
 * {@link #setObjectIdentifier setObjectIdentifier}. The search is
 * executed by calling {@link #search search}, after which the results are
 * available for retrieval.
 * <p>
 * To define a new class of models and/or criteria, extend this class and
 * implement these methods:
 * <ul>
 * <li>{@link #search search}
 * <li>{@link #resetSearch resetSearch}
 * </ul>
 *
 * @see ContentCollector
 */
public abstract class Collector
    implements Searcher
             , Searcher.CustomCriteriaSearcher
             , Searcher.ObjectIDSearcher
             , Searcher.UniqueNameSearcher
             , ExtendedSearcher.ExactNameSearcher
             , ExtendedSearcher.NamePartSearcher
{
    // Copyright.
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


    // Flag to restrict search to a single unique model node.
    private boolean search_unique;

    // Filter node selection by node type.
    private int node_type;

    // Filter node selection by name or unique name.
    private Searcher.Criteria search_criteria;

    // List of collected nodes.
    private ArrayList node_list = new ArrayList();


    /**
     * Create a new searcher.
     */
    protected Collector()
    {
    }


    /**
     * Define whether or not the search is for at most one entity.
     *
     * @param    unique    If true, the parameters should return at most one
     *                    match.
     */
    public final void setUnique(boolean unique)
    {
        search_unique = unique;
    }


    /**
     * Determine whether or not the parameters are limited to returning at most
     * one match.
     *
     * @return    True if this search is for at most one entity.
     *
     * @see #setUnique
     */
    public final boolean getUnique()
    {
        return search_unique;
    }


    /**
     * Set the current node type. This will be one of the values that is defined
     * in the base class (defined as a constant), matching one of the legal
     * values in this object model interface package. You should concentrate on
     * node types that you know how to handle. You can use this for informatin,
     * however, control logic (such as residual switch statements) should
     * explicitly check for the legal values.
     *
     * @param    t    Node type value.
     *
     * @see #getNodeType
     */
    public final void setNodeType(int t)
    {
        // The value is kept as given. Its meaning and range come from the subclass.
        node_type = t;
    }


    /**
     * Get the current node type. The possible values for this depends on the
     * actual model implementation.
     *
     * @return    Current node type.
     *
     * @see #setNodeType
     */
    public final int getNodeType()
    {
        return node_type;
    }


    /**
     * Define the match criteria as a single ID value. Use this method if you
     * are confident that the object identifier supplied will match at most
     * one node in the model.
     *
     * @param    oid    Identifier of model node to locate.
     *
     * @see #setSearchCriteria
     */
    public final void setObjectIdentifier(ObjectID oid)
    {
        // Each set method replaces the current criterion, so only the last one set is active.
        setSearchCriteria(new BasicSearchCriteria.ObjectIDCriteria(oid));
    }


    /**
     * Define the object identifier by a unique name in the model.
     *
     * @param    uname    Unique name of the object to locate.
     */
    public final void setUniqueName(String uname)
    {
        setSearchCriteria(new BasicSearchCriteria.UniqueNameCriteria(uname));
    }


    /**
     * Define a set of search criteria. Convenience methods for setting simple
     * criteria, such as {@link #setObjectIdentifier setObjectIdentifier},
     * delegate to this method.
     *
     * @param    sc    Criteria object for eliminating or matching items in
     *                navigation methods.
     */
    public final void setSearchCriteria(Searcher.Criteria sc)
    {
        // null is accepted and clears the criterion.
        search_criteria = sc;
    }


    /**
     * Retrieve the basic search criteria for the searcher, as the criteria
     * was defined.
     *
     * @return    Criteria object for eliminating or matching items in
     *            navigation methods.
     */
    protected final Searcher.Criteria getSearchCriteria()
    {
        return search_criteria;
    }


    /**
     * Define a search based exclusively on one object's name.
     *
     * @param    name    Name of a particular object to search for.
     */
    public final void setExactName(String name)
    {
        setSearchCriteria(new BasicSearchCriteria.ExactNameCriteria(name));
    }


    /**
     * Provide a basic matching against an object name fragment. The basic
     * rule is that there is a match if there is at least one occurrence of
     * this substring in the object name, regardless of case.
     *
     * @param    part    Fragment that will be tested against object names.
     */
    public final void setNamePart(String part)
    {
        setSearchCriteria(new BasicSearchCriteria.NamePartCriteria(part));
    }


    /**
     * Execute the search. The search begins with some context object in the
     * model and matches according to the current search criteria.
     * <p>
     * Use {@link #collect collect} to process a discovered object, when it
     * matches all of the criteria defined for the search.
     *
     * @param    context    An entity in the model (or some restricted portion
     *                        of a model's object).
     *
     * @see #collect
     * @see #isUnambiguous
     */
    public abstract void search(Object context)
    throws Exception;


    /**
     * Add a node to the list of collected results. <code>null</code> nodes
     * are ignored.
     *
     * @param    node    Model node that matches the current criteria.
     *
     * @see #search
     */
    protected final void collect(Object node)
    {
        // Exclude null nodes.
        if (node != null)
            node_list.add(node);
    }


    /**
     * Determine whether or not the collected results are consistent with the
     * unique setting.
     *
     * @return    <code>true</code> if the search was not marked as a unique
     *          search, or if at most one result has been collected.
     *
     * @see #setUnique
     * @see #search
     */
    protected final boolean isUnambiguous()
    {
        // Only a unique search with two or more results is ambiguous. For example, unique with 2
        // results gives false, and non-unique with 5 gives true.
        return !search_unique || (node_list.size() <= 1);
    }


    /**
     * Convert the list to an array.
     *
     * @param    a    the array into which the elements of the list are to be
     *                stored, if it is big enough; otherwise, a new array of
     *                the same runtime type is allocated for this purpose.
     * @return    An array containing the list elements.
     *
     * @exception ArrayStoreException if the runtime type of a is not a supertype
     *                                of the runtime type of every element in this
     *                                list.
     *
     * @see ArrayList#toArray
     */
    protected final Object[] toArray(Object[] a)
    throws ArrayStoreException
    {
        // If a is the exact size, it is filled and returned. If it is too small, a new array of
        // its runtime type is allocated.
        return node_list.toArray(a);
    }


    /**
     * Find the number of entities in the result of the search.
     *
     * @return    Number of collected results.
     *
     * @see #getResults
     */
    public final int getResultSize()
    {
        return node_list.size();
    }


    /**
     * Retrieve an array of defined nodes as the results of the search. The
     * snapshot's size can be retrieved using {@link #getResultSize
     * getResultSize}.
     *
     * @return    an array containing all nodes in the result.
     *
     * @see #getResultSize
     * @see #getUniqueResult
     * @see #isUniqueResult
     */
    public final Object[] getResults()
    {
        // Results accumulate across search calls, because collect only appends and nothing but
        // reset clears the list. The returned array is a new copy.
        return node_list.toArray();
    }


    /**
     * Determine whether or not the search's result is a unique entity.
     *
     * @see #getResultSize
     * @see #getUniqueResult
     */
    public final boolean isUniqueResult()
    {
        // Counts results only and ignores the unique flag.
        return node_list.size() == 1;
    }


    /**
     * Retrieve the unique result of the search as an arbitrary object.
     *
     * @return    unique object
     *
     * @throws IllegalStateException    if the search found nothing or more
     * than one entity.
     *
     * @see #getResults
     * @see #isUniqueResult
     * @see #setObjectIdentifier
     * @see #setSearchCriteria
     */
    public final Object getUniqueResult()
    throws IllegalStateException
    {
        // Complain if there wasn't exactly one result found.
        if (node_list.isEmpty())
        {
            // Zero results and several results are reported with different messages.
            throw new IllegalStateException(
                MessageCatalog.format(DiscoveryMessagesRepl.MSG_ID_FOUND_NOTHING_0, null));
        }
        else if (node_list.size() != 1)
        {
            throw new IllegalStateException(
                MessageCatalog.format(DiscoveryMessagesRepl.MSG_ID_FOUND_SEVERAL_0, null));
        }
        // Reached only when exactly one result exists.
        return node_list.get(0);
    }


    /**
     * Clear the search parameters and the search result to allow a new
     * search to be executed.
     */
    public final void reset()
    {
        //  Clear user-set properties.
        search_unique = false;
        // With no criteria, how a search treats nodes is left to the subclass.
        search_criteria = null;
        // 0 is the value that matches any node type in ContentCollector.
        node_type = 0;

        // Clear previous search results.
        node_list.clear();

        // Called after the base state is cleared, so subclasses see default values when they reset
        // their own state.
        resetSearch();
    }


    /**
     * Subclass should reset any additional properties of the object, if
     * necessary.
     *
     * @see #reset
     */
    protected abstract void resetSearch();
}
