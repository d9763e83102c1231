/*
 * Passes each element of the wrapped iterator through unchanged. hasNext, next and remove
 * therefore behave exactly as the delegate's do, typed as E.
 */
package com.ibm.wps.util.iterator;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;

/**
 * A simple transforming {@link Iterator} that forwards the elements of the raw {@link Iterator} to
 * the {@link #next()} method without transformation.
 */
public class IdentityIterator<E> extends AbstractTransformedIterator<E, E> {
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
            IdentityIterator.class);

    /**
     * The delegate may yield any subtype of E. It is stored as given and read lazily, one element
     * per next call.
     */
    public IdentityIterator(Iterator<? extends E> delegate) {
        super(delegate);
    }

    /**
     * Declared final, so no subclass can alter elements. The same reference comes back, and nulls
     * stay null.
     */
    final protected E transform(E o) {
        return o;
    }
}
