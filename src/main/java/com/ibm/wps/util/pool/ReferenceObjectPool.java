package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.Stack;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Iterator;

/**
 * <code>ReferenceObjectPool</code> is abstract <code>ObjectPool</code> implementation that stores instances in stack like buffer. 
 * Stored objects are referenced weakly or softly. Implementation is extension of <code>SimpleObjectPool</code>.
 * 
 * This class is abstract to allow creation of weakly and softly typed pools.
 * 
 */
public abstract class ReferenceObjectPool<E> extends SimpleObjectPool
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor"
															+ " 2001, 2008 - All Rights reserved."
															+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Class specific log level.
	 */
	protected static final int		LOG_LEVEL			= 111;
	
	/**
	 * Logger.
	 */
	protected static final Logger	LOGGER				= LogManager.getLogManager().getLogger( ReferenceObjectPool.class );
	
	
	/**
	 * Creates new instance of ReferenceObjectPool using provided object specific factory.
	 * 
	 * @param aInstantiator
	 *            object factory used by pool to create instances of used objects.
	 */
	public ReferenceObjectPool( final Instantiator aInstantiator )
	{
		// The free list stores Reference wrappers, never the pooled objects, so every read must
		// dereference and cope with a cleared target.
		super( aInstantiator );
	}
	
	/**
	 * Overridden method disposes (using provided object specific factory) all objects that are still alive. Method is called from lock protected area.
	 * 
	 * @see SimpleObjectPool#clearFreeList()
	 */
	protected void clearFreeList()
	{
		final Stack freeList = getFreeList();
		if( freeList != null ) {
			// Entries are read in place from top to bottom rather than popped; only targets still
			// reachable are disposed, and the stack is emptied in one step afterwards.
			for( int i = freeList.size() - 1; i >= 0; --i ) {
				final Reference ref = (Reference)freeList.get( i );
				assert ref != null;
				final Object obj = ref.get();
				if( obj != null ) {
					objectFactory.disposeObject( obj );
				} else {
					if( LOGGER.isLogging( LOG_LEVEL ) ) {
						LOGGER.text( LOG_LEVEL, "clearFreeList()", "Reference GC'ed" );
					}
				}
			}
			freeList.clear();
		}
	}
	
	/**
	 * Abstract method called to wrap object within appropriate reference.
	 * 
	 * @param aObject
	 *            object to be wrapped.
	 * @return reference instance that is used by pool to store given object.
	 */
	protected abstract Reference createReference( final Object aObject );
	
	/**
	 * Overridden method retrieves referenced objects from the buffer if possible. Stored references are dereferenced and if target objects are still not
	 * collected then they are returned to caller; otherwise process continues. Method is called from pools lock protected area.
	 * 
	 * @return object dequeued from buffer or null if buffer is empty.
	 * 
	 * @see SimpleObjectPool#internalGet()
	 */
	protected synchronized Object internalGet()
	{
		// Pops until a live target turns up and discards cleared references. Example: with three
		// entries where the top two are cleared, onReferenceExpired is called with 2, then 1, and
		// the third target is returned. If all are cleared, the null result makes get() create a
		// new object.
		final Stack freeList = getFreeList();
		if( freeList != null ) {
			while( !freeList.isEmpty() ) {
				final Reference ref = (Reference)freeList.pop();
				assert ref != null;
				final Object result = ref.get();
				if( result != null ) {
					return result;
				} else {
					if( LOGGER.isLogging( LOG_LEVEL ) ) {
						LOGGER.text( LOG_LEVEL, "internalGet()", "Reference GC'ed" );
					}
					onReferenceExpired( freeList.size() );
				}
			}
		}
		return null;
	}
	
	/**
	 * Overridden method assures that none of the given objects is already referenced from the internal buffer.
	 * 
	 * @see SimpleObjectPool#isUnique(Collection)
	 */
	protected boolean isUnique( final Collection aCollection )
	{
		final Stack freeList = getFreeList();
		if( freeList != null ) {
	    	for( final Iterator i = aCollection.iterator(); i.hasNext(); ) {
				final Object obj = i.next();
				for( int j = freeList.size() - 1; j >= 0; --j ) {
					// Identity comparison against each dereferenced target, costing elements times
					// stack size, paid only when assertions run it. A cleared reference yields
					// null and so matches a null element.
					if( ( (Reference)freeList.get( j ) ).get() == obj ) {
						return false;
					}
				}
			}
	    }
		return true;
	}
	
	/**
	 * Overridden method assures that reference wrapping given object is not already present in internal buffer.
	 * 
	 * @see SimpleObjectPool#isUnique(Object)
	 */
	protected boolean isUnique( final Object aObj )
	{
		final Stack freeList = getFreeList();
		if( freeList != null ) {
	    	for( int i = freeList.size() - 1; i >= 0; --i ) {
	    		// A cleared reference yields null and cannot match here, because put() asserts a
	    		// non-null argument first.
	    		if( ( (Reference)freeList.get( i ) ).get() == aObj ) {
					return false;
	    		}            
	    	}
		}
		return true;
	}
	
	/**
	 * Hook method which may be overridden in order to gather statistics. Method is called each time when reference to object is dequeued and target of this
	 * reference is already collected. Method is called from internalGet() method.
	 * 
	 * @param aFreeListSize
	 *            current size of pools internal buffer.
	 */
	protected void onReferenceExpired( final int aFreeListSize )
	{
	}
	
	/**
	 * Overridden method retrieves last object, that was recently put into pools internal buffer, dequeue it and disposes it (using provided object specific
	 * factory). If reference to such object is already collected then only dequeue process is performed. Method is called from lock protected area.
	 * 
	 * @see SimpleObjectPool#popAndDispose()
	 */
	protected void popAndDispose()
	{
		final Stack freeList = getFreeList();
		// An empty or collected free list makes this a no-op.
		if( ( freeList != null ) && !freeList.isEmpty() ) {
			final Reference aRef = (Reference)freeList.pop();
			assert aRef != null;
			final Object aObj = aRef.get();
			if( aObj != null ) {
				objectFactory.disposeObject( aObj );
			} else {
				if( LOGGER.isLogging( LOG_LEVEL ) ) {
					LOGGER.text( LOG_LEVEL, "popAndDispose()", "Reference GC'ed" );
				}
			}
		}
	}
	
	/**
	 * Overridden method puts object into internal buffer wrapped by reference. Method asserts that supplied object is not already stored in the
	 * buffer. Method is locked.
	 * 
	 * @exception AssertionError
	 *                if assert is enabled and object is null or already stored.
	 * @see com.ibm.portal.pool.ObjectPool#put(java.lang.Object)
	 */
	public synchronized void put( final Object aObject )
	{
		assert aObject != null;
		assert isUnique( aObject );
		// getAndCreateFreeList, not getFreeList, because the softly held stack may have been
		// collected; a fresh one is created then.
		getAndCreateFreeList().push( createReference( aObject ) );
	}
	
	/**
	 * Overridden method puts objects into internal buffer wrapped by references. Method asserts that none of the supplied objects is already stored in
	 * the buffer. Method is locked.
	 * 
	 * @exception AssertionError
	 *                if assert is enabled and collection is null or an object is already stored.
	 * @see com.ibm.portal.pool.ObjectPool#putAll(java.util.Collection)
	 */
	public synchronized void putAll( final Collection aCollection )
	{
		assert aCollection != null;
		assert isUnique( aCollection );
		final Stack freeList = getAndCreateFreeList();
	    for( final Iterator i = aCollection.iterator(); i.hasNext(); ) {
	    	final Object obj = i.next();
			// Each object gets its own reference, so the base class pushAll cannot be used.
			freeList.push( createReference( obj ) );
		}
	}
}
