/*
 * Exercises both shipping sample portlets through one StandardPortletApp that is shared by all
 * tests in the class. Each test clicks links and submits forms on the current page, and checks the
 * rendered HTML for the month's orders, a shipment's details, its route, or the error messages.
 */
package com.ibm.wps.portlets.shipping;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.StandardPortletApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The shipped shipping sample (installableApps/Shipping, both portlets on Samples > Shipping): the
 * actions keep their state in the portlet session, the views pick their JSP, over the in-memory
 * ShippingDB.
 */
public class ShippingPortletsTest {

    /**
     * Shared page state: each call updates app.page, which the next assertion reads.
     */
    private static StandardPortletApp app;

    @BeforeClass
    public static void start() throws Exception {
        app = new StandardPortletApp("Shipping");
    }

    @AfterClass
    public static void stop() throws Exception {
        app.stop();
    }

    @Test
    public void ordersOfTheEnteredMonthShowAndAMonthWithoutOrdersShowsItsError() throws Exception {
        // The orders portlet starts on some month's orders; \w+ leaves the month name open.
        assertTrue(app.page, app.page.matches("(?s).*<div class=\"title\">Orders</div>\\s*<h3>Orders of \\w+</h3>.*"));
        app.click("Another month");
        app.submit("orderMonth", "SHIPPINGORDERSmonth=mar");
        assertTrue(app.page, app.page.matches("(?s).*<h3>Orders of March</h3>\\s*<table class=\"orders\">.*<tr><td>1030</td><td>C100</td><td>Delivered</td></tr>.*"));
        app.click("Another month");
        // A name that is not a month renders the error paragraph instead of a table.
        app.submit("orderMonth", "SHIPPINGORDERSmonth=Smarch");
        assertTrue(app.page, app.page.contains("<p class=\"error\">No orders found for Smarch.</p>"));
    }

    @Test
    public void trackedShipmentShowsItsDetailsAndRouteOrItsError() throws Exception {
        // Tracking T1030 has been shipped, so it has both details and a route.
        app.submit("tracking", "trackingId=T1030");
        assertTrue(app.page, app.page.contains("<tr><th>Customer</th><td>Acme Hardware</td></tr>"));
        app.click("Route");
        assertTrue(app.page, app.page.matches("(?s).*<h3>Route of T1030</h3>.*<tr><td>R1</td><td>Chicago</td><td>March 10</td></tr>.*"));
        // an order not shipped yet has no route
        app.click("Details");
        app.click("Another shipment");
        app.submit("tracking", "trackingId=T1032");
        app.click("Route");
        // T1032 has details but no route yet, so the route view shows its error.
        assertTrue(app.page, app.page.contains("<p class=\"error\">Route for tracking Id T1032 not found.</p>"));
    }
}
