package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.nls.utils.pool.exceptions.NlsObjectInstantiationAccessException;
import com.ibm.wps.state.utils.Stack;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <code>SimpleObjectPool</code> is the simplest <code>ObjectPool</code> implementation that stores instances in stack like buffer.
 * Method <code>reset()</code> causes pool to dispose off all instances, remove them from internal buffer and allow e.g. pool factory to avoid memory leaks.
 * Object stored within buffer are tested to avoid duplications.
 * Implementation is extended by <code>SoftObjectPool</code> and <code>WeakObjectPool</code>.
 *
 */
public class SimpleObjectPool<E> implements ObjectPool<E>, DebugParser
{
	protected static final String	COPYRIGHT	= "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor"
														+ " 2001, 2008 - All Rights reserved."
														+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	protected static final Logger	LOGGER				= LogManager.getLogManager().getLogger( SimpleObjectPool.class );
	
	
	
	
	/**
	 * The whole free list is held through a SoftReference, so the collector may drop the stack and
	 * every idle object in it; every reader must accept getFreeList() returning null.
	 */
	private static final <E> Reference<Stack<E>> createFreeList() {

		return new SoftReference<Stack<E>>(new Stack<E>(1));
	}
	
	
	/**
	 * Buffer that stores instances that are currently not used by any client.
	 */
	private Reference<Stack<E>>             buffer;
	/**
	 * Factory used for creation and disposal of specific objects.
	 */
	protected final Instantiator<E>			objectFactory;
	
	
	public SimpleObjectPool( final Instantiator<E> aObjectFactory ) 
	{
		assert aObjectFactory != null;
		buffer = createFreeList();
		objectFactory = aObjectFactory;
	}
	
	
	/**
	 * Disposes (using provided object specific factory) all objects from internal buffer. Method is called from lock protected area.
	 */
	protected void clearFreeList()
	{
		final Stack<E> freeList = getFreeList();
		if( freeList != null ) {
			// One pop per entry present at the start, disposing the objects in LIFO order.
			for( int i = freeList.size() - 1; i >= 0; --i ) {
				final E obj = freeList.pop();
				assert obj != null;
				objectFactory.disposeObject(obj);
			}
			freeList.clear();
		}
	}
	
	/**
	 * @see com.ibm.portal.pool.ObjectPool#compact()
	 */
	public synchronized int compact()
	{
		// Removes nothing; it only reports the number of idle objects, or 0 when the stack has
		// been collected.
		final Stack<E> freeList = getFreeList();
		return freeList != null ? freeList.size() : 0;
	}
	
	/**
	 * @see com.ibm.portal.pool.ObjectPool#get()
	 */
	public E get() throws ObjectInstantiationException {
		
		// Only internalGet() holds the pool lock and creation runs outside it, so concurrent
		// callers on an empty pool each create their own object.
		final E result = internalGet();
		if( result == null ) {
			try {
				return internalCreate();
			}
			catch( final InstantiationException e ) {
				// Reflective failures are wrapped into NLS exceptions naming this pool;
				// ExceptionInInitializerError and SecurityException pass through unchanged.
				throw new NlsObjectInstantiationException( this,  e );
			} catch( final IllegalAccessException e ) {
				throw new NlsObjectInstantiationAccessException( this,  e );
			}
		}
		return result;
	}
	
	/**
	 * Returns free list that is non null, creating it if it has been collected.
	 * 
	 * @return free list.
	 */
	protected final Stack<E> getAndCreateFreeList()
	{
		// When the stack was collected, the idle objects it held are lost without disposeObject,
		// and a new empty stack takes its place.
		Stack<E> freeList = buffer.get();
		if( freeList == null ) {
			buffer = createFreeList();
			freeList = buffer.get();
		}
		return freeList;
	}
	
	
    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader( final Map aParameters )
	{
		return new DebugParserBase( this, aParameters )
			{
				public void dump( final Object aBean ) throws SAXException, IOException
				{
					// Reads the free list without the pool lock; no element is written once the
					// stack has been collected.
					final Stack<E> freeList = getFreeList();
					if( freeList != null ) {
						clearAttributes();
						addAttribute( "count", String.valueOf( freeList.size() ) );
						element( "free", attributes );
					}
				}
			};
	}

    
	
	/**
	 * Returns free list (if not null) without locking pool.
	 * @return free list.
	 */
	protected final Stack<E> getFreeList()
	{
		// No lock and no re-creation: the result is null once the collector has cleared the stack.
		return buffer.get();
	}
	
	
	/**
	 * Method is called from get() if there are no elements in internal buffer.
	 * 
	 * @exception ExceptionInInitializerError
	 *                if the initialization provoked by this method fails.
	 * @exception SecurityException
	 *                if a security manager, s, is present and the caller's class loader is not the same as or an ancestor of the class loader for the
	 *                current class and invocation of s.checkPackageAccess() denies access to the package of this class.
	 * @exception IllegalAccessException
	 *                if this Constructor object is enforcing Java language access control and the underlying constructor is inaccessible.
	 * @exception InstantiationException
	 *                if the class that declares the underlying constructor represents an abstract class.
	 * @see com.ibm.portal.pool.Instantiator#newObject()
	 */
	protected E internalCreate() throws ExceptionInInitializerError, SecurityException,
			IllegalAccessException, InstantiationException
	{
		return objectFactory.newObject();
	}
	
	/**
	 * Retrieves last object that was put into pools internal buffer, dequeue and returns it to caller.
	 * 
	 * @return object dequeued from buffer or null if buffer is empty.
	 */
	protected synchronized E internalGet() {
		
		final Stack<E> freeList = getFreeList();
		if( freeList != null && !freeList.isEmpty() ) {
			// LIFO: the object returned most recently is handed out first.
			return freeList.pop();
		} else {
			return null;
		}
	}
	
	/**
	 * Test for non duplications inside internal buffer containing optimization for Collection case.
	 * 
	 * @param aCollection
	 *            collection tested for duplications in relation to internal buffer.
	 * @return true if no element of aCollection is present in pools buffer.
	 */
	protected boolean isUnique( final Collection<? extends E> aCollection )
	{
		final Stack<E> freeList = getFreeList();
		if( freeList != null ) {
	    	for( final Iterator<? extends E> i = aCollection.iterator(); i.hasNext(); ) {
				final Object obj = i.next();
				for( int j = freeList.size() - 1; j >= 0; --j ) {
					// Identity comparison, not equals(); the cost is collection size times stack
					// size.
					if( freeList.get( j ) == obj ) {
						return false;
					}
				}
			}
	    }
		return true;
	}
	
	/**
	 * Test for non duplications within internal buffer for one object.
	 * 
	 * @param aObj
	 *            tested object that should be unique.
	 * @return true if an object was not found in buffer.
	 */
	protected boolean isUnique( final E aObj )
	{
		final Stack<E> freeList = getFreeList();
		if( freeList != null ) {
	    	for( int i = freeList.size() - 1; i >= 0; --i ) {
	    		if( freeList.get( i ) == aObj ) {
					return false;
	    		}            
	    	}
		}
		return true;
	}
	
	/**
	 * Retrieves last object, that was recently put into pools internal buffer, dequeue it and disposes it (using provided object specific factory). Method is
	 * called from lock protected area.
	 */
	protected void popAndDispose()
	{
		final Stack<E> freeList = getFreeList();
		if( ( freeList != null ) && !freeList.isEmpty() ) {
			final E aObj = freeList.pop();
			assert aObj != null;
			objectFactory.disposeObject(aObj);
		}
	}
	
	/**
	 * @see com.ibm.portal.pool.ObjectPool#put(java.lang.Object)
	 */
	public synchronized void put( final E aObject ) {
		
		assert aObject != null;
		// Both checks run only with assertions enabled; otherwise neither is checked here.
		assert isUnique( aObject );
		getAndCreateFreeList().push( aObject );
	}
	
	/**
	 * @see com.ibm.portal.pool.ObjectPool#putAll(java.util.Collection)
	 */
	public synchronized void putAll( final Collection<? extends E> aCollection )
	{
		assert aCollection != null;
		assert isUnique( aCollection );
		getAndCreateFreeList().pushAll( aCollection );
	}
	
	/**
	 * @see com.ibm.portal.pool.ObjectPool#reset()
	 */
	public synchronized void reset() {
		
		// Only idle objects are disposed; objects currently handed out are not tracked and stay
		// untouched.
		clearFreeList();
	}
}
