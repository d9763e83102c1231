package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

/**
 * <code>SoftObjectPool</code> binds together abstract <code>ReferenceObjectPool</code> implementation and <code>SoftReference</code>.
 * <code>SoftObjectPool</code> factory is provided.
 * 
 */
public class SoftObjectPool<E> extends ReferenceObjectPool<E>
{
	protected static final String	COPYRIGHT	= "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor"
														+ " 2001, 2008 - All Rights reserved."
														+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Logger.
	 */
	protected static final Logger	LOGGER				= LogManager.getLogManager().getLogger( SoftObjectPool.class );
	
	
	/**
	 * Creates new instance of SoftObjectPool using provided object specific instantiator.
	 * 
	 * @param aInstantiator
	 *            object factory used by pool to create instances of used objects.
	 */
	public SoftObjectPool( final Instantiator<E> aInstantiator )
	{
		// All storage and lookup logic comes from ReferenceObjectPool; this class only chooses the
		// reference type.
		super( aInstantiator );
	}
	
	/**
	 * Wraps given object within SoftReference instance.
	 * 
	 * @param aObject
	 *            object to be wrapped.
	 * @return SoftReference wrapping given object.
	 */
	protected Reference createReference( final Object aObject )
	{
		// Soft references are usually kept until memory runs short, so idle objects outlive those
		// of WeakObjectPool. A cleared one is skipped by internalGet(), and get() then creates a
		// replacement.
		return new SoftReference( aObject );
	}
}
