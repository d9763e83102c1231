/*
 * Maps a task instance's expiration timer onto the TaskTimer model using the expiration fields of
 * the wrapped TaskInstanceBean. getTimestamp sets the inherited timestamp field from an absolute
 * expiration time if present, else from a duration, else to the DURATION_INFINITE sentinel.
 * updateTimer writes the field back, as a duration for the sentinels or as a parsed expiration
 * time otherwise. No reloadability check is made for past times.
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

public class ExpirationTimer extends TaskTimer {
  public final static String COPYRIGHT = "\n" +
      "\n" + "(C) Copyright IBM Corporation 2008, 2009.\n" + "\n";

  public ExpirationTimer(TaskInstanceBean instanceBean, String barcode,
      String timestamp, Locale locale, TimeZone timeZone) {
    super(instanceBean, barcode, timestamp, locale, timeZone);
    // A null bean is rejected immediately because every accessor below reads through
    // taskInstanceBean.
    Assert.assertion(instanceBean != null, "Task Instance Bean not set");
    initializeAvailableActions();
  }

  protected boolean isTimerTimestampUpdateable() {
    boolean isTimestampUpdateable = taskInstanceBean
        .isExpirationTimeUpdateable();
    if (BPCClientTrace.isTracing) {
      BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Expiration timer time updateable: "
          + isTimestampUpdateable);
    }
    return (isTimestampUpdateable);
  }

  protected boolean isTimerDurationUpdateable() {
    boolean isDurationUpdateable = taskInstanceBean
        .isDurationUntilExpiresUpdateable();
    if (BPCClientTrace.isTracing) {
      BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Expiration timer duration updateable: "
          + isDurationUpdateable);
    }
    return (isDurationUpdateable);
  }

  public String getTimestamp() {
    Calendar expiration = taskInstanceBean.getExpirationTime();
    if (expiration != null) {
      // An absolute expiration time has priority over a duration. It is formatted as an ISO date
      // in this timer's locale and time zone and kept in the field updateTimer reads.
      timestamp = LocaleUtils.getISODate(expiration, getLocale(),
          getTimeZone());
      if (BPCClientTrace.isTracing) {
        BPCClientTrace.entry(timestamp);
      }
    } else {
      timestamp = taskInstanceBean.getDurationUntilExpires();
      if (timestamp != null) {
        if (BPCClientTrace.isTracing) {
          BPCClientTrace.entry("Timer duration set to " + timestamp);
        }
      } else {
        if (BPCClientTrace.isTracing) {
          BPCClientTrace.entry("Timer not set, set timestamp to DURATION_INFINITE to indicate this to the GUI");
        }
        // No expiration time and no duration are reported to the GUI as the infinite sentinel.
        // Sending it back through updateTimer stores an infinite duration on the bean.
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
    // There is a special timestamp "DURATION_ZERO" which will activate
    // the timer immediately
    if (timestamp.equals("DURATION_ZERO")) {
      if (BPCClientTrace.isTracing) {
        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Fire timer now");
      }
      taskInstanceBean.setDurationUntilExpires("DURATION_ZERO");
    } else if (timestamp.equals("DURATION_INFINITE")) {
      if (BPCClientTrace.isTracing) {
        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Set time to infinite");
      }
      taskInstanceBean.setDurationUntilExpires("DURATION_INFINITE");
    } else {
      if (BPCClientTrace.isTracing) {
        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Set timer to new timestamp:" + timestamp);
      }
      // Any string other than the two sentinels is assumed to be an ISO timestamp in this timer's
      // locale and time zone. A non-null field is required before the equals checks above.
      Calendar newTimestamp = LocaleUtils.parseDateTime(timestamp, 1,
          1, getLocale(), getTimeZone());
      taskInstanceBean.setExpirationTime(newTimestamp);
      if (BPCClientTrace.isTracing) {
        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "New expiration was set");
      }
    }
  }

} // class ExpirationTimer
