/*
 * Produces SoftObjectPool instances, whose idle objects are held through soft references. Each
 * newPool call is traced with entry and exit records at level 111. The pool then goes through the
 * inherited newProxy for optional debug wrapping. This SINGLETON hides the parent's field, so
 * SimpleObjectPoolFactory.SINGLETON still yields simple pools.
 */
package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * <code>SoftObjectPool</code> factory implementation.
 * 
 *
 */
public class SoftObjectPoolFactory extends SimpleObjectPoolFactory
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor"
															+ " 2001, 2008 - All Rights reserved."
															+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Class specific log level.
	 */
	protected static final int 		  LOG_LEVEL = 111;
	
	/**
	 * Logger.
	 */
	protected static final Logger 	  LOGGER 	= LogManager.getLogManager().getLogger( SoftObjectPoolFactory.class );
	
	/**
	 * Default singleton implementation.
	 */
	public static final ObjectPoolFactory SINGLETON = new SoftObjectPoolFactory();
	
	/**
	 * @see com.ibm.portal.pool.ObjectPoolFactory#newPool(com.ibm.portal.pool.Instantiator)
	 */
	public <E> ObjectPool<E> newPool( final Instantiator<E> aObjFactory ) {
		
		// With assertions off, a null instantiator throws NullPointerException at getClass() when
		// logging is on; otherwise it reaches the SoftObjectPool constructor.
		assert aObjFactory != null;
		// The level is read once, so entry and exit are always logged as a pair.
		final boolean logging = LOGGER.isLogging( LOG_LEVEL );
		if( logging ) {
			// Only the instantiator's class is logged, not its toString.
			LOGGER.entry( LOG_LEVEL, "newPool(aObjFactory)", new Object[] { aObjFactory.getClass() } );
		}
		final ObjectPool<E> pool = new SoftObjectPool<E>( aObjFactory );
		if( logging ) {
			LOGGER.exit( LOG_LEVEL, "newPool(aObjFactory)" );
		}
		// Exit is logged before wrapping, so the trace does not cover newProxy.
		return newProxy( pool );
	}
}
