/*
 * Presents an array of PageActionAssociationStub as a read-only Collection. Its elements are
 * computed lazily from each stub: either the stub's object ID or whatever a Visitor returns. Each
 * iterator walks the array afresh, so contains, containsAll and toArray each cost a full pass
 * through the visitor. All mutators throw UnsupportedOperationException.
 * QueryPageActionAssociationsCommand uses it to pass the portlet instance IDs of its stubs as a
 * collection.
 */
package com.ibm.wps.command.propertybroker.pageassociation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Collection that simulates a list of objectIDs by visiting an PageActionAssociationStub[].
 */
class ObjectIDCollection
implements Collection {
    /**
     * The caller's array is held directly, so later writes to it show up in later iterations.
     */
    private final PageActionAssociationStub[] iStubs;
    private final Visitor iVisitor;
    /**
     * @param aStubs the stubs to visit
     * @param aVisitor maps each stub to an element; if null, the stub's object id is used
     */
    public ObjectIDCollection(final PageActionAssociationStub[] aStubs, Visitor aVisitor) {
        this.iStubs = aStubs;
        this.iVisitor = aVisitor;
    }
    public Iterator iterator() {
        return new CollIterator(this.iStubs, this.iVisitor);
    }
    public boolean retainAll(Collection c) {
        throw new UnsupportedOperationException(
            "ObjectIDCollection.retainAll");
    }
    public boolean remove(Object o) {
        throw new UnsupportedOperationException(
            "ObjectIDCollection.remove");
    }
    public boolean add(Object o) {
        throw new UnsupportedOperationException(
            "ObjectIDCollection.add");
    }
    public boolean addAll(Collection c) {
        throw new UnsupportedOperationException(
            "ObjectIDCollection.addAll");
    }
    public boolean removeAll(Collection c) {
        throw new UnsupportedOperationException(
            "ObjectIDCollection.removeAll");
    }
    public void clear() {
        throw new UnsupportedOperationException(
            "ObjectIDCollection.clear");
    }
    /**
     * Checks identity first, then the element's equals, and stops at the first match.
     */
    public boolean contains(Object o) {
        for (final Iterator iter = iterator(); iter.hasNext();) {
            final Object next = iter.next();
            if ((next == o) || next.equals(o)) {
                return true;
            }
        }
        return false;
    }
    public boolean containsAll(Collection o) {
        for (final Iterator iter = o.iterator(); iter.hasNext();) {
            if (!contains(iter.next())) {
                return false;
            }
        }
        return true;
    }
    public boolean equals(Object o) {
        return this == o;
    }
    /**
     * Size and emptiness come from the array length, so no visitor call is made.
     */
    public boolean isEmpty() {
        return iStubs.length == 0;
    }
    public int size() {
        return iStubs.length;
    }
    public Object[] toArray() {
        return toList().toArray();
    }
    public Object[] toArray(Object[] a) {
        return toList().toArray(a);
    }
    private List toList() {
        final List list = new ArrayList();
        for (final Iterator iter = iterator(); iter.hasNext();) {
            list.add(iter.next());
        }
        return list;
    }
    /**
     * Reads one element ahead. The constructor fetches the first element, and each next() returns
     * the held value and fetches the following one, so hasNext only tests whether a value is held.
     */
    private static class CollIterator implements Iterator {
        private final PageActionAssociationStub[] iStubs;
        private Object iNext;
        private final Visitor iVisitor;
        /**
         * @param aStubs the stubs to iterate over
         * @param aVisitor maps each stub to the returned element, may be null
         */
        public CollIterator(final PageActionAssociationStub[] aStubs, Visitor aVisitor) {
            this.iStubs = aStubs;
            this.iVisitor = aVisitor;
            iNext = advance();
        }
        /**
         * Field initialisers run before the constructor body, so n is already 0 when the
         * constructor calls advance. n counts the stubs consumed so far. Once it reaches the array
         * length, advance returns null.
         */
        int n = 0;
        private Object advance() {
            if (n >= iStubs.length) {
                return null;
            }
            ++n;
            // Without a visitor, the element is the stub's package-private object ID.
            return (iVisitor == null) ? ((Object) iStubs[n - 1].getObjectID())
            : (iVisitor.visit(iStubs[n - 1]));
        }
        public boolean hasNext() {
            return this.iNext != null;
        }
        public Object next() {
            final Object o = iNext;
            iNext = advance();
            return o;
        }
        public void remove() {
        }
    }
    /**
     * Maps a stub to the element that the collection exposes in its place.
     */
    static interface Visitor {
        Object visit(PageActionAssociationStub stub);
    }
}
