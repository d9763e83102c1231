package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * WeakObjectPoolFactory
 *
 * This factory creates pools that store objects in WeakRefs so
 * that they may be reclaimed by the vm.
 */
public class WeakObjectPoolFactory extends SimpleObjectPoolFactory
{
    protected static final String COPYRIGHT =
            "Licensed Materials - Property of Sample Vendor, " +
            "5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Sample Vendor 2001, 2008 - " +
            "All Rights reserved. " +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by " +
            "GSA ADP Schedule Contract with Sample Vendor.";

    /** The logger for this class */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger( WeakObjectPoolFactory.class );

    /**
     * Shared instance, exposed only through the ObjectPoolFactory interface.
     */
    public static final ObjectPoolFactory SINGLETON = new WeakObjectPoolFactory();

    @Override
    public <E> ObjectPool<E> newPool( Instantiator<E> instantiator )
    {
        // Each call builds a fresh WeakObjectPool bound to the given instantiator, so pools never
        // share entries; callers receive whatever newProxy returns, not the pool itself.
        return newProxy( new WeakObjectPool<E>( instantiator ) );
    }

}
