package com.ibm.websphere.pmi;

/**
 * Tracks the time one request spends in aggregation, in the portlet container and in portlets.
 */
public interface RequestTracker {
    public void enterAggregation();

    public void leaveAggregation();

    public void enterContainer();

    public void leaveContainer();

    public void enterPortlet();

    public void leavePortlet();
}
