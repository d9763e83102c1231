/*
 * Adapts a plain Iterator to PagedIterator, so elements can be read into caller-supplied arrays or
 * skipped in bulk. Both methods advance the same wrapped iterator, so interleaved calls share one
 * position.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.PagedIterator;

import java.util.Iterator;

/**
 * A paged iterator implementation using a given java.util.Iterator.
 * <p>
 *
 */
public class DefaultPagedIterator<T> implements PagedIterator<T> {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of ExampleCo, 5724-E76, 5655-R17, and 5655-M44, "
                    + "(C) Copyright ExampleCo Corp. 2001, 2008 - All Rights reserved. "
                    + "US Government Users Restricted Rights - "
                    + "Use, duplication or disclosure restricted by GSA ADP "
                    + "Schedule Contract with ExampleCo Corp.";

    /**
     * The simple iterator we wrap.
     */
    private final Iterator<T> iterator;

    /**
     * The basic constructor.
     * 
     * @param iterator the simple iterator
     */
    public DefaultPagedIterator(Iterator<T> iterator) {
        this.iterator = iterator;
    }

    /**
     * Fills chunk from index 0 and returns how many slots were written. For example, a length-5
     * chunk with 3 elements left gets slots 0 to 2 and returns 3, and slots 3 and 4 keep their old
     * contents. It returns 0 once the iterator is exhausted.
     */
    public int next(T[] chunk) {
        if (chunk == null) {
            throw new IllegalArgumentException("The parameter \"chunk\" must not be null.");
        } else if (chunk.length == 0) {
            return 0;
        } else {
            int numDone = 0;

            while ((numDone < chunk.length) && this.iterator.hasNext()) {
                chunk[numDone++] = this.iterator.next();
            }

            return numDone;
        }
    }

    /**
     * Returns the number actually skipped, which is less than num only when the iterator runs out.
     * A zero or negative num throws rather than returning 0.
     */
    public int skip(int num) {
        if (num <= 0) {
            throw new IllegalArgumentException("The parameter \"number\" must not be negative or zero.");
        } else {
            int numDone = 0;

            while ((numDone < num) && this.iterator.hasNext()) {
                this.iterator.next();
                ++numDone;
            }

            return numDone;
        }
    }
}
