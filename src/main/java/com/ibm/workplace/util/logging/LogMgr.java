/*
 * Every logging call names a severity and ends in the five-argument write. That write drops the
 * message unless isEnabled lets it through, then builds a LogRecord with the logger name, source
 * class, method and throwable and hands it to the java.util.logging logger. Calls taking a
 * CbeHelper log the event's source class and its toString text, with no method name. The other
 * calls build their text from a key or message plus formatted parameters. The severity field is
 * read and set under the instance lock.
 */
package com.ibm.workplace.util.logging;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * The logger of one class. Messages at or above its severity (INFO unless set) go to the
 * java.util.logging logger of the same name; the isXxxEnabled checks let callers skip building
 * the text of messages that would not be written.
 */
public class LogMgr {

	private final Logger logger;
	private Severity severity = Severity.INFO;

	LogMgr(String name) {
		logger = Logger.getLogger(name);
	}

	public String getName() {
		return logger.getName();
	}

	/**
	 * Lowers the java.util.logging level only when the logger would not log the new severity's
	 * level, so a finer level set elsewhere is kept; for example, setting TRACE_DEBUG sets FINEST
	 * only if FINEST is not already loggable.
	 */
	public synchronized void setSeverity(Severity severity) {
		this.severity = severity;
		if (!logger.isLoggable(severity.getLevel()))
			logger.setLevel(severity.getLevel());
	}

	private synchronized boolean isEnabled(Severity s) {
		return severity.enables(s);
	}

	public boolean isErrorEnabled() { return isEnabled(Severity.ERROR); }
	public boolean isWarnEnabled() { return isEnabled(Severity.WARN); }
	public boolean isInfoEnabled() { return isEnabled(Severity.INFO); }
	public boolean isTraceEventEnabled() { return isEnabled(Severity.TRACE_EVENT); }
	public boolean isTraceEntryExitEnabled() { return isEnabled(Severity.TRACE_ENTRY_EXIT); }
	public boolean isTraceDebugEnabled() { return isEnabled(Severity.TRACE_DEBUG); }

	/**
	 * True when any trace severity is enabled.
	 */
	public boolean isTraceEnabled() { return isTraceEventEnabled(); }

	/**
	 * Writes with no source or method. Key MSG1, situation CONFIGURE and parameters {a, b} give
	 * the text "[CONFIGURE] MSG1 [a, b]".
	 */
	public void error(String msgKey, String situationType, Object[] params, Throwable t) {
		write(Severity.ERROR, null, null, "[" + situationType + "] " + msgKey + text(params), t);
	}

	public void error(String msgKey, String situationType, Object[] params) {
		error(msgKey, situationType, params, null);
	}

	/**
	 * These pass the event's source class as the source but no method name.
	 */
	public void error(CbeHelper event) { write(Severity.ERROR, event, null); }
	public void error(CbeHelper event, Throwable t) { write(Severity.ERROR, event, t); }
	public void warn(CbeHelper event) { write(Severity.WARN, event, null); }
	public void warn(CbeHelper event, Throwable t) { write(Severity.WARN, event, t); }
	public void info(CbeHelper event) { write(Severity.INFO, event, null); }
	public void info(CbeHelper event, Throwable t) { write(Severity.INFO, event, t); }
	public void traceEvent(CbeHelper event) { write(Severity.TRACE_EVENT, event, null); }
	public void traceEvent(CbeHelper event, Throwable t) { write(Severity.TRACE_EVENT, event, t); }
	public void traceEntryExit(CbeHelper event) { write(Severity.TRACE_ENTRY_EXIT, event, null); }
	public void traceDebug(CbeHelper event) { write(Severity.TRACE_DEBUG, event, null); }

	public void traceEvent(Object source, String method, String msg) {
		write(Severity.TRACE_EVENT, source, method, msg, null);
	}

	public void traceEvent(Object source, String method, String msg, Object params) {
		write(Severity.TRACE_EVENT, source, method, msg + text(params), null);
	}

	/**
	 * Entry and exit messages begin with ENTRY or RETURN and log at TRACE_ENTRY_EXIT.
	 */
	public void traceEntry(Object source, String method) {
		write(Severity.TRACE_ENTRY_EXIT, source, method, "ENTRY", null);
	}

	public void traceEntry(Object source, String method, Object params) {
		write(Severity.TRACE_ENTRY_EXIT, source, method, "ENTRY" + text(params), null);
	}

	public void traceExit(Object source, String method) {
		write(Severity.TRACE_ENTRY_EXIT, source, method, "RETURN", null);
	}

	public void traceExit(Object source, String method, Object result) {
		write(Severity.TRACE_ENTRY_EXIT, source, method, "RETURN" + text(result), null);
	}

	public void traceEntryExit(Object source, String method, String msg) {
		write(Severity.TRACE_ENTRY_EXIT, source, method, msg, null);
	}

	public void traceDebug(String msg) {
		write(Severity.TRACE_DEBUG, null, null, msg, null);
	}

	public void traceDebug(Object source, String method, String msg) {
		write(Severity.TRACE_DEBUG, source, method, msg, null);
	}

	/**
	 * Null gives empty text. An array is listed element by element, so {1, 2} gives " [1, 2]";
	 * anything else is String.valueOf with a leading space.
	 */
	private static String text(Object params) {
		if (params == null)
			return "";
		return " " + (params instanceof Object[] ? Arrays.asList((Object[]) params).toString() : String.valueOf(params));
	}

	/**
	 * The event must not be null, since its source class is read before the severity is checked.
	 */
	private void write(Severity s, CbeHelper event, Throwable t) {
		write(s, event.getSourceClass(), null, event.toString(), t);
	}

	private void write(Severity s, Object source, String method, String msg, Throwable t) {
		// This check runs before the record is built, and the java.util.logging level filters the
		// record again inside logger.log.
		if (!isEnabled(s))
			return;
		LogRecord record = new LogRecord(s.getLevel(), msg);
		record.setLoggerName(logger.getName());
		// The source may be a name, a Class or an instance, resolved the same way Log.get resolves
		// it.
		if (source != null)
			record.setSourceClassName(source instanceof String ? (String) source
					: source instanceof Class ? ((Class) source).getName() : source.getClass().getName());
		record.setSourceMethodName(method);
		record.setThrown(t);
		logger.log(record);
	}
}
