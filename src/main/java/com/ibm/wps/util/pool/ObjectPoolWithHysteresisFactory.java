/*
 * Builds object pools that pair each instantiator with the one two-tier hysteresis factory
 * supplied at construction. newPool logs the instantiator when level 110 is enabled, creates an
 * ObjectPoolWithHysteresis and passes it through newProxy. newProxy wraps the pool in a
 * DebugObjectPool when pool debugging is on, and otherwise returns it as is. Subclasses reuse the
 * protected hysteresisFactory and newProxy to build other pool types.
 */
package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.hysteresis.TwoTierHysteresisFactory;

/**
 * A factory that creates object pools that work with a hysteresis algorithm.
 */
public class ObjectPoolWithHysteresisFactory implements ObjectPoolFactory
{
	protected static final String	COPYRIGHT	= "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor"
														+ " 2001, 2008 - All Rights reserved."
														+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Indicates whether debug mode is enabled.
	 */
	public static final boolean DEBUG = ObjectPoolStatistics.DEBUG_POOLS;
	
	
	private static final Logger LOGGER = LogManager.getLogManager().getLogger( ObjectPoolWithHysteresisFactory.class );
	
	
	
	/**
	 * Every pool this factory creates receives this same instance.
	 */
	protected final TwoTierHysteresisFactory hysteresisFactory;
	
	
	public ObjectPoolWithHysteresisFactory( final TwoTierHysteresisFactory aHysteresisFactory )
	{
		hysteresisFactory = aHysteresisFactory;
	}
	
	/**
	 * @see com.ibm.portal.pool.ObjectPoolFactory#newPool(com.ibm.portal.pool.Instantiator)
	 */
	public <E> ObjectPool<E> newPool( final Instantiator<E> aObjFactory ) {
		
		// The guard skips building the argument array when level 110 is off.
		if( LOGGER.isLogging( 110 ) ) {
			LOGGER.text( 110,
					 "newPool",
					 "Creating new object pool tied to the following instantiator: {0}",
					 new Object[]{ aObjFactory } );
		}
		
		return newProxy( new ObjectPoolWithHysteresis<E>( aObjFactory, hysteresisFactory ) );
	}
	
	protected <E> ObjectPool<E> newProxy( final ObjectPool<E> aPool )
	{
		// DEBUG is static final, so every pool from this class is treated the same way.
		if( DEBUG ) {
			return new DebugObjectPool<E>( aPool );
		} else {
			return aPool;
		}
	}
}
