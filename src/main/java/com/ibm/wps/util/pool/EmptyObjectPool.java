package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.utils.pool.exceptions.NlsObjectInstantiationException;

import java.util.Collection;

/**
 * An empty object pool that never stores anything.
 *
 */
public class EmptyObjectPool<E> implements ObjectPool<E>
{
    protected static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
    	"(C) Copyright Example Vendor 2001, 2008 - " +
    	"All Rights reserved. US Government Users Restricted Rights - " +
    	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(EmptyObjectPool.class);

    /**
     * Used on every get, since nothing is ever cached.
     */
    protected final Instantiator<E> objectFactory;

    /**
     * Creates an empty object pool.
     */
    public EmptyObjectPool( Instantiator<E> objectFactory )
    {
        this.objectFactory = objectFactory;
    }

    /**
     * Always creates a new instance of the object.
     */
    public E get() throws ObjectInstantiationException
    {
        try
        {
            // Each call yields whatever the instantiator returns now, never a reused object.
            return objectFactory.newObject();
        }
        catch ( InstantiationException e )
        {
            // Checked creation failures are wrapped with this pool as context. Unchecked errors
            // such as SecurityException pass through unchanged.
            throw new NlsObjectInstantiationException( this, e );
        }
        catch ( IllegalAccessException e )
        {
            throw new NlsObjectInstantiationException( this, e );
        }
    }

    public void put( E o )
    {
        // Don't care; will be garbage collected
    }

    public void reset()
    {
        // Nothing to do
    }

    public int compact()
    {
        // Nothing is stored, so there is never anything to compact.
        return 0;// Nothing to do
    }

    public void putAll( Collection<? extends E> collection ) {
    	// Nothing to do
    }
}
