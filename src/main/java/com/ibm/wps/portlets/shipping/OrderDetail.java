/*
 * Holds one line item of an order as mutable string fields plus a flag telling whether the
 * tracking id is wired to other portlets. The flag starts false and is not a constructor argument.
 * OrderDetailsPrepareRenderAction sets it on the instance stored in the session before rendering,
 * so that the view can read it through the boxed getter.
 */
package com.ibm.wps.portlets.shipping;

/**
 * This class represents an individual line item in an order.
 */
public class OrderDetail implements Dumpable {
    private String orderId;
    private String partNo;
    private String units;
    private String status;
    private String trackingId;
    /**
     * Stays false until OrderDetailsPrepareRenderAction sets it before a render, and only when the
     * property broker service was found.
     */
    private boolean trackingIdIsWired = false;

    public OrderDetail(String orderId, String partNo, String units, String status, String trackingId){
        this.orderId = orderId;
        this.partNo = partNo;
        this.units = units;
        this.status = status;
        this.trackingId = trackingId;
    }

    public String getOrderId(){     return orderId; }
    public void setOrderId( String s ){ orderId = s; }

    public String getPartNo(){      return partNo; }
    public void setPartNo( String s ){ partNo = s; }

    public String getUnits(){       return units; }
    public void setUnits( String s ){ units = s; }

    public String getStatus(){      return status; }
    public void setStatuts( String s ){ status = s; }

    public String getTrackingId(){  return trackingId; }
    public void setTrackingId( String s ){ trackingId = s; }

    /**
     * Returns a new boxed Boolean on every call, so callers should compare its value with equals
     * or booleanValue rather than by reference.
     */
    public Boolean getTrackingIdIsWired () { return new Boolean(trackingIdIsWired); }
    public void setTrackingIdIsWired (boolean t) { trackingIdIsWired = t; }

    public void dump() {
        System.out.println ("Order id = " + orderId);
        System.out.println ("Part no = " + partNo);
        System.out.println ("Unit = " + units);
        System.out.println ("Status = " + status);
        System.out.println ("Tracking id = " + trackingId);
        System.out.println ("Tracking id is wired = " + trackingIdIsWired);
    }
}
