// Stand-in for the process server's client library (com.ibm.bpc.clientcore): a timer a client shows
// and changes, created with the time the user gave (an ISO date and time, DURATION_ZERO or
// DURATION_INFINITE).
package com.ibm.bpc.clientcore.util;

import com.ibm.icu.util.TimeZone;

import java.util.Locale;

public abstract class Timer {

    private final String label;
    private final String id;
    private final Locale locale;
    private final TimeZone timeZone;
    protected String timestamp;
    protected boolean timestampUpdateable;
    protected boolean durationUpdateable;

    public Timer(String label, String id, Locale locale, TimeZone timeZone) {
        this.label = label;
        this.id = id;
        this.locale = locale;
        this.timeZone = timeZone;
        this.timestamp = id;
    }

    protected abstract boolean isTimerTimestampUpdateable();

    protected abstract boolean isTimerDurationUpdateable();

    /** Which of the timer's changes the client offers. */
    protected void initializeAvailableActions() {
        timestampUpdateable = isTimerTimestampUpdateable();
        durationUpdateable = isTimerDurationUpdateable();
    }

    public String getLabel() {
        return label;
    }

    public String getId() {
        return id;
    }

    public Locale getLocale() {
        return locale;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }
}
