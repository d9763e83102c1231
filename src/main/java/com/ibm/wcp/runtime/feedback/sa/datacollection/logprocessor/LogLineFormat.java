package com.ibm.wcp.runtime.feedback.sa.datacollection.logprocessor;

import java.text.SimpleDateFormat;

/**
 * The date and time formats of a log's lines, and the formatter built from them, which
 * DateTimeProcessor caches here.
 */
public class LogLineFormat
{
    public String dateFormat;
    public String timeFormat;
    public SimpleDateFormat dateFormatter;
}
