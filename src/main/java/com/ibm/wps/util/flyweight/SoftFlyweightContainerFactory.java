/*
 * Produces a new SoftFlyweightContainer on each newContainer call. Values in such a container stay
 * shared while heap space allows and may be dropped when memory runs low. SINGLETON is one shared
 * factory with no state of its own.
 */
package com.ibm.wps.util.flyweight;

import com.ibm.portal.flyweight.FlyweightContainer;
import com.ibm.portal.flyweight.FlyweightContainerFactory;

import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * An {@link SoftFlyweightContainer} factory.
 */
public class SoftFlyweightContainerFactory implements FlyweightContainerFactory {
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
            SoftFlyweightContainerFactory.class.getName());

    /**
     * The singleton factory instance.
     */
    public static final FlyweightContainerFactory SINGLETON = new SoftFlyweightContainerFactory();

    /**
     * {@inheritDoc}
     */
    public <T> FlyweightContainer<T> newContainer() {
        // Every call builds a separate container with its own map, so canonical instances are
        // shared only among callers that use the same returned container.
        return new SoftFlyweightContainer<T>();
    }
}
