/*
 * Runs the approve, flight select and flight book portlets of the travel request sample with
 * nothing but proxies around them. Each container object is a fake backed by one of the test's
 * maps, the process server's TaskManagerDelegate is bound in JNDI as a proxy recording each call's
 * name and first argument, and the task UI manager records its calls with their third argument.
 * Each test calls portal, then receivePageContext, then renders through view and runs actions, and
 * finally checks the session map, the output message and the recorded calls in order.
 */
package com.ibm.wps.processintegration.sample.portlets;

import static org.junit.Assert.*;

import com.ibm.bpe.api.BusinessProcess;
import com.ibm.bpe.api.BusinessProcessHome;
import com.ibm.bpe.api.PIID;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.taskui.TaskUIManager;
import com.ibm.portal.taskui.TaskUIHandle;
import com.ibm.task.api.ClientObjectWrapper;
import com.ibm.task.api.TKIID;
import com.ibm.task.api.Task;
import com.ibm.task.api.TaskManagerDelegate;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.config.ConfigServiceImpl;
import com.ibm.wps.services.platform.PlatformService;
import com.ibm.wps.services.platform.PlatformServiceImpl;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistryService;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistryServiceImpl;
import com.ibm.wps.util.Properties;
import com.ibm.wps.wfi.TravelRequestProcess_msg.ApprovalStatusMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelOutputMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg.ContactsMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage;
import com.ibm.wps.wfi.sample.FlightReservation;
import com.ibm.wsif.jca.util.WSIFMessageImpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.InitialContext;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletRequest;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletSession;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.junit.After;
import org.junit.Test;

/**
 * The task pages of the travel-request process sample, in a portal whose portlet service registry
 * hands out the task manager of a process server bound in JNDI (here one that records the calls).
 */
public class TaskPagePortletsTest {

    /**
     * Each entry is a method name and an argument; tests compare the whole list as a string, so
     * both order and count matter.
     */
    final List<String> calls = new ArrayList<>();
    /**
     * getInputMessage wraps input and createMessage wraps output, so a test fills input before the
     * portlet runs and reads output after the task is completed.
     */
    final WSIFMessageImpl input = new WSIFMessageImpl(), output = new WSIFMessageImpl();
    /**
     * One map backs each fake of the same name. The request map serves every action and render
     * request, so parameters and attributes one request writes are read by the next.
     */
    final Map<String, Object> config = new HashMap<>(), context = new HashMap<>(), session = new HashMap<>(),
            request = new HashMap<>(), response = new HashMap<>(), task = new HashMap<>();
    /**
     * toString on these fakes looks up the key toString and returns the name, which is how handle
     * and returnPage appear in the recorded calls.
     */
    final TaskUIHandle handle = named(TaskUIHandle.class, "handle");
    final ObjectID returnPage = named(ObjectID.class, "returnPage");

    static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, handler));
    }

    /** A portlet container object whose setters, getters and log calls use one map. */
    static <T> T fake(Class<T> type, final Map<String, Object> state) {
        // By example: setAttribute("x", v) stores x to v; log("msg") stores msg to itself;
        // getPortletContext() with no arguments returns the entry named getPortletContext;
        // getAttribute("x") or getParameter("x") returns entry x; removeAttribute("x") removes it.
        // Any other call with arguments is a lookup of its first argument.
        return proxy(type, (p, m, a) -> {
            String name = m.getName();
            if (name.startsWith("set") || name.equals("log")) {
                state.put(a[0].toString(), a.length > 1 ? a[1] : a[0]);
                return null;
            }
            return name.equals("removeAttribute") ? state.remove(a[0]) : state.get(a == null ? name : a[0]);
        });
    }

    /**
     * The singleton map is copied into a HashMap because a setter on the fake puts into it, which
     * the unmodifiable singleton map refuses.
     */
    static <T> T named(Class<T> type, String name) {
        return fake(type, new HashMap<>(Collections.singletonMap("toString", (Object) name)));
    }

    /** A query result of one row, whose every column is the given id. */
    static <T> T oneRow(Class<T> type, final Object id) {
        // read turns true on the first next call: the expression yields true once, then false, so
        // a loop over the result sees exactly one row.
        final boolean[] read = {false};
        return proxy(type, (p, m, a) -> m.getName().equals("size") ? (Object) 1
                : m.getName().equals("next") ? (Object) (!read[0] && (read[0] = true)) : id);
    }

    /**
     * Starts the portal's services and binds the process server's task manager and a task UI manager
     * that records the calls (the registry's own needs the whole portal's state: TaskUIManagerImplTest).
     */
    <T extends javax.portlet.Portlet> T portal(T portlet) throws Exception {
        Properties services = new Properties();
        services.put(ConfigService.class.getName(), ConfigServiceImpl.class.getName());
        services.put(PlatformService.class.getName(), PlatformServiceImpl.class.getName());
        services.put(PortletServiceRegistryService.class.getName(), PortletServiceRegistryServiceImpl.class.getName());
        // Destroyed first, then started with just these three services.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig(), services);
        InitialContext jndi = new InitialContext();
        // getTask returns a fake over the task map, so the test decides what
        // getOutputMessageTypeName answers; query returns one row whose columns are all TKIID t1;
        // other methods return null.
        jndi.rebind("java:comp/env/htm/TaskManagerDelegate", proxy(TaskManagerDelegate.class, (p, m, a) -> {
            calls.add(m.getName() + " " + a[0]);
            switch (m.getName()) {
            case "getTask": return fake(Task.class, task);
            case "getInputMessage": return new ClientObjectWrapper(input);
            case "createMessage": return new ClientObjectWrapper(output);
            case "query": return oneRow(com.ibm.task.api.QueryResultSet.class, new TKIID("t1"));
            default: return null;
            }
        }));
        // The third argument is what the expected calls show after closeDynamicUI and setPage: the
        // UI handle and the return page.
        final TaskUIManager ui = proxy(TaskUIManager.class, (p, m, a) -> calls.add(m.getName() + " " + a[2]));
        // Any method of this home returns the recording manager.
        jndi.rebind(ApprovePortlet.SERVICE_TASKUIMANAGER, proxy(PortletServiceHome.class, (p, m, a) -> ui));
        config.put("getPortletContext", fake(PortletContext.class, context));
        // init finds the context under config's getPortletContext entry.
        portlet.init(fake(PortletConfig.class, config));
        request.put("getPortletSession", fake(PortletSession.class, session));
        // The action URL is a named fake, so its text is actionURL.
        response.put("createActionURL", named(PortletURL.class, "actionURL"));
        return portlet;
    }

    @After
    public void stop() throws Exception {
        // Stops the services after each test, so the next portal call starts them again.
        ServiceManager.destroy(null);
    }

    /** The page-context action of a task page keeps the launched task's ID, UI handle and return page. */
    void receivePageContext(javax.portlet.Portlet portlet) throws Exception {
        Map<String, Object> page = new HashMap<>();
        page.put("TaskID", "t1");
        page.put("TaskUIHandle", handle);
        page.put("ReturnPageID", returnPage);
        // Set on the shared request map, so processAction sees the page context receive action
        // together with the page map; it is removed afterwards so later action requests no longer
        // carry it.
        request.put("com.ibm.portal.action", "com.ibm.portal.pagecontext.receive");
        request.put("com.ibm.portal.pagecontext.context", page);
        portlet.processAction(fake(ActionRequest.class, request), fake(ActionResponse.class, response));
        request.remove("com.ibm.portal.action");
        // User info with given and family name, which the approval output joins as the worker Ann
        // Lee.
        Map<String, Object> user = new HashMap<>();
        user.put("user.name.given", "Ann");
        user.put("user.name.family", "Lee");
        request.put(PortletRequest.USER_INFO, user);
    }

    /** A render request of the portlet's view, whose page is the given JSP. */
    RenderRequest view(String jsp) {
        // The dispatcher is found under its JSP path in the context map, since
        // getRequestDispatcher looks up its first argument.
        context.put(jsp, fake(PortletRequestDispatcher.class, new HashMap<>()));
        return fake(RenderRequest.class, request);
    }

    @Test
    public void approvalShowsTheTasksRequestAndCompletesTheTaskWithTheManagersDecision() throws Exception {
        new TravelRequestInputMessage(input).setReason("Customer visit");
        // The fake task reports this output message type name.
        task.put("getOutputMessageTypeName", "ApprovalStatus");
        ApprovePortlet portlet = portal(new ApprovePortlet());
        receivePageContext(portlet);
        portlet.doView(view(ApprovePortlet.JSP_VIEW), fake(RenderResponse.class, response));

        assertEquals("Customer visit", ((TravelRequestInputMessage) session.get("TravelRequest")).getReason());
        // The approve URL is kept as a request attribute holding the action URL's text.
        assertEquals("actionURL", request.get(ApprovePortlet.URL_APPROVE));

        request.put(ApprovePortlet.PARAMETER_ACTION, ApprovePortlet.ACTION_REJECT);
        portlet.processAction(fake(ActionRequest.class, request), fake(ActionResponse.class, response));

        assertFalse(new ApprovalStatusMessage(output).getManagerApproved());
        assertEquals("Ann Lee", new ApprovalStatusMessage(output).getWorker());
        // The input is read once, then the task is fetched, an output message created, set and
        // completed, and the task UI manager closes the handle and moves to the return page.
        assertEquals("[getInputMessage t1, getTask t1, createMessage t1, setOutputMessage t1, complete t1, "
                + "closeDynamicUI handle, setPage returnPage]", calls.toString());
        // log calls would add their messages as keys of the context map, so a context holding only
        // the JSP path shows none were made.
        assertEquals("nothing is logged", Collections.singleton(ApprovePortlet.JSP_VIEW), context.keySet());
    }

    @Test
    public void theApprovalPageOfANextTaskShowsThatTasksRequest() throws Exception {
        ApprovePortlet portlet = portal(new ApprovePortlet());
        receivePageContext(portlet);
        portlet.doView(view(ApprovePortlet.JSP_VIEW), fake(RenderResponse.class, response));
        ((Map<String, Object>) request.get("com.ibm.portal.pagecontext.context")).put("TaskID", "t2");
        request.put("com.ibm.portal.action", "com.ibm.portal.pagecontext.receive");
        portlet.processAction(fake(ActionRequest.class, request), fake(ActionResponse.class, response));
        request.remove("com.ibm.portal.action");
        portlet.doView(view(ApprovePortlet.JSP_VIEW), fake(RenderResponse.class, response));

        // Each render reads the input message of the task last received, first t1 then t2, and no
        // other task manager call is made.
        assertEquals("[getInputMessage t1, getInputMessage t2]", calls.toString());
    }

    @Test
    public void selectionOffersFlightsForTheTasksRequestAndKeepsTheChosenOneForTheBooking() throws Exception {
        FlightReservation flight = new FlightReservation();
        flight.setSourceairport("FRA");
        flight.setDestinationairport("FCO");
        flight.setStartdate("2027-01-05");
        flight.setStarttime("09:30");
        flight.setEndtime("18:00");
        new TravelRequestInputMessage(input).setFlightReservation(flight);
        FlightSelectPortlet portlet = portal(new FlightSelectPortlet());
        receivePageContext(portlet);
        portlet.doView(view(FlightSelectPortlet.JSP_VIEW), fake(RenderResponse.class, response));

        // The flight collection is left in the session; the entry at index 1 carries the requested
        // destination FCO.
        List<?> flights = (List<?>) session.get(FlightSelectPortlet.PARAMETER_FLIGHTCOLLECTION);
        assertEquals("FCO", ((FlightReservation) flights.get(1)).getDestinationairport());
        request.put(FlightSelectPortlet.PARAMETER_ACTION, FlightSelectPortlet.ACTION_SUBMIT);
        // Index 1 chosen in the form; the action keeps that very object in the session, and no
        // task manager call follows the render's read.
        request.put(FlightSelectPortlet.PARAMETER_SELECTEDFLIGHT, "1");
        portlet.processAction(fake(ActionRequest.class, request), fake(ActionResponse.class, response));

        assertSame(flights.get(1), session.get(FlightSelectPortlet.PARAMETER_SELECTEDFLIGHTRESERVATION));
        assertEquals("[getInputMessage t1]", calls.toString());
    }

    @Test
    public void bookingShowsTheSelectedFlightAndCompletesTheTaskWithTheBookedFlight() throws Exception {
        TravelRequestInputMessage travelRequest = new TravelRequestInputMessage(input);
        travelRequest.setReason("Customer visit");
        travelRequest.setDestination("Oslo");
        travelRequest.setStartDate("2027-01-05");
        travelRequest.setRequestor(new com.ibm.wps.wfi.sample.Employee());
        task.put("getOutputMessageTypeName", "BookTravelOutput");
        FlightReservation selected = new FlightReservation();
        // The selection the flight select step leaves in the session, which the booking render
        // copies unchanged.
        session.put(FlightSelectPortlet.PARAMETER_SELECTEDFLIGHTRESERVATION, selected);
        FlightBookPortlet portlet = portal(new FlightBookPortlet());
        receivePageContext(portlet);
        portlet.doView(view(FlightBookPortlet.JSP_VIEW), fake(RenderResponse.class, response));

        assertSame(selected, session.get(FlightBookPortlet.PARAMETER_SELECTEDFLIGHT));
        assertEquals("Oslo", ((TravelRequestInputMessage) session.get("TravelRequest")).getDestination());

        request.put(FlightBookPortlet.PARAMETER_PERFORMED_ACTION, FlightBookPortlet.ACTION_BOOK);
        request.put(FlightBookPortlet.PARAMETER_FLIGHTSOURCEAIRPORT, "FRA");
        // Form values: the price arrives as text and is stored as the float 420.5.
        request.put(FlightBookPortlet.PARAMETER_FLIGHTPRICE, "420.5");
        portlet.processAction(fake(ActionRequest.class, request), fake(ActionResponse.class, response));

        BookTravelOutputMessage booked = new BookTravelOutputMessage(output);
        assertTrue(booked.getStatus());
        assertEquals("Customer visit", booked.getReason());
        assertEquals("FRA", booked.getFlightReservation().getSourceairport());
        assertEquals(420.5f, booked.getFlightReservation().getPrice().floatValue(), 0);
        // After booking, the selection is removed from the session; the input message was read
        // twice before the task was fetched, its output created, set and completed.
        assertNull(session.get(FlightSelectPortlet.PARAMETER_SELECTEDFLIGHTRESERVATION));
        assertEquals("[getInputMessage t1, getInputMessage t1, getTask t1, createMessage t1, setOutputMessage t1, "
                + "complete t1, closeDynamicUI handle, setPage returnPage]", calls.toString());
    }
}
