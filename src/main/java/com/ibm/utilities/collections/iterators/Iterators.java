package com.ibm.utilities.collections.iterators;

import com.ibm.utilities.collections.stl.Functional;

import java.util.Iterator;
import java.util.ListIterator;

public class Iterators {
    /**
     * A factory method for a filtered iterator.
     * 
     * @param aDelegate
     *            the delegate iterator
     * @param aFilter
     *            the filter deciding which elements are returned
     * @return the filtered iterator
     */
    public static <T> Iterator<T> filter(
            final Iterator<? extends T> aDelegate,
            final Functional.UnaryCompare<? super T> aFilter) {
        // The argument order is reversed here: filter first, then delegate.
        return new FilteredIterator<T>(aFilter, aDelegate);
    }

    /**
     * Returns an empty iterator. This is deprecated - use emptyIterator() instead
     * 
     * @return an empty iterator
     * @deprecated use emptyIterator() instead
     */
    @Deprecated
    public static final <T> ListIterator<T> iterator() {
        // Returns exactly what emptyIterator() returns.
        return EmptyIterator.singleton();
    }
    /**
     * Returns an empty iterator.
     * 
     * @return an empty iterator
     */
    public static final <T> ListIterator<T> emptyIterator() {
        return EmptyIterator.singleton();
    }

    /**
     * Returns an iterator over the elements of the first iterator followed by those of the second.
     * 
     * @param aFirst
     *            the first iterator
     * @param aSecond
     *            the second iterator
     * @return the combined iterator
     */
    public static final <T> Iterator<T> iterator(
            final Iterator<? extends T> aFirst,
            final Iterator<? extends T> aSecond) {
        // aSecond.hasNext() is called only if aFirst is empty now or once it runs out.
        return new IteratorPair<T>(aFirst, aSecond);
    }

    /**
     * Returns a list iterator with one entry.
     * 
     * @param aElement
     *            an element to iterate over.
     * @return a list iterator with one entry
     */
    public static final <T> ListIterator<T> iterator(final T aElement) {
        return new SingleElementListIterator<T>(aElement);
    }

    /**
     * Returns an iterator over the elements of the delegate, filtered by class.
     * 
     * @param aDelegate
     *            the delegate iterator
     * @param aCls
     *            the class object of the expected class
     * @return the class filtered iterator
     */
    public static <K, V> Iterator<V> transform(final Iterator<? extends K> aDelegate, final Class<V> aCls) {
        // These checks run only with assertions enabled. Otherwise a null argument passes through
        // to the iterator.
        assert (aDelegate != null);
        assert (aCls != null);
        return new ClassFilteredIterator<V>(aDelegate, aCls);
    }
}
