package com.ibm.wps.portlets.shipping;

import java.util.HashMap;
import java.util.Map;

/**
 * The back end of the shipping sample: the orders of each month and the tracking details of their
 * shipments, held in memory. Each month has three orders; the tracking id of an order is "T"
 * followed by its order id, and its route runs from the warehouse through a hub to the customer.
 */
public class ShippingDB {

    private static final String[] MONTHS = {
        "January", "February", "March", "April", "May", "June",
        "July", "August", "September", "October", "November", "December" };

    private static final String[][] CUSTOMERS = {
        { "C100", "Acme Hardware", "Raleigh" },
        { "C200", "Blue Sky Outfitters", "Denver" },
        { "C300", "Harbor Foods", "Boston" } };

    private static final String[] STATUS = { "Delivered", "In transit", "Ordered" };

    private static final Map ORDERS = new HashMap();

    private static final Map TRACKING = new HashMap();

    static {
        for (int m = 0; m < MONTHS.length; m++) {
            final Order[] orders = new Order[CUSTOMERS.length];
            for (int c = 0; c < CUSTOMERS.length; c++) {
                final String orderId = String.valueOf(1000 + 10 * (m + 1) + c);
                final String status = STATUS[c];
                orders[c] = new Order(orderId, CUSTOMERS[c][0], status);
                final String trackingId = "T" + orderId;
                final String date = MONTHS[m] + " " + (10 + c);
                final RouteSegment[] route = status.equals("Ordered") ? null : new RouteSegment[] {
                    new RouteSegment(trackingId, "R1", "Chicago", date),
                    new RouteSegment(trackingId, "R2", CUSTOMERS[c][2], date) };
                TRACKING.put(trackingId, new TrackingDetail(trackingId, status, CUSTOMERS[c][1], CUSTOMERS[c][2], route));
            }
            ORDERS.put(MONTHS[m], orders);
        }
    }

    /**
     * The month's name as the orders are kept: a month number (1 to 12) or the start of its name
     * in any case (at least three letters); anything else is returned as given.
     */
    public static String normalizeMonth(String month) {
        if (month == null) {
            return null;
        }
        final String m = month.trim();
        try {
            final int number = Integer.parseInt(m);
            return number >= 1 && number <= MONTHS.length ? MONTHS[number - 1] : month;
        } catch (NumberFormatException e) {
            // not a number: match the name
        }
        for (int i = 0; i < MONTHS.length; i++) {
            if (m.length() >= 3 && MONTHS[i].toLowerCase().startsWith(m.toLowerCase())) {
                return MONTHS[i];
            }
        }
        return month;
    }

    /** The orders of the month, or null for a month that has none. */
    public static Order[] getOrders(String month) {
        return (Order[]) ORDERS.get(normalizeMonth(month));
    }

    /** The tracking detail of a shipment, or null if the id is unknown. */
    public static TrackingDetail getTrackingDetail(String trackingId) {
        return trackingId == null ? null : (TrackingDetail) TRACKING.get(trackingId.trim());
    }
}
