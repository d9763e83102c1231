/*
 * Pairs an ID and a handler with a schedule parsed from a string, and keeps the time the handler
 * should next fire. The schedule constructor sets the first fire time from the current clock, but
 * only for a valid entry. run() calls the handler and then works out the next fire time from the
 * moment it finishes.
 */
package com.ibm.wcp.runtime.feedback.lm.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class LMEventInfo {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    long m_lID;

    Calendar m_nextFireTime = new GregorianCalendar();

    PrefCronEntry m_schedule;

    LMScheduleHandler m_pHandler;

    public LMEventInfo() {
        // Only the ID is set here, while m_schedule and m_pHandler stay null, and isValid() and
        // run() both use them.
        m_lID = -1;
    }

    public LMEventInfo(long lID, String strSchedule,
                       LMScheduleHandler pHandler) {
        m_lID = lID;
        m_schedule = new PrefCronEntry(strSchedule);
        m_pHandler = pHandler;
        if (isValid()) {
            m_schedule.getNextMatchingDate(new GregorianCalendar(),
                                           m_nextFireTime);
        }
    }

    public LMEventInfo(LMEventInfo job) {
        m_lID = job.m_lID;
        // The copy gets a fresh calendar holding the same instant, so when run() updates the fire
        // time in place, only that entry changes.
        m_nextFireTime = new GregorianCalendar();
        m_nextFireTime.setTime(job.m_nextFireTime.getTime());
        m_schedule = new PrefCronEntry(job.m_schedule);
        m_pHandler = job.m_pHandler;
    }

    public Calendar getNextScheduleTime() {
        return m_nextFireTime;
    }

    public long getID() {
        return m_lID;
    }

    public boolean isValid() {
        // A schedule that does not parse, or a null handler, makes the entry invalid. An invalid
        // entry keeps the time it was built as its fire time.
        return m_schedule.isValid() && m_pHandler != null;
    }

    public boolean run() {
        m_pHandler.run();
        // Now it has run we need to set the time for the next scheduling.
        m_schedule
            .getNextMatchingDate(new GregorianCalendar(), m_nextFireTime);
        return true;
    }
}
