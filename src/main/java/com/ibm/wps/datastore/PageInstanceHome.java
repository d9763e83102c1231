/*
 * Declares the factory and query interface for PageInstance objects. Pages are created from an int
 * type, optionally with a parent page, and the TYPE_ constants supply values 101 to 105 for that
 * type. Queries either scan the whole store or take a caller-supplied collection of object IDs as
 * input. The store-wide scans go by modification date, locale-specific title or description text,
 * markup, dynamic nodes, derivation mode or server info. Every query declares
 * DataBackendException, while the two create methods declare none.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface PageInstanceHome extends ResourceHome
{
    /**
     * LOD_N_ENTRIES is 2, the count of the indices before it (LOD_TITLE 0 and LOD_DESCRIPTION 1),
     * so it can size an array indexed by them.
     */
    public static final int LOD_TITLE = 0;

    public static final int LOD_DESCRIPTION = 1;

    public static final int LOD_N_ENTRIES = 2;

    /**
     * Type codes used by create and returned by getType; they run consecutively from 101 to 105,
     * with TYPE_UNKNOWN last.
     */
    public static final int TYPE_COMPOSITION = 101;

    public static final int TYPE_INTERNAL_URL = 102;

    public static final int TYPE_EXTERNAL_URL = 103;

    public static final int TYPE_LABEL = 104;

    public static final int TYPE_UNKNOWN = 105;

    public PageInstance create(int type);

    /**
     * Same as create(int) but also receives a parent page.
     */
    public PageInstance create(int type, PageInstance parentPage);

    public List getOIDsModifiedSince(Date since)
            throws DataBackendException;

    /**
     * Each title and description search takes the locale whose text is searched plus a search
     * string, in Contains and StartsWith variants.
     */
    public List getOIDsTitleContains(Locale titleLocale, String anything)
            throws DataBackendException;

    public List getOIDsTitleStartsWith(Locale titleLocale, String anything)
            throws DataBackendException;

    public List getOIDsDescriptionContains(Locale titleLocale, String anything)
            throws DataBackendException;

    public List getOIDsDescriptionStartsWith(Locale titleLocale, String anything)
            throws DataBackendException;

    public List getOIDsByMarkup(String mime)
            throws DataBackendException;

    /**
     * The Filtered methods take a caller-supplied collection of object IDs as input instead of
     * scanning the whole store.
     */
    public List getOIDsFilteredByMarkup(Collection objectIDs, String mime)
            throws DataBackendException;

    public List getOIDsFilteredByInactive(Collection objectIDs)
            throws DataBackendException;

    public List getOIDsFilteredByDynamicNodes(Collection objectIDs)
            throws DataBackendException;

    /**
     * Unlike the other filters, the explicit and implicit derivation filters return a Map rather
     * than a List.
     */
    public Map getOIDsFilteredByExplicitelyDerived(Collection objectIDs)
            throws DataBackendException;

    public Map getOIDsFilteredByImplicitelyDerived(Collection objectIDs)
            throws DataBackendException;

    /**
     * Takes a collection to filter, whereas getOIDsOfSharedPages below takes no input and returns
     * a typed List<ObjectID>.
     */
    public List getOIDsFilteredByShared(Collection objectIDs)
            throws DataBackendException;

    /**
     * Retrieve through an index all the shared objects available.
     */
    public List<ObjectID> getOIDsOfSharedPages() throws DataBackendException;

    public List getOIDsOrderedByOrdinal(Collection objectIDs)
            throws DataBackendException;

    public List findByAncestor(PageInstance pageInstance)
        throws DataBackendException;
    public List findAllByNavigationalAncestor(PageInstance pageInstance)
        throws DataBackendException;

    /**
     * Returns a single PageInstance, not a list like the other finders.
     */
    public PageInstance findByTransformation(TransformationInstance transformationInstance)
        throws DataBackendException;

    public List getOIDsDynamicNodes()
            throws DataBackendException;

    /**
     * Returns an int count alongside the list form offered by getOIDsDynamicNodes.
     */
    public int countDynamicNodes()
            throws DataBackendException;

    public List findContentSiblings(PageInstance siblingOf)
            throws DataBackendException;

    public List findContentChildren(PageInstance childOf)
            throws DataBackendException;

    public List findDerivationSiblings(PageInstance siblingOf)
            throws DataBackendException;

    public Collection getOIDsByExplicitDerivationParent(ObjectID derivationParentOID)
        throws DataBackendException;

    public List getOIDsExplicit()
            throws DataBackendException;
    public List getOIDsImplicit()
            throws DataBackendException;

    /**
     * Needs both a parent object ID and an owner object ID.
     */
    public List getChildrenOIDsByOwner(ObjectID parentObjectID, ObjectID ownerObjectID)
            throws DataBackendException;

    public Collection getOIDsByServerInfo(ServerInfo serverInfo)
        throws DataBackendException;

    /**
     * These batch lookups take a collection of child object IDs and return a Map: one for content
     * parents, the other for explicit derivation parents.
     */
    public Map getParentOIDsForContentChildren(Collection childObjectIDs)
        throws DataBackendException;

    public Map getParentOIDsForExplicitDerivationChildren(Collection childObjectIDs)
        throws DataBackendException;

    /**
     * Reads a page's type by object ID; the result can be compared with the TYPE_ constants above.
     */
    public int getType(ObjectID objectID) throws DataBackendException;
}
