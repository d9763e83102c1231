/*
 * Logs each compaction of an ObjectPoolWithHysteresis at level 110, reporting the used object
 * count and the free-list size before and after super.compact().
 */
package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.state.utils.hysteresis.TwoTierHysteresisFactory;

/**
 * Extension of <code>ObjectPoolWithHysteresis</code> that logs statistics about pool's operations.
 *
 */
public class ObjectPoolWithHysteresisStats<E> extends ObjectPoolWithHysteresis<E>
{
	protected static final String	COPYRIGHT	= "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor"
														+ " 2001, 2008 - All Rights reserved."
														+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private static final Logger LOGGER = LogManager.getLogManager().getLogger( ObjectPoolWithHysteresisStats.class );
	
	
	public ObjectPoolWithHysteresisStats( final Instantiator<E> aObjectFactory,
										  final TwoTierHysteresisFactory aHysteresisFactory )
	{
		super( aObjectFactory, aHysteresisFactory );
	}
	
	
	
	public synchronized int compact()
	{
		final Stack freeList = getFreeList();
		// A null free list returns 0 at once, so super.compact() is not called and nothing is
		// logged.
		if( freeList != null ) {
			// The size is read before compaction so the log shows the change, e.g. freeBefore 8
			// and freeAfter 3 when five idle objects were dropped.
			final int freeBefore = freeList.size();
			final int result = super.compact();
			
			if( LOGGER.isLogging( 110 ) ) {
				  LOGGER.text( 110,
				  			   "compact",
				  			   "used: " + getUsedObjects() + " freeBefore: " + freeBefore + " freeAfter: " + freeList.size() );
			}
			
			return result;
		} else {
			return 0;
		}
	}
}
