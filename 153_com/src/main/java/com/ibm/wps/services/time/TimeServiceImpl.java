package com.ibm.wps.services.time;

import com.ibm.portal.events.RequestEventListener;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;

/**
 * The implementation of the Time Service.
 * This class registers itself as a RequestEventListener which updates the local time value,
 * and also updates the Time object (via a static method) when initialized.
 */
public class TimeServiceImpl extends TimeService implements RequestEventListener
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
		+ "5724-E76, 5724-E77, and 5655-M44, "
		+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with IBM Corp.";

	/**
	 * Milliseconds since the epoch, refreshed only at init and at the start of each request, so a
	 * read returns the start time of the most recently begun request rather than the clock.
	 */
	private long currentTime;

    /**
     * The time is set before registering for events, so it holds a value even before the first
     * request arrives.
     */
    public void init(ServletConfig aConfig, Properties aProperties) 
      throws Exception
    {
    	// Set the Time
		currentTime = System.currentTimeMillis();
		Time.setCurrentTime(currentTime);

        // Register for beginning and end of requests
        EventBroker.addListener(this);
    }

    public void destroy()
    {
    	// Deregister
    	EventBroker.removeListener(this);
    }

    /**
     * Get the current global time.
     */
    public long getCurrentTime()
    //--------------------------------------------------------------------------
    {
    	return (currentTime);
    }


    /**
     * Update the current global time.
     */
    public void beginRequest(HttpServletRequest request)
    //-------------------------------------------------------------------------
    {
		currentTime = System.currentTimeMillis();
		// The static Time copy is updated together with the field, so both report the same
		// instant.
		Time.setCurrentTime(currentTime);
    }

    /**
     * Do nothing
     */
    public void endRequest(HttpServletRequest request)
    //-------------------------------------------------------------------------
    {
    }
}
