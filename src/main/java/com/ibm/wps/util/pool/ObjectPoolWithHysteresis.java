package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.state.utils.hysteresis.TwoTierHysteresis;
import com.ibm.wps.state.utils.hysteresis.TwoTierHysteresisFactory;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Object pool that caches objects so that they do not need to be regenerated; however
 * a hysteresis algorithm is used to try and keep the size of the cache as low as
 * possible so that memory is not overwhelmed by objects.
 *
 */
public class ObjectPoolWithHysteresis<E> extends SoftObjectPool<E> implements DebugParser
{
    protected static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
    	"(C) Copyright Example Vendor 2001, 2008 - " +
    	"All Rights reserved. US Government Users Restricted Rights - " +
    	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ObjectPoolWithHysteresis.class);
    private final TwoTierHysteresis hysteresis;

    /**
     * Objects handed out and not yet returned. The count feeds the hysteresis and limits how many
     * free objects compact keeps.
     */
    private int usedObjects;

    /**
     * Creates an object pool using the passed hysteresis and factory for instantiating new instances
     * of the object.
     * @param objectFactory factory class for creating a new instance of the class in this pool
     * @param factory factory for creating the hysteresis used by this pool
     */
    public ObjectPoolWithHysteresis( Instantiator<E> objectFactory, TwoTierHysteresisFactory factory )
    {
        super( objectFactory );
        // With assertions off, a null factory fails on the next line with NullPointerException
        // instead.
        assert( factory != null );
        this.hysteresis = factory.newHysteresis();
    }

    /**
     * Tries to get rid free spaces in the cache if applicable.
     */
    public synchronized int compact()
    {
        int max = this.hysteresis.get();

        Stack freeList = this.getFreeList();

        // Free objects are kept only up to what the hysteresis allows beyond those in use. For
        // example, max 10 with 4 in use keeps at most 6 free, and with 10 or more in use the free
        // list is cleared.
        int maxToPreserve = max - this.usedObjects;

        int beforeCompactSize = 0;
        int afterCompactSize = 0;
        // A null free list counts as empty, so both reported sizes stay 0.
        if ( freeList != null )
        {
            beforeCompactSize = freeList.size();
            if ( maxToPreserve <= 0 )
            {
                this.clearFreeList();
            }
            else
            {
                while ( freeList.size() > maxToPreserve )
                {
                    this.popAndDispose();
                }
                afterCompactSize = freeList.size();
            }
        }

        this.onCompact( this.usedObjects, beforeCompactSize, afterCompactSize );
        // Returns the hysteresis value, not the number of objects removed.
        return max;
    }

    /**
     * Calls the super class's parent method, plus update the number of objects in use
     * for the purpose of calculating how many objects should be in the cache.
     */
    public Object get() throws ObjectInstantiationException
    {
        synchronized( this )
        {
            // Counted before super.get, so a pool miss in internalCreate already sees this
            // request. Only the counter update is locked.
            this.hysteresis.add( ++this.usedObjects );
        }
        try
        {
            return super.get();
        }
        catch ( ObjectInstantiationException e )
        {
            synchronized( this )
            {
                --this.usedObjects;
            }
            throw e;
        }
    }

    public XMLReader getDumpReader(Map runtimeMapping)
    {
        return new DebugParserBase( this, runtimeMapping, super.getDumpReader(runtimeMapping) )
        {
            public void dump( Object parent ) throws SAXException, IOException
            {
                dumpObject( "hysteresis", hysteresis );
                dumpObject( "usedObjects", usedObjects );
            }
        };
    }

    /**
     * @return the number of objects currently in use
     */
    public int getUsedObjects()
    {
        return this.usedObjects;
    }

    /**
     * Hook called when the pool is compacted.
     *
     * @param used the number of objects currently in use
     * @param beforeSize the number of object that were cached before compaction
     * @param afterSize the number of objects cached after compaction
     */
    protected void onCompact( int used, int beforeSize, int afterSize )
    {
        // Do nothing
    }

    /**
     * Hook that allows the user of the object pool to look at the size of the pool for debugging purposes.
     *
     * @param used the number of objects in use
     */
    protected void onPoolMiss( int used )
    {
        // Do nothing
    }

    /**
     * Calls the hook method specifying the number of objects currently in use.
     */
    protected void onReferenceExpired( int expired )
    {
        this.onReferenceExpired( this.usedObjects, expired );
    }

    /**
     * Hook that allows the user of the object pool to look at the size of the pool for debugging purposes.
     *
     * @param used the number of objects currently in use
     * @param expired the number of references that expired
     */
    protected void onReferenceExpired( int used, int expired )
    {
        // Do nothing
    }

    /**
     * Calls the super class's parent method, plus update the number of objects in use
     * for the purpose of calculating how many objects should be in the cache.
     */
    public synchronized void put( Object o )
    {
        super.put( o );
        --this.usedObjects;

    }

    /**
     * Calls the super class's parent method, plus update the number of objects in use
     * for the purpose of calculating how many objects should be in the cache.
     */
    public synchronized void putAll( Collection collection )
    {
        super.putAll( collection );
        // One decrement per returned element, matching put.
        this.usedObjects -= collection.size();

    }

    /**
     * Resets the hysteresis and sets the number of objects in use to zero.
     */
    public synchronized void reset()
    {
        super.reset();
        this.hysteresis.reset();
        this.usedObjects = 0;
    }

    /**
     * Reports a pool miss with the number of objects in use, then calls the super class
     * method to create a new instance of the object.
     */
    protected Object internalCreate() throws ExceptionInInitializerError, SecurityException, IllegalAccessException, InstantiationException
    {
        // The count already includes the get that caused the miss, for example 3 when two other
        // objects are out.
        this.onPoolMiss( this.usedObjects );
        return super.internalCreate();
    }
}
