package com.ibm.wps.processintegration.sample.portlets;

import static com.ibm.wps.processintegration.sample.portlets.TaskPagePortletsTest.fake;
import static com.ibm.wps.processintegration.sample.portlets.TaskPagePortletsTest.oneRow;
import static com.ibm.wps.processintegration.sample.portlets.TaskPagePortletsTest.proxy;
import static org.junit.Assert.*;

import com.ibm.bpe.api.BusinessProcess;
import com.ibm.bpe.api.BusinessProcessHome;
import com.ibm.bpe.api.PIID;
import com.ibm.task.api.ClientObjectWrapper;
import com.ibm.task.api.TKIID;
import com.ibm.task.api.Task;
import com.ibm.task.api.TaskManagerDelegate;
import com.ibm.wps.portlets.StandardPortletApp;
import com.ibm.wps.wfi.TravelRequestProcess_msg.ApprovalStatusMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg.ContactsMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage;
import com.ibm.wps.wfi.sample.FlightReservation;
import com.ibm.wsif.jca.util.WSIFMessageImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The shipped process integration sample (installableApps/ProcessIntegration, its five portlets on
 * Samples > Travel) with a process server bound in JNDI (here one that records the calls: the human
 * task manager at the config's processintegration.htmJndiName, the business process EJB): one
 * started travel request whose approval task is done. The approval and booking task pages act on
 * the task that the process server's task list launches them with (TaskPagePortletsTest).
 */
public class TravelRequestPortletTest {

    static final List<String> calls = new ArrayList<>();
    static final WSIFMessageImpl input = new WSIFMessageImpl(), started = new WSIFMessageImpl();
    static StandardPortletApp app;

    @BeforeClass
    public static void start() throws Exception {
        final PIID piid = new PIID("p1");
        TravelRequestInputMessage travelRequest = new TravelRequestInputMessage(input);
        travelRequest.setReason("Customer visit");
        travelRequest.setDestination("Rome");
        travelRequest.setStartDate("2027-01-05");
        FlightReservation flight = new FlightReservation();
        flight.setSourceairport("FRA");
        flight.setDestinationairport("FCO");
        flight.setStartdate("2027-01-05");
        flight.setStarttime("09:30");
        flight.setEndtime("18:00");
        flight.setSeatclass("Economy");
        travelRequest.setFlightReservation(flight);
        final WSIFMessageImpl approval = new WSIFMessageImpl(), contacts = new WSIFMessageImpl();
        new ApprovalStatusMessage(approval).setManagerApproved(true);
        new ContactsMessage(contacts).setApprover("carl");
        final Map<String, Object> task = new HashMap<>();
        task.put("getName", StatePortlet.ACTIVITY_APPROVE);
        task.put("getState", 5);
        task.put("getParentContextID", piid);
        final Map<String, Object> instance = new HashMap<>();
        instance.put("getID", piid);
        instance.put("getExecutionState", 2);
        final Map<String, Object> template = new HashMap<>();
        template.put("getInputMessageTypeName", "TravelRequestInput");
        final BusinessProcess engine = proxy(BusinessProcess.class, (p, m, a) -> {
            calls.add(m.getName() + " " + a[0]);
            switch (m.getName()) {
            case "query": return oneRow(com.ibm.bpe.api.QueryResultSet.class, piid);
            case "getProcessInstance": return fake(com.ibm.bpe.api.ProcessInstanceData.class, instance);
            case "getInputMessage": return new com.ibm.bpe.api.ClientObjectWrapper(input);
            case "getVariable": return new com.ibm.bpe.api.ClientObjectWrapper(a[1].equals("contacts") ? contacts : approval);
            case "getProcessTemplate": return fake(com.ibm.bpe.api.ProcessTemplateData.class, template);
            case "createMessage": return new com.ibm.bpe.api.ClientObjectWrapper(started);
            default: return null;
            }
        });
        InitialContext jndi = new InitialContext();
        jndi.rebind("java:comp/env/ejb/BusinessProcessHome", proxy(BusinessProcessHome.class, (p, m, a) -> engine));
        jndi.rebind("java:comp/env/htm/TaskManagerDelegate", proxy(TaskManagerDelegate.class, (p, m, a) -> {
            calls.add(m.getName() + " " + a[0]);
            switch (m.getName()) {
            case "getTask": return fake(Task.class, task);
            case "getInputMessage": return new ClientObjectWrapper(input);
            case "query": return oneRow(com.ibm.task.api.QueryResultSet.class, new TKIID("t1"));
            default: return null;
            }
        }));
        app = new StandardPortletApp("ProcessIntegration");
    }

    @AfterClass
    public static void stop() throws Exception {
        app.stop();
    }

    @Test
    public void theTravelRequestWithItsFlightStartsTheProcess() throws Exception {
        app.submit("travelRequest", "Reason=Conference&Destination=Oslo&Startdate=2027-02-01&performedAction=Add+flight+reservation");
        app.submit("flightReservation", "FlightSourceAiport=FRA&FlightDestinationAiport=OSL&FlightAirline=Lufthansa&FlightClass=Economy"
            + "&StartDate=2027-02-01&StartTime=08%3A00&EndDate=2027-02-03&EndTime=&performedAction=Add+flight");
        assertTrue(app.page, app.page.contains("<p class=\"flight\">Flight: FRA to OSL, Lufthansa,"));
        app.submit("travelRequest", "Reason=Conference&Destination=Oslo&Startdate=2027-02-01&performedAction=Submit");
        assertTrue(calls.toString(), calls.contains("initiate " + TravelRequestPortlet.PROCESS_NAME));
        assertEquals("Conference", new TravelRequestInputMessage(started).getReason());
        assertEquals("OSL", new TravelRequestInputMessage(started).getFlightReservation().getDestinationairport());
        // the session's request is done: the form is empty again
        assertTrue(app.page, app.page.contains("<p class=\"flight\">No flight reservation.</p>"));
    }

    @Test
    public void theSelectedFlightIsTheOneToBook() throws Exception {
        assertTrue(app.page, app.page.matches("(?s).*<div class=\"title\">Flight selection</div>\\s*<p class=\"request\">Customer visit: Rome, 2027-01-05</p>.*"));
        app.submit("flightSelect", "SelectedFlight=0");
        String airline = app.page.replaceAll("(?s).*<ul class=\"flights\">\\s*<li><label><input[^>]*>\\s*([^,]+),.*", "$1");
        assertTrue(app.page, app.page.matches("(?s).*<div class=\"title\">Flight booking</div>.*name=\"FlightAirline\" value=\"" + airline + "\".*"));
    }

    @Test
    public void theStartedRequestsListWithTheirApprovalAndTheChosenOneIsTerminated() throws Exception {
        assertTrue(app.page, app.page.matches("(?s).*<td>Rome:2027-01-05</td>\\s*<td>Customer visit</td><td>approved</td>\\s*<td>carl</td>.*"));
        calls.clear();
        app.submit("state", "SelectedProcess=0");
        assertTrue(calls.toString(), calls.contains("forceTerminate p1") && calls.contains("delete p1"));
    }
}
