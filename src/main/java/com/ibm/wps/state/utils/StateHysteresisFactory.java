/*
 * Supplies hysteresis objects to code that works against the HysteresisFactory interface. Each
 * newHysteresis call returns a separate MedianHysteresis sized to BUFFER_SIZE.
 */
package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.hysteresis.Hysteresis;
import com.ibm.wps.state.utils.hysteresis.HysteresisFactory;
import com.ibm.wps.state.utils.hysteresis.MedianHysteresis;

public class StateHysteresisFactory
implements HysteresisFactory
{
	private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, " +
            "5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final Logger LOGGER = LogManager.getLogManager().getLogger( StateHysteresisFactory.class );
	/**
	 * An odd count, 7 with n = 3, leaves a single middle element, so the median is one stored
	 * value and no average of two is needed.
	 */
	protected static final int BUFFER_SIZE = 7;	// 2n+1

	public StateHysteresisFactory()
	{
	  super();
	}
	public Hysteresis newHysteresis()
	{
	  return new MedianHysteresis(BUFFER_SIZE);
	} 
}
