package com.ibm.wps.portlets.shipping;

/**
 * This class represents a tracking detail with the following information
 * <br>- TrackingId: unique tracking ID
 * <br>- Status: Status of tracking
 * <br>- Customer name: name of customer
 * <br>- Destination city: destination city 
 * <br>- Route segments: an array of RouteSegment objects representing each route segment
 */
public class TrackingDetail implements Dumpable
{
    private String trackingId;
    private String status;
    private String customerName;
    private String destination;
    /**
     * The caller's array is stored as given, without a copy. Null means no route is known.
     */
    private RouteSegment[] routeSegments;
    
    public TrackingDetail( String trackingId, String status, String customerName,
                           String destination, RouteSegment[] routeSegments)
    {
        this.trackingId = trackingId;
        this.status = status;
        this.customerName = customerName;
        this.destination = destination;
        this.routeSegments = routeSegments;
    }
    
    /**
     * Get tracking ID for this order
     * @return trackingId 
     */
    public String getTrackingId() 
    { 
        return this.trackingId; 
    }

    /**
     * Get status for this order
     * @return status 
     */
    public String getStatus() 
    {
        return this.status; 
    }

    /**
     * Get customer name for this order
     * @return customerName 
     */
    public String getCustomerName() 
    {
        return this.customerName; 
    }

    /**
     * Get destination for this order
     * @return destination 
     */
    public String getDestination() 
    {
        return this.destination; 
    }
    
    /**
     * Get array of RouteSegment objects representing the routes of this order.
     * @return RouteSegment[] route segments 
     */
    public RouteSegment[] getRouteSegments() 
    {
        return this.routeSegments; 
    }

    /**
     * Helper routine to dump out contents of object.
     *
     * This is provided for debugging purposes.
     *
     */
    public void dump() 
    {
        // Writes to standard output, not to the portlet log.
        System.out.println("Tracking id = " + trackingId);
        System.out.println("Status = " + status);
        System.out.println("Customer name = " + customerName);
        System.out.println("Destination = " + destination);
        // A null array prints no segments. Every element that is present must be non-null.
        if (this.routeSegments != null) {
            for (int i=0; i<this.routeSegments.length; i++) {
                System.out.println("Route segment " + i + " = ");
                routeSegments[i].dump();
            }
        }
    }

}
