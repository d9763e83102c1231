/*
 * Stands in for a state partition accessor when a state document has no partition node: it reports
 * no partition id and has nothing to release, so one shared instance can be reused for every such
 * case.
 */
package com.ibm.wps.state.accessors.statepartition;

import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class EmptyStatePartitionAccessor implements StatePartitionAccessor
{


	public String getStatePartitionId()
	{
		// A null id means no partition; StatePartitionMapFactoryImpl then gives back its default,
		// unprefixed session map.
		return null;
	}
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * @see com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor#dispose()
	 * Instances does not need any dispose operation since it is merely a stateless
	 * wrapper.
	 */
	public void dispose()
	{
	}
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(EmptyStatePartitionAccessor.class);
}
