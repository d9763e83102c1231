package com.ibm.wps.scripting.discovery;

import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;

/**
 * Content-specific searcher interface. This is consists of the public
 * methods in {@link ContentCollector}.
 *
 * @see Searcher
 * @see Collector
 * @see TreeCollector
 * @see ContentCollector
 */
public interface ContentSearcher
    extends Searcher
{
    /** constant for composition (page) node types. */
    static final int NODE_TYPE_COMPOSITION = 11;

    /** constant for external URL node types. */
    static final int NODE_TYPE_EXTERNAL_URL = 12;

    /** constant for internal URL node types. */
    static final int NODE_TYPE_INTERNAL_URL = 13;

    /** constant for label node types. */
    static final int NODE_TYPE_LABEL = 14;

    /** constant for any URL node type, external or internal. */
    static final int NODE_TYPE_URL = 15;


    /**
     * In ContentCollector, null means any node type and an unmapped type matches no node.
     */
    public void setNodeType(ContentNodeType nodeType);

    /**
     * The results of this search are added to any results from earlier searches.
     */
    public void searchContent(ContentNode node)
    throws Exception;

    /**
     * The array length equals the number of collected results.
     */
    public ContentNode[] getContentResults();

    /**
     * Throws IllegalStateException when zero or several nodes were found.
     */
    public ContentNode getContentNode()
    throws IllegalStateException;


    /**
     * Interface for a content-specific object identifier searcher.
     *
     * @see Collector
     * @see TreeCollector
     * @see ContentCollector
     */
    public interface ContentObjectIDSearcher extends ContentSearcher, ObjectIDSearcher { };


    /**
     * Interface for a content-specific searcher by unique name.
     *
     * @see Collector
     * @see TreeCollector
     * @see ContentCollector
     */
    public interface ContentUniqueNameSearcher extends ContentSearcher, UniqueNameSearcher { };


    /**
     * Interface for a content-specific searcher that uses custom search
     * criteria.
     *
     * @see Criteria
     * @see Collector
     * @see ContentCollector
     */
    public interface ContentCustomCriteriaSearcher extends CustomCriteriaSearcher, ContentSearcher { };


    /**
     * Interface for a searcher that combines all of the following searcher
     * interfaces:
     * <ul>
     * <li>ContentSearcher.ContentObjectIDSearcher
     * <li>ContentSearcher.ContentUniqueNameSearcher
     * <li>ContentSearcher.ContentCustomCriteriaSearcher
     * </ul>
     * <p>
     * Classes supporting this interface can be used anywhere that any
     * particular interface in the related set is needed.
     *
     * @see ContentCollector
     * @see ContentObjectIDSearcher
     * @see ContentUniqueNameSearcher
     * @see ContentCustomCriteriaSearcher
     */
    public interface ContentCombinedSearcher
        extends ContentObjectIDSearcher
              , ContentUniqueNameSearcher
              , ContentCustomCriteriaSearcher
    { };

}
