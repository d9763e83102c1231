/*
 * Turns each LogRecord into a block of text: a header line with a millisecond timestamp, a
 * one-letter level code, the source class and method when set, and optionally the thread ID; then
 * an indented message, looked up in the record's resource bundle and filled with its parameters;
 * then any stack trace; then a blank line. A single DateFormat is shared by all calls and is
 * locked during use.
 */
package com.ibm.wps.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Formatter class for a generic <code>Handler</code> -- prints a log record's
 * message and stack trace dump, if any.
 * 
 */
public class WPSFormatter extends Formatter
{
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private static final String INDENT = "  ";

    private static final String DATE_TIME_FORMAT = "yyyy.MM.dd HH:mm:ss:SSS";

    private final DateFormat formatter;

    /**
     * Package-private default that includes the thread ID in each header.
     */
    WPSFormatter()
    {
        this(true);
    }

    public WPSFormatter(boolean printThreadID)
    {
        this.printThreadID = printThreadID;

        this.formatter = new SimpleDateFormat(DATE_TIME_FORMAT);
    }

    /**
     * This initializer runs before the constructor body, so the value assigned in the constructor
     * is the one that holds.
     */
    private boolean printThreadID = false;

    /*
     * (non-Javadoc)
     * 
     * @see java.util.logging.Formatter#format(java.util.logging.LogRecord)
     */
    public String format(LogRecord aRecord)
    {
        final String SEP = " ";

        StringBuffer buf = new StringBuffer(256);

        Date date = new Date(aRecord.getMillis());

        // SimpleDateFormat keeps mutable state, so concurrent format calls on this shared instance
        // must be serialized.
        synchronized (formatter)
        {
            buf.append(formatter.format(date));
        }

        buf.append(SEP);

        Level level = aRecord.getLevel();

        // Detail levels map to 'l', 'm' and 'h' for FINE, FINER and FINEST. CONFIG and custom
        // levels fall through to '?'.
        if (Level.FINE.equals(level))
        {
            buf.append('l');
        }
        else if (Level.FINER.equals(level))
        {
            buf.append('m');
        }
        else if (Level.FINEST.equals(level))
        {
            buf.append('h');
        }
        else if (Level.SEVERE.equals(level))
        {
            buf.append('E');
        }
        else if (Level.WARNING.equals(level))
        {
            buf.append('W');
        }
        else if (Level.INFO.equals(level))
        {
            buf.append('I');
        }
        else
        {
            buf.append('?');
        }

        String className = aRecord.getSourceClassName();
        if (className != null)
        {
            buf.append(SEP).append(className);
        }

        String method = aRecord.getSourceMethodName();
        if (method != null)
        {
            buf.append(SEP).append(method);
        }

        // Thread ID as eight hex digits, zero-padded
        if (printThreadID)
        {
            String id = Integer.toHexString(aRecord.getThreadID());
            buf.append(SEP);

            // An int gives at most eight hex digits, so padding is never negative. For example, ID
            // 26 gives "1a", and six zeros are added to make "0000001a".
            int zeroPad = 8 - id.length();
            if (zeroPad > 0)
            {
                for (int i = 0; i < 8 - id.length(); ++i)
                {
                    buf.append('0');
                }
            }

            buf.append(id);
        }

        buf.append(LINE_SEPARATOR);
        buf.append(INDENT);

        String message = null;
        ResourceBundle bundle = aRecord.getResourceBundle();

        if (bundle != null)
        {
            try
            {
                // The message is first treated as a bundle key. If no entry exists, the raw text
                // is used.
                message = bundle.getString(aRecord.getMessage());
            }
            catch (MissingResourceException mre)
            {
                // Not a bundle key; use the message text as is.
                message = aRecord.getMessage();
            }
        }
        else
        {
            message = aRecord.getMessage();
        }

        Object[] params = aRecord.getParameters();

        if (message != null)
        {
            if (params != null)
            {
                // Parameters are substituted only when there is a message, so "Found {0}" with {3}
                // gives "Found 3".
                message = MessageFormat.format(message, params);
            }

            buf.append(message);
        }

        // A record with parameters but no message still gets its indented line closed.
        if ((message != null) || (params != null))
        {
            buf.append(LINE_SEPARATOR);
        }

        if (aRecord.getThrown() != null)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            aRecord.getThrown().printStackTrace(pw);
            pw.flush();

            // The indent is placed only before the first line of the trace.
            buf.append(INDENT).append(sw.toString());
        }

        buf.append(LINE_SEPARATOR);

        return buf.toString();
    }

}
