package com.ibm.wps.processintegration.sample.portlets;

import static com.ibm.wps.processintegration.sample.portlets.TravelRequestPortlet.*;
import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletSession;

import com.ibm.wps.wfi.sample.FlightReservation;

import org.junit.Test;

public class TravelRequestPortletTest {

    /** A portlet container object whose setters, getters and log calls use one map. */
    static <T> T fake(Class<T> type, final Map<String, Object> state) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, m, a) -> {
            String name = m.getName();
            if (name.startsWith("set") || name.equals("log")) {
                state.put(a[0].toString(), a[1]);
                return null;
            }
            if (name.equals("removeAttribute")) {
                return state.remove(a[0]);
            }
            return state.get(a == null ? name : a[0]);
        }));
    }

    @Test
    public void flightIsAddedToTheSessionRequestAndSubmitWithoutProcessServerIsLogged() throws Exception {
        Map<String, Object> config = new HashMap<>(), context = new HashMap<>(), session = new HashMap<>(),
                request = new HashMap<>(), response = new HashMap<>();
        config.put("getPortletContext", fake(PortletContext.class, context));
        TravelRequestPortlet portlet = new TravelRequestPortlet();
        portlet.init(fake(PortletConfig.class, config));
        TravelRequest travelRequest = new TravelRequest();
        session.put(SESSION_TRAVELREQUEST, travelRequest);
        request.put("getPortletSession", fake(PortletSession.class, session));
        request.put(PARAMETER_PERFORMED_ACTION, ACTION_ADDFLIGHTRESERVATION);
        request.put(PARAMETER_DESTINATION, "Oslo");
        request.put(PARAMETER_FLIGHTSOURCEAIRPORT, "FRA");
        request.put(PARAMETER_FLIGHTCLASS, "Economy");

        portlet.processAction(fake(ActionRequest.class, request), fake(ActionResponse.class, response));

        assertEquals("Oslo", travelRequest.getDestination());
        assertEquals("FRA", travelRequest.getFlightReservation().getSourceairport());
        assertEquals("Economy", travelRequest.getFlightReservation().getSeatclass());
        assertEquals(FORM_VIEW_TRAVELREQUEST, response.get(PARAMETER_STATE));
        assertTrue(context.isEmpty());

        request.put(PARAMETER_PERFORMED_ACTION, ACTION_SUBMIT);
        portlet.processAction(fake(ActionRequest.class, request), fake(ActionResponse.class, response));

        // No process server answers the lookup: the error is logged and the request stays.
        assertEquals(1, context.size());
        assertSame(travelRequest, session.get(SESSION_TRAVELREQUEST));
    }

    @Test
    public void flightSelectionPutsTheChosenFlightInTheApplicationScopeAndTheTaskPageKeepsItsTask() throws Exception {
        Map<String, Object> config = new HashMap<>(), session = new HashMap<>(), request = new HashMap<>();
        config.put("getPortletContext", fake(PortletContext.class, new HashMap<>()));
        FlightSelectPortlet portlet = new FlightSelectPortlet();
        portlet.init(fake(PortletConfig.class, config));
        FlightReservation second = new FlightReservation();
        session.put(FlightSelectPortlet.PARAMETER_FLIGHTCOLLECTION, new java.util.ArrayList<>(java.util.Arrays.asList(new FlightReservation(), second)));
        request.put("getPortletSession", fake(PortletSession.class, session));
        request.put(FlightSelectPortlet.PARAMETER_ACTION, FlightSelectPortlet.ACTION_SUBMIT);
        request.put(FlightSelectPortlet.PARAMETER_SELECTEDFLIGHT, "1");
        request.put(FlightSelectPortlet.PARAMETER_SPECIALACTION, FlightSelectPortlet.ACTION_PAGECONTEXT);
        request.put(FlightSelectPortlet.PARAMETER_PAGECONTEXT, java.util.Collections.singletonMap(FlightSelectPortlet.SESSION_TASKID, "_TKI:1"));

        portlet.processAction(fake(ActionRequest.class, request), fake(ActionResponse.class, new HashMap<>()));

        assertSame(second, session.get(FlightSelectPortlet.PARAMETER_SELECTEDFLIGHTRESERVATION));
        assertEquals("_TKI:1", session.get(FlightSelectPortlet.SESSION_TASKID));
    }
}
