/*
 * Creates plain SimpleObjectPool instances for any instantiator. Each pool is wrapped in a
 * DebugObjectPool when pool debugging is switched on. The factory holds no per-pool state, so the
 * shared SINGLETON can serve all callers. SoftObjectPoolFactory overrides newPool and reuses
 * newProxy.
 */
package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * <code>SimpleObjectPool</code> factory is provided.
 *
 */
public class SimpleObjectPoolFactory implements ObjectPoolFactory
{
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor"
															+ " 2001, 2008 - All Rights reserved."
															+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Logger.
	 */
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
			SimpleObjectPoolFactory.class );

	/**
	 * This is read once at class initialisation, so later changes to the source flag do not affect
	 * this factory.
	 */
	private final static boolean DEBUG_POOLS = ObjectPoolStatistics.DEBUG_POOLS;

	/**
	 * Default singleton instance.
	 */
	public static final ObjectPoolFactory SINGLETON = new SimpleObjectPoolFactory();
	
	/**
	 * @see com.ibm.portal.pool.ObjectPoolFactory#newPool(com.ibm.portal.pool.Instantiator)
	 */
	public <E> ObjectPool<E> newPool( final Instantiator<E> aObjFactory ) {
		
		// Each call returns a new, independent pool; no pool is cached or shared.
		return newProxy( new SimpleObjectPool<E>( aObjFactory ) );
	}
	
	protected <E> ObjectPool<E> newProxy( final ObjectPool<E> aPool )
	{
		// The debug wrapper sits in front of the real pool, so callers only ever see the proxy.
		if( DEBUG_POOLS ) {
			return new DebugObjectPool<E>( aPool );
		} else {
			return aPool;
		}
	}
}
