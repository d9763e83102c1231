package com.ibm.wps.portlets.shipping;

/**
 * This class represents a route segment of a shipping route, which consists of:
 * <br>TrackingId - item's unique tracking ID
 * <br>RouteCode - route destination code
 * <br>City - the city to which the item is being shipped to
 * <br>Date - the date the item is transferred to the destination city.
 */
public class RouteSegment implements Dumpable {
    /**
     * Fields are set only by the constructor and there are no setters, so a segment does not
     * change after construction. Null values are accepted.
     */
    private String trackingId; 
    private String routeCode;
    private String city;
    private String date;
    
    public RouteSegment(String trackingId, String routeCode, 
                        String city, String date) {
        this.trackingId = trackingId;
        this.routeCode = routeCode;
        this.city = city;
        this.date = date;
    }
    
    /** 
     * Returns the trackingId for this route
     * @return String trackingID
     */
    public String getTrackingId() {
        return this.trackingId;
    }

    /** 
     * Returns the routeCode for this route
     * @return String routeCode
     */
    public String getRouteCode() {
        return this.routeCode;
    }

    /** 
     * Returns the city for this route
     * @return String city
     */
    public String getCity() {
        return this.city;
    }

    /** 
     * Returns the date for this route
     * @return String date
     */
    public String getDate() {
        return this.date;
    }
    
    /** 
     * DEBUG routine to dump info
     *
     */    
    public void dump() {
        // Writes to standard output, not to the portlet log.
        System.out.println("Tracking id = " + trackingId);
        System.out.println("Route code = " + routeCode);
        System.out.println("City = " + city);
        System.out.println("Date = " + date);
    }
}
