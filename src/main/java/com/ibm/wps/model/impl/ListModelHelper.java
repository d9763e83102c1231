package com.ibm.wps.model.impl;

import com.ibm.portal.Countable;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorFilter;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.SearchableListModel;
import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.portal.model.CountableListModel;
import com.ibm.wps.util.AbstractLazyIterator;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.collections.Lists;
import com.ibm.wps.util.collections.UnmodifiableList;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * ListModelHelper
 */
public class ListModelHelper {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * Read-only empty list model that also acts as its own iterator and locator.
     */
    private static class EmptyList implements SearchableListModel, CountableIterableListModel, Locator, Iterator, Collection {
        /**
         * One instance serves as list, iterator and locator; it holds no state, so every caller
         * can share it.
         */
        private static final String cName = "EmptyListModel";

        public EmptyList() {
            super();
        }

        /* (non-Javadoc)
         * @see java.util.Collection#add(java.lang.Object)
         */
        public boolean add(Object o) {
            throw new UnsupportedOperationException("Collection is read-only.");
        }

        /* (non-Javadoc)
         * @see java.util.Collection#addAll(java.util.Collection)
         */
        public boolean addAll(Collection c) {
            throw new UnsupportedOperationException("Collection is read-only.");
        }

        /* (non-Javadoc)
         * @see java.util.Collection#clear()
         */
        public void clear() {
            throw new UnsupportedOperationException("Collection is read-only.");
        }

        /* (non-Javadoc)
         * @see java.util.Collection#contains(java.lang.Object)
         */
        public boolean contains(Object o) {
            return false;
        }

        /* (non-Javadoc)
         * @see java.util.Collection#containsAll(java.util.Collection)
         */
        public boolean containsAll(Collection c) {
            return false;
        }

        /**
         * Equality is on pointers, client may compare an empty ListModel to null, but
         * not to another empty ListModel.
         */
        public boolean equals(Object o) {
            return this == o;
        }

        /**
         * 
         * @see com.ibm.portal.ModelSearch#findByID(com.ibm.portal.ObjectID)
         */
        public Object findByID(final ObjectID id) {
            return null;
        }

        /**
         * 
         * @see com.ibm.portal.ModelSearch#findByUniqueName(java.lang.String)
         */
        public Object findByUniqueName(final String uniqueName) {
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.portal.model.Locateable#getLocator()
         */
        public Locator getLocator() {
            return this;
        }

        /* (non-Javadoc)
         * @see java.util.Collection#hashCode()
         */
        public int hashCode() {
            // A constant hash matches identity equality, since only the same instance is ever
            // equal.
            return 1;
        }

        /* (non-Javadoc)
         * @see java.util.Iterator#hasNext()
         */
        public boolean hasNext() {
            return false;
        }

        /* (non-Javadoc)
         * @see java.util.Collection#isEmpty()
         */
        public boolean isEmpty() {
            return true;
        }

        /* (non-Javadoc)
         * @see java.util.Collection#iterator()
         */
        public Iterator iterator() {
            // Returns itself; with no position to track, every iteration sees hasNext() false.
            return (Iterator)this;
        }

        /* (non-Javadoc)
         * @see java.util.Iterator#next()
         */
        public Object next() {
            // Returns null instead of throwing NoSuchElementException, so callers must rely on
            // hasNext().
            return null;
        }

        /* (non-Javadoc)
         * @see java.util.Iterator#remove()
         */
        public void remove() {
        }

        /* (non-Javadoc)
         * @see java.util.Collection#remove(java.lang.Object)
         */
        public boolean remove(Object o) {
            throw new UnsupportedOperationException("Collection is read-only.");
        }

        /* (non-Javadoc)
         * @see java.util.Collection#removeAll(java.util.Collection)
         */
        public boolean removeAll(Collection c) {
            throw new UnsupportedOperationException("Collection is read-only.");
        }

        /* (non-Javadoc)
         * @see java.util.Collection#retainAll(java.util.Collection)
         */
        public boolean retainAll(Collection c) {
            throw new UnsupportedOperationException("Collection is read-only.");
        }

        /**
         * 
         * @see com.ibm.portal.Countable#size()
         */
        public int size() {
            return 0;
        }

        /* (non-Javadoc)
         * @see java.util.Collection#toArray()
         */
        public Object[] toArray() {
            return Collections.EMPTY_LIST.toArray();
        }

        /* (non-Javadoc)
         * @see java.util.Collection#toArray(java.lang.Object[])
         */
        public Object[] toArray(Object[] a) {
            // Delegating keeps the Collection contract: a non-empty array is returned with a[0]
            // set to null.
            return Collections.EMPTY_LIST.toArray(a);
        }
        
        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        public String toString() {
            return cName;
        }
    }

    /**
     * Iterator that wraps around another iterator and provides a filtering function
     */
    private static final class FilteredIterator<T> extends AbstractLazyIterator<T> {
        private final Iterator<T> delegate;
        private final LocatorFilter<T> filter;

        public FilteredIterator(Iterator<T> delegate, LocatorFilter<T> filter) {
            this.delegate = delegate;
            this.filter = filter;
        }

        /**
         * Recurses once per rejected element, so a run of rejected elements costs that many stack
         * frames. Returns null once the delegate is exhausted.
         */
        public T calculateNext() {
            T next = null;

            if (delegate.hasNext()) {
                next = delegate.next();

                // The filter sees every element the delegate yields, including nulls.
                if (!filter.accept(next)) {
                    next = calculateNext();
                }
            }

            return next;
        }
    }

    /**
     * IterableListModel that wraps around another IterableListModel and provides a filtering function
     */
    private static final class FilteredListModel<T> implements IterableListModel<T> {
        /**
         * Lazy view: each iterator() call filters the delegate afresh and nothing is cached.
         */
        private final IterableListModel<T> delegate;
        private final LocatorFilter<T> filter;

        public FilteredListModel(IterableListModel<T> delegate, LocatorFilter<T> filter) {
            this.delegate = delegate;
            this.filter = filter;
        }

        public boolean equals(Object object) {
            if (object instanceof ListModelHelper.FilteredListModel) {
                final FilteredListModel<?> model = (FilteredListModel<?>) object;
                // Equal only when both the delegate and the filter are equal, so distinct filters
                // with the same effect compare unequal unless the filter defines equals.
                return this.delegate.equals(model.delegate) && this.filter.equals(model.filter);
            } else {
                return false;
            }
        }

        public int hashCode() {
            // XOR over the same two fields keeps hashCode consistent with equals.
            return this.delegate.hashCode() ^ this.filter.hashCode();
        }

        /* (non-Javadoc)
         * @see com.ibm.portal.IterableListModel#iterator()
         */
        public Iterator<T> iterator() {
            return new FilteredIterator<T>(this.delegate.iterator(), this.filter);
        }

        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        public String toString() {
            return StringUtils.printIterable(this);
        }
    }
    
    /**
     * Lazy window over an Iterable. start is 1-based: start 1 skips nothing, start 3 begins at the
     * third element. from builds it only for start above 0.
     */
    private static class IndexedIterableListModel<E> implements IterableListModel<E> {
        private final Iterable<E> delegate;
        private final int start;
        private final int maxElements;

        private IndexedIterableListModel(final Iterable<E> delegate,
                                         final int start, final int maxElements)
        {
            this.delegate = delegate;
            this.start = start;
            this.maxElements = maxElements;
        }

        /* (non-Javadoc)
         * @see java.lang.Object#equals(java.lang.Object)
         */
        public boolean equals(final Object object)
        {
            if (object instanceof IndexedIterableListModel) {
                final IndexedIterableListModel model = (IndexedIterableListModel) object;
                return this.delegate.equals(model.delegate) &&
                       this.start == model.start &&
                       this.maxElements == model.maxElements;
            }

            return false;
        }

        /* (non-Javadoc)
         * @see java.lang.Object#hashCode()
         */
        public int hashCode()
        {
            // Consistent with equals; XOR lets windows such as start 1, max 2 and start 2, max 1
            // collide, which only affects hash spread.
            return this.delegate.hashCode()
                ^ this.start
                ^ this.maxElements;
        }

        /* (non-Javadoc)
         * @see java.lang.Iterable#iterator()
         */
        public Iterator<E> iterator()
        {
            // The skip up to start runs again for every new iterator.
            return new IndexedIterator<E>(this.delegate.iterator(), this.start, this.maxElements);
        }

        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        public String toString()
        {
            return StringUtils.printIterable(this);
        }
    }

    private static class IndexedIterator<E> implements Iterator<E>
    {
        private final Iterator<E> delegate;
        private final int maxElements;

        /**
         * Elements returned so far; capped by maxElements, so a maxElements of zero or below
         * yields nothing.
         */
        private int count = 0;

        private IndexedIterator(final Iterator<E> delegate, final int start,
                                final int maxElements)
        {
            this.delegate = delegate;
            this.maxElements = maxElements;

            // Discards start - 1 elements, fewer if the delegate runs out first; e.g. start 3
            // drops two, so the first next() returns the third.
            for (int i = 1; i < start && delegate.hasNext(); ++i) {
                delegate.next();
            }
        }

        /* (non-Javadoc)
         * @see java.util.Iterator#hasNext()
         */
        public boolean hasNext()
        {
            return this.delegate.hasNext() && this.count < this.maxElements;
        }

        /* (non-Javadoc)
         * @see java.util.Iterator#next()
         */
        public E next()
        {
            // At the cap this throws even when the delegate has more; below it, an exhausted
            // delegate throws its own exception.
            if (this.count < this.maxElements) {
                final E next = this.delegate.next();
                ++this.count;
                return next;
            } else {
                throw new NoSuchElementException();
            }
        }

        /* (non-Javadoc)
         * @see java.util.Iterator#remove()
         */
        public void remove()
        {
            throw new UnsupportedOperationException("Iterator is read-only.");
        }
    }

    private static class IndexedListModel<E> implements ListModel<E> {
        /**
         * Same window as IndexedIterableListModel over a ListModel; iterator() passes on
         * ModelException from the delegate.
         */
        private final ListModel<E> delegate;
        private final int start;
        private final int maxElements;

        private IndexedListModel(final ListModel<E> delegate,
                                 final int start, final int maxElements)
        {
            this.delegate = delegate;
            this.start = start;
            this.maxElements = maxElements;
        }

        /* (non-Javadoc)
         * @see java.lang.Object#equals(java.lang.Object)
         */
        public boolean equals(final Object object)
        {
            if (object instanceof IndexedListModel) {
                final IndexedListModel model = (IndexedListModel) object;
                return this.delegate.equals(model.delegate) &&
                       this.start == model.start &&
                       this.maxElements == model.maxElements;
            }

            return false;
        }

        /* (non-Javadoc)
         * @see java.lang.Object#hashCode()
         */
        public int hashCode()
        {
            return this.delegate.hashCode()
                ^ this.start
                ^ this.maxElements;
        }

        /* (non-Javadoc)
         * @see com.ibm.portal.model.ListModel#iterator()
         */
        public Iterator<E> iterator() throws ModelException
        {
            return new IndexedIterator<E>(this.delegate.iterator(), this.start, this.maxElements);
        }

        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        public String toString()
        {
            // Prints the whole delegate, not the windowed part.
            final StringBuffer sb = new StringBuffer("ListModel: ");
            sb.append(this.delegate.toString());
            return sb.toString();
        }
    }

    /**
     * ListModelImpl is a wrapper around a collection that provides the Countable and IterableListModel
     * functions
     * 
     * @param <E> the underlying object types
     */
    private static class ListModelImpl<E> implements CountableIterableListModel<E>, Collection<E> {
        /**
         * The collection constructor keeps the given collection itself without copying, so changes
         * made through the original reference show here. Mutators throw; read operations pass
         * through.
         */
        private final Collection<E> iList;

        /**
         * 
         * @param iList A collection to be held by this
         */
        public ListModelImpl(final Collection<E> iList) {
            this.iList = iList;
        }

        /**
         * Takes an enumeration and makes a List out of it
         */
        public ListModelImpl(final Enumeration<E> enumeration) {
            // Drains the enumeration eagerly; it is exhausted afterwards.
            iList = new ArrayList<E>();

            while (enumeration.hasMoreElements()) {
                final E element = enumeration.nextElement();
                iList.add(element);
            }
        }

        /**
         * Takes an Iterator and makes a List out of it
         */
        public ListModelImpl(final Iterator<E> iterator) {
            // Drains the iterator eagerly; it is exhausted afterwards.
            iList = new ArrayList<E>();

            while (iterator.hasNext()) {
                final E element = iterator.next();
                iList.add(element);
            }
        }

        /**
         * Throws UnsupportedOperationException.  Client must not modify this list model.
         * @see java.util.Collection#add(java.lang.Object)
         */
        public boolean add(final E o) {
            throw new UnsupportedOperationException("Collection is read-only.");
        }

        /**
         * Throws UnsupportedOperationException.  Client must not modify this list model.
         * @see java.util.Collection#addAll(java.util.Collection)
         */
        public boolean addAll(final Collection c) {
            throw new UnsupportedOperationException("Collection is read-only.");
        }

        /**
         * Throws UnsupportedOperationException.  Client must not modify this list model.
         * @see java.util.Collection#clear()
         */
        public void clear() {
            throw new UnsupportedOperationException("Collection is read-only.");
        }

        /* (non-Javadoc)
         * @see java.util.Collection#contains(java.lang.Object)
         */
        public boolean contains(final Object o) {
            return iList.contains(o);
        }

        /* (non-Javadoc)
         * @see java.util.Collection#containsAll(java.util.Collection)
         */
        public boolean containsAll(final Collection c) {
            return iList.containsAll(c);
        }

        /**
         * Equality against a IterableListModel performs an element-wise comparison of
         * the contained collection <i>iList</i>.
         * 
         * @param o the model to compare to.
         * @return true if all of the elements in <i>iList</i> return true using
         * <pre>
         *     element.equals(o);
         * </pre>
         */
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof ListModelImpl) {
                final ListModelImpl<?> list = (ListModelImpl<?>) o;
                // Between two ListModelImpl instances equality follows the wrapped collections'
                // own equals, matching hashCode below.
                return list.iList.equals(this.iList);
            } else if (o instanceof IterableListModel) {
                // Any other IterableListModel is compared element by element in iteration order,
                // and both must have the same length.
                return ListModelHelper.equals(this.iList, (IterableListModel) o);
            } else {
                return false;
            }
        }

        public int hashCode() {
            return iList.hashCode();
        }

        /* (non-Javadoc)
         * @see java.util.Collection#isEmpty()
         */
        public boolean isEmpty() {
            return iList.isEmpty();
        }

        /**
         * @see com.ibm.portal.model.IterableListModel#iterator()
         */
        public Iterator<E> iterator() {
            return iList.iterator();
        }

        /**
         * Throws UnsupportedOperationException.  Client must not modify this list model.
         * @see java.util.Collection#remove(java.lang.Object)
         */
        public boolean remove(final Object o) {
            throw new UnsupportedOperationException("Collection is read-only.");
        }

        /**
         * Throws UnsupportedOperationException.  Client must not modify this list model.
         * @see java.util.Collection#removeAll(java.util.Collection)
         */
        public boolean removeAll(final Collection c) {
            throw new UnsupportedOperationException("Collection is read-only.");
        }

        /**
         * Throws UnsupportedOperationException.  Client must not modify this list model.
         * @see java.util.Collection#retainAll(java.util.Collection)
         */
        public boolean retainAll(final Collection c) {
            throw new UnsupportedOperationException("Collection is read-only.");
        }

        /**
         * @see com.ibm.portal.model.CountableListModel#size()
         */
        public int size() {
            return iList.size();
        }

        /* (non-Javadoc)
         * @see java.util.Collection#toArray()
         */
        public Object[] toArray() {
            return iList.toArray();
        }

        /* (non-Javadoc)
         * @see java.util.Collection#toArray(java.lang.Object[])
         */
        public <T> T[] toArray(final T[] a) {
            return iList.toArray(a);
        }

        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        public String toString() {
            StringBuffer sb = new StringBuffer("ListModel: ");

            for (Iterator<E> it = iList.iterator(); it.hasNext();) {
                sb.append(it.next());

                if (it.hasNext()) {
                    sb.append(", ");
                }
            }

            return sb.toString();
        }
    }

    /**
     * Class that produces IterableListModel type objects out of arrays.
     * 
     */
    private static class ListModelOnArray<E> implements IterableListModel<E>, Countable {
        /**
         * Wraps the array without copying; iteration starts at startIdx and stops at the first
         * null, after maxElements elements, or at the array end.
         */
        private final E[] objects;
        private final int startIdx;
        private final int maxElements;
        /**
         * Exclusive end index into objects, not a count from startIdx; the iterator stops when it
         * reaches this index.
         */
        private final int size;

        /**
         * Iterator that works on an array, avoiding the overhead of copying
         * 
         */
        private class IteratorOnArray extends AbstractLazyIterator<E> {
            private int idx;

            private IteratorOnArray() {
                idx = startIdx;
            }

            /**
             * @see com.ibm.wps.util.AbstractLazyIterator#calculateNext()
             */
            public E calculateNext() {
                // idx starts at startIdx and calculateSize never returns less, so idx cannot pass
                // size.
                if (idx == size) {
                    return null;
                }

                if (idx - startIdx >= maxElements) {
                    return null;
                }
                final E element = objects[idx];
                ++idx;
                return element;
            }
        };

        /**
         * Returns the index where iteration ends. E.g. ten non-null entries, startIdx 2,
         * maxElements 3 give 5; a null at index 4 would give 4. A null array throws
         * NullPointerException, and a negative startIdx on a non-empty array throws
         * ArrayIndexOutOfBoundsException.
         */
        private static int calculateSize(Object[] objects, int startIdx, int maxElements) {
            int idx;

            for (idx = startIdx; (idx < objects.length) && (objects[idx] != null) && ((idx - startIdx) < maxElements);
                 ++idx) {
                // null block
            }

            return idx;
        }

        ListModelOnArray(E[] objects, int startIdx, int maxElements) {
            this.objects = objects;
            this.startIdx = startIdx;
            this.maxElements = maxElements;
            size = calculateSize(this.objects, this.startIdx, this.maxElements);
        }

        /**
         */
        public Iterator<E> iterator() {
            return new IteratorOnArray();
        }

        /**
         * @see com.ibm.portal.model.CountableListModel#size()
         */
        public int size() throws ModelException {
            return size;
        }
    }

    /**
     * Shared instance; EmptyList equality is identity, so only this exact object equals
     * EMPTY_LIST.
     */
    public static final IterableListModel EMPTY_LIST = new EmptyList(); 

    /**
     * Weak keys let unused models be collected. Values hold only WeakReferences because a strong
     * value pointing at its own key would keep the WeakHashMap entry alive.
     */
    private static final Map<IterableListModel, Reference<IterableListModel>> modelMap = new WeakHashMap<IterableListModel, Reference<IterableListModel>>();
    
    /**
     * Constructs a List from a Collection.  Equivalent in purpose to
     * Lists.asList.
     * 
     * @param <T> an arbitrary generic type
     * @param collection the collection the new list"wraps"
     * @return the new list
     */
    public static final <T> List<T> asList(final Collection<T> collection) {
    	// Always returns a new mutable ArrayList; the argument is never wrapped.
    	assert collection != null;
    	
    	return new ArrayList<T>(collection);    	
    }
    
    /**
     * Constructs a List from a Collection.  Equivalent in purpose to
     * Lists.asList, but works with the general IterableListModel instead.
     * 
     * @param <T> an arbitrary generic type
     * @param model the collection the new list"wraps"
     * @return the new list
     */
    public static final <T> List<T> asList(final IterableListModel<T> model) {
    	assert model != null;
    	
    	final List<T> list;
    	
    	if (model instanceof CountableIterableListModel) {
    		// Presize from size() when the count is known, to avoid regrowth while copying.
    		list = new ArrayList<T>(((CountableIterableListModel<T>)model).size());
    	}
    	else {
    		list = new ArrayList<T>();
    	}
    	
    	for (final T element : model) {
    		list.add(element);
    	}
    	
    	return list;
    }

    /**
     * Constructs a List from a Collection.  Equivalent in purpose to
     * Lists.asList, but works with the general IterableListModel instead.
     * 
     * @param <T> an arbitrary generic type
     * @param model the collection the new list"wraps"
     * @return the new list
     */
    public static final <T> List<T> asList(final ListModel<T> model) throws ModelException {
        assert model != null;
        
        final List<T> list;
        
        // Only CountableIterableListModel is presized here; a ListModel that is merely a
        // CountableListModel starts at default capacity.
        if (model instanceof CountableIterableListModel) {
            list = new ArrayList<T>(((CountableIterableListModel<T>)model).size());
        }
        else {
            list = new ArrayList<T>();
        }
        
        for (final Iterator<T> iterator = model.iterator(); iterator.hasNext(); ) {
            final T element = iterator.next();
            list.add(element);
        }
        
        return list;
    }

    /**
     * Constructs a Set holding the elements of a ListModel.
     */
    public static final <T> Set<T> asSet(final ListModel<T> model) throws ModelException {
        final Set<T> set = new HashSet<T>();
        into(model, set);
        return set;
    }

    public static final <T> boolean contains(final ListModel<T> model, final T element) throws ModelException {
        boolean result = false;
        
        // The Collection path leaves null handling to the collection's own contains; the iteration
        // path calls element.equals and throws NullPointerException for a null element.
        if (model instanceof Collection<?>) {
            result = ((Collection<?>) model).contains(element);
        } else {
            for (final Iterator<T> iterator = model.iterator(); iterator.hasNext(); ) {
                if (element.equals(iterator.next())) {
                    result = true;
                    break;
                }
            }
        }
        
        return result;
    }
    
    /**
     * Comes from Lists, not EMPTY_LIST, so it need not be the same instance as EMPTY_LIST.
     */
    public static final <T> CountableIterableListModel<T> emptyList() {
    	return Lists.emptyListModel();
    }
    
    public static final <T> boolean equals(final Collection<T> collection, final IterableListModel<T> model) {
    	return equals(collection.iterator(), model.iterator());
    }
    
    /**
     * Compares pairwise with equals and then requires both to end together; e.g. a, b against a,
     * b, c is false. A null element from i1 throws NullPointerException.
     */
    public static final <T> boolean equals(final Iterator<T> i1, final Iterator<T> i2) {
    	while (i1.hasNext() && i2.hasNext()) {
    		if (!i1.next().equals(i2.next())) {
    			return false;
    		}
    	}
    	
    	return !i1.hasNext() && !i2.hasNext();
    }

    /**
     * Filter out all except those objects that the LocatorFilter accepts
     * 
     * @param model The model to filter
     * @param filter the filter object
     * @return a model that contains only the filtered objects
     */
    public static final <T> IterableListModel<T> filter(final IterableListModel<T> model, final LocatorFilter<T> filter) {
        // A null filter returns the model itself rather than a wrapper.
        if (filter != null) {
            return new FilteredListModel<T>(model, filter);
        } else {
            return model;
        }
    }

    /**
     * Filter out all except those objects that the LocatorFilter accepts
     * 
     * @param iterator The iterator to filter
     * @param filter the filter object
     * @return an iterator that contains only the filtered objects
     */
    public static final <T> Iterator<T> filter(final Iterator<T> iterator, final LocatorFilter<T> filter) {
        if (filter != null) {
            return new FilteredIterator<T>(iterator, filter);
        } else {
            return iterator;
        }
    }

    /**
     * Returns a list model instance wrapping the specified {@code java.util.Collection}.
     * 
     * @param collection the collection wrapped by this list model instance.
     * 
     * @return a list model instance wrapping the specified {@code java.util.Collection}.
     */
    public static final <T> IterableListModel<T> from(final Collection<T> collection) {
        // Null or empty gives the shared EMPTY_LIST; otherwise the collection is wrapped without
        // copying.
        if ((collection != null) && !collection.isEmpty()) {
            return new ListModelImpl<T>(collection);
        } else {
            return EMPTY_LIST;
        }
    }
    
    public static final <T> IterableListModel<T> from(final Enumeration<T> enumeration) {
        if ((enumeration != null) && enumeration.hasMoreElements()) {
            return new ListModelImpl<T>(enumeration);
        } else {
            return EMPTY_LIST;
        }
    }

    public static final <T> IterableListModel<T> from(final Iterable<T> iterable, final int start,
                                                      final int maxElements) throws NoSuchElementException
    {
        // A null iterable or maxElements of 0 gives an empty model. With start 0 or below,
        // maxElements is not applied and the whole iterable is copied eagerly; with start above 0
        // the result is a lazy window.
        if ((iterable != null) && (maxElements != 0)) {
            if (start <= 0) {
                return from(iterable.iterator());
            } else {
                return new IndexedIterableListModel<T>(iterable, start, maxElements);
            }
        } else {
            return emptyList();
        }
    }
    
    public static final <T> IterableListModel<T> from(final Iterator<T> iterator) {
        // Consumes the iterator. The empty result comes from emptyList(), not EMPTY_LIST as in
        // from(Collection) and from(Enumeration).
        if ((iterator != null) && iterator.hasNext()) {
            return new ListModelImpl<T>(iterator);
        } else {
            return emptyList();
        }
    }

    public static final <T> ListModel<T> from(final ListModel<T> delegate, final int start,
                                              final int maxElements) throws NoSuchElementException, ModelException
    {
        // Same rules as the Iterable overload: start 0 or below copies the whole delegate eagerly
        // and ignores maxElements.
        if ((delegate != null) && (maxElements != 0)) {
            if (start <= 0) {
                return from(delegate.iterator());
            } else {
                return new IndexedListModel<T>(delegate, start, maxElements);
            }
        } else {
            return emptyList();
        }
    }    

    /**
     * @param objects
     * @return an Iterable model initialized from an array
     */
    public static final <T> IterableListModel<T> from(final T[] objects) {
        // Integer.MAX_VALUE means no element cap; iteration still stops at the first null entry.
        if ((objects != null) && (objects.length != 0)) {
            return new ListModelOnArray<T>(objects, 0, Integer.MAX_VALUE);
        } else {
            return emptyList();
        }
    }
    
    /**
     * @param objects
     * @param startIdx
     * @param maxElements
     * @return a ListModel initialized from a portion of an array (start inclusive)
     */
    public static final <T> IterableListModel<T> from(final T[] objects, final int startIdx, final int maxElements) {
        // No null or empty check here; a null array throws NullPointerException while the size is
        // computed.
        return new ListModelOnArray<T>(objects, startIdx, maxElements);
    }

    /**
     * Function that returns an identical equivalent of the argument list model.  Both list models can be
     * compared using == because they point to the same instance and basically act as interned strings.
     * This is done to minimize the number of otherwise equivalent objects in the system.
     * 
     * @param model the model to be interned
     * @return the interned version
     */
    public static final synchronized IterableListModel intern(final IterableListModel model)
    {
        final IterableListModel result;

        // Lookup uses the model's equals and hashCode, so only models equal to a stored one are
        // folded together. The method is synchronized because WeakHashMap is not thread-safe.
        final Reference<IterableListModel> r = modelMap.get(model);

        if (r != null) {
            final IterableListModel ilm = r.get();

            if (ilm != null) {
                result = ilm;
            } else {
                // The earlier instance was collected while its entry remained; register the
                // caller's model in its place.
                result = model;
                modelMap.put(result, new WeakReference<IterableListModel>(result));
            }
        } else {
            result = model;
            modelMap.put(result, new WeakReference<IterableListModel>(result));
        }

        return result;
    }

    /**
     * Constructs a Collection from a ListModel.
     * 
     * @param <T> an arbitrary generic type
     * @param model the model to collect
     * @return a collection holding the model
     * @throws ModelException 
     */
    public static final <T> Collection<T> into(final ListModel<T> model) throws ModelException {
    	if (model instanceof Collection<?>) {
    		// Returns the model itself, not a copy; for the read-only models in this class, adding
    		// to the result throws UnsupportedOperationException.
    		return (Collection<T>)model;
    	}
    	else {
    		final int initialSize;
    		
    		if (model instanceof CountableListModel<?>) {
    			// Presize from the model's count when it offers one.
    			initialSize = ((CountableListModel<T>)model).size();
    		}
    		else {
    			initialSize = 18;
    		}
    		
	    	final Collection<T> collection = new ArrayList<T>(initialSize);
	    	
	    	for (final Iterator<T> iterator = model.iterator(); iterator.hasNext(); ) {
	    		final T element = iterator.next();
	    		collection.add(element);
	    	}
	    	
	    	return collection;
    	}
    }

    public static final <T> void into(final ListModel<T> model, final Collection<T> collection) throws ModelException {
        // Appends to collection without clearing it first.
        for (final Iterator<T> iterator = model.iterator(); iterator.hasNext(); ) {
            final T element = iterator.next();
            collection.add(element);
        }
    }

    /**
     * 
     * @param collection
     * @return an unmodifiable list of the Locales in the <i>set</i>, sorted by:
     * <ul>
     * <li>language</li>
     * <li>country</li>
     * <li>variant</li>
     * </ul>
     */
    public static final UnmodifiableList<Locale> normalize(final Collection<Locale> collection) {
        // Sorts a copy, so the caller's collection keeps its order.
        final List<Locale> list = asList(collection);
        
        Collections.sort(list, LocaleUtils.getComparator());
        
        return LocaleUtils.valueOf(list);
    }
    
    public static final <T> UnmodifiableList<T> normalize(final Collection<T> collection, final Comparator<T> comparator) {
    	assert collection != null;
    	assert comparator != null;
    	
    	final List<T> list = asList(collection);
    	
    	Collections.sort(list, comparator);

    	return Lists.unmodifiableList(list);
    } 

    /**
     * 
     * @param model
     * @return an unmodifiable list of the Locales in the model, sorted by:
     * <ul>
     * <li>language</li>
     * <li>country</li>
     * <li>variant</li>
     * </ul>
     */
    public static final UnmodifiableList<Locale> normalize(final IterableListModel<Locale> model) {
        // Sorts a copy made by asList; the model is not changed.
        final List<Locale> list = asList(model);
        
        Collections.sort(list, LocaleUtils.getComparator());
        
        return LocaleUtils.valueOf(list);
    }
    
    public static final <T> UnmodifiableList<T> normalize(final IterableListModel<T> model, final Comparator<T> comparator) {
    	assert model != null;
    	assert comparator != null;
    	
    	final List<T> list = asList(model);
    	
    	Collections.sort(list, comparator);

    	return Lists.unmodifiableList(list);
    } 
    

    /**
     * 
     * @param model
     * @return an unmodifiable list of the Locales in the model, sorted by:
     * <ul>
     * <li>language</li>
     * <li>country</li>
     * <li>variant</li>
     * </ul>
     * @throws ModelException 
     */
    public static final UnmodifiableList<Locale> normalize(final ListModel<Locale> model) throws ModelException {
        final List<Locale> list = asList(model);
        
        Collections.sort(list, LocaleUtils.getComparator());
        
        return LocaleUtils.valueOf(list);
    }
    
    public static final <T> UnmodifiableList<T> normalize(final ListModel<T> model, final Comparator<T> comparator)
        throws ModelException
    {
        assert model != null;
        assert comparator != null;
        
        final List<T> list = asList(model);
        
        Collections.sort(list, comparator);

        return Lists.unmodifiableList(list);
    }
    
    public static final <T> CountableIterableListModel<T> singletonListModel(final T element) {
        return new SingleElementListModel<T>(element);
    }

    /**
     * @return Clean size of the ListModel as an int if possible else count individually (painful)
     * @throws ModelException 
     */
    public static final <T> int sizeOf(final ListModel<T> model) throws ModelException {
        int size = 0;
        
        if (model instanceof Countable) {
            // Countable is checked before Collection; only models that are neither are walked,
            // which costs one full iteration.
            size = ((Countable) model).size();
        } else if (model instanceof Collection<?>) {
            size = ((Collection<?>) model).size();
        } else {
            for (final Iterator<T> it = model.iterator(); it.hasNext(); /* */) {
                // empty iteration
                it.next();
                ++size;
            }
        }
        
        return size;
    }

    /**
     * No instances; all members are static.
     */
    private ListModelHelper() {}
    
    /**
     * @deprecated use {@link LocatorFilter}
     */
    @Deprecated
    public interface Filter<T> extends LocatorFilter<T> {
        /**
         * Redeclares accept from LocatorFilter unchanged, so Filter implementations still satisfy
         * LocatorFilter.
         */
        boolean accept(T element);
    }
}
