package com.ibm.workplace.wcm.api;

import com.aptrix.history.LogEntry;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

/**
 * Represents a single entry in an item's history log.
 * 
 */
 
class WCM_HistoryLogEntry implements HistoryLogEntry, Serializable {

    /**
     * Shared by all instances and used only by toString.
     */
    private static final DateFormat s_dateFormat = 
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);

    /**
     * The date is kept as milliseconds so each getDate call returns a fresh Date that callers can
     * change freely.
     */
    private long m_date = 0;
    private String m_name = null;
    private String m_message = null;

    /**
     * Creates a history log entry.
     *
     * @param date the date of the log entry
     * @param userName the name of the user who created this log entry
     * @param message the message of the log entry
     */
    WCM_HistoryLogEntry(Date date, String userName, String message) {
        // A null date throws NullPointerException.
        m_date = date.getTime();
        m_name = userName;
        m_message = message;
    }

   // Converts an internal log entry
    WCM_HistoryLogEntry(LogEntry p_logEntry) {
        // Copies the values out, so the entry holds no reference to the LogEntry.
        m_date = p_logEntry.getDate().getTime();
        m_name = p_logEntry.getName();
        m_message = p_logEntry.getMessage();
    }

    /**
     * Gets the date of the log entry.
     *
     * @return date the date of the log entry
     */
    public Date getDate() {
        return new Date(m_date);
    }

    /**
     * Gets the message of the log entry.
     *
     * @return message the message of the log entry.
     */
    public String getMessage() {
        return m_message;
    }

    /**
     * Gets the user name of the log entry.
     *
     * @return name the user name of the log entry.
     */
    public String getName() {
        return m_name;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        // Example output: "<date and time> - <user> <message>"; a null name or message prints as
        // "null".
        synchronized (s_dateFormat) {
            buf.append(s_dateFormat.format(this.getDate()));
        }
        buf.append(" - ");
        buf.append(this.getName());
        buf.append(" ");
        buf.append(this.getMessage());
        return buf.toString();
    }
}
