package com.ibm.wps.model.filters;

import com.ibm.wps.model.factory.ModelFilter;
import com.ibm.wps.util.iterator.AbstractFilteredIterator;

import java.util.Iterator;

/**
 * Wraps an iterator and iterates over it, checking the filter for each
 * element.
 */
public class FilteredIterator <F> extends AbstractFilteredIterator<F> {

    /** Copyright statement */
    @SuppressWarnings("unused")
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    /**
     * Filter to apply to iterator
     */
    private final ModelFilter filter;
    
    /**
     * Constructor.
     * 
     * @param iterator The iterator to wrap.
     * @param filter The filter to apply to the iterator.
     */
    public FilteredIterator(final Iterator<F> iterator, final ModelFilter filter) {
    
        super(iterator);
        
        this.filter = filter;
        // Must run after the filter is assigned, because accept reads this.filter.
        initToNext();
        
    }

    protected boolean accept(final F candidate) {
            // A null filter throws NullPointerException on the first element checked.
            return this.filter.accept(candidate);
    }
    
}
