package com.ibm.wps.util.iterator;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.stl.Functional;

import java.util.Iterator;

/**
 * This {@link Iterator} implementation results in the acceptance of delegate items that a given
 * {@link Functional} implementation accepts. <i>Note that the functional caller is responsible for
 * ensuring that the delegate is of the appropriate type to operate on.</i>.
 */
public class FilteredIterator<E> extends AbstractFilteredIterator<E> {
    // ----------------------------------------------------------------------
    // Copyright
    // ----------------------------------------------------------------------
    public static final String COPYRIGHT = "Licensed Materials - Property of "
            + "Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2009 "
            + "- All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with "
            + "Northwind Ltd.";

    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
            FilteredIterator.class);

    private final Functional.UnaryCompare<? super E> functional;

    /**
     * Initializes the iterator to accept objects satisfying <code>aFunctional</code>.
     * 
     * @param aFunctional the {@link Functional} implementation to set up the acceptance logic
     * @param aDelegate objects to be filtered
     */
    public FilteredIterator(Functional.UnaryCompare<? super E> aFunctional,
            Iterator<? extends E> aDelegate) {
        super(aDelegate);
        // functional must be set before initToNext, because accept calls it for the first
        // candidates.
        this.functional = aFunctional;

        this.initToNext();
    }

    /**
     * {@inheritDoc}
     */
    protected boolean accept(E aCandidate) {
        // The functional alone decides inclusion, and it also receives null elements. A null
        // functional fails while priming if the delegate has any elements.
        return this.functional.unCmp(aCandidate);
    }
}
