/*
 * Builds an object pool whose new objects come from cloning one template. The constructor wraps
 * the template in a CloneInstantiator and hands it to the given factory, which decides how objects
 * are kept and reused. Every pool operation is forwarded unchanged to that delegate, so the
 * caching policy belongs entirely to the pool the factory returns.
 */
package com.ibm.wps.util.pool;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;

/**
 * An object pool that creates new objects by cloning a template and
 * delegates pooling to a pool made by the given factory.
 *
 */
public class CloningPool<E> implements ObjectPool<E>
{
    protected static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
    	"(C) Copyright Example Vendor 2001, 2008 - " +
    	"All Rights reserved. US Government Users Restricted Rights - " +
    	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * disposeObject is inherited from InstantiatorAdapter, which does nothing, so discarded clones
     * are simply left for garbage collection.
     */
    static class CloneInstantiator<E> extends InstantiatorAdapter<E>
    {
        protected final com.ibm.wps.state.utils.clone.Cloneable template;

        public CloneInstantiator( com.ibm.wps.state.utils.clone.Cloneable template )
        {
            this.template = template;
        }

        @SuppressWarnings("unchecked")
		public E newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
        {
            try
            {
                // The cast to E is unchecked, so a template whose clone is the wrong type fails
                // only later, where the caller uses the object.
                return (E)template.clone();
            }
            catch ( CloneNotSupportedException e )
            {
                // CloneNotSupportedException becomes a bare InstantiationException to fit the
                // newObject signature; the original exception is not attached.
                throw new InstantiationException();
            }
        }
    }

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(CloningPool.class);

    protected final ObjectPool<E> delegate;

    public CloningPool( com.ibm.wps.state.utils.clone.Cloneable cloneable, ObjectPoolFactory factory )
    {
        // The factory is called only here, so one delegate pool serves this wrapper for its whole
        // life.
        delegate = factory.newPool( new CloneInstantiator<E>( cloneable ) );
    }

    public int compact()
    {
        return delegate.compact();
    }

    public E get() throws ObjectInstantiationException
    {
        return delegate.get();
    }

    public void put( E o )
    {
        delegate.put(o);
    }

    public void putAll( Collection<? extends E> collection )
    {
        delegate.putAll(collection);
    }

    public void reset()
    {
        delegate.reset();
    }
}
