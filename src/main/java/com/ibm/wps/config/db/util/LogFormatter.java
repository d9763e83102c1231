package com.ibm.wps.config.db.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * One line a record for the transfer's console and log file: time, level, logger and the message
 * resolved through the logger's bundle, then the stack trace of an exception, if any.
 */
public class LogFormatter extends Formatter {

	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	public String format(LogRecord record) {
		StringBuffer sb = new StringBuffer();
		sb.append(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS").format(new Date(record.getMillis())));
		sb.append(' ').append(record.getLevel().getName());
		sb.append(' ').append(record.getLoggerName());
		sb.append(' ').append(formatMessage(record)).append(LINE_SEPARATOR);
		if (record.getThrown() != null) {
			StringWriter sw = new StringWriter();
			record.getThrown().printStackTrace(new PrintWriter(sw));
			sb.append(sw);
		}
		return sb.toString();
	}
}
