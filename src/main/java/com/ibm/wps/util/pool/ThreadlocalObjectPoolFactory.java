/*
 * Singleton factory that hands out thread-local pools: newPool wraps the given instantiator in a
 * fresh ThreadLocalObjectPool, so pools from separate calls share no per-thread state, and it
 * traces entry and exit when the logger is enabled at that level.
 */
package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class ThreadlocalObjectPoolFactory implements ObjectPoolFactory {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, " 
        + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " 
        + "(C) Copyright IBM Corp. 2001, 2012 - "
        + "All Rights reserved. US Government Users Restricted " 
        + "Rights - Use, duplication or disclosure restricted " 
        + "by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER =
        LogManager.
            getLogManager().getLogger(ThreadlocalObjectPoolFactory.class);
    
    private static final ThreadlocalObjectPoolFactory INSTANCE =
        new ThreadlocalObjectPoolFactory();
    
    /**
     * Private so the instance returned by getInstance is the only one.
     */
    private ThreadlocalObjectPoolFactory() {
        super();
    }
    
    public static ObjectPoolFactory getInstance() {
        return INSTANCE;
    }
    
    public <E> ObjectPool<E> newPool(Instantiator<E> instantiator) {
        // Checked once, so the entry and exit traces of one call always come as a pair even if the
        // log level changes midway.
        final boolean isLogging =
            LOGGER.isLogging(112);

        if (isLogging)
            LOGGER.entry(
                112, "newPool", new Object[] {instantiator});

        ObjectPool<E> result =
            new ThreadLocalObjectPool<E>( instantiator );

        if (isLogging)
            LOGGER.exit(112, "newPool", result);
        
        return result;
    }

}
