package com.ibm.ws.wmm.ras;

import com.ibm.ras.RASIEvent;
import com.ibm.ras.RASIHandler;
import com.ibm.ras.RASIMaskChangeListener;
import com.ibm.ras.RASITraceLogger;
import com.ibm.ras.RASMaskChangeEvent;
import com.ibm.websphere.ras.Manager;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class provides an implementation of the component-specific RASITraceLogger.
 * <p>
 * The entry, exit, exception, trace and trace mask methods are passed directly to the RASITraceLogger
 *  instance for this component; the remaining methods are no-ops.
 *
 */

public final class WMMTraceLogger implements RASITraceLogger {

    // Definition of constants which identify this component
    private static String svOrg       = "IBM";
    /**
     * Same organization, product and component as WMMMessageLogger, so trace and messages belong
     * to one component.
     */
    private static String svProd      = "WebSphere";
    private static String svComponent = "com.ibm.websphere.wmm";

    // Class variables...

    static RASITraceLogger trcLogger = null;

    /**
     * The singleton instance of this trace logger.
     */
    private static WMMTraceLogger aTraceLogger = null;

/**
 * Creates the trace logger for this component and adds it to the WSMM group.
 */
public WMMTraceLogger() {

    // trcLogger is static, so every constructor call replaces the delegate shared by all
    // instances, the singleton included.
    Manager mgr = Manager.getManager();

    // Get the trace logger instance for this component...
    this.trcLogger = mgr.createRASTraceLogger(svOrg,svProd,svComponent,"WMM Trace Logger");

    // Register the trace logger of this component with the WSMM group
    mgr.addLoggerToGroup(mgr.createRASTraceLogger(svOrg,svProd,svComponent,"WMM Trace Logger"), "WSMM");

}
/**
 * This has no relevance to this implementation.
 * @param handler com.ibm.ras.RASIHandler
 */
public void addHandler(RASIHandler handler) {
}
/**
 * Passes the entry trace to the underlying trace logger.
 *
 * @param mask long
 * @param sourceClass java.lang.Object
 * @param methodName java.lang.String
 */
public void entry(long mask, java.lang.Object sourceClass, java.lang.String methodName)
{
	// The mask is passed through unchanged, and this class does no filtering before delegating.
	trcLogger.entry(mask, sourceClass, methodName);
}
/**
 * Passes the entry trace to the underlying trace logger.
 *
 * @param mask long
 * @param sourceClass java.lang.Object
 * @param methodName java.lang.String
 * @param values java.lang.Object[]
 */
public void entry(long mask, java.lang.Object sourceClass, java.lang.String methodName, java.lang.Object[] values)
{
	// Null as the last argument selects this Object[] overload, the more specific match.
	trcLogger.entry(mask, sourceClass, methodName, values);
}
/**
 * Passes the entry trace to the underlying trace logger.
 *
 * @param mask long
 * @param sourceClass java.lang.Object
 * @param methodName java.lang.String
 * @param value java.lang.Object
 */
public void entry(long mask, java.lang.Object sourceClass, java.lang.String methodName, java.lang.Object value)
{
	trcLogger.entry(mask, sourceClass, methodName, value);
}
/**
 * Passes the entry trace to the underlying trace logger.
 *
 * @param mask long
 * @param sourceClass java.lang.Object
 * @param methodName java.lang.String
 * @param value1 java.lang.Object
 * @param value2 java.lang.Object
 */
public void entry(long mask, java.lang.Object sourceClass, java.lang.String methodName, java.lang.Object value1, java.lang.Object value2)
{
	trcLogger.entry(mask, sourceClass, methodName, value1, value2);
}
/**
 * Passes the entry trace to the underlying trace logger.
 *
 * @param mask long
 * @param sourceClass java.lang.String
 * @param methodName java.lang.String
 */
public void entry(long mask, java.lang.String sourceClass, java.lang.String methodName)
{
	trcLogger.entry(mask, sourceClass, methodName);
}
/**
 * Passes the entry trace to the underlying trace logger.
 *
 * @param mask long
 * @param sourceClass java.lang.String
 * @param methodName java.lang.String
 * @param values java.lang.Object[]
 */
public void entry(long mask, java.lang.String sourceClass, java.lang.String methodName, java.lang.Object[] values)
{
	trcLogger.entry(mask, sourceClass, methodName, values);
}
/**
 * Passes the entry trace to the underlying trace logger.
 *
 * @param mask long
 * @param sourceClass java.lang.String
 * @param methodName java.lang.String
 * @param value java.lang.Object
 */
public void entry(long mask, java.lang.String sourceClass, java.lang.String methodName, java.lang.Object value)
{
	trcLogger.entry(mask, sourceClass, methodName, value);
}
/**
 * Passes the entry trace to the underlying trace logger.
 *
 * @param mask long
 * @param sourceClass java.lang.String
 * @param methodName java.lang.String
 * @param value1 java.lang.Object
 * @param value2 java.lang.Object
 */
public void entry(long mask, java.lang.String sourceClass, java.lang.String methodName, java.lang.Object value1, java.lang.Object value2)
{
	trcLogger.entry(mask, sourceClass, methodName, value1, value2);
}
/**
 * This is a no-op.
 */
public void exception(long tMask, Object oSourceClass, String sMethodName, Throwable throwableObject)
{
}
/**
 * This is a no-op.
 */
public void exception(long tMask, String sSourceClass, String sMethodName, Throwable throwableObject)
{
}
/**
 * Passes the exception to the underlying trace logger.
 *
 * @param mask long
 * @param sourceClass java.lang.Object
 * @param methodName java.lang.String
 * @param throwableObject java.lang.Exception
 */
public void exception(long mask, java.lang.Object sourceClass, java.lang.String methodName, java.lang.Exception throwableObject)
{
	// Arguments whose static type is Exception land here and are traced. A Throwable-typed
	// argument, such as an Error, selects the no-op overloads above and is dropped.
	trcLogger.exception(mask, sourceClass, methodName, throwableObject);
}
/**
 * Passes the exception to the underlying trace logger.
 *
 * @param mask long
 * @param sourceClass java.lang.String
 * @param methodName java.lang.String
 * @param throwableObject java.lang.Exception
 */
public void exception(long mask, java.lang.String sourceClass, java.lang.String methodName, java.lang.Exception throwableObject)
{
	trcLogger.exception(mask, sourceClass, methodName, throwableObject);
}
/**
 * A traceLogger.exit() call should be placed at the exit of every exit point from methods, constructors and main programs
 *
 * @param mask long
 * @param oSourceClass java.lang.Object
 * @param sMethodName java.lang.String
 */
public void exit( long mask, Object oSourceClass, String sMethodName) {

    trcLogger.exit(
    mask,
    oSourceClass,
    sMethodName );
}
/**
 * A traceLogger.exit() call should be placed at the exit of every exit point from methods, constructors and main programs
 *
 * @param mask long
 * @param oSourceClass java.lang.Object
 * @param sMethodName java.lang.String
 * @param parameter1 java.lang.Object
 */
public void exit( long mask, Object oSourceClass, String sMethodName, Object parameter1) {

    // A primitive argument picks a matching primitive overload below, which discards it. Passing
    // it as an Object, for example Integer.valueOf(5), reaches this delegating form instead.
    trcLogger.exit(
    mask,
    oSourceClass,
    sMethodName,
    parameter1 );
}
/**
 * A traceLogger.exit() call should be placed at the exit of every exit point from methods, constructors and main programs
 *
 * @param mask long
 * @param sSourceClass String  - the name of the caller's class
 * @param sMethodName String  - the name of the method
 */
public void exit( long mask, java.lang.String sSourceClass, java.lang.String sMethodName) {

    // The String source class forms of exit delegate just as the Object forms do.
    trcLogger.exit(
    mask,
    sSourceClass,
    sMethodName );
}
/**
 * A traceLogger.exit() call should be placed at the exit of every exit point from methods, constructors and main programs
 *
 * @param mask long
 * @param sSourceClass java.lang.String
 * @param sMethodName java.lang.String
 * @param parameter1 java.lang.Object
 */
public void exit( long mask, java.lang.String sSourceClass, java.lang.String sMethodName, Object parameter1) {

    trcLogger.exit(
    mask,
    sSourceClass,
    sMethodName,
    parameter1 );
}
/**
 * Returns the configuration of the underlying trace logger.
 * @return java.util.Hashtable
 */
public java.util.Hashtable getConfig() {
	// Unlike the other getters here, the configuration comes from the delegate rather than being
	// null.
	return trcLogger.getConfig();
}
/**
 * This has no relevance to this implementation.
 * @return java.lang.String
 */
public java.lang.String getDescription() {
	return null;
}
/**
 * This has no relevance to this implementation.
 *
 */
public java.util.Enumeration getHandlers()
{
	// Null, not an empty Enumeration. addHandler stores nothing.
	return null;
}
/**
 * This has no relevance to this implementation.
 * @return java.lang.String
 */
public java.lang.String getName() {
	return null;
}
/**
 * Return the singleton instance of this trace logger, creating it on first use.
 *
 * @return WMMTraceLogger
 */
public static WMMTraceLogger getSingleton() {

	// The first call constructs the logger, which sets trcLogger. WMMTrace calls this from its
	// static initializer.
	if (aTraceLogger == null)
		aTraceLogger = new WMMTraceLogger();
	return aTraceLogger;
}
/**
 * Return the currently active trace mask bits
 * @return long
 */
public long getTraceMask()
{
	// Bits set through setTraceMask on any instance show here, since the delegate is shared.
	return trcLogger.getTraceMask();
}
/**
 * Returns whether the underlying trace logger traces the given mask.
 * @return boolean
 */
public boolean isLoggable(long mask)
{
	// Checks the trace mask only. getMessageMask below always reports 0.
	return trcLogger.isLoggable(mask);
}
/**
 * This is a no-op.
 *
 * @return boolean
 */
public boolean isSynchronous() {
	// Always false, whatever setSynchronous was given, since that setter keeps nothing.
	return false;
}
/**
 * This is a no-op.
 * @param handler com.ibm.ras.RASIHandler
 */
public void removeHandler(RASIHandler handler) {
}
/**
 * This is a no-op.
 *
 * @param config java.util.Hashtable
 */
public void setConfig(Hashtable config) {
}
/**
 * This is a no-op.
 *
 * @param aString java.lang.String
 */
public void setDescription(java.lang.String aString) {
}
/**
 * This is a no-op.
 *
 * @param aString java.lang.String
 */
public void setName(java.lang.String aString) {
}
/**
 * This is a no-op.
 *
 * @param aBoolean boolean
 */
public void setSynchronous(boolean aBoolean) {
}
/**
 * Sets the trace mask of the underlying trace logger.
 *
 * @param mask long
 * @see #isLoggable
 */
public void setTraceMask(long mask)
{
    // Affects every user of trcLogger, including the static methods of WMMTrace.
    trcLogger.setTraceMask(mask);
}
/**
 * Passes the trace message to the underlying trace logger.
 * @param mask long
 * @param sourceClass java.lang.Object
 * @param methodName java.lang.String
 * @param message java.lang.String
 */
public void trace(long mask, java.lang.Object sourceClass, java.lang.String methodName, java.lang.String message)
{
	trcLogger.trace(mask, sourceClass, methodName, message);
}
/**
 * Passes the trace message with an array of parameters to the underlying trace logger.
 * @param mask long
 * @param oSourceClass java.lang.Object
 * @param methodName java.lang.String
 * @param message java.lang.String
 * @param values java.lang.Object[]
 */
public void trace(long mask, java.lang.Object oSourceClass, java.lang.String methodName, java.lang.String message, java.lang.Object[] values)
{
	// Null as the last argument selects this Object[] overload.
	trcLogger.trace(mask, oSourceClass, methodName, message, values);
}
/**
 * Passes the trace message with one parameter to the underlying trace logger.
 * @param mask long
 * @param oSourceClass java.lang.Object
 * @param methodName java.lang.String
 * @param message java.lang.String
 * @param value java.lang.Object
 */
public void trace(long mask, java.lang.Object oSourceClass, java.lang.String methodName, java.lang.String message, java.lang.Object value)
{
	// An array typed as Object binds here and travels as one parameter.
	trcLogger.trace(mask, oSourceClass, methodName, message, value);
}
/**
 * Passes the trace message with two parameters to the underlying trace logger.
 * @param mask long
 * @param oSourceClass java.lang.Object
 * @param methodName java.lang.String
 * @param message java.lang.String
 * @param value1 java.lang.Object
 * @param value2 java.lang.Object
 */
public void trace(long mask, java.lang.Object oSourceClass, java.lang.String methodName, java.lang.String message, java.lang.Object value1, java.lang.Object value2)
{
	trcLogger.trace(mask, oSourceClass, methodName, message, value1, value2);
}
/**
 * Passes the trace message to the underlying trace logger.
 * @param mask long
 * @param sourceClass java.lang.String
 * @param methodName java.lang.String
 * @param message java.lang.String
 */
public void trace(long mask, java.lang.String sourceClass, java.lang.String methodName, java.lang.String message)
{
	trcLogger.trace(mask, sourceClass, methodName, message);
}
/**
 * Passes the trace message with an array of parameters to the underlying trace logger.
 * @param mask long
 * @param sSourceClass java.lang.String
 * @param methodName java.lang.String
 * @param message java.lang.String
 * @param values java.lang.Object[]
 */
public void trace(long mask, java.lang.String sSourceClass, java.lang.String methodName, java.lang.String message, java.lang.Object[] values)
{
	trcLogger.trace(mask, sSourceClass, methodName, message, values);
}
/**
 * Passes the trace message with one parameter to the underlying trace logger.
 * @param mask long
 * @param sSourceClass java.lang.String
 * @param methodName java.lang.String
 * @param message java.lang.String
 * @param value java.lang.Object
 */
public void trace(long mask, java.lang.String sSourceClass, java.lang.String methodName, java.lang.String message, java.lang.Object value)
{
	trcLogger.trace(mask, sSourceClass, methodName, message, value);
}
/**
 * Passes the trace message with two parameters to the underlying trace logger.
 * @param mask long
 * @param sSourceClass java.lang.String
 * @param methodName java.lang.String
 * @param message java.lang.String
 * @param value1 java.lang.Object
 * @param value2 java.lang.Object
 */
public void trace(long mask, java.lang.String sSourceClass, java.lang.String methodName, java.lang.String message, java.lang.Object value1, java.lang.Object value2)
{
	trcLogger.trace(mask, sSourceClass, methodName, message, value1, value2);
}
/**
 * The following methods are no-ops.
 */
public void exit(long mask, Object oSourceClass, String sMethodName, boolean value) {
}
/**
 * Like the boolean form above, each primitive exit overload discards the call. A value reaches the
 * delegate only when boxed and passed through an Object form.
 */
public void exit(long mask, Object oSourceClass, String sMethodName, byte value) {
}
public void exit(long mask, Object oSourceClass, String sMethodName, char value) {
}
public void exit(long mask, Object oSourceClass, String sMethodName, double value) {
}
public void exit(long mask, Object oSourceClass, String sMethodName, float value) {
}
public void exit(long mask, Object oSourceClass, String sMethodName, int value) {
}
public void exit(long mask, Object oSourceClass, String sMethodName, long value) {
}
public void exit(long mask, Object oSourceClass, String sMethodName, short value) {
}
public void exit(long mask, String sSourceClass, String sMethodName, boolean value) {
}
public void exit(long mask, String sSourceClass, String sMethodName, byte value) {
}
public void exit(long mask, String sSourceClass, String sMethodName, char value) {
}
public void exit(long mask, String sSourceClass, String sMethodName, double value) {
}
public void exit(long mask, String sSourceClass, String sMethodName, float value) {
}
public void exit(long mask, String sSourceClass, String sMethodName, int value) {
}
public void exit(long mask, String sSourceClass, String sMethodName, long value) {
}
public void exit(long mask, String sSourceClass, String sMethodName, short value) {
}
/**
 * The stackTrace forms record nothing.
 */
public void stackTrace(long mask, Object oSourceClass, String sMethodName, String message) {
}
public void stackTrace(long mask, Object oSourceClass, String sMethodName) {
}
public void stackTrace(long mask, String sSourceClass, String sMethodName, String message) {
}
public void stackTrace(long mask, String sSourceClass, String sMethodName) {
}
/**
 * Raw byte[] dumps are discarded. A byte[] sent as the parameter of a message-taking trace form is
 * delegated instead.
 */
public void trace(long mask, Object oSourceClass, String sMethodName, byte[] data) {
}
public void trace(long mask, String sSourceClass, String sMethodName, byte[] data) {
}
/**
 * Events passed here are not forwarded to the delegate.
 */
public void fireRASEvent(RASIEvent event) {
}
public java.lang.String getClient() {
	return null;
}
public java.lang.String getServer() {
	return null;
}
public boolean isLogging() {
	return false;
}
public void setClient(java.lang.String client) {
}
public void setLogging(boolean logging) {
}
public void setServer(java.lang.String server) {
}
public void addMaskChangeListener(RASIMaskChangeListener listener) {
}
public void addMessageEventClass(String eventClassName) {
}
public void addTraceEventClass(String eventClassName) {
}
public void fireMaskChangedEvent(RASMaskChangeEvent event) {
}
/**
 * Null, not an empty Enumeration, as with the other event class getters here.
 */
public Enumeration getMaskChangeListeners() {
	return null;
}
public Enumeration getMessageEventClasses() {
	return null;
}
/**
 * Always 0, because message masks belong to WMMMessageLogger.
 */
public long getMessageMask() {
	return 0L;
}
public Enumeration getTraceEventClasses() {
	return null;
}
public void removeMaskChangeListener(RASIMaskChangeListener listener) {
}
public void removeMessageEventClass(String eventClassName) {
}
public void removeTraceEventClass(String eventClassName) {
}
/**
 * Ignored, so getMessageMask stays 0.
 */
public void setMessageMask(long mask) {
}
public java.lang.String getGroup() {
	return null;
}
}
