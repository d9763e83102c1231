package com.ibm.wps.scripting.model.cache;

/**
 * A cache entry represents the model data for both models and objects. Each
 * CacheEntry may have a parent which makes the object belonging to that. This
 * parent-child relationship allows to propagate all invalidations across all
 * cached object-model-relations.
 *
 */
final class CacheEntry {

    public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private final Object cached_object;

    private CacheEntry parent_entry;

    /**
     * Both flags only ever go from false to true; no method clears them, so a valid state again
     * needs a new CacheEntry in place of this one.
     */
    private boolean invalid_relations;

    private boolean invalid_data;

    /**
     * Create a new cache entry for the given model or object. Null values mean
     * that the model or the object does not exist and must be invalidated.
     *
     * @param o
     *            the model or object to manage in cache
     */
    public CacheEntry(Object o) {
        cached_object = o;
        // A null object starts with invalid data but valid relations.
        if (cached_object == null) {
            invalid_data = true;
        }

    }

    /**
     * Associate a parent with this cache entry. A cache entry can have only a
     * single parent, associating a cache entry overrides an eventually existing
     * parent association.
     *
     * @param parent
     *            the parent of this cache entry.
     */
    final void setParent(CacheEntry parent) {
        // Only direct self-reference is rejected. Parent chains must also stay free of longer
        // cycles, or getRootParent, isAllFamilyValid and ancestor walks never end.
        if (parent == this) {
            return; // no reference to self!
        }
        parent_entry = parent;
    }

    /**
     * Retrieve the immediate parent of this cache entry.
     *
     * @return the parent entry
     */
    final CacheEntry getParent() {
        return parent_entry;
    }

    /**
     * Retrieve the topmost parent of this cache entry.
     *
     * @return the topmost parent entry
     */
    final CacheEntry getRootParent() {
        // Recursion depth equals the length of the parent chain.
        if (parent_entry != null) {
            return parent_entry.getRootParent();
        } else {
            return this;
        }
    }

    /**
     * Get the cached object. The result is null if no model could be loaded.
     *
     * @return cached object, may be null
     */
    public final Object getObject() {
        return cached_object;
    }

    /**
     * Only test this entries data validity.
     *
     * @return true if the data is valid.
     */
    public boolean isDataValid() {
        return !invalid_data;
    }

    /**
     * Test this cache entry for its relation validity, ignoring parent
     * relations.
     *
     * @return true if the relations of this entry are valid.
     */
    public boolean isFamilyValid() {
        return !invalid_relations;
    }

    /**
     * Test the relations of this cache entry and of all its parents for
     * validity.
     *
     * @return true if the relations of this cache entry and its parents are
     *         valid
     */
    public boolean isAllFamilyValid() {
        // Only relation flags are inherited; a parent with invalid data but valid relations does
        // not fail this test. Example: model M, object A under M, B under A; after
        // M.invalidateFamily(), B reports false here while B.isFamilyValid() stays true.
        return !invalid_relations &&
                (parent_entry == null || parent_entry.isAllFamilyValid());
    }

    /**
     * Invalidates both the data and the relations of this cache entry.
     */
    public void invalidateAll() {
        invalid_data = true;
        invalid_relations = true;
    }

    /**
     * Invalidates the relations of this cache entry.
     */
    public void invalidateFamily() {
        invalid_relations = true;
    }

    /**
     * Invalidates the data of this cache entry.
     */
    public void invalidateData() {
        invalid_data = true;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public final String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("CacheEntry[ cached_object = ");
        sb.append(cached_object);
        sb.append(", invalid_relations = ");
        sb.append(invalid_relations);
        sb.append(", invalid_data = ");
        sb.append(invalid_data);
        sb.append("]");
        return sb.toString();
    }
}
