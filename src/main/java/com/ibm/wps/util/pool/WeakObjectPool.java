package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * <code>WeakObjectPool</code> binds together abstract <code>ReferenceObjectPool</code> implementation and <code>WeakReference</code>.
 *
 */
public class WeakObjectPool<E> extends ReferenceObjectPool<E>
{
	protected static final String	COPYRIGHT	= "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor"
														+ " 2001, 2008 - All Rights reserved."
														+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Logger.
	 */
	protected static final Logger	LOGGER				= LogManager.getLogManager().getLogger( WeakObjectPool.class );
	
	
	/**
	 * Creates new instance of WeakObjectPool using provided object specific instantiator.
	 * 
	 * @param aInstantiator
	 *            object factory used by pool to create instances of objects.
	 */
	public WeakObjectPool( final Instantiator<E> aInstantiator )
	{
		// All storage and lookup logic comes from ReferenceObjectPool; this class only chooses the
		// reference type.
		super( aInstantiator );
	}
	
	/**
	 * Wraps given object within WeakReference instance.
	 * 
	 * @param o
	 *            object to be wrapped.
	 * @return WeakReference wrapping given object.
	 */
	protected Reference createReference( final Object o )
	{
		// A weak reference may be cleared at the next collection once nothing else holds the
		// object, so idle objects here are reclaimed sooner than in SoftObjectPool; internalGet()
		// skips cleared entries.
		return new WeakReference<Object>( o );
	}
}
