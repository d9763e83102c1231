package com.ibm.wps.pe.pc.waspc.plm;

import com.ibm.portal.plm.PortletLoadMetrics;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;

import java.util.ArrayList;

/**
 * <p>
 * Implements the {@link PortletLoadMetricsControl} interface to expose methods to control the
 * enable/disable of a portlet and also some metrics used to make the decision about enabling or
 * disabling a portlet.
 * </p>
 * <p>
 * Implementation is not synchronised for portlet PLM enabled (this is not a critical priority) but
 * it is for access to current request id's.
 * </p>
 * 
 */
public class PortletLoadMetricsImpl implements PortletLoadMetrics, PortletLoadMetricsControl {
    	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private final static Logger logger = LogManager.getLogManager().getLogger(
            PortletLoadMetricsImpl.class);

    // maximum number of response times kept for the average response time
    private final static int CAPACITY = Config.getParameters().getInteger(
            "com.ibm.wps.plm.statistics.requestnumber", 50);

    // ids of the requests currently being processed
    private ArrayList<Long> iCurrentRequests;

    // portlet instance level response times
    private ArrayList<Integer> iResponseTimes;

    /**
     * The portlet counts as enabled only while both this flag and iIsPortletAdminEnabled are true.
     */
    private boolean iIsPortletPLMEnabled;

    /**
     * enablePortletByAdmin() sets this flag and also resets the load-metrics flag.
     */
    private boolean iIsPortletAdminEnabled;

    /**
     * constructor.
     */
    public PortletLoadMetricsImpl() {
        if (logger.isLogging(112))
            logger.entry(112, "PortletLoadMetricsImpl()", new Integer(CAPACITY));

        // CAPACITY comes from configuration (default 50) and is the window size of the
        // response-time list. A negative configured value makes this constructor throw
        // IllegalArgumentException.
        iResponseTimes = new ArrayList<Integer>(CAPACITY);
        iCurrentRequests = new ArrayList<Long>();
        iIsPortletPLMEnabled = true;
        iIsPortletAdminEnabled = true;

        if (logger.isLogging(112))
            logger.exit(112, "PortletLoadMetricsImpl()");
    }

    /**
     * check the conditions for enabling/disabling portlet according to the portlet load metrics.
     * 
     * @return true if portlet enabled
     */
    public boolean isPortletEnabledByPLM() {

        if (logger.isLogging(112))
            logger.entry(112, "isPortletEnabledByPLM()");

        if (logger.isLogging(112))
            logger.exit(112, "isPortletEnabledByPLM()", iIsPortletPLMEnabled);

        return iIsPortletPLMEnabled;
    }

    /**
     * return if portlet is enabled i.e. enabled by portal admin as well as by portlet load
     * monitoring.
     * 
     * @return is portlet enabled
     */

    public boolean isPortletEnabled() {
        if (logger.isLogging(112))
            logger.entry(112, "isPortletEnabled()");

        boolean portletEnabled = false;
        if (iIsPortletAdminEnabled && iIsPortletPLMEnabled) {
            portletEnabled = true;
        }

        if (logger.isLogging(112))
            logger.exit(112, "isPortletEnabled()", portletEnabled);

        return portletEnabled;
    }

    public boolean isPortletEnabledByAdmin() {
        return iIsPortletAdminEnabled;
    }

    /**
     * set value of variable iIsPortletAdminEnabled to disabled.
     */
    public void disablePortletByAdmin() {
        if (logger.isLogging(112))
            logger.entry(112, "disablePortletByAdmin()");

        iIsPortletAdminEnabled = false;

        if (logger.isLogging(112))
            logger.exit(112, "disablePortletByAdmin()");
    }

    /**
     * set value of variable iIsPortletPLMEnabled to disabled.
     */
    public void disablePortletByPLM() {
        if (logger.isLogging(112))
            logger.entry(112, "disablePortletByPLM()");

        iIsPortletPLMEnabled = false;

        if (logger.isLogging(112))
            logger.exit(112, "disablePortletByPLM()");
    }

    /**
     * set value of variables iIsPortletAdminEnabled and iIsPortletPLMEnabled to enabled and clear
     * the recorded response times to avoid immediate re-disabling.
     */
    public void enablePortletByAdmin() {
        if (logger.isLogging(112))
            logger.entry(112, "enablePortletByAdmin()");

        // An admin re-enable overrides a load-metrics disable. The cleared response times stop the
        // old average from counting against the portlet.
        iIsPortletPLMEnabled = true;
        iIsPortletAdminEnabled = true;

        // reset the array, since re-enabling this portlet establishes that
        // it is now acceptable again
        synchronized (iResponseTimes) {
            // Same lock as addResponseTimeObject(), so a clear never interleaves with an add.
            iResponseTimes.clear();
        }

        if (logger.isLogging(112))
            logger.exit(112, "enablePortletByAdmin()");
    }

    /**
     * set value of variable iIsPortletPLMEnabled to enabled.
     */
    public void enablePortletByPLM() {
        if (logger.isLogging(112))
            logger.entry(112, "enablePortletByPLM()");

        iIsPortletPLMEnabled = true;

        if (logger.isLogging(112))
            logger.exit(112, "enablePortletByPLM()");
    }

    /**
     * add the request to the list of current requests.
     * 
     * @param requestId
     *            The requestId of the request
     */
    public void increaseNumberOfRequests(long requestId) {
        if (logger.isLogging(112))
            logger.entry(112, "increaseNumberOfRequests(long)", new Long(requestId));

        // Locked for concurrent add and remove. An id added twice stays listed twice until it is
        // removed twice.
        synchronized (iCurrentRequests) {
            iCurrentRequests.add(new Long(requestId));
        }

        if (logger.isLogging(112))
            logger.exit(112, "increaseNumberOfRequests(long)", iCurrentRequests
                    .size());
    }

    /**
     * Removes the specified request from the currentRequests list
     * 
     * @param requestId
     * @return True if this request was in the list, and was removed; False otherwise (eg if request
     *         wasn't in the list).
     */
    public boolean decreaseNumberOfRequests(long requestId) {
        if (logger.isLogging(112))
            logger.entry(112, "decreaseNumberOfRequests(long)",
                    new Long(requestId));

        int status = 0;

        boolean requestRemoved;
        synchronized (iCurrentRequests) {
            // The boxed Long selects remove(Object), so the first equal id is removed rather than
            // an index. Returns false for an id that is not in the list.
            requestRemoved = iCurrentRequests.remove(new Long(requestId));
        }

        if (logger.isLogging(112))
            logger.exit(112, "decreaseNumberOfRequests(long)", requestRemoved);
        return requestRemoved;
    }

    /**
     * Gets a very recent value for the current number of requests. The size of the list is read
     * without synchronisation.
     * 
     * @return current number of requests
     */
    public int getCurrentNumberOfRequests() {
        if (logger.isLogging(112))
            logger.entry(112, "getCurrentNumberOfRequests()");

        if (logger.isLogging(112))
            logger.exit(112, "getCurrentNumberOfRequests()", iCurrentRequests.size());

        // Read without the lock, so the count may lag a concurrent add or remove.
        return iCurrentRequests.size();
    }

    /**
     * clear the recorded response times and the list of current requests.
     */
    public void clearAllMetrics() {
        if (logger.isLogging(112))
            logger.entry(112, "clearAllMetrics()");

        synchronized (iResponseTimes) {
            iResponseTimes.clear();
        }
        synchronized (iCurrentRequests) {
            iCurrentRequests.clear();
        }

        if (logger.isLogging(112))
            logger.exit(112, "clearAllMetrics()");
    }

    /**
     * get the average response time in miliseconds.
     * 
     * @return int.. The avergae response time
     */
    public int getAverageResponseTime() {
        if (logger.isLogging(112))
            logger.entry(112, "getAverageResponseTimeRender()");

        if (logger.isLogging(112))
            logger.exit(112, "getAverageResponseTimeRender()");

        // An empty list gives 0.
        return calculateAverageTime(iResponseTimes);
    }

    /**
     * set the portlet response time to argument value.
     * 
     * @param milliseconds
     *            int miliseconds
     */
    public void addResponseTime(Integer milliseconds) {
        if (logger.isLogging(112))
            logger.entry(112, "addResponseTime()", milliseconds);

        // A null time is stored; it counts in the divisor of the average but adds nothing to the
        // sum.
        addResponseTimeObject(iResponseTimes, milliseconds);

        if (logger.isLogging(112))
            logger.exit(112, "addResponseTime()");
    }

    /**
     * clear the response times of the portlet.
     */
    public void clearResponseTimes() {
        if (logger.isLogging(112))
            logger.entry(112, "clearResponseTimes()");

        synchronized (iResponseTimes) {
            iResponseTimes.clear();
        }

        if (logger.isLogging(112))
            logger.exit(112, "clearResponseTimes()");
    }

    /**
     * Calculates the average for the passed array.
     * 
     * @param responseTimes
     *            The response times for which to calculate the average
     * @return int.. The average
     */
    private int calculateAverageTime(ArrayList<Integer> responseTimes) {
        if (logger.isLogging(112))
            logger.entry(112, "calculateAverageTime()");

        // Integer average over the stored entries: nulls add 0 but still count. Example: [100,
        // null, 201] gives 301 / 3 = 100, and the remainder is dropped. An empty list gives 0.
        int sum = 0;
        int average = 0;
        synchronized (responseTimes) {
            for (int i = 0; i < responseTimes.size(); i++) {
                Integer response = (Integer) responseTimes.get(i);
                if (response != null) {
                    sum += response.intValue();
                }
            }
            if (responseTimes.size() > 0) {
                average = sum / responseTimes.size();
            }
        }
        if (logger.isLogging(112))
            logger.exit(112, "calculateAverageTime()", new Integer(average));
        return average;
    }

    /**
     * Adds an integer object to the (circular) list. If the list has reached CAPACITY, removes
     * the head of the list before adding the new object to the end. Synchronises on the response
     * times list.
     * 
     * @param array
     *            The array for which to add the object
     * @param object
     *            The object to add
     */
    private void addResponseTimeObject(ArrayList<Integer> array, Integer object) {
        // Locks iResponseTimes, not the argument; the only caller passes iResponseTimes, so both
        // are the same list.
        synchronized (iResponseTimes) {
            // Sliding window: once CAPACITY entries are held (for example 50), each new time drops
            // the oldest. The average then covers only the last CAPACITY times.
            if (array.size() == CAPACITY) {
                array.remove(0);
            }
            array.add(object);
        }
    }
}
