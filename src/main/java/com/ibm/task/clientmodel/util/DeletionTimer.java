/*
 * Maps a task instance's deletion timer onto the generic TaskTimer model by reading and writing
 * the deletion fields of the wrapped TaskInstanceBean. getTimestamp fills the inherited timestamp
 * field from the bean. It prefers an absolute deletion time, then a duration, then the
 * DURATION_INFINITE sentinel. updateTimer later writes whatever string sits in that field back to
 * the bean. The two protected checks report whether the bean allows the time or the duration to be
 * changed.
 */
package com.ibm.task.clientmodel.util;

import com.ibm.bpc.clientcore.ClientException;
import com.ibm.bpc.clientcore.util.LocaleUtils;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.Assert;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.task.api.TaskException;
import com.ibm.task.clientmodel.bean.TaskInstanceBean;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DeletionTimer extends TaskTimer {
  public final static String COPYRIGHT = "\n" +
      "\n" + "(C) Copyright IBM Corporation 2008, 2009.\n" + "\n";

  public DeletionTimer(TaskInstanceBean instanceBean, String barcode,
      String timestamp, Locale locale, TimeZone timeZone) {
    super(instanceBean, barcode, timestamp, locale, timeZone);
    // Every method here dereferences taskInstanceBean, so a null bean is rejected at construction
    // time rather than on first use.
    Assert.assertion(instanceBean != null, "Task Instance Bean not set");
    initializeAvailableActions();
  }

  protected boolean isTimerTimestampUpdateable() {
    boolean isTimestampUpdateable = taskInstanceBean
        .isDeletionTimeUpdateable();
    if (BPCClientTrace.isTracing) {
      BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Deletion timer timestamp updateable: "
          + isTimestampUpdateable);
    }
    return (isTimestampUpdateable);
  }

  protected boolean isTimerDurationUpdateable() {
    boolean isDurationUpdateable = taskInstanceBean
        .isDurationUntilDeletedUpdateable();
    if (BPCClientTrace.isTracing) {
      BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Deletion timer duration updateable: "
          + isDurationUpdateable);
    }
    return (isDurationUpdateable);
  }

  public String getTimestamp() {
    Calendar deletion = taskInstanceBean.getDeletionTime();
    if (deletion != null) {
      // An absolute deletion time wins over any duration. It is rendered as an ISO date in this
      // timer's locale and time zone and cached in the timestamp field, which updateTimer reads
      // later.
      timestamp = LocaleUtils.getISODate(deletion, getLocale(), getTimeZone());
      if (BPCClientTrace.isTracing) {
        BPCClientTrace.entry(deletion);
      }
    } else {
      timestamp = taskInstanceBean.getDurationUntilDeleted();
      if (timestamp != null) {
        if (BPCClientTrace.isTracing) {
          BPCClientTrace.entry("Timer duration set to " + timestamp);
        }
      } else {
        if (BPCClientTrace.isTracing) {
          BPCClientTrace.entry("Timer not set, set timestamp to DURATION_INFINITE to indicate this to the GUI");
        }
        // With neither a time nor a duration the sentinel is returned so the GUI can show the
        // timer as unset. Passing it back unchanged to updateTimer stores an infinite duration.
        timestamp = "DURATION_INFINITE";
      }
    }
    return (timestamp);
  }

  /**
   * Update the timer.
   */
  @Override
  public void updateTimer() throws ClientException, TaskException, RemoteException {
    if (BPCClientTrace.isTracing) {
      BPCClientTrace.entry();
    }
    // The timestamp field must be non-null here. The two sentinel strings are stored as durations,
    // and any other value is parsed as an ISO timestamp into an absolute deletion time.
    if (timestamp.equals("DURATION_ZERO")) {
      if (BPCClientTrace.isTracing) {
        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Fire timer now");
      }
      taskInstanceBean.setDurationUntilDeleted("DURATION_ZERO");
    } else if (timestamp.equals("DURATION_INFINITE")) {
      if (BPCClientTrace.isTracing) {
        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Set time to infinite");
      }
      taskInstanceBean.setDurationUntilDeleted("DURATION_INFINITE");
    } else {
      if (BPCClientTrace.isTracing) {
        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Set timer to new timestamp:" + timestamp);
      }
      // The timestamp is expected to be in iso format
      Calendar newTimestamp = LocaleUtils.parseDateTime(timestamp, 1,
          1, getLocale(), getTimeZone());
      taskInstanceBean.setDeletionTime(newTimestamp);
      if (BPCClientTrace.isTracing) {
        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "New deletion time was set");
      }
      // Check if we are going to set a date in the past
      GregorianCalendar now = new GregorianCalendar(getTimeZone(), getLocale());
      now.setTime(new Date());
      // after() is strict, so a deletion time equal to the current moment keeps the task
      // reloadable. Only a time already in the past, for example one hour ago, calls
      // setTaskReloadable(false).
      if (now.getTime().after(newTimestamp.getTime())) {
        setTaskReloadable(false);
      }
    }
  }

} // class DeletionTimer
