/*
 * Adapts Log to a java.util.logging Logger. Message types INFO, WARNING and ERROR map to the
 * levels INFO, WARNING and SEVERE, and trace types EVENT, ENTRY or EXIT, and DEBUG map to FINE,
 * FINER and FINEST. Each call first checks the mapped level, then builds a LogRecord by hand that
 * names the logger as the source class and carries the logger's resource bundle, and passes that
 * record to the logger.
 */
package com.ibm.icm.log;

import com.ibm.icm.Copyright;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

final class LogImpl
	implements Log
{
	public final static String COPYRIGHT = Copyright.SHORT;
	
	private final Logger logger;
	
	LogImpl(Logger logger) {
		super();
		this.logger = logger;
	}
	
	public boolean isInfoEnabled() {
		return logger.isLoggable(Level.INFO);
	}
	
	public boolean isWarningEnabled() {
		return logger.isLoggable(Level.WARNING);
	}
	
	public boolean isErrorEnabled() {
		return logger.isLoggable(Level.SEVERE);
	}
	
	public boolean isEventEnabled() {
		return logger.isLoggable(Level.FINE);
	}
	
	public boolean isEntryExitEnabled() {
		return logger.isLoggable(Level.FINER);
	}
	
	public boolean isDebugEnabled() {
		return logger.isLoggable(Level.FINEST);
	}
	
	/**
	 * Unrecognized types return false, and the assert fires only when assertions are enabled, so
	 * such calls are silently dropped.
	 */
	private boolean isMessageTypeEnabled(MessageTypes.MessageType messageType) {
		boolean enabled = false;
		
		if (messageType.equals(MessageTypes.MESSAGE_TYPE_INFO)) {
			enabled = isInfoEnabled();
		}
		else if (messageType.equals(MessageTypes.MESSAGE_TYPE_WARNING)) {
			enabled = isWarningEnabled();
		}
		else if (messageType.equals(MessageTypes.MESSAGE_TYPE_ERROR)) {
			enabled = isErrorEnabled();
		}
		else {
			enabled = false;
			assert(false): "Invalid MessageType Specified.";
		}
		
		return enabled;
	}
	
	private boolean isTraceTypeEnabled(TraceTypes.TraceType traceType) {
		boolean enabled = false;
		
		if (traceType.equals(TraceTypes.TRACE_TYPE_EVENT)) {
			enabled = isEventEnabled();
		}
		else if (traceType.equals(TraceTypes.TRACE_TYPE_ENTRY) || traceType.equals(TraceTypes.TRACE_TYPE_EXIT)) {
			enabled = isEntryExitEnabled();
		}
		else if (traceType.equals(TraceTypes.TRACE_TYPE_DEBUG)) {
			enabled = isDebugEnabled();
		}
		else {
			enabled = false;
			assert(false): "Invalid TraceType Specified.";
		}
		
		return enabled;
	}
	
	public void message(String method, MessageTypes.MessageType messageType, Object message) {
		message(method,messageType,null,null,message);
	}
	
	public void message(String method, MessageTypes.MessageType messageType, String messageKey, Object[] parameters, Object message) {
		if (isMessageTypeEnabled(messageType)) {
			// The OFF level and null message are placeholders that are both replaced below.
			// Because only the three known types pass the check above, the final else branch is
			// never reached here.
			final LogRecord record = new LogRecord(Level.OFF,null);
                        
			// A null message becomes empty text; anything else, including a Throwable, is turned
			// into text with toString.
			if (message != null) {
			  record.setMessage(message.toString());
			}
			else {
			  record.setMessage("");
			}
                        
			String name = logger.getName();
			
			record.setLoggerName(name);
			// Setting this explicitly stops java.util.logging from inferring the caller from the
			// stack, which would report this class.
			record.setSourceClassName(name);
			record.setSourceMethodName(method);
			// Copying the bundle lets a formatter look up messageKey in it.
			record.setResourceBundle(logger.getResourceBundle());
			record.setResourceBundleName(logger.getResourceBundleName());
			
			if (message instanceof Throwable) {
				record.setThrown((Throwable)message);
			}
			// The key replaces the text, but a Throwable passed as the message is still attached
			// above. For example, key K with parameters {x} is later formatted as the bundle entry
			// for K with {0} replaced by x.
			if (messageKey != null) {
				record.setMessage(messageKey);
				record.setParameters(parameters);
			}
			
			if (messageType.equals(MessageTypes.MESSAGE_TYPE_INFO)) {
				record.setLevel(Level.INFO);
			}
			else if (messageType.equals(MessageTypes.MESSAGE_TYPE_WARNING)) {
				record.setLevel(Level.WARNING);
			}
			else if (messageType.equals(MessageTypes.MESSAGE_TYPE_ERROR)) {
				record.setLevel(Level.SEVERE);
			}
			else {
				assert(false): "Invalid MessageType Specified.";
			}

			// The logger applies its own level and filter checks again before publishing to its
			// handlers.
			logger.log(record);
		}
	}
	
	public void trace(String method, TraceTypes.TraceType traceType, Object trace) {
		trace(method,traceType,null,null,trace);
	}
	
	public void trace(String method, TraceTypes.TraceType traceType, String messageKey, Object[] parameters, Object trace) {
		// Builds the record the same way as message, but uses the trace levels.
		if (isTraceTypeEnabled(traceType)) {
			final LogRecord record = new LogRecord(Level.OFF,null);
			
                        if (trace != null) {     
			  record.setMessage(trace.toString());
                        }
                        else {
                          record.setMessage("");
                        }
                        
			String name = logger.getName();
			
			record.setLoggerName(name);
			record.setSourceClassName(name);
			record.setSourceMethodName(method);
			record.setResourceBundle(logger.getResourceBundle());
			record.setResourceBundleName(logger.getResourceBundleName());
			
			if (trace instanceof Throwable) {
				record.setThrown((Throwable)trace);
			}
			if (messageKey != null) {
				record.setMessage(messageKey);
				record.setParameters(parameters);
			}
			
			if (traceType.equals(TraceTypes.TRACE_TYPE_EVENT)) {
				record.setLevel(Level.FINE);
			}
			else if (traceType.equals(TraceTypes.TRACE_TYPE_ENTRY) || traceType.equals(TraceTypes.TRACE_TYPE_EXIT)) {
				record.setLevel(Level.FINER);
			}
			else if (traceType.equals(TraceTypes.TRACE_TYPE_DEBUG)) {
				record.setLevel(Level.FINEST);
			}
			else {
				assert(false): "Invalid TraceType Specified.";
			}

			logger.log(record);
		}
	}
}
