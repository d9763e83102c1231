package com.ibm.wps.util.iterator;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Locator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;

/**
 * This class can be conceived as a transforming {@link Iterator} that applies a
 * {@link Locator#findByID(com.ibm.portal.ObjectID)} on every item retrieved from the delegate
 * iterator.
 * <p>
 * One must understand that the use of this iterator incurs the overhead of a
 * {@link Locator#findByID(com.ibm.portal.ObjectID)} for every instance retrieved from the delegate
 * iterator.
 * </p>
 * <b>Note:</b> That if an {@link Identifiable} element is represented multiple times, then one will
 * see it multiple times.
 */
public final class FindByIDIterator<K extends Identifiable, V> extends
        AbstractTransformedIterator<K, V> {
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
            FindByIDIterator.class);

    /**
     * Used lazily, with one findByID per next call. A duplicate in the delegate is looked up and
     * returned again, and next returns whatever findByID yields.
     */
    private final Locator<? extends V> locator;

    /**
     * Initializes the internal state by storing <code>aLoc</code> for later use in transformation.
     * 
     * @param aLoc is the {@link Locator}
     * @param aDelegate supplies the identifiables to be looked up
     */
    public FindByIDIterator(Locator<? extends V> aLoc, Iterator<? extends K> aDelegate) {
        // The base class keeps no look-ahead, so construction triggers no lookup.
        super(aDelegate);

        // --------------------------------------------------------------------
        // Conducts a simple entry/exit tracing.
        // --------------------------------------------------------------------
        final boolean dbg = LOGGER.isLogging(LOG_LEVEL);

        // Tracing records only the locator, not the delegate.
        if (dbg) {
            LOGGER.entry(LOG_LEVEL, "FindByIDIterator(aLoc, aDelegate)\n", new Object[] { aLoc });
        }

        // Set after super. transform is not called before next, so the order does not matter.
        this.locator = aLoc;

        if (dbg) {
            LOGGER.exit(LOG_LEVEL, "FindByIDIterator(aLoc, aDelegate)\n");
        }
    }

    /**
     * {@inheritDoc}
     * <p>
     * Stands for precisely one actual transformation --- invoking the {@link Locator} instance for
     * the {@link Identifiable} found and returning it.
     * </p>
     */
    protected V transform(K aIdentifiable) {
        // Look up the object for the identifiable's object ID.
        return this.locator.findByID(aIdentifiable.getObjectID());
    }
}
