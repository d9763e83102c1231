package com.ibm.wps.config.logging;

/**
 * This class will hold a log records, so that the handlers know what to write. 
 * It always contains the needed info as level and message.
 */
public abstract class LogRecord {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77,"
            + " (C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    private Level m_level;
    private String m_message;

    /**
     * Level and message are stored as given, without null checks. The setters can change them
     * later, and handlers see the current values.
     */
    public LogRecord(Level level, String msg) {
        m_level = level;
        m_message = msg;
    }

    public Level getLevel() {
        return m_level;
    }

    public String getMessage() {
        return m_message;
    }

    public void setLevel(Level level) {
        m_level = level;
    }

    public void setMessage(String message) {
        m_message = message;
    }

} // end class LogRecord
