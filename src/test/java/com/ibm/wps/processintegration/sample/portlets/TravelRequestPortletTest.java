/*
 * Drives the travel request portlets end to end through one StandardPortletApp that both tests
 * share: each submit posts a form to a named portlet, and the assertions read the markup left in
 * app.page. The first test adds a flight and submits the request. It then finds the started
 * process instance by scanning the template's instances through WorkflowService and matching the
 * destination in each input message. It completes that instance's approval task through the task
 * manager, so the Travel page, fetched again, shows the decision. The second test submits two
 * requests, terminates one by its SelectedProcess value, and checks that only the other stays
 * listed.
 */
package com.ibm.wps.processintegration.sample.portlets;

import static org.junit.Assert.*;

import com.ibm.bpe.api.BusinessProcess;
import com.ibm.bpe.api.PIID;
import com.ibm.bpe.api.ProcessInstanceData;
import com.ibm.task.api.ClientObjectWrapper;
import com.ibm.task.api.QueryResultSet;
import com.ibm.task.api.TKIID;
import com.ibm.task.api.TaskManagerDelegate;
import com.ibm.wps.portlets.StandardPortletApp;
import com.ibm.wps.processintegration.sample.util.WorkflowService;
import com.ibm.wps.wfi.TravelRequestProcess_msg.ApprovalStatusMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage;

import javax.naming.InitialContext;

import org.apache.wsif.WSIFMessage;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The shipped process integration sample (installableApps/ProcessIntegration, its five portlets on
 * Samples > Travel) on the process server that the program's start binds: a logged-in user submits
 * a travel request with its flight, which starts the process and shows in the started requests; its
 * approval, once done, shows there too, and Terminate ends the chosen request. The task pages act
 * on the task that a task list launches them with (TaskPagePortletsTest).
 */
public class TravelRequestPortletTest {

    /**
     * Created once in start and stopped once in stop, so both tests share its session and its last
     * rendered page. Requests submitted by one test can therefore still be listed when the other
     * runs.
     */
    static StandardPortletApp app;

    @BeforeClass
    public static void start() throws Exception {
        app = new StandardPortletApp("ProcessIntegration");
    }

    @AfterClass
    public static void stop() throws Exception {
        app.stop();
    }

    @Test
    public void theTravelRequestWithItsFlightStartsTheProcessAndItsApprovalShows() throws Exception {
        // The performedAction value names the pressed button; this one leads to the flight form,
        // which the next submit fills, instead of starting the process.
        app.submit("travelRequest", "Reason=Conference&Destination=Oslo&Startdate=2027-02-01&performedAction=Add+flight+reservation");
        // EndTime is sent empty and the times are URL-encoded (08%3A00 arrives as 08:00); the
        // flight line checked next shows that the reservation is still taken.
        app.submit("flightReservation", "FlightSourceAiport=FRA&FlightDestinationAiport=OSL&FlightAirline=Lufthansa&FlightClass=Economy"
            + "&StartDate=2027-02-01&StartTime=08%3A00&EndDate=2027-02-03&EndTime=&performedAction=Add+flight");
        assertTrue(app.page, app.page.contains("<p class=\"flight\">Flight: FRA to OSL, Lufthansa,"));
        // The same reason, destination and start date are posted again with Submit, which starts
        // the process with the session's flight attached.
        app.submit("travelRequest", "Reason=Conference&Destination=Oslo&Startdate=2027-02-01&performedAction=Submit");
        // the session's request is done: the form is empty again, and the request is started
        assertTrue(app.page, app.page.contains("<p class=\"flight\">No flight reservation.</p>"));
        // (?s) lets .* cross line breaks; the started-requests table shows destination:start date
        // and the reason in adjacent cells, with only whitespace between them.
        assertTrue(app.page, app.page.matches("(?s).*<td>Oslo:2027-02-01</td>\\s*<td>Conference</td>.*"));
        WorkflowService workflow = new WorkflowService();
        BusinessProcess process = workflow.getBusinessProcessEJB();
        TravelRequestInputMessage request = null;
        PIID oslo = null;
        // Every started instance of the template is read, and the loop overwrites oslo on each
        // match, so the last instance whose input names Oslo is kept; instances left by the other
        // test are skipped.
        for (ProcessInstanceData started : workflow.getStartedProcessInstancesByTemplateName(process, TravelRequestPortlet.PROCESS_NAME)) {
            request = new TravelRequestInputMessage((WSIFMessage) workflow.getProcessInstanceInputMessage(process, started.getID()).getObject());
            if (request.getDestination().equals("Oslo"))
                oslo = started.getID();
        }
        // The input is read again for oslo, because request holds whichever instance the loop
        // visited last.
        request = new TravelRequestInputMessage((WSIFMessage) workflow.getProcessInstanceInputMessage(process, oslo).getObject());
        // The airport picked on the flight form travels inside the process input message.
        assertEquals("OSL", request.getFlightReservation().getDestinationairport());

        // the approver's task page completes the process's approval task with his decision
        TaskManagerDelegate tasks = (TaskManagerDelegate) new InitialContext().lookup("java:comp/env/htm/TaskManagerDelegate");
        // Every task id is queried without a filter; the loop keeps the last task whose parent
        // context is the Oslo instance, and task stays null if none matches.
        QueryResultSet rows = tasks.query("TASK.TKIID", null, null, null, null);
        String task = null;
        while (rows.next())
            if (tasks.getTask((TKIID) rows.getOID(1)).getParentContextID().equals(oslo))
                task = rows.getOID(1).toString();
        assertEquals(StatePortlet.ACTIVITY_APPROVE, tasks.getTask(task).getName());
        // The output message is built from the task's own output type name, then filled through
        // the ApprovalStatusMessage view before setOutputMessage and complete hand it back.
        ClientObjectWrapper output = tasks.createMessage(task, tasks.getTask(task).getOutputMessageTypeName());
        ApprovalStatusMessage approval = new ApprovalStatusMessage((WSIFMessage) output.getObject());
        approval.setManagerApproved(true);
        approval.setWorker("Carl Approver");
        tasks.setOutputMessage(task, output);
        tasks.complete(task);
        // The Travel page is fetched again through its link in the current markup, so the list
        // reflects the completed approval.
        app.get(StandardPortletApp.link(app.page, "Travel"));
        // The row now carries the approval status and the approving worker after the destination
        // and reason cells.
        assertTrue(app.page, app.page.matches("(?s).*<td>Oslo:2027-02-01</td>\\s*<td>Conference</td><td>approved</td>\\s*<td>Carl Approver</td>.*"));
    }

    @Test
    public void theChosenRequestIsTerminated() throws Exception {
        // Both requests are submitted directly without a flight, so each starts its own process
        // instance.
        app.submit("travelRequest", "Reason=Sales&Destination=Rome&Startdate=2027-03-01&performedAction=Submit");
        app.submit("travelRequest", "Reason=Training&Destination=Paris&Startdate=2027-04-01&performedAction=Submit");
        // The offset of Rome's cell is needed below to cut the page; rome > 0 also proves that the
        // cell is present.
        int rome = app.page.indexOf("<td>Rome:2027-03-01</td>");
        assertTrue(app.page, rome > 0 && app.page.contains("<td>Paris:2027-04-01</td>"));
        // The greedy (?s).* makes $1 the last SelectedProcess value that comes before Rome's cell,
        // and that value is taken as Rome's row id.
        String chosen = app.page.substring(0, rome).replaceAll("(?s).*name=\"SelectedProcess\" value=\"(\\d+)\".*", "$1");
        // The chosen id is posted to the state portlet, which ends that request, so only Rome's
        // row must disappear.
        app.submit("state", "SelectedProcess=" + chosen);
        assertFalse(app.page, app.page.contains("<td>Rome:2027-03-01</td>"));
        assertTrue(app.page, app.page.contains("<td>Paris:2027-04-01</td>"));
    }
}
