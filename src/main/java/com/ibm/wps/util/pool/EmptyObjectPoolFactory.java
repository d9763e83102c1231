/*
 * Hands out an EmptyObjectPool on every call, so each get creates a fresh object through the
 * instantiator and returned objects are simply dropped.
 */
package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Creates an empty object pool object.
 */
public class EmptyObjectPoolFactory implements ObjectPoolFactory
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(EmptyObjectPoolFactory.class);

    /**
     * Creates an object pool that never stores any objects.
     */
    public ObjectPool newPool( Instantiator instantiator )
    {
        // A new pool is built per call; the pools share nothing beyond the instantiator passed in.
        return new EmptyObjectPool( instantiator );
    }
}
