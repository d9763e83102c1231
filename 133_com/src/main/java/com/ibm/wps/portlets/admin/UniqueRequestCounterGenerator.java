/*
 * Hands out per-request sequence numbers: each call returns the counter stored on the request,
 * then stores it plus one.
 */
package com.ibm.wps.portlets.admin;

import javax.servlet.ServletRequest;

public class UniqueRequestCounterGenerator
{
	private static final String UNIQUE_COUNTER = "com.ibm.wps.portal.portlets.request.unique.counter";
	
	public static String getCounter(ServletRequest request)
	{
		synchronized(request)
		{
			String returnval = (String)request.getAttribute(UNIQUE_COUNTER);
			if( returnval == null)
			{
				returnval = "0"; // initial value
			}
			int counter = Integer.parseInt(returnval);
			counter++;
            request.setAttribute(UNIQUE_COUNTER, Integer.toString(counter));
            // Returns the value before the increment, so the first call gives "0" and the second
            // "1".
            return returnval;
		}
	}
}
