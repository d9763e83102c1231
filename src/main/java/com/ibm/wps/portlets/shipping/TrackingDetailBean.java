package com.ibm.wps.portlets.shipping;

import javax.portlet.PortletURL;

/**
 * Helper bean for storing data from backend for portlet.
 */

public class TrackingDetailBean extends ShippingBaseBean
{
    /**
     * Null until doView finds a detail. The error JSPs receive the bean with this still null.
     */
    private TrackingDetail trackingDetail = null;
    /**
     * Set only on the tracking and routing pages, where it points to the ROUTING_DETAILS action.
     */
    private PortletURL routingDetailActionURL = null;

    // -------------------------------------------  Methods      ------------------

    //---------------------------------------------------------------------------------------
    // Method:  setTrackingDetail(TrackingDetail)
    // This method sets the TrackingDetail for this bean.
    //---------------------------------------------------------------------------------------
    public void setTrackingDetail(TrackingDetail trackingDetail)
    {
        this.trackingDetail = trackingDetail;
    }

    //---------------------------------------------------------------------------------------
    // Method:      getTrackingDetail()
    // This method gets the TrackingDetail for this bean.
    //---------------------------------------------------------------------------------------
    public TrackingDetail getTrackingDetail()
    {
        return this.trackingDetail;
    }

    //---------------------------------------------------------------------------------------
    // Method:  getRoutingDetailActionURL()
    //---------------------------------------------------------------------------------------
    public PortletURL getRoutingDetailActionURL()
    {
        return this.routingDetailActionURL;
    }

    //---------------------------------------------------------------------------------------
    // Method:  setRoutingDetailActionURL()
    //---------------------------------------------------------------------------------------
    public void setRoutingDetailActionURL(PortletURL pURL)
    {
        this.routingDetailActionURL = pURL;
    }
}
