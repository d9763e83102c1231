/*
 * Finds, creates and queries page instances, and keeps two static caches in front of the
 * persister. One cache maps ObjectIDs to loaded pages; the other maps a parent to the IDs of its
 * explicitly derived children. Both find methods check the OID cache first and load the misses
 * through the superclass. They store the object the superclass returned in the cache and give
 * callers a PageInstanceCacheWrapper, which clones the page before any write. The children cache
 * holds unmodifiable collections. invalidateCache drops a page's entries together with its
 * parent's child list. Most other queries check their arguments and pass straight to
 * PageInstancePersister. The overloads that take case, inclusion or order flags change those
 * results afterwards.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ServerInfo;
import com.ibm.wps.datastore.TransformationInstance;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.internal.PageInstanceInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The implementation of the PageInstanceHome.
  **/
public class PageInstanceHomeImpl
    extends ResourceHomeImpl
    implements PageInstanceInternalHome {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Acme Software 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger logger =
        LogManager.getLogManager().getLogger(
            PageInstanceHomeImpl.class);

    /**
     * Static, so every home instance shares it. Keys are ObjectIDs and values are the objects the
     * superclass find returned. readCache wraps each value as it is read, and createWrapper casts
     * the value to PageInstanceImpl.
     */
    private static final Cache pageInstanceByOIDCache =
        CacheManager.getCacheFactory().getCache("com.ibm.wps.datastore.pageinstance.OIDCache");

    /**
     * Maps a parent ObjectID to the unmodifiable collection of its explicitly derived child IDs. A
     * parent with no children maps to EMPTY_COLLECTION.
     */
    private static final Cache pageInstanceOIDsByParentOIDCache =
        CacheManager.getCacheFactory().getCache("com.ibm.wps.datastore.pageinstance.DerivationCache");

    /**
     * A single immutable empty value. Storing it for a parent with no children means a later get
     * returns non-null, so the database is not asked again.
     */
    private static final Collection EMPTY_COLLECTION = Collections.EMPTY_LIST;

    /**
     * The persister is always taken from PageInstancePersister.getPersister(). Every query below
     * casts the inherited persister field to that type. The dataStore argument is not read.
     */
    public PageInstanceHomeImpl(DomainDataStore dataStore) {
        persister = PageInstancePersister.getPersister();
    }

    /**
     * @see com.ibm.wps.datastore.PageInstanceHome#find(java.util.Collection)
     **/
    public List find(Collection oIDs) throws DataBackendException {
        // The trace levels are read once at the start, so each loop step tests a local boolean.
        boolean traceMedium = logger.isLogging(111);
        boolean traceHigh = logger.isLogging(112);

        if (traceMedium)
            logger.entry(111, "find(Collection)", oIDs);

        // Return immediately if no top-level OIDs present.
        if (oIDs == null || oIDs.isEmpty())
            return EMPTY_LIST;


        // Sized for the case where every ID is found. Cache hits are added here first and loaded
        // pages after them.
        List result = new ArrayList(oIDs.size());
        List remainingOIDs = new ArrayList();

        for (Iterator iter = oIDs.iterator() ; iter.hasNext() ; ) {
            ObjectID objectID = (ObjectID) iter.next();
            // Each hit gives back a new wrapper around the cached object, so two callers never
            // share one wrapper or its copy.
            PageInstance pageInst = readCache(objectID);
            if (pageInst != null) {
                if (traceHigh)
                    logger.text(
                        112,
                        "find(Collection)",
                        "Cache hit for oid=" + objectID); 
                result.add(pageInst);
            } else {
                if (traceHigh)
                    logger.text(
                        112,
                        "find(Collection)",
                        "Cache miss for oid=" + objectID); 
                // Misses are collected so they can all be loaded with one call to the superclass.
                remainingOIDs.add(objectID);

            }

        }

        if (traceHigh)
            logger.text(
                112,
                "find(Collection)",
                "Loading remaining pageinstances:" + remainingOIDs);
        // Loads every miss in one batch. Pages from this batch are added after all the hits. For
        // example, with oIDs [A, B, C] and only B cached, the result is B followed by A and C in
        // the order the superclass returns them.
        List remainingPages = super.find(remainingOIDs);

        for (Iterator iter = remainingPages.iterator() ; iter.hasNext() ; ) {
            PageInstance pageInst = (PageInstance) iter.next();
            // Caches the loaded object itself under its own ObjectID, then gives the caller a
            // wrapper, not the cached object.
            pageInstanceByOIDCache.put(pageInst.getObjectID(), pageInst);
            result.add(createWrapper(pageInst));
        }

        if (traceMedium)
            logger.exit(111, "find(Collection)", result);

        return result;

    }

    /**
     * @see com.ibm.wps.datastore.ResourceHome#find(ObjectID)
     **/
    public Resource find(ObjectID objectID) throws DataBackendException {
        boolean traceMedium = logger.isLogging(111);
        boolean traceHigh = logger.isLogging(112);

        if (traceMedium)
            logger.entry(111, "find(ObjectID)", objectID);

        if (objectID == null)
            throw new IllegalArgumentException("ObjectID must not be null!");

        // A hit is already wrapped by readCache, so it is returned unchanged.
        PageInstance pageInst = readCache(objectID);
        if (pageInst == null) {
            if (traceHigh)
                logger.text(
                    112,
                    "find(ObjectID)",
                    "Cache miss for oid=" + objectID + ", loading object from database..."); 
            // If the superclass finds nothing, null is returned and nothing is cached, so the next
            // call for the same ID goes to the database again.
            pageInst = (PageInstance) super.find(objectID);
            if (pageInst != null) {
                // The entry is keyed by the requested objectID. The wrapper is created only after
                // the raw object has been stored.
                pageInstanceByOIDCache.put(objectID, pageInst);
                pageInst = createWrapper(pageInst);
            }
        } else {
            if (traceHigh)
                logger.text(
                    112,
                    "find(ObjectID)",
                    "Cache hit for oid=" + objectID); 
        }

        if (traceMedium)
            logger.exit(111, "find(ObjectID)", pageInst);

        return pageInst;
    }

    public Collection getOIDsByExplicitDerivationParent(ObjectID objectID)
        throws DataBackendException {

        if (objectID == null)
            throw new IllegalArgumentException("ObjectID must not be null!");

        // The persister's query takes an ObjectIDImpl, so any other ObjectID type is rejected
        // before the cache is used.
        if (!(objectID instanceof ObjectIDImpl))
            throw new IllegalArgumentException("Object ID provided does not have the correct type. (" + objectID.getClass().getName() + ")");

        boolean traceMedium = logger.isLogging(111);
        boolean traceHigh = logger.isLogging(112);

        if (traceMedium)
            logger.entry(111, "getOIDsByExplicitDerivationParent(ObjectID)", objectID);

        // Any non-null value counts as a hit, including EMPTY_COLLECTION for a parent that has no
        // explicit children.
        Collection children = (Collection) pageInstanceOIDsByParentOIDCache.get(objectID);
        if (children == null) {
            if (traceHigh)
                logger.text(
                    112,
                    "getOIDsByExplicitDerivationParent(ObjectID)",
                    "Cache miss for oid=" + objectID + ", loading OIDs from database..."); 
            // Passes the parent ID where getOIDsExplicit() passes null.
            children =
                ((PageInstancePersister) persister).getOIDsExplicit((ObjectIDImpl) objectID);

            // Cache an unmodifiable view, or the shared empty collection when there are no children.
            if (children != null && children.size() != 0) 
                children = Collections.unmodifiableCollection(children);
            else 
                children = EMPTY_COLLECTION;

            // Stores either the unmodifiable view or EMPTY_COLLECTION, so callers cannot change
            // the cached entry through the collection they receive.
            pageInstanceOIDsByParentOIDCache.put(objectID, children);
        } else {
            if (traceHigh)
                logger.text(
                    112,
                    "getOIDsByExplicitDerivationParent(ObjectID)",
                    "Cache hit for oid=" + objectID); 
        }

        if (traceMedium)
            logger.exit(111, "getOIDsByExplicitDerivationParent(ObjectID)", children);

        // Returns the same cached collection object to every caller until invalidateCache removes
        // it.
        return children;
    }

    /**
     * Returns null on a miss, because createWrapper passes null through. Each hit creates a new
     * wrapper.
     */
    private PageInstance readCache(ObjectID objectID) {
        PageInstance cacheValue = (PageInstance) pageInstanceByOIDCache.get(objectID);
        return createWrapper(cacheValue);
    }

    /**
     * Always sets shared to true, so the first write through any wrapper clones the page. The cast
     * expects a PageInstanceImpl.
     */
    private PageInstance createWrapper(PageInstance pageInst) {
        return (pageInst != null)
            ? ((PageInstance) new PageInstanceCacheWrapper(this, (PageInstanceImpl) pageInst, true))
            : null;
    }

    // Package visible.
    static void invalidateCache(PageInstance page) {
        // Static, so it works on the shared caches without needing a home instance.
        if (page == null)
            throw new IllegalArgumentException("PageInstanceImpl must not be null!");

        if (logger.isLogging(111)) {
            logger.entry(111,
                    "invalidateCache(PageInstanceImpl)",
                    "Invalidating pageinstance in cache: " + page);
        }

        // Removes the page from the OID cache. The next find for that ID reloads it from the
        // database.
        pageInstanceByOIDCache.invalidate(page.getObjectID());
        // Also removes the page's own list of explicit children, which is stored under the same
        // ObjectID in the second cache.
        pageInstanceOIDsByParentOIDCache.invalidate(page.getObjectID());

        // Invalidate the parent collection so that it can be rerun to get the updated children.
        pageInstanceOIDsByParentOIDCache.invalidate(page.getParentObjectID());
    }

    /**
     * @see com.ibm.wps.datastore.PageInstanceHome#create(int)
     */
    public PageInstance create(int aType) {
        // Creates a new page bound to this persister. It is neither cached nor wrapped, so the
        // caller changes it directly.
        return new PageInstanceImpl((PageInstancePersister) persister, aType);
    }

    public PageInstance create(int aType, PageInstance aPageInstance) {
        return new PageInstanceImpl((PageInstancePersister) persister, aType, aPageInstance);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstanceHome#getOIDsModifiedSince(java.util.Date)
     **/
    public List getOIDsModifiedSince(Date aDate) throws DataBackendException {
        if (aDate == null)
            throw new IllegalArgumentException("Date must not be null!");
        // Passes the date to the persister as epoch milliseconds.
        return ((PageInstancePersister) persister).getOIDsModifiedSince(aDate.getTime());
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstanceHome#getOIDsTitleContains(java.util.Locale, java.lang.String)
     **/
    public List getOIDsTitleContains(Locale aLocale, String aPattern)
        throws DataBackendException {

        if (aLocale == null)
            throw new IllegalArgumentException("Locale must not be null!");
        // Null and empty patterns are both rejected, so the persister never receives an empty
        // search text.
        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");

        // The last argument is false for the contains search here and true for the startsWith
        // searches below.
        return ((PageInstancePersister) persister).getOIDsTitlePattern(aLocale, aPattern, false);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstanceHome#getOIDsTitleStartsWith(java.util.Locale, java.lang.String)
     **/
    public List getOIDsTitleStartsWith(Locale aLocale, String aPattern)
        throws DataBackendException {

        if (aLocale == null)
            throw new IllegalArgumentException("Locale must not be null!");
        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");

        return ((PageInstancePersister) persister).getOIDsTitlePattern(aLocale, aPattern, true);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstanceHome#getOIDsDescriptionContains(java.util.Locale, java.lang.String)
     **/
    public List getOIDsDescriptionContains(Locale aLocale, String aPattern)
        throws DataBackendException {

        if (aLocale == null)
            throw new IllegalArgumentException("Locale must not be null!");
        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");

        return ((PageInstancePersister) persister).getOIDsDescriptionPattern(aLocale, aPattern, false);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstanceHome#getOIDsDescriptionStartsWith(java.util.Locale, java.lang.String)
     **/
    public List getOIDsDescriptionStartsWith(Locale aLocale, String aPattern)
        throws DataBackendException {

        if (aLocale == null)
            throw new IllegalArgumentException("Locale must not be null!");
        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");

        return ((PageInstancePersister) persister).getOIDsDescriptionPattern(aLocale, aPattern, true);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstanceHome#getOIDsByMarkup(java.lang.String)
     **/
    public List getOIDsByMarkup(String aMarkup) throws DataBackendException {
        if (aMarkup == null || aMarkup.length() == 0)
            throw new IllegalArgumentException("Markup must not be null or empty!");

        // Lowercases the markup before the query, so "HTML" and "html" search for the same value.
        return ((PageInstancePersister) persister).getOIDsByMarkup(aMarkup.toLowerCase());
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstanceHome#getOIDsFilteredByMarkup(java.util.Collection, java.lang.String)
     **/
    public List getOIDsFilteredByMarkup(Collection oids, String aMarkup)
        throws DataBackendException {
        // The empty check runs before the markup check. An empty oids collection with a null
        // markup therefore returns EMPTY_LIST instead of throwing.
        if (oids == null || oids.isEmpty())
            return EMPTY_LIST;
        if (aMarkup == null || aMarkup.length() == 0)
            throw new IllegalArgumentException("Markup must not be null or empty!");

        return ((PageInstancePersister) persister).getOIDsFilteredByMarkup(
            oids,
            aMarkup.toLowerCase());
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.PageInstanceHome#getOIDsFilteredByInactive(java.util.Collection)
     */
    public List getOIDsFilteredByInactive(Collection oids) throws DataBackendException {
        if (oids == null || oids.isEmpty())
            return EMPTY_LIST;
        return ((PageInstancePersister) persister).getOIDsFilteredByInactive(oids);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.PageInstanceHome#getOIDsFilteredByDynamicNodes(java.util.Collection)
     */
    public List getOIDsFilteredByDynamicNodes(Collection oids) throws DataBackendException {
        if (oids == null || oids.isEmpty())
            return EMPTY_LIST;
        return ((PageInstancePersister) persister).getOIDsFilteredByDynamicNodes(oids);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstanceHome#getOIDsFilteredByExplicitelyDerived(java.util.Collection)
     **/
    public Map getOIDsFilteredByExplicitelyDerived(Collection oids)
        throws DataBackendException {
        // Returns a new HashMap rather than a shared constant, so the caller can modify the
        // result.
        if (oids == null || oids.isEmpty())
            return new HashMap();
        return ((PageInstancePersister) persister).getOIDsFilteredByExplicitelyDerived(oids);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstanceHome#getOIDsFilteredByImplicitelyDerived(java.util.Collection)
     **/
    public Map getOIDsFilteredByImplicitelyDerived(Collection oids)
        throws DataBackendException {
        if (oids == null || oids.isEmpty())
            return new HashMap();
        return ((PageInstancePersister) persister).getOIDsFilteredByImplicitelyDerived(oids);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstanceHome#getOIDsFilteredByShared(java.util.Collection)
     **/
    public List getOIDsFilteredByShared(Collection oids) throws DataBackendException {
        if (oids == null || oids.isEmpty())
            return EMPTY_LIST;
        return ((PageInstancePersister) persister).getOIDsFilteredByShared(oids);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstanceHome#getOIDsOrderedByOrdinal(java.util.Collection)
     **/
    public List getOIDsOrderedByOrdinal(Collection oids) throws DataBackendException {
        // Returns a new ArrayList when there are no IDs. The overload with the ascending flag
        // reverses its result in place, and this list allows that.
        if (oids == null || oids.isEmpty())
            return new ArrayList();
        return ((PageInstancePersister) persister).getOIDsOrderedByOrdinal(oids);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstanceHome#findByAncestor(com.ibm.wps.datastore.PageInstance)
     **/
    public List findByAncestor(PageInstance aPage) throws DataBackendException {
        checkIsStored(aPage);
        // Puts the single page's ID in a one-element list so the persister's multi-ancestor query
        // can be reused.
        List list = new ArrayList(1);
        list.add(aPage.getObjectID());
        return ((PageInstancePersister) persister).findByAncestors(list);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstanceHome#findAllByNavigationalAncestor(com.ibm.wps.datastore.PageInstance)
     **/
    public List findAllByNavigationalAncestor(PageInstance aPage)
        throws DataBackendException {
        checkIsStored(aPage);
        List list = new ArrayList(1);
        list.add(aPage.getObjectID());
        return ((PageInstancePersister) persister).findByNavigationalAncestors(list);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstanceHome#findByTransformation(com.ibm.wps.datastore.TransformationInstance)
     **/
    public PageInstance findByTransformation(TransformationInstance tfInstance)
        throws DataBackendException {
        checkIsStored(tfInstance);
        return ((PageInstancePersister) persister).findByTransformation(tfInstance);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstanceHome#findContentSiblings(com.ibm.wps.datastore.PageInstance)
     **/
    public List findContentSiblings(PageInstance page) throws DataBackendException {
        checkIsStored(page);
        // Looks up the content children of the page's content parent, which are the page's content
        // siblings.
        return ((PageInstancePersister) persister).findContentChildren(
            (ObjectIDImpl) page.getContentParentObjectID());
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstanceHome#findContentChildren(com.ibm.wps.datastore.PageInstance)
     **/
    public List findContentChildren(PageInstance page) throws DataBackendException {
        checkIsStored(page);
        return ((PageInstancePersister) persister).findContentChildren(
            (ObjectIDImpl) page.getObjectID());
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstanceHome#findDerivationSiblings(com.ibm.wps.datastore.PageInstance)
     **/
    public List findDerivationSiblings(PageInstance page) throws DataBackendException {
        checkIsStored(page);
        return ((PageInstancePersister) persister).findDerivationChildren(
            (ObjectIDImpl) page.getParentObjectID());
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstanceHome#getOIDsExplicit()
     **/
    public List getOIDsExplicit() throws DataBackendException {
        // Passes null as the parent, where getOIDsByExplicitDerivationParent passes a specific
        // parent ID.
        return ((PageInstancePersister) persister).getOIDsExplicit(null);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstanceHome#getOIDsImplicit()
     **/
    public List getOIDsImplicit() throws DataBackendException {
        return ((PageInstancePersister) persister).getOIDsImplicit();
    }

    public Map findUnregisteredPageIDs() throws DataBackendException {
        return ((PageInstancePersister) persister).findUnregisteredPageIDs();
    }
    
    public Map findUnregisteredPageID(Collection pageIDs) throws DataBackendException {
        return ((PageInstancePersister) persister).findUnregisteredPageIDs(pageIDs);
    }

    public List<ObjectID> getOIDsOfSharedPages() throws DataBackendException {
        return ((PageInstancePersister) persister).getOIDsOfSharedPages();
    }

    public List getOIDsDynamicNodes() throws DataBackendException {
        return ((PageInstancePersister) persister).getOIDsDynamicNodes();
    }

    public int countDynamicNodes() throws DataBackendException {
        // Loads the full list of dynamic node IDs and returns its size.
        return getOIDsDynamicNodes().size();
    }

    public List getChildrenOIDsByOwner(ObjectID parentOID, ObjectID ownerOID) throws DataBackendException {
        if (parentOID == null || ownerOID == null)
            throw new IllegalArgumentException("ObjectIDs must not be null!");
        // Both IDs are checked for null before toImpl converts them for the persister.
        return ((PageInstancePersister) persister).getChildrenOIDsByOwner(toImpl(parentOID), toImpl(ownerOID));
    }

    public Collection getOIDsByServerInfo(ServerInfo serverInfo) throws DataBackendException {
        // The server info must pass checkIsStored before its ObjectID is used in the query.
        checkIsStored(serverInfo);
        return ((PageInstancePersister) persister).getOIDsByServerInfo(toImpl(serverInfo.getObjectID()));
    }

    /** Each content parent of the given pages with those of them that are its children (the content model's private children). */
    public Map getParentOIDsForContentChildren(Collection childOIDs) throws DataBackendException {
        // Inverts the persister's child-to-parent map. For example, {A→P, B→P, C→Q} becomes {P→[A,
        // B], Q→[C]}.
        Map children = new HashMap();
        if (childOIDs == null || childOIDs.isEmpty())
            return children;
        for (Iterator iter = ((PageInstancePersister) persister).getContentParentOIDs(childOIDs).entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry childToParent = (Map.Entry) iter.next();
            // Creates a parent's list the first time that parent appears. Later children of the
            // same parent are appended to it.
            if (!children.containsKey(childToParent.getValue()))
                children.put(childToParent.getValue(), new ArrayList());
            ((Collection) children.get(childToParent.getValue())).add(childToParent.getKey());
        }
        return children;
    }

    /** The explicitly derived pages among the children, with their derivation parents. */
    public Map getParentOIDsForExplicitDerivationChildren(Collection childOIDs) throws DataBackendException {
        // The returned map is the same one getOIDsFilteredByExplicitelyDerived returns. Its
        // empty-input case is also a new HashMap.
        return getOIDsFilteredByExplicitelyDerived(childOIDs);
    }

    public int getType(ObjectID objectID) throws DataBackendException {
        if (objectID == null)
            throw new IllegalArgumentException("ObjectID must not be null!");
        return ((PageInstancePersister) persister).getType(toImpl(objectID));
    }

    public Collection findByAncestor(Collection<? extends Identifiable> oids) throws DataBackendException {
        if (oids == null || oids.isEmpty())
            return new ArrayList();
        // Turns the Identifiables into ObjectIDs first, because the persister query takes a list
        // of IDs.
        return ((PageInstancePersister) persister).findByAncestors(objectIDs(oids));
    }

    public Collection findAllByNavigationalAncestor(Collection<PageInstance> pages) throws DataBackendException {
        if (pages == null || pages.isEmpty())
            return new ArrayList();
        return ((PageInstancePersister) persister).findByNavigationalAncestors(objectIDs(pages));
    }

    /** As getOIDsModifiedSince(Date), which includes a page modified at that very time, or without it. */
    public List getOIDsModifiedSince(Date since, boolean include) throws DataBackendException {
        if (since == null)
            throw new IllegalArgumentException("Date must not be null!");
        // When include is false, the bound moves one millisecond later. For example, 1000 becomes
        // 1001, so a page modified at exactly 1000 no longer reaches it.
        return getOIDsModifiedSince(include ? since : new Date(since.getTime() + 1));
    }

    public List getOIDsTitleContains(Locale locale, String title, boolean searchCaseSensitivity) throws DataBackendException {
        // The flags given to matchCase here are startsWith false and title true. The three methods
        // below change only those two flags.
        return matchCase(getOIDsTitleContains(locale, title), locale, title, false, true, searchCaseSensitivity);
    }

    public List getOIDsTitleStartsWith(Locale locale, String title, boolean searchCaseSensitivity) throws DataBackendException {
        return matchCase(getOIDsTitleStartsWith(locale, title), locale, title, true, true, searchCaseSensitivity);
    }

    public List getOIDsDescriptionContains(Locale locale, String description, boolean searchCaseSensitivity) throws DataBackendException {
        return matchCase(getOIDsDescriptionContains(locale, description), locale, description, false, false, searchCaseSensitivity);
    }

    public List getOIDsDescriptionStartsWith(Locale locale, String description, boolean searchCaseSensitivity) throws DataBackendException {
        return matchCase(getOIDsDescriptionStartsWith(locale, description), locale, description, true, false, searchCaseSensitivity);
    }

    /**
     * The data store matches titles and descriptions ignoring case; a case sensitive search keeps
     * those pages whose title (or description) in the locale holds the text as it is written.
     */
    private List matchCase(List oids, Locale locale, String text, boolean startsWith, boolean title,
                           boolean caseSensitive) throws DataBackendException {
        // Case-insensitive searches and empty results are returned unchanged, without loading any
        // pages.
        if (!caseSensitive || oids.isEmpty())
            return oids;
        List result = new ArrayList(oids.size());
        // Loads the pages through find, which uses the OID cache. Pages that find does not return
        // drop out, and the result follows find's order, with cache hits first.
        for (Iterator iter = find(oids).iterator(); iter.hasNext(); ) {
            PageInstance page = (PageInstance) iter.next();
            String value = title ? page.getTitle(locale) : page.getDescription(locale);
            // A page with no title or description in the locale is skipped. For example, searching
            // "News" with startsWith keeps "News feed" but drops "news feed", even though the data
            // store matched both.
            if (value != null && (startsWith ? value.startsWith(text) : value.indexOf(text) >= 0))
                result.add(page.getObjectID());
        }
        return result;
    }

    public List getOIDsOrderedByOrdinal(Collection<? extends Identifiable> oids, boolean ascending) throws DataBackendException {
        // A null collection becomes an empty list here, so the overload below returns a new
        // ArrayList.
        List result = getOIDsOrderedByOrdinal(objectIDs(oids));
        // Reverses the ascending order in place to give descending order.
        if (!ascending)
            Collections.reverse(result);
        return result;
    }

    public Collection<ObjectID> getOIDsOfExistingResources(Collection<? extends Identifiable> oids) throws DataBackendException {
        List<ObjectID> result = new ArrayList<ObjectID>();
        // Returns the IDs of the pages find gives back, in find's order, so IDs with no stored
        // page are left out.
        for (Iterator iter = find(objectIDs(oids)).iterator(); iter.hasNext(); )
            result.add(((PageInstance) iter.next()).getObjectID());
        return result;
    }

    /** With a single data store domain, a page is bound to it from the start. */
    public PageInstance createUnbound(int type) {
        return create(type);
    }

    public PageInstance createUnbound(int type, PageInstance parent) {
        return create(type, parent);
    }

    public void bind(PageInstance pageInstance) throws DataBackendException {
        // Apart from rejecting null, this does nothing, in line with createUnbound, which already
        // returns a bound page.
        if (pageInstance == null)
            throw new IllegalArgumentException("PageInstance must not be null!");
    }

    /**
     * A null collection gives an empty list. Every element must be an Identifiable, or the cast
     * throws ClassCastException.
     */
    private static List objectIDs(Collection identifiables) {
        List oids = new ArrayList(identifiables == null ? 0 : identifiables.size());
        if (identifiables != null)
            for (Iterator iter = identifiables.iterator(); iter.hasNext(); )
                oids.add(((Identifiable) iter.next()).getObjectID());
        return oids;
    }
    
}
