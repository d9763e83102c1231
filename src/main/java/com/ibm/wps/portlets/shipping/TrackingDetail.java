/*
 * Holds the route of a tracked shipment: its id, status, customer name, destination and route
 * segments. It also keeps a flag telling whether the customer name is wired to other portlets. The
 * flag starts false and is not a constructor argument. TrackingDetailsPrepareRenderAction sets it
 * on the session instance before rendering. All fields except the flag have getters only.
 */
package com.ibm.wps.portlets.shipping;

/**
 * This class represents the details of an order from shipping point to delivery
 */
public class TrackingDetail implements Dumpable {
   private String trackingId;
   private String status;
   private String customerName;
   private String destination;
   private RouteSegment[] routeSegments;
   /**
    * Changed only through its setter, which TrackingDetailsPrepareRenderAction calls when the
    * property broker service was found.
    */
   private boolean customerNameIsWired = false;

    public TrackingDetail( String trackingId, String status, String customerName, String destination, RouteSegment[] routeSegments){
        this.trackingId = trackingId;
        this.status = status;
        this.customerName = customerName;
        this.destination = destination;
        // The segment array is stored without copying, and its getter returns it as is.
        this.routeSegments = routeSegments;
    }


    public String getTrackingId() { return trackingId; }
    public String getStatus()  { return status; }
    public String getCustomerName() { return customerName; }
    public String getDestination() { return destination; }
    public RouteSegment[] getRouteSegments() { return routeSegments; }
    
    /**
     * A new boxed Boolean is built on every call, so compare it by value.
     */
    public Boolean getCustomerNameIsWired() {
        return new Boolean(customerNameIsWired);
    }

    public void setCustomerNameIsWired (boolean t) { customerNameIsWired = t; }

    public void dump() {
        System.out.println ("Tracking id = " + trackingId);
        System.out.println ("Status = " + status);
        System.out.println ("Customer name = " + customerName);
        System.out.println ("Customer name is wired = " + customerNameIsWired);
        System.out.println ("Destination = " + destination);
        // A null segment array is allowed and prints no segments.
        if (routeSegments != null) {
            for (int i=0; i<routeSegments.length; i++) {
                System.out.println ("Route segment " + i + " = ");
                routeSegments[i].dump();
            }
        }
    }

}
