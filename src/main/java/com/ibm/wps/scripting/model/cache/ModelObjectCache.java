package com.ibm.wps.scripting.model.cache;

import com.ibm.portal.ResourceType;
import com.ibm.wps.scripting.model.ClientMarshall;
import com.ibm.wps.scripting.shell.InvalidationCallback;
import com.ibm.wps.scripting.shell.PortalScriptClient;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.wire.ModelIDWrapper;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;
import com.ibm.wps.scripting.wire.WireModel;
import com.ibm.wps.scripting.wire.WireObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * A cache for portal administration scripting model data, registered as
 * invalidation callback at the script client.
 *
 */
public final class ModelObjectCache implements InvalidationCallback {

    public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Set only by getSingleton; stays null until the first successful creation.
     */
    private static ModelObjectCache model_object_cache = null;

    private final Map cache;

    /**
     * Create a new, empty model cache.
     *
     * @throws Exception
     *             if the cache could not be instantiated
     */
    private ModelObjectCache() throws Exception {
        cache = new HashMap();
        // Registration makes the script client deliver invalidations to processInvalidations. If
        // it throws, getSingleton leaves the field null and the next call tries again.
        PortalScriptClient.getSingleton().register(this);
    }

    /**
     * Retrieve the optional singleton instance of this cache.
     *
     * @return singleton instance or <code>null</code>
     */
    public final static ModelObjectCache getCache() {
        return model_object_cache;
    }

    /**
     * Get the unique model object cache. Creates the cache on the first use.
     *
     * @return singleton cache instance
     * @throws Exception
     *             if the cache could not be instantiated
     */
    public final static ModelObjectCache getSingleton() throws Exception {
        if (model_object_cache == null) {
            model_object_cache = new ModelObjectCache();
        }
        return model_object_cache;
    }

    /**
     * Retrieve a model from the cache. If the model is not available, it will
     * be fetched remotely.
     *
     * @param miw
     *            identifier of the model
     * @param required
     *            if the model really must exist
     * @return the model. may be <code>null</code> in none existing checks
     * @throws NoSuchElementException
     *             if the model cannot be found and required is set
     * @throws Exception
     *             on any more unexpected error
     */
    public final Object getModel(final ModelIDWrapper miw, boolean required)
            throws NoSuchElementException, Exception {

        //
        // First try: get an existing model from cache
        //
        CacheEntry m = getCacheEntry(miw);

        //
        // Second try: fetch an uncached model
        //
        if (m == null) {
            // Fetched at most once. A cached entry is used whatever its validity flags, and an
            // exception from the server propagates.
            fetchModel(miw);
            m = getCacheEntry(miw);
        }

        //
        // Check for validity and required status
        //
        if (m == null && required) {
            // An entry holding a null object still counts as present, so required throws only when
            // no entry exists.
            throw new NoSuchElementException(String.valueOf(miw));
        }
        return (m != null) ? m.getObject() : null;
    }

    /**
     * Reload a complete model from remote server.
     *
     * @param miw
     *            the ID of the model to reload
     * @param oiw
     *            the context object of this reload request.
     * @throws Exception
     *             if the model reload failed
     */
    private final void updateModel(ModelIDWrapper miw, ObjectIDWrapper oiw)
            throws Exception {
        // Removing first invalidates the old model entry, so object entries still linked to it
        // fail relation checks after the reload unless the reloaded model replaces them.
        removeById(miw);
        fetchModel(miw);
    }

    /**
     * Retrieve an object from the cache. This implementation combines the
     * existing model and element instances with a valid cache relationships.
     *
     * An invalid relation between object and model causes the model to be
     * reloaded. If the object cannot be found within that reloaded model, it
     * will also be considered as 'not existing'.
     *
     * If the model has not been buffered before, it is fetched first.
     *
     * @param miw
     *            identifier of the model containing the object
     * @param oiw
     *            identifier of the requested object
     * @param required
     *            for error handling
     * @return the model object, may be <code>null</code> if the model or
     *         object does not exist
     * @throws NoSuchElementException
     *             if the object cannot be found and required is set
     * @throws Exception
     *             on any more unexpected error
     */
    public final Object getObject(ModelIDWrapper miw, ObjectIDWrapper oiw,
            boolean required) throws NoSuchElementException, Exception {

        // A cached object is returned without a reload only if it lies under this model and
        // isAllFamilyValid holds; its data flag is not checked. At most one remote fetch happens
        // per call.
        CacheEntry m = getCacheEntry(miw);
        CacheEntry o = getCacheEntry(oiw);

        //
        // First check: existing model and object
        //
        if (m != null) {

            // An existing object whose parent chain does not reach this model is reported absent,
            // without a reload.
            if (o != null && !dependsOn(m, o)) {
                // must not happen normally (an object belong to a single model
                // only)!
                o = null;
            }

            //
            // Second check: valid relation between model and object?
            //
            else if (o == null || !hasValidRelation(o)) {

                //
                // No: reload the model
                //
                updateModel(miw, oiw);

                //
                // Rethink reject/accept selection
                //
                m = getCacheEntry(miw);
                // After the reload the object counts only if the reloaded model reaches it through
                // its parent chain; dependsOn is false when either entry is null.
                o = getCacheEntry(oiw);
                if (!dependsOn(m, o)) {
                    o = null;
                }
            }

        }

        //
        // Last try: fetch model and objects
        //
        else {

            //
            // No cached model -> reload model
            //
            fetchModel(miw);

            //
            // reevaluate selection
            //
            m = getCacheEntry(miw);
            o = getCacheEntry(oiw);
            if (!dependsOn(m, o)) {
                o = null;
            }

        }

        //
        // Final check: if model and object really exist
        //
        if (m == null && required) {
            // The model is checked first, so a missing model is reported by its own ID rather than
            // the object's.
            throw new NoSuchElementException(String.valueOf(miw));
        }
        if (o == null && required) {
            throw new NoSuchElementException(String.valueOf(oiw));
        }
        return (o != null) ? o.getObject() : null;
    }

    /**
     * Read an object without a known model. If the object cannot be found
     * within the cache with valid relations, the request won't be fullfilled
     * and an exception is thrown or <code>null</code> is returned.
     *
     * @param oiw
     *            the ID of the object to find
     * @param required
     *            if the object really must exist
     * @return the object (may be null if not required)
     * @throws NoSuchElementException
     *             if the object cannot be found within the cache and the
     *             required flag is set
     * @throws Exception
     *             on any more unexpected error
     */
    public final Object getObject(ObjectIDWrapper oiw, boolean required)
            throws NoSuchElementException, Exception {
        // Never fetches: an entry is returned only if its relations and those of its chain are
        // valid, whatever its data flag.
        final CacheEntry ce = getCacheEntry(oiw);
        Object o = null;
        if (hasValidRelation(ce)) {
            o = ce.getObject();
        }

        //
        // Required is required!
        //
        if (o == null && required) {
            throw new NoSuchElementException(String.valueOf(oiw));
        }

        return o;
    }

    /**
     * Reload a model into the cache.
     *
     * @param miw
     *            the ID of the model to reload
     * @throws Exception
     *             if the model reload failed
     */
    public final void reloadModel(ModelIDWrapper miw) throws Exception {
        updateModel(miw, null);
    }

    /**
     * Preload a set of objects into the cache. The implementation does not
     * perform any prefetching.
     *
     * @param oids
     *            the array of object IDs to prefetch.
     */
    public final void prefetchObjects(final ObjectIDWrapper oids[]) {
        // do nothing here
    }

    /**
     * Preload a set of objects of a model into the cache. The implementation
     * does not perform any prefetching.
     *
     * @param oids
     *            the array of object IDs to prefetch.
     * @param miw
     *            the ID of the model, all objects belong to
     */
    public final void prefetchObjects(final ModelIDWrapper miw,
            final ObjectIDWrapper[] oids) {
        // do nothing here
    }

    /**
     * Use the map semantics to return model or object related data from
     * cache, regardless of its validity. This implementation does not fetch
     * new data from server.
     *
     * @param key
     *            the key to lookup the value from cache
     * @return the value for this key, may be <code>null</code>
     */
    public final Object peek(Object key) {
        // Ignores validity and never fetches; returns null both for an unknown key and for an
        // entry holding null.
        final CacheEntry ce = (CacheEntry) cache.get(key);
        return (ce != null) ? ce.getObject() : null;
    }

    /**
     * Test whether the cache holds a non-null value for the supplied key.
     *
     * @param key
     *            the model/object key to test
     * @return true if the entry exists and holds a value, false otherwise.
     */
    public final boolean contains(Object key) {
        // An entry holding a null object, such as one from insertNew, counts as absent here.
        if (peek(key) != null) {
            return true;
        }
        return false;
    }

    /**
     * Discard all models and objects from the cache.
     */
    public final void removeAll() {
        this.cache.clear();
    }

    /**
     * Discard an entry from the cache. This totally removes the entry from the
     * cache and invalidates the relations of its parent. All object entries
     * left without a parent will be removed from cache.
     *
     * @param key
     *            the key of the cache to discard.
     */
    public final void removeById(Object key) {
        final CacheEntry ce = getCacheEntry(key);
        if (ce == null) {
            return;
        }

        // Invalidating the removed entry makes its children, which still point at it, fail
        // isAllFamilyValid.
        ce.invalidateAll(); /* All for one entry */
        final CacheEntry parent = ce.getParent();
        if (parent != null) {
            // The parent's relations turn invalid, and through isAllFamilyValid so do those of all
            // its other descendants.
            parent.invalidateFamily(); /* Family from one parent */
            ce.setParent(null);
        }

        cache.remove(key);

        //
        // Clean all unreferenced childs
        //
        final Iterator orphans = getEntrySetIterator(CacheFilters.AND(
                CacheFilters.OIDWRAPPER, CacheFilters.NO_PARENT));
        // The sweep removes every object entry without a parent, not only former children of the
        // removed entry, and that includes parentless entries from insertNew. Children still
        // linked to the removed entry keep that parent and are not removed here.
        while (orphans.hasNext()) {
            orphans.next();
            // remove() must come directly after next(). A hasNext() in between would buffer the
            // next element and make remove() throw.
            orphans.remove();
        }
    }

    /**
     * Callback invoked by the remote client when new invalidation data should
     * be processed within the cache. Additions are processed first, then
     * updates, then deletions.
     *
     * @param additions
     *            the object IDs that have been added on the server
     * @param updates
     *            the objects known by the server that have changed and should be
     *            invalidated at the client
     * @param deletes
     *            the objects known by the server that have been deleted and
     *            should be discarded at the client
     */
    public final void processInvalidations(
            final Collection additions,
            final Collection updates,
            final Collection deletes) {

        // Deletes run last, so an ID found in several collections ends up removed. Additions run
        // first, so entries they create can still be invalidated or removed in the same call. None
        // of the collections may be null.
        insertNew(additions);
        updateDirty(updates);
        removeDeleted(deletes);
    }

    /**
     * Invalidate all cache entries.
     */
    final void invalidateAll() {

        Iterator it = cache.values().iterator();
        while (it.hasNext()) {
            final CacheEntry ce = (CacheEntry) it.next();
            // Only flags change and the entries stay mapped; getModel still returns them, while
            // getObject reloads or rejects them.
            ce.invalidateAll();
        }

    }

    /**
     * Invalidate a single cache entry.
     *
     * @param key
     *            the key to find the cache object
     */
    final void invalidateById(Object key) {
        final CacheEntry ce = getCacheEntry(key);
        if (ce == null) {
            return;
        }

        ce.invalidateAll(); /* All for one entry */

        //
        // Invalidate all who are dependent on us
        //
        final Iterator it = getEntrySetIterator(CacheFilters
                .NOT(CacheFilters.ALL_VALID));
        // This scan must follow the step above so dependents see the entry as invalid. Example:
        // model M, A under M, B under A. invalidateById(A) marks A; B then fails ALL_VALID through
        // A and gets its data invalidated too, while M is untouched. Entries that were already
        // invalid are marked again, which changes nothing.
        while (it.hasNext()) {
            final CacheEntry invalid = (CacheEntry) ((Map.Entry) it.next())
                    .getValue();
            invalid.invalidateAll();
        }
    }

    /**
     * Test the specified object for validity.
     *
     * @param key
     *            the object key to test
     * @return true if the entry exists and is valid
     */
    public boolean isValid(ObjectIDWrapper key) {

        final CacheEntry ce = getCacheEntry(key);
        if (ce == null) {
            return false;
        }

        // Only relations are tested, not the data flag.
        return ce.isAllFamilyValid();
    }

    // //////////////////////////////////////////////////////////////////
    /**
     * Cache CORE method to return an found object. This method maps the CacheEntries
     * internal held object to the stored key. Objects are added to the cache by the
     * fetchModel() method.
     *
     * Does never cause a reload.
     *
     * @param key
     *            the key to test
     * @return the value instance reference, may be <code>null</code>
     */
    private final CacheEntry getCacheEntry(Object key) {
        return (CacheEntry) cache.get(key);
    }

    /**
     * Return a shallow copy of the cache map for testing purposes.
     *
     * @return a copy of the cache contents
     */
    final Map getCacheContentForTest() {
        // Shallow: the copy shares its CacheEntry instances with the cache.
        return (Map) ((HashMap) cache).clone();
    }

    /**
     * Fetch a model from the remote server and add it to the cache.
     *
     * @param miw
     *            the identifier of the model to fetch
     *
     * @throws Exception
     *             if the model loading fails
     */
    private final void fetchModel(final ModelIDWrapper miw) throws Exception {
        final PortalScriptClient psc = PortalScriptClient.getScriptClient();
        final WireModel wm = psc.fetchModel(miw);
        // A full fetch replaces any cached entries with fresh ones whose relations are valid.
        cacheModel(wm, false);
    }

    /**
     * Fetch the objects of a model that are not valid in cache from the
     * remote server.
     *
     * @param miw
     *            the identifier of the model to reload all objects from
     * @param oids
     *            the identifier of the objects to load.
     * @throws Exception
     *             if the model loading fails
     */
    private final void fetchObjects(final ModelIDWrapper miw,
            final ObjectIDWrapper[] oids) throws Exception {
        final int cnt = oids.length;
        final Set lookups = new HashSet(cnt);

        for (int i = 0; i < cnt; i++) {
            if (!isValid(oids[i])) {
                lookups.add(oids[i]);
            }
        }

        if (!lookups.isEmpty()) {
            final PortalScriptClient psc = PortalScriptClient.getScriptClient();
            final WireModel wm = psc.fetchModelObjects(miw, lookups);
            cacheModel(wm, true);
        }
    }

    /**
     * All models coming from server enter cache here: convert data to local
     * scripting API data, split model in model and objects and add them to the
     * cache.
     *
     * @param wm
     *            the cache model to add
     * @param update
     *            if the model should be fully loaded or updated, using existing
     *            children instances
     * @throws Exception
     */
    private final void cacheModel(final WireModel wm, boolean update)
            throws Exception {
        // add model
        final Object model = ClientMarshall.unwireModel(wm);
        // The model goes in first so the connect methods can find it. A null model result yields
        // an entry with invalid data.
        CacheEntry old = setCacheEntry(wm.getModelID(), model);
        if (old != null) {
            // a model was already stored under this ID: invalidate the
            // replaced entry
            old.invalidateAll();
        }

        // add objects
        final Iterator i = wm.getIterator();
        // All objects are stored before any parent link is set, so tree parents resolve whatever
        // order the wire model lists them in.
        while (i.hasNext()) {
            final WireObject wo = (WireObject) i.next();
            final Object mobj = ClientMarshall.unwireObject(wo);
            old = setCacheEntry(wo.getObjectID(), mobj);
            if (old != null) {
                // Invalidating the replaced entry makes entries still linked under it fail
                // relation checks.
                old.invalidateAll();
                old.setParent(null);// remove outdated references from cache.
            }
        }

        final int mt = wm.getModelID().getModelType();

        // An unknown type throws only after the model and objects are cached, so those entries
        // stay without parents.
        switch (mt) {

        //
        // Tree models
        //
        case 1:
        case 2:
        case 726:
            connectTreeModel(wm);
            break;

            //
            // List models
            //
        case 4:
        case 5:
        case 7:
        case 9:
        case 10:
        case 11:
            connectListModel(wm);
            break;
        default: {
            final Object oa[] = { new Integer(mt) };
            throw new ClassNotFoundException(
                    TraceHelper
                            .format(
                                    "model.XBMT.fmt",
                                    oa,
                                    "unknown model type {0,number,integer}"));
        }
        }
    }

    /**
     * Connect a list model. Just connect all objects te the model.
     *
     * @param wm
     *            the wire model to use for connection
     */
    private final void connectListModel(final WireModel wm) {
        final CacheEntry me = getCacheEntry(wm.getModelID());
        final Iterator i = wm.getIterator();
        while (i.hasNext()) {
            final WireObject wo = (WireObject) i.next();
            final CacheEntry oe = getCacheEntry(wo.getObjectID());
            // Every object is linked directly to the model entry, replacing any previous parent.
            oe.setParent(me);
        }
    }

    /**
     * Connect a tree model. Each objects stores the parent in a special data map entry.
     *
     * @param wm
     *            the wire model to use for connection
     */
    private final void connectTreeModel(final WireModel wm) {

        final Iterator i = wm.getIterator();
        while (i.hasNext()) {
            final WireObject wo = (WireObject) i.next();
            final CacheEntry oe = getCacheEntry(wo.getObjectID());

            // The value under this key must be an ObjectIDWrapper or null; another type raises
            // ClassCastException.
            final ObjectIDWrapper parentid = (ObjectIDWrapper) wo.getDataMap()
                    .get("TreeModel.getParent(Object)");
            CacheEntry pe = null;
            if (parentid != null) {
                // A parent ID that is not in the cache gives a null parent. The object is then a
                // root entry: dependsOn never reaches the model, and a later removeById sweep
                // removes it.
                pe = getCacheEntry(parentid);
            } else {
                // without a parent ID the model itself becomes the parent
                pe = getCacheEntry(wm.getModelID());
            }
            oe.setParent(pe);
        }
    }

    /**
     * Add a model or object to the cache. A null value results in an entry
     * whose data is marked invalid.
     *
     * @param key
     *            identifier of the model or object to add the entry to
     * @param value
     *            the entry value
     * @return the replaced entry, may be <code>null</code>
     */
    private final CacheEntry setCacheEntry(Object key, Object value) {

        if (key == null) {
            // Entries are found only by key, so a null key is refused before the map is touched.
            throw new IllegalArgumentException("Cannot use null key");
        }

        // Always a new entry, so the stored state starts valid apart from null data. The previous
        // entry is returned for the caller to invalidate.
        return (CacheEntry) cache.put(key, new CacheEntry(value));
    }

    /**
     * Helper function to perform relations checks.
     *
     * @param ce
     *            the object to test
     * @return <code>true</code> if model<=>object relation is valid
     */
    private final boolean hasValidRelation(CacheEntry ce) {
        if (ce == null) {
            return false;
        }
        return ce.isAllFamilyValid();
    }

    /**
     * Helper function to perform data validity checks.
     *
     * @param ce
     *            the object to test
     * @return <code>true</code> if the entry exists and its data is valid
     */
    private final boolean hasValidData(CacheEntry ce) {
        if (ce == null) {
            return false;
        }
        return ce.isDataValid();
    }

    /**
     * Helper function to test whether the provider is the dependent itself or
     * one of its parents.
     *
     * @param provider
     *            the object/model asking for the relation
     * @param dependent
     *            the model/object to test
     * @return <code>true</code> if the provider is the dependent or one of its
     *         parents
     *
     */
    private final boolean dependsOn(CacheEntry provider, CacheEntry dependent) {

        if (provider == null || dependent == null) {
            return false;
        }

        // Walks upward from dependent. Example: M, A under M, B under A: dependsOn(M, B) is true,
        // dependsOn(B, M) is false, and dependsOn(X, X) is true.
        do {
            if (provider == dependent) {
                return true;
            }
            dependent = dependent.getParent();
        } while (dependent != null);

        return false;
    }

    /**
     * Get an iterator over the cache entries accepted by the given filter.
     *
     * @param filter
     *            a cache value filter for Map.Entry values, or
     *            <code>null</code> for all entries
     * @return an iterator over the matching Map.Entry instances
     */
    private final Iterator getEntrySetIterator(CacheFilter filter) {
        // The iterator is backed by the map. remove() through it deletes from the cache, and
        // adding or removing keys any other way during iteration makes the HashMap iterator fail.
        if (filter == null) {
            return cache.entrySet().iterator();
        } else {
            return new FilteredIterator(cache.entrySet().iterator(), filter);
        }
    }

    /**
     * @param ce
     *            the cache entry whose model is searched
     * @return the {@link ModelIDWrapper}, null if not found
     */
    private ModelIDWrapper findModelFor(CacheEntry ce) {
        ModelIDWrapper miw = null;
        final CacheEntry root = ce.getRootParent();
        final Iterator it = getEntrySetIterator(CacheFilters.MODELIDWRAPPER);

        while (it.hasNext()) {
            final Map.Entry entry = (Map.Entry) it.next();
            if (entry.getValue().equals(root)) {
                miw = (ModelIDWrapper) entry.getKey();
                break;
            }
        }
        return miw;
    }

    /**
     * Remove all objects from cache that have been deleted.
     *
     * @param deletes
     *            a collection of {@link ObjectIDWrapper}'s
     */
    private void removeDeleted(final Collection deletes) {
        final Iterator it = deletes.iterator();
        while (it.hasNext()) {
            // Every element must be an ObjectIDWrapper; otherwise a ClassCastException ends
            // processing, and the earlier removals stay done.
            final ObjectIDWrapper oiw = (ObjectIDWrapper) it.next();
            removeById(oiw);
        }
    }

    /**
     * Invalidate all updated objects in the cache together with all entries
     * depending on them.
     *
     * @param updates
     *            collection of object keys to invalidate
     */
    private void updateDirty(final Collection updates) {
        final Iterator it = updates.iterator();
        while (it.hasNext()) {
            final Object oiw = it.next();
            // Keys of any type are accepted; invalidateById skips unknown keys.
            invalidateById(oiw);
        }
    }

    /**
     * Introduce empty cache entries for new theme and skin objects; other
     * additions are ignored.
     *
     * @param additions
     *            a collection of {@link ObjectIDWrapper}'s
     */
    private void insertNew(final Collection additions) {

        final Iterator it = additions.iterator();
        while (it.hasNext()) {
            final ObjectIDWrapper oiw = (ObjectIDWrapper) it.next();
            // Only theme and skin additions get an entry. It holds null, so its data is invalid
            // and it has no parent, and any entry previously under that ID is replaced.
            final ResourceType rt = ResourceType.fromInt(oiw.getResourceType());

            if (!(rt.equals(ResourceType.THEME) || rt.equals(ResourceType.SKIN))) {
                continue;
            }

            final CacheEntry ce = new CacheEntry(null);
            cache.put(oiw, ce);
        }
    }

    /**
     * Find the key for a certain value. This requires iterating over the cache
     * contents and should be used for tracing or internal consistency checking
     * tests only.
     *
     * @param ce
     *            the value to search for
     * @return the key, may be <code>null</code>
     */
    private ObjectIDWrapper lookupKey(final CacheEntry ce) {
        ObjectIDWrapper oiw = null;
        final Iterator it = getEntrySetIterator(CacheFilters.OIDWRAPPER);

        while (it.hasNext()) {
            final Map.Entry entry = (Map.Entry) it.next();
            if (entry.getValue().equals(ce)) {
                oiw = (ObjectIDWrapper) entry.getKey();
                break;
            }
        }
        return oiw;
    }

    /**
     * Collect the IDs of all objects of the given model whose relations (or
     * those of their parents) have been marked as invalid.
     *
     * @param miw
     *            the model to test for invalid objects
     * @param collectList
     *            a list to collect the invalid object IDs.
     */
    private void collectInvalidModelObjects(final ModelIDWrapper miw,
            final List collectList) {

        final Iterator it = getEntrySetIterator(CacheFilters.AND(
                CacheFilters.OIDWRAPPER, CacheFilters.NOT(CacheFilters.ALL_VALID)));

        while (it.hasNext()) {
            final Map.Entry invalid = (Map.Entry) it.next();
            final ModelIDWrapper candidate = findModelFor((CacheEntry) invalid
                    .getValue());

            //
            // skip IDs already contained in 'collectList'
            //
            if (miw.equals(candidate) && !collectList.contains(invalid.getKey())) {
                collectList.add(invalid.getKey());
            }
        }
    }

    /**
     * Debug and trace the cache contents.
     */
    private void dumpCacheMap() {
        final StringBuffer sb = new StringBuffer("ModelObjectCache {\n");
        int i = 0;
        final Iterator it = cache.entrySet().iterator();
        while (it.hasNext()) {
            sb.append('[').append(i++).append("]: ").append(it.next()).append(
                    '\n');
        }
        sb.append('}');
        TraceHelper.issueMessage(sb.toString());
    }

}
