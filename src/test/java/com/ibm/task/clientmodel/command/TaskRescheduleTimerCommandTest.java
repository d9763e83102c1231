/*
 * Drives TaskRescheduleTimerCommand with due and deletion timers built from timestamp strings,
 * then checks the timestamp read back from the task and whether the timer leaves the task
 * reloadable.
 */
package com.ibm.task.clientmodel.command;

import static org.junit.Assert.*;

import com.ibm.icu.util.TimeZone;
import com.ibm.task.api.HumanTaskManagerService;
import com.ibm.task.api.TKIID;
import com.ibm.task.clientmodel.HTMConnection;
import com.ibm.task.clientmodel.bean.TaskInstanceBeanExt;
import com.ibm.task.clientmodel.util.DeletionTimer;
import com.ibm.task.clientmodel.util.DueTimer;
import com.ibm.task.clientmodel.util.TaskTimer;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Locale;

import javax.naming.InitialContext;

import org.junit.Test;

/** Rescheduling a task's due and deletion timers from the times a user gave. */
public class TaskRescheduleTimerCommandTest {

    static boolean reschedule(TaskInstanceBeanExt task, TaskTimer timer) throws Exception {
        // The service proxy answers every call with null; the checks are on the timer and the task
        // bean, not on what reaches the service.
        new InitialContext().rebind("test/htm-timers", Proxy.newProxyInstance(HumanTaskManagerService.class.getClassLoader(),
                new Class[] {HumanTaskManagerService.class}, (proxy, m, a) -> null));
        TaskRescheduleTimerCommand command = new TaskRescheduleTimerCommand();
        command.setHTMConnection(new HTMConnection("test/htm-timers"));
        // The context is a lambda, so TaskRescheduleTimerContext has a single abstract method,
        // which hands the command this timer.
        command.setContext((TaskRescheduleTimerContext) () -> timer);
        assertNull(command.execute(Collections.singletonList(task)));
        return timer.isTaskReloadable();
    }

    @Test
    public void dueTimeIsSetAndAPastDeletionTimeStopsReloading() throws Exception {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        TaskInstanceBeanExt task = new TaskInstanceBeanExt(new TKIID("t1"), "Approve", 2, 1, new int[0]);
        task.setDurationUntilDue("P1D");
        assertTrue(reschedule(task, new DueTimer(task, "due", "2030-01-02T03:04:05", Locale.ENGLISH, utc)));
        // A timer made with a null time reads its timestamp from the task, which shows that
        // rescheduling stored the given due time.
        assertEquals("2030-01-02T03:04:05", new DueTimer(task, "due", null, Locale.ENGLISH, utc).getTimestamp());

        // A deletion time in the past leaves the task not reloadable, while DURATION_INFINITE
        // keeps it reloadable and is stored as the task's duration until deletion.
        assertFalse(reschedule(task, new DeletionTimer(task, "deletion", "2001-01-01T00:00:00", Locale.ENGLISH, utc)));
        assertTrue(reschedule(task, new DeletionTimer(task, "deletion", "DURATION_INFINITE", Locale.ENGLISH, utc)));
        assertEquals("DURATION_INFINITE", task.getDurationUntilDeleted());
    }

    @Test
    public void aDeletionTimeIsReadInTheUsersTimeZone() throws Exception {
        TimeZone zone = TimeZone.getTimeZone("Pacific/Kiritimati");
        TaskInstanceBeanExt task = new TaskInstanceBeanExt(new TKIID("t2"), "Approve", 2, 1, new int[0]);
        // Written and read back in the same zone, the local time comes back unchanged.
        assertTrue(reschedule(task, new DeletionTimer(task, "deletion", "2030-01-02T03:04:05", Locale.ENGLISH, zone)));
        assertEquals("2030-01-02T03:04:05", new DeletionTimer(task, "deletion", null, Locale.ENGLISH, zone).getTimestamp());
    }
}
