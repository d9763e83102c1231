/*
 * Maps a task instance's due date onto the TaskTimer model using the due fields of the wrapped
 * TaskInstanceBean. getTimestamp resolves the inherited timestamp field from an absolute due time,
 * else a duration, else the DURATION_INFINITE sentinel. updateTimer turns that string back into
 * either a duration or a parsed due time on the bean. Unlike the deletion timer, a due time in the
 * past leaves the task's reloadability untouched.
 */
package com.ibm.task.clientmodel.util;

import com.ibm.bpc.clientcore.ClientException;
import com.ibm.bpc.clientcore.util.LocaleUtils;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.Assert;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.icu.util.TimeZone;
import com.ibm.task.api.TaskException;
import com.ibm.task.clientmodel.bean.TaskInstanceBean;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Locale;

public class DueTimer extends TaskTimer {

  public final static String COPYRIGHT = "\n" +
      "\n" + "(C) Copyright IBM Corporation 2008, 2009.\n" + "\n";

  public DueTimer(TaskInstanceBean instanceBean, String barcode,
      String timestamp, Locale locale, TimeZone timeZone) {
    super(instanceBean, barcode, timestamp, locale, timeZone);
    // All methods dereference taskInstanceBean, so a missing bean is caught here instead of
    // failing later with a NullPointerException.
    Assert.assertion(instanceBean != null, "Task Instance Bean not set");
    initializeAvailableActions();
  }

  protected boolean isTimerTimestampUpdateable() {
    boolean isTimestampUpdateable = taskInstanceBean.isDueTimeUpdateable();
    if (BPCClientTrace.isTracing) {
      BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Due timer timestamp updateable: "
          + isTimestampUpdateable);
    }
    return (isTimestampUpdateable);
  }

  protected boolean isTimerDurationUpdateable() {
    boolean isDurationUpdateable = taskInstanceBean
        .isDurationUntilDueUpdateable();
    if (BPCClientTrace.isTracing) {
      BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Due timer duration updateable: "
          + isDurationUpdateable);
    }
    return (isDurationUpdateable);
  }

  public String getTimestamp() {
    Calendar due = taskInstanceBean.getDueTime();
    if (due != null) {
      // An absolute due time takes precedence over a duration. It is formatted as an ISO date for
      // this timer's locale and time zone and stored in the field that updateTimer consumes.
      timestamp = LocaleUtils.getISODate(due, getLocale(), getTimeZone());
      if (BPCClientTrace.isTracing) {
        BPCClientTrace.entry(timestamp);
      }
    } else {
      timestamp = taskInstanceBean.getDurationUntilDue();
      if (timestamp != null) {
        if (BPCClientTrace.isTracing) {
          BPCClientTrace.entry("Timer duration set to " + timestamp);
        }
      } else {
        if (BPCClientTrace.isTracing) {
          BPCClientTrace.entry("Timer not set, set timestamp to DURATION_INFINITE to indicate this to the GUI");
        }
        // When the bean has neither a due time nor a duration, the sentinel tells the GUI the
        // timer is unset. Round-tripping it through updateTimer writes an infinite duration.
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
    // The timestamp field must be non-null before this call. Only the exact sentinel strings
    // become durations, and everything else must be an ISO timestamp that parseDateTime can read.
    if (timestamp.equals("DURATION_ZERO")) {
      if (BPCClientTrace.isTracing) {
        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Fire timer now");
      }
      taskInstanceBean.setDurationUntilDue("DURATION_ZERO");
    } else if (timestamp.equals("DURATION_INFINITE")) {
      if (BPCClientTrace.isTracing) {
        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Set time to infinite");
      }
      taskInstanceBean.setDurationUntilDue("DURATION_INFINITE");
    } else {
      if (BPCClientTrace.isTracing) {
        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Set timer to new timestamp:" + timestamp);
      }
      // The timestamp is expected to be in iso format
      Calendar newTimestamp = LocaleUtils.parseDateTime(timestamp, 1,
          1, getLocale(), getTimeZone());
      taskInstanceBean.setDueTime(newTimestamp);
      if (BPCClientTrace.isTracing) {
        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "New due was set");
      }
    }
  }

} // class DueTimer
