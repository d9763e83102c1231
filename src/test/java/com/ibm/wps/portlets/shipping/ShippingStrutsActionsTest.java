/*
 * Calls the Struts shipping actions directly, with a proxy standing in for both the request and
 * the session. The proxy keeps one attribute map per test instance, so values an action stores are
 * visible to the test and to later actions. A hand-made mapping supplies the success and failure
 * forwards the actions look up by name.
 */
package com.ibm.wps.portlets.shipping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.junit.Test;

/** The Struts shipping sample's order month and detail actions, run as the request processor runs them, over ShippingDB. */
public class ShippingStrutsActionsTest {

    /**
     * Backs both request and session attributes; JUnit creates a new test instance per method, so
     * each test starts with an empty map.
     */
    private final Map<Object, Object> attributes = new HashMap<>();

    private HttpServletRequest request() {
        // getSession returns the proxy itself, so request and session attributes land in the same
        // map; any other method returns null.
        return (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletRequest.class, HttpSession.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                case "getSession": return proxy;
                case "getAttribute": return attributes.get(args[0]);
                case "setAttribute": return attributes.put(args[0], args[1]);
                default: return null;
                }
            });
    }

    /**
     * Only the two forward names the actions return are configured; the paths are placeholders the
     * tests never follow.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.addForwardConfig(new ActionForward("success", "/success.jsp", false));
        mapping.addForwardConfig(new ActionForward("failure", "/failure.jsp", false));
        return mapping;
    }

    /**
     * Supplies a fixed month and order ID 1030 and no customer ID, which is what the order month
     * action reads from its form.
     */
    public static class MonthForm extends ActionForm {
        private final String month;
        MonthForm(String month) { this.month = month; }
        public String getMonth() { return month; }
        public String getOrderId() { return "1030"; }
        public String getCustomerId() { return null; }
    }

    @Test
    public void orderMonthKeepsTheMonthsOrdersAndTheRenderResetsTheWires() throws Exception {
        // "Smarch" is not a month, so the action forwards to failure and stores errors under the
        // Struts error key.
        assertEquals("failure", new OrderMonthAction().execute(mapping(), new MonthForm("Smarch"), request(), null).getName());
        assertNotNull(attributes.get(Globals.ERROR_KEY));

        attributes.put("month", "mar");
        // With an empty form month, the month stored under "month" (here mar) is used, and its
        // orders are kept in the session.
        assertEquals("success", new OrderMonthAction().execute(mapping(), new MonthForm(""), request(), null).getName());
        OrderMonth month = (OrderMonth) attributes.get(Constants.ORDER_MONTH_KEY);
        assertEquals("1030", month.getOrders()[0].getOrderId());
        // The form's order ID 1030 is kept under ORDER_ID.
        assertEquals("1030", attributes.get(Constants.ORDER_ID));

        // without the property broker service, no property is wired
        month.setOrderIdIsWired(true);
        // The render preparation gets no form; it keeps the same OrderMonth but clears its wired
        // flag.
        assertEquals("success", new OrderMonthPrepareRenderAction().execute(mapping(), null, request(), null).getName());
        assertSame(month, attributes.get(Constants.ORDER_MONTH_KEY));
        assertFalse(month.getOrderIdIsWired());
    }

    @Test
    public void detailRendersKeepTheirWiredFlagsWithoutThePropertyBroker() throws Exception {
        // Both wired flags are set first, so the assertion below shows that these two render
        // preparations leave them unchanged.
        OrderDetail order = new OrderDetail("1030", "p1", "2", "shipped", "t1");
        order.setTrackingIdIsWired(true);
        attributes.put(Constants.ORDER_DETAILS_KEY, order);
        TrackingDetail tracking = new TrackingDetail("t1", "shipped", "Ann", "Boston", null);
        tracking.setCustomerNameIsWired(true);
        attributes.put(Constants.TRACKING_DETAILS_KEY, tracking);
        assertEquals("success", new OrderDetailsPrepareRenderAction().execute(mapping(), null, request(), null).getName());
        assertEquals("success", new TrackingDetailsPrepareRenderAction().execute(mapping(), null, request(), null).getName());
        assertTrue(order.getTrackingIdIsWired() && tracking.getCustomerNameIsWired());
    }
}
