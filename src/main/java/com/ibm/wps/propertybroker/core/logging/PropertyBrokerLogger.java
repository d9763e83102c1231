/*
 * Logging contract for the broker: each call takes one of the severity constants below plus the
 * calling method's name, and isLogging reports whether a given severity is enabled.
 */
package com.ibm.wps.propertybroker.core.logging;

/**
 * The piece of the PropertyBroker that accesses the logger.
 * 
 */
public interface PropertyBrokerLogger
{
	
	/**
	 * Values rise from ERROR at 100 to TRACE_HIGH at 112, with the trace levels in their own
	 * 110-112 band.
	 */
	public static final int TRACE_HIGH = 112;
	public static final int TRACE_MEDIUM = 111;
	public static final int TRACE_LOW = 110;
	public static final int INFO = 102;
	public static final int WARN = 101;
	public static final int ERROR = 100;
	
	public boolean isLogging(int severity);
	public void entry(int severity, String methodName);
	public void exit(int severity, String methodName);
	public void text(int severity, String methodName, String text);
}
