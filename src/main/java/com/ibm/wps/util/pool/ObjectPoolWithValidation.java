package com.ibm.wps.util.pool;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * <code>ObjectPoolWithValidation</code> is delegator to <code>ObjectPool</code> that verify if returned objects were previously obtained.
 * Objects that were not obtained from this pool are not passed to the delegate.
 * Method compact is delegated but e.g. no synchronization is performed (assuming that it is performed on delegate level).
 * 
 *
 */
public class ObjectPoolWithValidation implements ObjectPool
{
	private static final String	COPYRIGHT	= "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor"
														+ " 2001, 2008 - All Rights reserved."
														+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private static final Logger							LOGGER		= LogManager.getLogManager().getLogger( ObjectPoolWithValidation.class );
	
	protected final ObjectPool delegate;
	
	protected final Set								 	objSet;
	
	public ObjectPoolWithValidation( final ObjectPool aDelegate )
	{
		super();
		// Identity-based set: an object counts as handed out only if it is the very instance
		// returned by get(), whatever equals() says.
		objSet = Collections.newSetFromMap( new IdentityHashMap() );
		delegate = aDelegate;
	}
	
	/**
	 * Delegated method.
	 * 
	 * @see com.ibm.portal.pool.ObjectPool#compact()
	 */
	public int compact()
	{
		// No lock is taken here; compaction relies on the delegate's own synchronization.
		return delegate.compact();
	}
	
	/**
	 * Delegated method.
	 * 
	 * @see com.ibm.portal.pool.ObjectPool#get()
	 */
	public synchronized Object get() throws ObjectInstantiationException
	{
		final Object result = delegate.get();
		// Recorded only after delegate.get() succeeds; if that throws, nothing is tracked.
		objSet.add( result );
		return result;
	}
	
	/**
	 * Delegated method which passes the argument on only if it has been previously obtained.
	 * 
	 * @see com.ibm.portal.pool.ObjectPool#put(java.lang.Object)
	 */
	public synchronized void put( final Object aObj )
	{
		// Unknown objects and second returns of the same object are dropped without notice. The
		// entry is removed after delegate.put(), so if that throws, the object stays tracked.
		if( objSet.contains( aObj ) ) {
			delegate.put( aObj );
			objSet.remove( aObj );
		}
	}
	
	/**
	 * Delegated method which passes on only the arguments that have been previously obtained.
	 * 
	 * @see com.ibm.portal.pool.ObjectPool#putAll(java.util.Collection)
	 */
	public void putAll( final Collection aCollection )
	{
		// Each element goes through put(), taking the lock per element, so the delegate receives
		// them one at a time and never through its own putAll.
		for( final Iterator i = aCollection.iterator();  i.hasNext(); ) {
			put(i.next());
		}
	}
	
	/**
	 * Delegated method.
	 * 
	 * @see com.ibm.portal.pool.ObjectPool#reset()
	 */
	public void reset()
	{
		// objSet is left as is, so objects handed out before reset() can still be returned
		// afterwards.
		delegate.reset();
	}
}
