package com.ibm.ws.wmm.ras;

import com.ibm.ras.RASIHandler;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class provides static methods that are used by callers of the WMM component to trace activity. These methods
 *  invoke the corresponding method within the WMMTraceLogger singleton. In this way
 *  a reference to the WMMTraceLogger does not have to be retrieved by all callers.
 *
 */

public class WMMTrace {

	// Class variables...

	private static WMMTraceLogger logger = null;

static {

	// This runs once, when WMMTrace is first initialized, so the first static call creates the
	// trace logger. If creation throws, class initialization fails and later uses of WMMTrace
	// throw NoClassDefFoundError.
	logger = WMMTraceLogger.getSingleton();
}
/**
 * This has no relevance to this implementation.
 *
 * @param handler com.ibm.ras.RASIHandler
 */
public void addHandler(RASIHandler handler) {
}
/**
 * entry() should be called at the entry to a procedure.
 *
 * @param mask long
 * @param sourceClass java.lang.Object
 * @param methodName java.lang.String
 */

public static void entry( long mask, Object sourceClass, String methodName) {

    // Every static method forwards to the single logger set above, and none keeps state of its
    // own.
    logger.entry(
    mask,
    sourceClass,
    methodName );
}
/**
 * entry() should be called at the entry to a procedure.
 *
 * @param mask long
 * @param sourceClass java.lang.Object
 * @param methodName java.lang.String
 * @param params java.lang.Object[]
 */
public static void entry( long mask, Object sourceClass, String methodName, Object[] params) {

    // A null params argument selects this Object[] overload over the single Object one, as the
    // more specific type.
    logger.entry(
    mask,
    sourceClass,
    methodName,
    params );
}
/**
 * entry() should be called at the entry to a procedure.
 *
 * @param mask long
 * @param sourceClass java.lang.Object
 * @param methodName java.lang.String
 * @param object java.lang.Object
 */
public static void entry( long mask, Object sourceClass, String methodName, Object object) {

    // An array whose static type is Object binds here and travels as a single value.
    logger.entry(
    mask,
    sourceClass,
    methodName,
    object );
}
/**
 * entry() should be called at the entry to a procedure.
 *
 * @param mask long
 * @param sourceClass java.lang.Object
 * @param methodName java.lang.String
 * @param object1 java.lang.Object
 * @param object2 java.lang.Object
 */
public static void entry( long mask, Object sourceClass, String methodName, Object object1, Object object2) {

    logger.entry(
    mask,
    sourceClass,
    methodName,
    object1,
    object2 );
}
/**
 * entry() should be called at the entry to a procedure.
 *
 * @param mask long
 * @param sourceClass java.lang.String
 * @param methodName java.lang.String
 */
public static void entry( long mask, String sourceClass, String methodName) {

    logger.entry(
    mask,
    sourceClass,
    methodName );
}
/**
 * entry() should be called at the entry to a procedure.
 *
 * @param mask long
 * @param sourceClass java.lang.String
 * @param methodName java.lang.String
 * @param params java.lang.Object[]
 */
public static void entry( long mask, String sourceClass, String methodName, Object[] params) {

    logger.entry(
    mask,
    sourceClass,
    methodName,
    params );
}

/**
 * entry() should be called at the entry to a procedure.
 *
 * @param mask long
 * @param sourceClass java.lang.String
 * @param methodName java.lang.String
 * @param object java.lang.Object
 */
public static void entry( long mask, String sourceClass, String methodName, Object object) {

    logger.entry(
    mask,
    sourceClass,
    methodName,
    object );
}
/**
 * entry() should be called at the entry to a procedure.
 *
 * @param mask long
 * @param sourceClass java.lang.String
 * @param methodName java.lang.String
 * @param object1 java.lang.Object
 * @param object2 java.lang.Object
 */
public static void entry( long mask, String sourceClass, String methodName, Object object1, Object object2) {

    logger.entry(
    mask,
    sourceClass,
    methodName,
    object1,
    object2 );
}
/**
 * Traces the given exception.
 *
 * @param mask long
 * @param sourceClass java.lang.Object
 * @param methodName java.lang.String
 * @param object java.lang.Exception
 */
public static void exception( long mask, Object sourceClass, String methodName, Exception object) {

    // Only Exception is accepted, so an Error or any other Throwable cannot be traced through this
    // class. The call reaches WMMTraceLogger's delegating Exception overload, not its no-op
    // Throwable ones.
    logger.exception(
    mask,
    sourceClass,
    methodName,
    object );
}
/**
 * Traces the given exception.
 *
 * @param mask long
 * @param sourceClass java.lang.String
 * @param methodName java.lang.String
 * @param object java.lang.Exception
 */
public static void exception( long mask, String sourceClass, String methodName, Exception object) {

    logger.exception(
    mask,
    sourceClass,
    methodName,
    object );
}
/**
 * exit() should be called at the exit of a procedure.
 *
 * @param mask long
 * @param sourceCode java.lang.Object
 * @param methodNameOrMessage java.lang.String
 */
public static void exit( long mask, Object sourceCode, String methodNameOrMessage) {

    logger.exit(
    mask,
    sourceCode,
    methodNameOrMessage );
}
/**
 * exit() should be called at the exit of a procedure.
 *
 * @param mask long
 * @param sourceCode java.lang.Object
 * @param methodName java.lang.String
 * @param object java.lang.Object
 */
public static void exit( long mask, Object sourceCode, String methodName, Object object ) {

    // A primitive return value is boxed to Object here. It therefore reaches WMMTraceLogger's
    // delegating Object overload rather than its primitive overloads, which discard the value.
    logger.exit(
    mask,
    sourceCode,
    methodName,
    object );
}
/**
 * exit() should be called at the exit of a procedure.
 *
 * @param mask long
 * @param sourceCode java.lang.String
 * @param methodNameOrMessage java.lang.String
 */
public static void exit( long mask, String sourceCode, String methodNameOrMessage) {

    logger.exit(
    mask,
    sourceCode,
    methodNameOrMessage );
}
/**
 * exit() should be called at the exit of a procedure.
 *
 * @param mask long
 * @param sourceCode java.lang.String
 * @param methodNameOrMessage java.lang.String
 * @param object java.lang.Object
 */
public static void exit( long mask, String sourceCode, String methodNameOrMessage, Object object ) {

    logger.exit(
    mask,
    sourceCode,
    methodNameOrMessage,
    object );
}
/**
 * This has no relevance to this implementation.
 * @return java.util.Hashtable
 */
public java.util.Hashtable getConfig() {
	// The instance methods of this class do nothing, and the getters return null, so check their
	// results before use.
	return null;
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
	// Null, not an empty Enumeration.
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
 * Return the currently active trace mask bits
 * @return long
 */
public static long getTraceMask()
{
	// Reads the trace mask of the one underlying trace logger shared by every caller of this
	// class.
	return logger.getTraceMask();
}
/**
 * Returns whether the trace logger traces the given mask.
 * @return boolean
 */
public static boolean isLoggable(long mask)
{
	// Checks the trace mask, not the message mask held by WMMMessageLogger.
	return logger.isLoggable(mask);
}
/**
 * This has no relevance to this implementation.
 * @return boolean
 */
public boolean isSynchronous() {
	return false;
}
/**
 * This has no relevance to this implementation.
 *
 * @param handler com.ibm.ras.RASIHandler
 */
public void removeHandler(RASIHandler handler) {
}
/**
 * This has no relevance to this implementation.
 * @param someConfig java.util.Hashtable
 */
public void setConfig(java.util.Hashtable someConfig) {
}
/**
 * This has no relevance to this implementation.
 * @param aString java.lang.String
 */
public void setDescription(java.lang.String aString) {
}
/**
 * This has no relevance to this implementation.
 * @param aString java.lang.String
 */
public void setName(java.lang.String aString) {
}
/**
 * This has no relevance to this implementation.
 * @param aBoolean boolean
 */
public void setSynchronous(boolean aBoolean) {
}
/**
 * Sets the trace mask of the trace logger.
 *
 * @param mask long
 */
public static void setTraceMask(long mask)
{
    // Changes the mask for every caller, since all static methods share one logger.
    logger.setTraceMask(mask);
}
/**
 * trace(long, Object, String, String)
 *
 * @param mask long - the bit to use to determine whether this trace should be logged.
 * @param sourceClass Object - the calling class's 'this' object.
 * @param methodName String - the calling method's name.
 * @param message String - the trace message.
 */
public static void trace( long mask, Object sourceClass, String methodName, String message) {

    // The mask is passed through unchanged, and this class adds no filtering of its own.
    logger.trace(
    mask,
    sourceClass,
    methodName,
    message );
}
/**
 * trace(long, Object, String, String, Object[])
 *
 * @param mask long - the bit to use to determine whether this trace should be logged.
 * @param sourceClass Object - the calling class's 'this' object.
 * @param methodName String - the calling method's name.
 * @param message String - the trace message.
 * @param params Object[] - an array of objects to be referenced from within the trace message.
 */
public static void trace( long mask, Object sourceClass, String methodName, String message, Object[] params) {

    logger.trace(
    mask,
    sourceClass,
    methodName,
    message,
    params );
}
/**
 * trace(long, Object, String, String, Object)
 *
 * @param mask long - the bit to use to determine whether this trace should be logged.
 * @param sourceClass Object - the calling class's 'this' object.
 * @param methodName String - the calling method's name.
 * @param message String - the trace message.
 * @param parameter Object - an object to be referenced from within the trace message.
 */
public static void trace( long mask, Object sourceClass, String methodName, String message, Object parameter) {

    // A byte[] passed here travels as one Object parameter. It reaches the delegating trace form,
    // not WMMTraceLogger's byte[] overloads, which are no-ops.
    logger.trace(
    mask,
    sourceClass,
    methodName,
    message,
    parameter );
}
/**
 * trace(long, Object, String, String, Object, Object)
 *
 * @param mask long - the bit to use to determine whether this trace should be logged.
 * @param sourceClass Object - the calling class's 'this' object.
 * @param methodName String - the calling method's name.
 * @param message String - the trace message.
 * @param parameter1 Object - the first object to be referenced from within the trace message.
 * @param parameter2 Object - the second object to be referenced from within the trace message.
 */
public static void trace( long mask, Object sourceClass, String methodName, String message, Object parameter1, Object parameter2) {

    logger.trace(
    mask,
    sourceClass,
    methodName,
    message,
    parameter1,
    parameter2 );
}
/**
 * trace(long, String, String, String)
 *
 * @param mask long - the bit to use to determine whether this trace should be logged.
 * @param sourceClass String - a string representing the calling class.
 * @param methodName String - the calling method's name.
 * @param message String - the trace message.
 */
public static void trace( long mask, String sourceClass, String methodName, String message) {

    // The String source class forms forward the same way as the Object forms.
    logger.trace(
    mask,
    sourceClass,
    methodName,
    message );
}
/**
 * trace(long, String, String, String, Object[])
 *
 * @param mask long - the bit to use to determine whether this trace should be logged.
 * @param sourceClass String - a string representing the calling class.
 * @param methodName String - the calling method's name.
 * @param message String - the trace message.
 * @param params Object[] - an array of objects to be referenced from within the trace message.
 */
public static void trace( long mask, String sourceClass, String methodName, String message, Object[] params) {

    logger.trace(
    mask,
    sourceClass,
    methodName,
    message,
    params );
}
/**
 * trace(long, String, String, String, Object)
 *
 * @param mask long - the bit to use to determine whether this trace should be logged.
 * @param sourceClass String - a string representing the calling class.
 * @param methodName String - the calling method's name.
 * @param message String - the trace message.
 * @param parameter Object - an object to be referenced from within the trace message.
 */
public static void trace( long mask, String sourceClass, String methodName, String message, Object parameter) {

    logger.trace(
    mask,
    sourceClass,
    methodName,
    message,
    parameter );
}
/**
 * trace(long, String, String, String, Object, Object)
 *
 * @param mask long - the bit to use to determine whether this trace should be logged.
 * @param sourceClass String - a string representing the calling class.
 * @param methodName String - the calling method's name.
 * @param message String - the trace message.
 * @param parameter1 Object - the first object to be referenced from within the trace message.
 * @param parameter2 Object - the second object to be referenced from within the trace message.
 */
public static void trace( long mask, String sourceClass, String methodName, String message, Object parameter1, Object parameter2) {

    logger.trace(
    mask,
    sourceClass,
    methodName,
    message,
    parameter1,
    parameter2 );
}
}
