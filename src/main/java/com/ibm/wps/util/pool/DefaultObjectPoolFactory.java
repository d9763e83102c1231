/*
 * Supplies object pools whose size is governed by a DefaultMaxHysteresisFactory built from a
 * maximum object count. A shared SINGLETON uses the no-argument default of 10.
 */
package com.ibm.wps.util.pool;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.hysteresis.configs.DefaultMaxHysteresisFactory;

/**
 * Default factory for object pools, using a default max hysteresis.
 *
 */
public class DefaultObjectPoolFactory extends ObjectPoolWithHysteresisFactory
{
    protected static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
    	"(C) Copyright Example Vendor 2001, 2008 - " +
    	"All Rights reserved. US Government Users Restricted Rights - " +
    	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(DefaultObjectPoolFactory.class);

    /**
     * Shared default instance.
     */
    public static final ObjectPoolWithHysteresisFactory SINGLETON = new DefaultObjectPoolFactory();

    public DefaultObjectPoolFactory( int maxObjects )
    {
        // maxObjects goes only into DefaultMaxHysteresisFactory; how strictly it bounds a pool
        // depends on that hysteresis.
        super( new DefaultMaxHysteresisFactory( maxObjects ) );
    }

    public DefaultObjectPoolFactory()
    {
        // The no-argument constructor, which SINGLETON uses, fixes the limit at 10.
        this( 10 );
    }
}
