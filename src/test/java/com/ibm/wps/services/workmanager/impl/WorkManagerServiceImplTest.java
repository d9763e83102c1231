/*
 * The first test boots the services and takes the configured work manager. Work handed to doWork
 * under an unknown dispatcher name must still run, on a thread other than the test's, and an alarm
 * must fire, then fire again after reset. The second builds a thread dispatcher directly and arms
 * an alarm with a long delay. It cancels the alarm twice, resets it to a short delay, and expects
 * it to fire. In both tests a blocking queue carries the fired alarm from the listener's thread to
 * the test thread, and poll waits up to five seconds.
 */
package com.ibm.wps.services.workmanager.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.workmanager.Alarm;
import com.ibm.wps.services.workmanager.AlarmListener;
import com.ibm.wps.services.workmanager.Work;
import com.ibm.wps.services.workmanager.WorkManager;
import com.ibm.wps.services.workmanager.WorkManagerFactory;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The work manager service as configured (threads, no asynchronous beans): work and alarms. */
public class WorkManagerServiceImplTest {

    @Test
    public void workRunsOnItsThreadAndAlarmsFireAgainAfterReset() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:workmanager", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        WorkManager manager = WorkManagerFactory.getWorkManager();

        final StringBuilder done = new StringBuilder();
        manager.doWork("unknown dispatcher", new Work() {
            public void run() { done.append(Thread.currentThread().getName()); }
            public void release() { }
        }, null);
        // Checked right after doWork returns: a non-empty name that differs from the test thread's
        // shows the work ran, and on another thread.
        assertTrue(done.length() > 0 && !done.toString().equals(Thread.currentThread().getName()));

        // Capacity 2 holds both firings of the first test; add throws if the queue is full.
        final BlockingQueue<Alarm> fired = new ArrayBlockingQueue<Alarm>(2);
        Alarm alarm = manager.create(new AlarmListener() {
            public void fired(Alarm alarm) { fired.add(alarm); }
        }, "context", 10);
        // The listener must receive the same alarm object that create returned.
        assertSame(alarm, fired.poll(5, TimeUnit.SECONDS));
        assertEquals("context", alarm.getContext());
        // Rearms the alarm after it has fired once.
        alarm.reset(10);
        assertSame(alarm, fired.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void aCancelledAlarmCanBeCancelledAgainAndRearmed() throws Exception {
        final BlockingQueue<Alarm> fired = new ArrayBlockingQueue<Alarm>(1);
        Alarm alarm = new WorkDispatcherThreadImpl().create(new AlarmListener() {
            public void fired(Alarm alarm) { fired.add(alarm); }
        }, null, 60000);
        // A second cancel must not throw, and the reset after it rearms the alarm.
        alarm.cancel();
        alarm.cancel();
        alarm.reset(10);
        assertSame(alarm, fired.poll(5, TimeUnit.SECONDS));
    }
}
