package com.ibm.wcp.runtime.feedback.lm.util;

import com.ibm.wcp.runtime.feedback.lm.LMWorkManagerFactory;
import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.ThreadFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class LMEventScheduler implements Runnable {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    ArrayList /* LMEventInfo */m_events = new ArrayList();

    Object m_condEvent = new Object();

    Object m_condThreadExit = new Object();

    /**
     * Starts true, so term() before init() only clears the list.
     */
    boolean m_boolDone = true;

    /**
     * IDs start at 1, and add() returns -1 for a rejected schedule.
     */
    long m_lEventID = 1;

    public LMEventScheduler() {
    }

    public boolean init() {
        m_boolDone = false;
        ThreadFactory factory;
        try {
            factory = LMWorkManagerFactory.getThreadFactory();

            ThreadAdapter t1 = factory.createThreadAdapter(this);
            // As a daemon, the scheduler thread does not keep the JVM alive.
            t1.setDaemon(true);
            t1.start();
        } catch (Exception e) {
            // A thread creation failure is logged, and init() returns false.
            Logger.getLogger("Server").error(e);
            m_boolDone = true;
            return false;
        }
        return true;
    }

    public boolean term() {
        if (!m_boolDone) {
            synchronized (m_condThreadExit) {
                m_boolDone = true;
                synchronized (m_condEvent) {
                    // Wakes the run loop so it sees m_boolDone and leaves.
                    m_condEvent.notify();
                }
                try {
                    // Waits at most 60 seconds for run() to signal its exit.
                    m_condThreadExit.wait(60000);
                } catch (InterruptedException e) {
                }
            }
        }
        m_events.clear();
        return true;
    }

    public long add(String strSchedule, LMScheduleHandler pHandler) {
        synchronized (m_condEvent) {
            // Now lets add a job.
            LMEventInfo pJob = new LMEventInfo(m_lEventID, strSchedule,
                                               pHandler);
            if (pJob.isValid()) {
                // Appended unsorted. The notify wakes the run loop, which re-sorts before its next
                // wait.
                m_events.add(pJob);
                // Notify the condition event that something has updated. this
                // will be picked up once the lock is released.
                m_condEvent.notify();
                // Returns the ID just used, then advances the counter.
                return m_lEventID++;
            }
            return -1L;
        }
    }

    public boolean remove(long lEventScheduleID) {
        synchronized (m_condEvent) {
            for (int i = 0; i < m_events.size(); i++) {
                if (((LMEventInfo) m_events.get(i)).getID() == lEventScheduleID) {
                    // Removing keeps the remaining entries in sorted order.
                    m_events.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    public void run() {
        // The run loop holds m_condEvent throughout. add() and remove() only get the lock while
        // the loop is inside wait().
        synchronized (m_condEvent) {
            while (m_boolDone == false) {

                // Lets calculate how long we have to sleep for.
                // We are woken up for one of three different reasons.
                // 1. An event is terminating
                // 2. A new event has been added
                // 3. A matched event requires running.

                boolean iRet = waitForScheduleEvent();
                // false means an early wake (an add, remove or term), so nothing runs and the list
                // is only re-sorted.
                if (m_boolDone == false && iRet == true) {
                    // Lets run any event which is required to run.
                    // Note it is possible that the next event has not yet
                    // occurred.
                    Calendar currentTime = new GregorianCalendar();
                    // The list is sorted by fire time, so the first entry still in the future ends
                    // the pass.
                    for (int i = 0; i < m_events.size(); i++) {
                        // Check the next scheduled event.
                        if (((LMEventInfo) m_events.get(i)).getNextScheduleTime()
                            .before(currentTime)) {
                            ((LMEventInfo) m_events.get(i)).run();
                        } else {
                            break;
                        }
                    }
                }
                // Re-sort after each pass because run() has moved fire times forward.
                orderEvents();
            }
        }
        synchronized (m_condThreadExit) {
            // Lets let the termination thread know that we have
            // terminated.
            m_condThreadExit.notify();
        }
    }

    boolean waitForScheduleEvent() {
        boolean iRet = true;
        // With no events, wait until add() or term() notifies.
        if (m_events.size() == 0) {
            // wait forever, since we have absolutely no events in the queue.
            synchronized (m_condEvent) {
                try {
                    m_condEvent.wait();
                } catch (InterruptedException e) {
                    iRet = false;
                }
            }
            return iRet;
        } else {
            // We want to get the current time now, then we can work out how
            // long to make the sleep for.
            Calendar currTime = new GregorianCalendar();
            // The events are kept sorted, so only the first event needs to be
            // checked against the current time.
            if (((LMEventInfo) m_events.get(0)).getNextScheduleTime()
                .after(currTime)) {
                // The next event is still in the future. lets make the CV wake
                // up at this time.
                long lNextEventFire = ((LMEventInfo) m_events.get(0))
                    .getNextScheduleTime().getTime().getTime()
                    - currTime.getTime().getTime();
                // If the first event is already due, no wait happens and true is returned.
                long start = currTime.getTime().getTime();
                synchronized (m_condEvent) {
                    try {
                        m_condEvent.wait(lNextEventFire);
                    } catch (InterruptedException e) {
                    }
                    // A wake before the due time means a notify, not a timeout. For a wait of 5000
                    // ms that is notified after 2000 ms, this returns false.
                    if (start + lNextEventFire > System.currentTimeMillis()) {
                        iRet = false;
                    }
                }
            }
        }
        return iRet;
    }

    void orderEvents() {
        // lets sort the events into the required order.
        // The CompareCron will order the list so that the first element to
        // occur is the item with the smallest time.
        if (m_events.size() != 0) {
            // Sorted so that the earliest next fire time comes first, which both the wait and the
            // run loop rely on.
            Utilities.sort(m_events, new CompareCron());
        }
    }
}
