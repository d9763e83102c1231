package com.ibm.wps.config.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class ConfigMessageLogFormatter extends Formatter {
    /**
     * Pattern ends with a space, so the task name is preceded by two spaces.
     */
    private static final DateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS z ");

    private static final String CRLF = System.getProperty("line.separator");
    
    private static String taskName;
    
    private static String subTaskName;

    /* The task names are stored statically and shared by all instances. */
    public ConfigMessageLogFormatter(String task, String subTask){
        taskName = task;
        subTaskName = subTask;
    }

    /**
     * Formats the LogRecord as a timestamp line with task names, followed by
     * the indented message and the stack trace of any attached exception.
     * @param record the logRecord object that contains the information
     * to be formatted into a String.
     * @return a formatted String based on the given information.
     * @see java.util.logging.Formatter#format(java.util.logging.LogRecord)
     */
    public String format(LogRecord record) {
        // Layout: timestamp and task names, line break, message indented by two spaces, blank
        // line, then any stack trace.
        StringBuffer buffer = new StringBuffer();
        synchronized (df) {
            buffer.append(df.format(new Date(record.getMillis())));
        }
        
        if(taskName != null)
            buffer.append(" " + taskName);
        if(subTaskName != null)
            buffer.append(" " + subTaskName);
        
        buffer.append(CRLF);

        // formatMessage localizes the message through the record's resource bundle and fills in
        // its parameters.
        buffer.append("  " + formatMessage(record));
        buffer.append(CRLF);
        buffer.append(CRLF);

        if (null != record.getThrown()) {
            /* append the full stack trace of the exception */
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            record.getThrown().printStackTrace(printWriter);
            buffer.append(writer.toString());
        }

        return buffer.toString();
    }
}
