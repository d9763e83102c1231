package com.ibm.wps.portlets.shipping;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletSession;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.junit.Test;

/** The shipping sample's portlets: actions keep their state in the portlet session, views pick their JSP. */
public class ShippingPortletsTest {

    private final Map<String, Object> session = new HashMap<>(), request = new HashMap<>();
    private final List<String> included = new ArrayList<>();

    /** A container object: setters and getters use the map, other calls answer from handlers below. */
    private <T> T fake(Class<T> type, Map<String, Object> state) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (p, m, a) -> {
            String name = m.getName();
            switch (name) {
            case "getPortletContext": return fake(PortletContext.class, new HashMap<>());
            case "getPortletSession": return fake(PortletSession.class, session);
            case "createActionURL": return fake(PortletURL.class, new HashMap<>());
            case "getRequestDispatcher":
                return fake(PortletRequestDispatcher.class, new HashMap<>(java.util.Collections.singletonMap("path", a[0])));
            case "include": included.add((String) state.get("path")); return null;
            case "log": case "setContentType": return null;
            }
            if (name.startsWith("set")) {
                return state.put(a[0].toString(), a[1]);
            }
            return state.get(a == null ? name : a[0]);
        }));
    }

    private <P extends GenericPortlet> P init(P portlet) throws Exception {
        portlet.init(fake(PortletConfig.class, new HashMap<>()));
        return portlet;
    }

    @Test
    public void trackingActionStoresTheShipmentAndTheViewShowsItsDetailOrRoute() throws Exception {
        TrackingPortlet portlet = init(new TrackingPortlet());
        request.put(TrackingPortlet.ACTION_NAME_PARAM, TrackingPortlet.TRACKING_DETAILS);
        request.put(TrackingPortlet.TRACKING_ID, "T1030");
        portlet.processAction(fake(ActionRequest.class, request), fake(ActionResponse.class, new HashMap<>()));
        assertEquals("T1030", session.get(TrackingPortlet.TRACKING_ID));
        assertEquals("Acme Hardware", session.get(TrackingPortlet.CUSTOMER_NAME));

        portlet.doView(fake(RenderRequest.class, request), fake(RenderResponse.class, new HashMap<>()));
        TrackingDetailBean bean = (TrackingDetailBean) request.get(TrackingPortlet.TRACKING_DETAIL_BEAN);
        assertEquals("Raleigh", bean.getTrackingDetail().getDestination());
        assertEquals("[/WEB-INF/jsp/TrackingView.jsp]", included.toString());

        // an order not shipped yet has no route
        request.put(TrackingPortlet.ACTION_NAME_PARAM, TrackingPortlet.ROUTING_DETAILS);
        request.put(TrackingPortlet.TRACKING_ID, "T1032");
        portlet.processAction(fake(ActionRequest.class, request), fake(ActionResponse.class, new HashMap<>()));
        portlet.doView(fake(RenderRequest.class, request), fake(RenderResponse.class, new HashMap<>()));
        bean = (TrackingDetailBean) request.get(TrackingPortlet.TRACKING_DETAIL_BEAN);
        assertEquals("Route for tracking Id T1032 not found.", bean.getErrorMessage());
        assertEquals("/WEB-INF/jsp/TrackingDetailError.jsp", included.get(1));
    }

    @Test
    public void orderMonthViewListsTheOrdersOfTheRequestedMonth() throws Exception {
        OrderMonthPortlet portlet = init(new OrderMonthPortlet());
        request.put(OrderMonthPortlet.MONTH, "mar");
        portlet.doView(fake(RenderRequest.class, request), fake(RenderResponse.class, new HashMap<>()));
        OrderMonthBean bean = (OrderMonthBean) request.get(OrderMonthPortlet.ORDER_MONTH_BEAN);
        assertEquals("March", bean.getMonth());
        assertEquals("1030", bean.getOrders()[0].getOrderId());
        assertEquals("[/WEB-INF/jsp/OrderMonthView.jsp]", included.toString());

        request.put(OrderMonthPortlet.MONTH, "Smarch");
        portlet.doView(fake(RenderRequest.class, request), fake(RenderResponse.class, new HashMap<>()));
        bean = (OrderMonthBean) request.get(OrderMonthPortlet.ORDER_MONTH_BEAN);
        assertEquals("No orders found for Smarch.", bean.getErrorMessage());
        assertEquals("/WEB-INF/jsp/OrderMonthError.jsp", included.get(1));
    }
}
