package com.ibm.wps.util.iterator;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;

/**
 * This {@link Iterator} selects only those elements in the supplied {@link Iterator} which are
 * identical to or extend a given class.
 * 
 * This class is indifferent to whether its delegate is type safe or not --- all that matters is
 * that the delegate implement the interface {@link Iterator}. Whether an {@link Object} instance is
 * indeed of the given class is determined by calling {@link Object#getClass()} and
 * {@link Class#isAssignableFrom(Class)}.
 */
public class ClassFilteredIterator<K, V> extends AbstractTransformedIterator<K, V> {
    // ----------------------------------------------------------------------
    // Copyright
    // ----------------------------------------------------------------------
    public static final String COPYRIGHT = "Licensed Materials - Property of "
            + "Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2009 "
            + "- All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with "
            + "Northwind Ltd.";

    protected static final int LOG_LEVEL = 111;

    /**
     * The inner filter does the selection. The outer class only casts, so its hasNext and next
     * follow this filter.
     */
    private static final class FilteredIterator<K, V> extends AbstractFilteredIterator<K> {
        private final Class<V> cls;

        /**
         * Initializes iterator over <code>iterator</code> elements of type <code>Object</code>. The
         * {@link Class#isAssignableFrom(Class)} method is use to determine full inclusion of the
         * elements.
         * 
         * @param iterator object iterator to be filtered
         * @param c the class of which full extensions or the literal class
         */
        private FilteredIterator(Iterator<? extends K> iterator, Class<V> c) {
            super(iterator);

            // cls must be set before initToNext, because accept reads it during the first
            // filtering pass.
            this.cls = c;

            this.initToNext();
        }

        /**
         * {@inheritDoc}
         */
        protected boolean accept(K obj) {
            // Uses the outer class's static LOGGER and LOG_LEVEL.
            final boolean dbg = LOGGER.isLogging(LOG_LEVEL);

            if (dbg) {
                LOGGER.entry(LOG_LEVEL, "accept\n", new Object[] { obj });
            }

            boolean rc = false;

            // Null elements are always rejected, because they have no class to test.
            if (obj != null) {
                // Tests the runtime class. With cls Number.class, an Integer passes and a String
                // does not; with Object.class, every non-null element passes.
                rc = this.cls.isAssignableFrom(obj.getClass());
            }

            if (dbg) {
                LOGGER.exit(LOG_LEVEL, "accept\n", rc);
            }
            return rc;
        }
    }

    /**
     * Standard class level {@link Logger} instance.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
            ClassFilteredIterator.class);

    /**
     * Initializes iterator over <code>aDelegate</code> elements of type <code>Object</code>. The
     * {@link Class#isAssignableFrom(Class)} method is use to determine full inclusion of the
     * elements.
     * 
     * @param aDelegate object iterator to be filtered
     * @param aClass the class of which full extensions or the literal class
     */
    public ClassFilteredIterator(Iterator<? extends K> aDelegate, Class<V> aClass) {
        // The filter is built and primed before being wrapped. remove on this iterator reaches the
        // filter, which always throws UnsupportedOperationException.
        super(new FilteredIterator<K, V>(aDelegate, aClass));
    }

    protected V transform(K aRawObject) {
        // The cast is unchecked. Only elements that passed the class test reach it.
        return (V) aRawObject;
    }
}
