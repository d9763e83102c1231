/*
 * Declares the contract for switching a portlet on or off, by an administrator or by load metrics,
 * and for counting its requests and recording or clearing their response times.
 */
package com.ibm.wps.pe.pc.waspc.plm;

public interface PortletLoadMetricsControl
{
    public abstract void disablePortletByAdmin();

    public abstract void disablePortletByPLM();

    public abstract void enablePortletByAdmin();

    public abstract void enablePortletByPLM();

    public abstract void increaseNumberOfRequests(long startTime);

    public abstract boolean decreaseNumberOfRequests(long endTime);

    public abstract void clearAllMetrics();

    public abstract void addResponseTime(Integer responseTime);

    public abstract void clearResponseTimes();
}
