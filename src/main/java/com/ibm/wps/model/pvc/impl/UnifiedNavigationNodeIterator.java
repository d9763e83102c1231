package com.ibm.wps.model.pvc.impl;

import java.util.Collections;
import java.util.Iterator;

/**
 * Iterator over union of 2 iterators. The iterator iterates always over the
 * first one until no more elements are available and then information is got
 * from the second one
 * 
 */
public class UnifiedNavigationNodeIterator implements Iterator {
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
    
    private final Iterator portletIterator;

    private final Iterator standardIterator;

    private final boolean portletsFirst;

    /**
     * Check that at least one of the iterators has an element.
     *
     */
    public boolean hasNext() {
        // Each iterator is non-null here, because create only constructs this class when both have
        // elements.
        return portletIterator.hasNext() || standardIterator.hasNext();
    }

    /**
     * Return an element of the iteration.
     * 
     */
    public Object next() {
        // Once the first source is exhausted, next falls through to the second. When both are
        // exhausted, the second one's next throws NoSuchElementException.
        if (portletsFirst) {
            if (portletIterator.hasNext()) {
                return portletIterator.next();
            } else {
                return standardIterator.next();
            }
        } else {
            if (standardIterator.hasNext()) {
                return standardIterator.next();
            } else {
                return portletIterator.next();
            }
        }
    }

    /*
     *
     * throws java.lang.UnsupportedOperationException
     */
    public void remove() throws UnsupportedOperationException {
        // Removal is not supported on the merged view.
        throw new UnsupportedOperationException();
    }

    /**
     * constructor implementation
     * @param portletIt the first iterator
     * @param stdIt the second iterator
     * @param portletsFroMe flag to determine order in which the iterators will be go through
     */
    protected UnifiedNavigationNodeIterator(Iterator portletIt, Iterator stdIt, 
            final boolean portletsFroMe) {
        this.portletIterator = portletIt;
        this.standardIterator = stdIt;
        this.portletsFirst = portletsFroMe;
    }

    /**
     * static class factory method. It creates an instance of this class if both
     * iterators are non empty. If this is not the case it returns in case of one
     * empty iterator the other iterator. If both are empty an empty list iterator 
     * will be returned
     * @param portIt iterator over the first datas
     * @param stdIt iterator over the second datas
     * @return the created instance
     */
    /* package */static final Iterator create(Iterator portIt, Iterator stdIt){
        // Always puts portlets before standard children.
        return create(portIt, stdIt, true);
    }

    /**
     * private factory method. It creates an instance of this class if both
     * iterators are non empty. If this is not the case it returns in case of one
     * empty iterator the other iterator. If both are empty an empty list iterator 
     * will be returned
     * @param portIt iterator over the first datas
     * @param stdIt iterator over the second datas
     * @param portletsFroMe flag to determine order in which the iterators will be go through
     * @return the created instance
     */
    private static final Iterator create(Iterator portIt, Iterator stdIt, final boolean portletsFroMe) {
        // Null counts as empty, so callers may pass null instead of an empty iterator.
        boolean portletIsEmpty = portIt == null ? true : !portIt.hasNext();
        boolean standardIsEmpty = stdIt == null ? true : !stdIt.hasNext();
        
        if (portletIsEmpty && standardIsEmpty) {
            // Never returns null, so callers can iterate the result directly.
            return Collections.EMPTY_LIST.iterator();
        }
        // With one side empty, the other iterator is returned itself rather than wrapped.
        if (portletIsEmpty) {
            return stdIt;
        }
        if (standardIsEmpty) {
            return portIt;
        } else {
            return new UnifiedNavigationNodeIterator(portIt, stdIt, portletsFroMe);
        }
    }
}
