package com.ibm.wps.state.accessors.generic;

import com.ibm.portal.state.accessors.generic.BooleanAccessor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Helper accessor implementation. This boolean accessor has always the value
 * <code>false</code>.
 */
public class FalseAccessor implements BooleanAccessor
{
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(FalseAccessor.class);

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * This method implements the BooleanAccessor interface.
	 * 
	 * @return Always <code>false</code>.
	 * @see BooleanAccessor
	 */
	public boolean isActive()
	{
		// Holds no state and always answers false regardless of any document. The factory can
		// share one instance, and dispose leaves it usable.
		if (LOGGER.isLogging(112))
			LOGGER.exit(112, "isActive", Boolean.FALSE.toString());

		return false;
	}


	/**
	 * Nothing to release.
	 */
	public void dispose()
	{
		//nop
	}
}
