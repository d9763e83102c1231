package com.ibm.wps.state.accessors.collections;

import java.util.Collection;

/**
 * A CollectionLoader that can also write: it changes the DOM when items are added to or removed
 * from the collection, one at a time or as a collection.
 */
public interface CollectionController extends CollectionLoader {
    /**
     * Remove the item from the DOM.
     * @param aObject the item to remove
     */
    public void remove(Object aObject);
    /**
     * Remove the items in the collection from the DOM.
     * @param aObject the items to remove
     */
    public void remove(Collection aObject);
    /**
     * Add the item to the DOM.
     * @param aObject the item to add
     */
    public void add(Object aObject);
    /**
     * Add the items in the collection to the DOM.
     * @param aObject the items to add
     */
    public void add(Collection aObject);
}
