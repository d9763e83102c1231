/*
 * Checks the scheduler service's wake against rule events stored as nodes in a JCR workspace.
 * event builds a node with a Daily time unit, a start at 09:30 some days from today and a stop a
 * year ahead. Each test adds its events under its own folder, saves them, wakes the service
 * obtained from ServiceManager and reads back the execution time properties that wake writes.
 */
package com.ibm.websphere.personalization.service.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.icm.jcr.RepositoryFactory;
import com.ibm.websphere.personalization.service.ServiceManager;
import java.util.Calendar;
import javax.jcr.Node;
import javax.jcr.SimpleCredentials;
import org.junit.Test;

/**
 * The scheduler service (found through the personalization ServiceManager): a wake takes the due
 * rule events of the repository, and a due daily event's next execution is set to the start's time
 * of day on the next day; an event that has not started yet is left alone.
 */
public class CmSchedulerServiceTest {

    /**
     * Creates a rule event startDays from today at exactly 09:30:00.000, so the tests can compute
     * expected times to the millisecond; a negative startDays gives an event that has already
     * started.
     */
    private static Node event(Node events, String name, int startDays) throws Exception {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, startDays);
        start.set(Calendar.HOUR_OF_DAY, 9);
        start.set(Calendar.MINUTE, 30);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // A stop a year ahead keeps the event within its active span for the whole test.
        Calendar stop = Calendar.getInstance();
        stop.add(Calendar.YEAR, 1);
        Node event = events.addNode(name, "ibmpersonalization:ruleEvent");
        event.setProperty("ibmpersonalization:start", start);
        event.setProperty("ibmpersonalization:stop", stop);
        event.setProperty("ibmpersonalization:timeUnit", "Daily");
        event.setProperty("ibmpersonalization:userRulePath", "/rules/subscribers");
        event.setProperty("ibmpersonalization:eventRulePath", "/rules/newsletter");
        return event;
    }

    @Test
    public void aWakeRunsTheDueRuleEventsAndSchedulesTheirNextRun() throws Exception {
        // Each test adds its own folder in the same workspace, so this test's events stay apart
        // from the other test's.
        Node events = RepositoryFactory.getRepository("jcr/personalization")
                .login(new SimpleCredentials("wpsadmin", new char[0])).getWorkspace("personalization").getRootNode()
                .addNode("ruleEvents");
        // Started two days ago, so it is due: for a run on the 10th, the start is the 8th at 09:30
        // and the expected next run is the 11th at 09:30.
        Node due = event(events, "daily", -2);
        // Starts in two days, so wake must leave it unscheduled.
        Node later = event(events, "later", 2);
        // Saves the events so they are stored before wake looks for them.
        events.save();

        ((ISchedulerService) ServiceManager.getInstance().getService(ISchedulerService.class, null)).wake();

        Calendar next = Calendar.getInstance();
        next.add(Calendar.DATE, 1);
        next.set(Calendar.HOUR_OF_DAY, 9);
        next.set(Calendar.MINUTE, 30);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        assertEquals(next.getTimeInMillis(), due.getProperty("ibmpersonalization:nextExecutionTime").getDate().getTimeInMillis());
        // An event that has not started yet gets no nextExecutionTime property at all.
        assertFalse(later.hasProperty("ibmpersonalization:nextExecutionTime"));
    }

    @Test
    public void aOneOffEventRunsOnceAndAMonthlyEventNextRunsOnItsDay() throws Exception {
        Node events = RepositoryFactory.getRepository("jcr/personalization")
                .login(new SimpleCredentials("wpsadmin", new char[0])).getWorkspace("personalization").getRootNode()
                .addNode("otherRuleEvents");
        Node once = event(events, "once", -2);
        // NoRepeat replaces the Daily unit that event set.
        once.setProperty("ibmpersonalization:timeUnit", "NoRepeat");
        Node monthly = event(events, "monthly", -2);
        monthly.setProperty("ibmpersonalization:timeUnit", "Monthly");
        monthly.setProperty("ibmpersonalization:day", new javax.jcr.LongValue(1));
        // Takes the start that event set (two days ago at 09:30), moves it two months back and
        // onto the 15th, keeping 09:30; for a run on 10 March the start becomes 15 January.
        Calendar first = monthly.getProperty("ibmpersonalization:start").getDate();
        // started after its day: it first runs on its day of the next month
        first.add(Calendar.MONTH, -2);
        first.set(Calendar.DAY_OF_MONTH, 15);
        monthly.setProperty("ibmpersonalization:start", first);
        events.save();
        ISchedulerService scheduler = (ISchedulerService) ServiceManager.getInstance().getService(ISchedulerService.class, null);

        scheduler.wake();
        // Remembers when the one-off event ran on the first wake.
        Calendar ran = once.getProperty("ibmpersonalization:previousExecutionTime").getDate();
        // For a one-off event, the next execution time stays at its start.
        assertEquals(once.getProperty("ibmpersonalization:start").getDate(), once.getProperty("ibmpersonalization:nextExecutionTime").getDate());
        // The pause ensures a second run would record a later previousExecutionTime.
        Thread.sleep(10);
        scheduler.wake();
        // An unchanged previous time shows that the second wake did not run the one-off event
        // again.
        assertEquals(ran, once.getProperty("ibmpersonalization:previousExecutionTime").getDate());

        // Starts from the event's start so the expected time keeps its 09:30 time of day.
        Calendar next = monthly.getProperty("ibmpersonalization:start").getDate();
        Calendar now = Calendar.getInstance();
        // Moves to day 1 of the current month and then one month on: with the start on 15 January
        // and a run on 10 March, the expected next run is 1 April at 09:30.
        next.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1);
        next.add(Calendar.MONTH, 1);
        assertEquals(next.getTimeInMillis(), monthly.getProperty("ibmpersonalization:nextExecutionTime").getDate().getTimeInMillis());
    }
}
