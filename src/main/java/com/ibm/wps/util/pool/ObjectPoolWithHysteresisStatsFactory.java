/*
 * Creates pools that log compaction statistics. newPool builds an ObjectPoolWithHysteresisStats
 * from the inherited hysteresisFactory and sends it through the inherited newProxy for optional
 * debug wrapping. DEFAULT_FACTORY is typed as ObjectPoolWithHysteresisFactory, so this class is a
 * subtype of it.
 */
package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * <code>ObjectPoolWithHysteresisStats</code> factory.
 * 
 *  
 */
public class ObjectPoolWithHysteresisStatsFactory extends DefaultObjectPoolFactory
{
	/**
	 * Default factory instance.
	 */
	public static final ObjectPoolWithHysteresisFactory	DEFAULT_FACTORY	= new ObjectPoolWithHysteresisStatsFactory();
	
	private static final String					COPYRIGHT		= "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor"
																	+ " 2001, 2008 - All Rights reserved."
																	+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	
	private static final Logger		LOGGER              = LogManager.getLogManager().getLogger( ObjectPoolWithHysteresisStatsFactory.class );
	
	
	/**
	 * The raw signature overrides the generic parent method, so the returned pool is unchecked.
	 */
	public ObjectPool newPool( final Instantiator aObjFactory ) {
		
		if( LOGGER.isLogging( 110 ) ) {
			LOGGER.text( 110,
					 "newPool",
					 "Creating new object pool tied to the following instantiator: {0}",
					 new Object[]{ aObjFactory } );
		}

		// hysteresisFactory is the protected field from ObjectPoolWithHysteresisFactory.
		return newProxy( new ObjectPoolWithHysteresisStats( aObjFactory, hysteresisFactory ) );
	}
}
