/*
 * Produces a new, empty SimpleFlyweightContainer on each newContainer call. The SINGLETON field
 * holds one shared factory, which keeps no state between calls, so any caller can use it instead
 * of constructing another.
 */
package com.ibm.wps.util.flyweight;

import com.ibm.portal.flyweight.FlyweightContainer;
import com.ibm.portal.flyweight.FlyweightContainerFactory;

import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * A factory for producing {@link SimpleFlyweightContainer} instances.
 */
public class SimpleFlyweightContainerFactory implements FlyweightContainerFactory {
    // ----------------------------------------------------------------------
    // Copyright
    // ----------------------------------------------------------------------
    protected static final String COPYRIGHT = "Licensed Materials - Property of "
            + "Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2009 "
            + "- All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with "
            + "Northwind Ltd.";

    // ----------------------------------------------------------------------
    // Logger
    // ----------------------------------------------------------------------
    protected static final Logger cLogger = LogManager.getLogManager().getLogger(
            SimpleFlyweightContainerFactory.class.getName());

    /**
     * The singleton factory instance.
     */
    public static final FlyweightContainerFactory SINGLETON = new SimpleFlyweightContainerFactory();

    /**
     * {@inheritDoc}
     */
    public <T> FlyweightContainer<T> newContainer() {
        // Every call builds a separate container, so objects canonicalized in one container are
        // never returned by another. Callers must keep and reuse one returned container to get
        // shared instances across calls.
        return new SimpleFlyweightContainer<T>();
    }
}
