/*
 * Records a per-request timestamp: init registers the service with EventBroker as a request
 * listener, each beginRequest samples the system clock once and stores it both here and in Time's
 * static field, and getCurrentTime returns that stored value until the next request begins.
 * destroy unregisters the listener, after which the value stops updating.
 */
package com.ibm.wps.services.time;

import com.ibm.portal.events.RequestEventListener;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;

/**
 * Class TimeServiceImpl
 * 
 *
 */
public class TimeServiceImpl extends TimeService implements RequestEventListener {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " //$NON-NLS-1$
            + "5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - " //$NON-NLS-1$
            + "All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
            + " Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * Holds 0 until the first beginRequest, since a long field defaults to zero.
     */
    private long currentTime;

    /* (non-Javadoc)
     * @see com.ibm.wps.services.Service#init(javax.servlet.ServletConfig, com.ibm.wps.util.Properties)
     */
    public void init(ServletConfig aConfig, Properties aProperties) throws Exception {
        EventBroker.addListener(this);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.services.Service#destroy()
     */
    public void destroy() {
        EventBroker.removeListener(this);
    }

    /**
     * Get the time for the request
     *
     * @return
     */
    public long getCurrentTime() {
        return currentTime;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.events.RequestEventListener#beginRequest(javax.servlet.http.HttpServletRequest)
     */
    public void beginRequest(HttpServletRequest request) {
        // Reading the clock once and copying that one value into Time makes both getters return
        // the same millisecond for the rest of the request.
        currentTime = System.currentTimeMillis();
        Time.setCurrentTime(currentTime);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.events.RequestEventListener#endRequest(javax.servlet.http.HttpServletRequest)
     */
    public void endRequest(HttpServletRequest request) {}

}
