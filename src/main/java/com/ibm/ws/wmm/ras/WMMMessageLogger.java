package com.ibm.ws.wmm.ras;

import com.ibm.ras.RASIEvent;
import com.ibm.ras.RASIHandler;
import com.ibm.ras.RASIMaskChangeListener;
import com.ibm.ras.RASIMessageLogger;
import com.ibm.ras.RASMaskChangeEvent;
import com.ibm.websphere.ras.Manager;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class provides an implementation of the component-specific RASIMessageLogger.
 * <p>
 * The message, message mask and message file methods are passed directly to the RASIMessageLogger
 *  instance for this component; the remaining methods are no-ops.
 *
 */

public final class WMMMessageLogger implements RASIMessageLogger {

    // Definition of constants which identify this component
    private static String svOrg       = "IBM";
    /**
     * The organization, product and component values identify this logger to the Manager.
     * WMMTraceLogger passes the same three, so messages and trace are filed under one component.
     */
    private static String svProd      = "WebSphere";
    private static String svComponent = "com.ibm.websphere.wmm";

    // Class variables...

    static RASIMessageLogger msgLogger = null;

    /**
     * The singleton instance of this message logger.
     */
    private static WMMMessageLogger aMessageLogger = null;

/**
 * Creates the message logger for this component and sets its message file.
 */
public WMMMessageLogger() {

    // msgLogger is static, so every constructor call replaces the delegate shared by all
    // instances, the singleton included.
    Manager mgr = Manager.getManager();

    // Get the message logger instance for this component...
    msgLogger = mgr.createRASMessageLogger(svOrg, svProd, svComponent, "WSMM Message Logger");
    // Message keys given to message() and msg() are looked up in this bundle. Because the delegate
    // is shared, setMessageFile later replaces it for every caller.
    msgLogger.setMessageFile("com.ibm.ws.wmm.ras.properties.wsmmMessages");

}
/**
 * This is a no-op.
 *
 * @param handler com.ibm.ras.RASIHandler
 */
public void addHandler(RASIHandler handler) {}
/**
 * This is a no-op.
 *
 * @param listener com.ibm.ras.RASIMaskChangeListener
 */
public void addMaskChangeListener(RASIMaskChangeListener listener) {}
/**
 * This is a no-op.
 *
 * @param eventClassName java.lang.String
 */
public void addMessageEventClass(String eventClassName) {}
/**
 * This is a no-op.
 *
 * @param key java.lang.String
 */
public void addSuppressedKey(String key) {}
/**
 * This is a no-op.
 *
 * @param traceEventClassName java.lang.String
 */
public void addTraceEventClass(String traceEventClassName) {}
/**
 * This is a no-op.
 */
public void exception(long mask, java.lang.Object sourceClass, java.lang.String methodName, java.lang.Throwable e) {}
/**
 * This is a no-op.
 */
public void exception(long mask, java.lang.String sourceClass, java.lang.String methodName, java.lang.Throwable e) {}
/**
 * This is a no-op.
 *
 * @param event com.ibm.ras.RASMaskChangeEvent
 */
public void fireMaskChangedEvent(RASMaskChangeEvent event) {}
/**
 * This is a no-op.
 */
public void fireRASEvent(RASIEvent aRASIEvent) {}
/**
 * This has no relevance to this implementation.
 *
 * @return java.lang.String
 */
public java.lang.String getClient() {
	// Returns null rather than the delegate's client, so callers cannot read any identity value
	// through this logger.
	return null;
}
/**
 * This has no relevance to this implementation.
 */
public java.lang.String getComponent() {
	return null;
}
/**
 * This has no relevance to this implementation.
 */
public java.util.Hashtable getConfig() {

	// Returns null, not the delegate's configuration. WMMTraceLogger.getConfig differs and does
	// delegate.
	return null;
}
/**
 * This has no relevance to this implementation.
 */
public java.lang.String getDescription() {
	return null;
}
/**
 * This has no relevance to this implementation.
 */
public java.lang.String getGroup() {
	return null;
}
/**
 * This is a no-op.
 *
 * @return java.util.Enumeration
 */
public java.util.Enumeration getHandlers() {
	// Callers get null, not an empty Enumeration, so iterating the result without a null check
	// throws NullPointerException.
	return null;
}
/**
 * This is a no-op.
 *
 * @return java.util.Enumeration
 */
public Enumeration getMaskChangeListeners() {
	// Null as well. addMaskChangeListener keeps nothing, so there is never a listener to return.
	return null;
}
/**
 * This is a no-op.
 *
 * @return java.util.Enumeration
 */
public Enumeration getMessageEventClasses() {
	return null;
}
/**
 * Returns the name of the resource bundle file of the underlying message logger.
 *
 * @return java.lang.String
 */
public String getMessageFile()
{
	// Reflects the bundle set in the constructor unless setMessageFile has replaced it since.
	return msgLogger.getMessageFile();
}
/**
 * Returns the current message mask value of the underlying message logger.
 *
 * @return long The current message mask value.
 */
public long getMessageMask()
{
    // Mask reads and writes both go to the delegate, so this returns what setMessageMask last
    // stored there.
    return msgLogger.getMessageMask();
}
/**
 * This has no relevance to this implementation.
 */
public java.lang.String getName() {
	return null;
}
/**
 * Returns the singleton instance of this message logger, creating it on first use.
 *
 * @return WMMMessageLogger
 */
public static WMMMessageLogger getSingleton() {

	// The first call runs the constructor, which also sets msgLogger. After that the stored
	// instance is returned.
	if (aMessageLogger == null)
		aMessageLogger = new WMMMessageLogger();
	return aMessageLogger;
}
/**
 * This has no relevance to this implementation.
 */
public java.lang.String getOrganization() {
	return null;
}
/**
 * This has no relevance to this implementation.
 */
public java.lang.String getProduct() {
	return null;
}
/**
 * This has no relevance to this implementation.
 *
 * @return java.lang.String
 */
public String getServer() {
	return null;
}
/**
 * This is a no-op.
 *
 * @return java.util.Vector
 */
public java.util.Vector getSuppressedKeys() {
	// Null rather than an empty Vector. addSuppressedKey stores nothing, so no key is ever
	// suppressed by this class.
	return null;
}
/**
 * This is a no-op.
 *
 * @return java.util.Enumeration
 */
public Enumeration getTraceEventClasses() {
	return null;
}
/**
 * This has no relevance to this implementation.
 */
public long getTraceMask() {
	// Always 0, because this logger carries no trace bits. Trace masks live in WMMTraceLogger.
	return 0;
}
/**
 * Returns whether the underlying message logger logs messages of the given mask.
 *
 * @return boolean
 */
public boolean isLoggable(long mask)
{
	// Checks the delegate's message mask. The trace mask, reported as 0 above, plays no part.
	return msgLogger.isLoggable(mask);
}
/**
 * This has no relevance to this implementation; it always returns <code>false</code>.
 *
 * @return boolean
 */
public boolean isLogging() {
	// Always false, whatever setLogging was given, since that setter keeps nothing.
	return false;
}
/**
 * This is a no-op.
 *
 * @return boolean
 */
public boolean isSynchronous() {
	return false;
}
/**
 * Writes the message to the underlying message logger.
 *
 * @param mask long
 * @param sourceClass java.lang.Object
 * @param methodName java.lang.String
 * @param messageKey java.lang.String
 */
public void message(long mask, Object sourceClass, String methodName, String messageKey)
{
	// The mask is passed through unchanged, and this class does no filtering of its own before
	// delegating.
	msgLogger.message(mask, sourceClass, methodName, messageKey);
}
/**
 * The message() call allows for an array of parameters.
 */
public void message(long mask, java.lang.Object sourceClass, java.lang.String methodName, java.lang.String messageKey, java.lang.Object[] args)
{
	// Passing null as the last argument selects this Object[] overload, because Object[] is more
	// specific than Object.
	msgLogger.message(mask, sourceClass, methodName, messageKey, args);
}
/**
 * The message() call allows for one parameter.
 */
public void message(long mask, Object sourceClass, String methodName, String messageKey, Object object)
{
    // An array whose static type is Object binds here, not to the Object[] overload, so it reaches
    // the delegate as one parameter.
    msgLogger.message(mask, sourceClass, methodName, messageKey, object);
}
/**
 * The message() call allows for two parameters.
 */
public void message(long mask, Object sourceClass, String methodName, String messageKey, Object object1, Object object2)
{
	msgLogger.message(mask, sourceClass, methodName, messageKey, object1, object2);
}
/**
 * Writes the message to the underlying message logger.
 */
public void message(long mask, java.lang.String sourceClass, java.lang.String methodName, java.lang.String messageKey)
{
	// A String source class binds to this overload. It delegates exactly as the Object form does.
	msgLogger.message(mask, sourceClass, methodName, messageKey);
}
/**
 * The message() call allows for an array of parameters.
 */
public void message(long mask, String sourceClass, String methodName, String messageKey, Object[] args)
{
   msgLogger.message(mask, sourceClass, methodName, messageKey, args);
}
/**
 * The message() call allows for one parameter.
 */
public void message(long mask, java.lang.String sourceClass, java.lang.String methodName, java.lang.String messageKey, java.lang.Object object)
{
	msgLogger.message(mask, sourceClass, methodName, messageKey, object);
}
/**
 * The message() call allows for two parameters.
 */
public void message(long mask, java.lang.String sourceClass, java.lang.String methodName, java.lang.String messageKey, java.lang.Object object1, java.lang.Object object2)
{
	msgLogger.message(mask, sourceClass, methodName, messageKey, object1, object2);
}
/**
 * Writes the message to the underlying message logger.
 */
public void msg(long mask, Object sourceClass, String methodName, String returnCode, String messageKey)
{
	// msg() differs from message() only by returnCode, which is passed alongside the key
	// unchanged.
	msgLogger.msg(mask, sourceClass, methodName, returnCode, messageKey);
}
/**
 * The msg() call allows for an array of parameters.
 */
public void msg(long mask, java.lang.Object sourceClass, java.lang.String methodName, java.lang.String returnCode, java.lang.String messageKey, java.lang.Object[] args)
{
	msgLogger.msg(mask, sourceClass, methodName, returnCode, messageKey, args);
}
/**
 * The msg() call allows for one parameter.
 */
public void msg(long mask, Object sourceClass, String methodName, String returnCode, String messageKey, Object object)
{
	msgLogger.msg(mask, sourceClass, methodName, returnCode, messageKey, object);
}
/**
 * The msg() call allows for two parameters.
 */
public void msg(long mask, Object sourceClass, String methodName, String returnCode, String messageKey, Object object1, Object object2)
{
	msgLogger.msg(mask, sourceClass, methodName, returnCode, messageKey, object1, object2);
}
/**
 * Writes the message to the underlying message logger.
 */
public void msg(long mask, String sourceClass, String methodName, String returnCode, String messageKey)
{
	msgLogger.msg(mask, sourceClass, methodName, returnCode, messageKey);
}
/**
 * The msg() call allows for an array of parameters.
 */
public void msg(long mask, String sourceClass, String methodName, String returnCode, String messageKey, Object[] args)
{
	msgLogger.msg(mask, sourceClass, methodName, returnCode, messageKey, args);
}
/**
 * The msg() call allows for one parameter.
 */
public void msg(long mask, java.lang.String sourceClass, java.lang.String methodName, java.lang.String returnCode, java.lang.String messageKey, java.lang.Object object)
{
	msgLogger.msg(mask, sourceClass, methodName, returnCode, messageKey, object);
}
/**
 * The msg() call allows for two parameters.
 */
public void msg(long mask, java.lang.String sourceClass, java.lang.String methodName, java.lang.String returnCode, java.lang.String messageKey, java.lang.Object object1, java.lang.Object object2)
{
	msgLogger.msg(mask, sourceClass, methodName, returnCode, messageKey, object1, object2);
}
/**
 * This is a no-op.
 *
 * @param handler com.ibm.ras.RASIHandler
 */
public void removeHandler(RASIHandler handler) {}
/**
 * This is a no-op.
 *
 * @param listener com.ibm.ras.RASIMaskChangeListener
 */
public void removeMaskChangeListener(RASIMaskChangeListener listener) {}
/**
 * This is a no-op.
 *
 * @param eventClassName java.lang.String
 */
public void removeMessageEventClass(String eventClassName) {}
/**
 * This is a no-op.
 *
 * @param key java.lang.String
 */
public void removeSuppressedKey(String key) {}
/**
 * This is a no-op.
 *
 * @param eventClassName java.lang.String
 */
public void removeTraceEventClass(String eventClassName) {}
/**
 * This is a no-op.
 *
 * @param client java.lang.String
 */
public void setClient(java.lang.String client) {}
/**
 * This has no relevance to this implementation.
 *
 * @param aString java.lang.String
 */
public void setComponent(java.lang.String aString) {}
/**
 * This is a no-op.
 *
 * @param config java.util.Hashtable
 */
public void setConfig(Hashtable config) {}
/**
 * This has no relevance to this implementation.
 *
 * @param aString java.lang.String
 */
public void setDescription(java.lang.String aString) {}
/**
 * This is a no-op.
 *
 * @param logging boolean
 */
public void setLogging(boolean logging) {}
/**
 * Sets the name of the resource bundle file of the underlying message logger.
 *
 * @param messageFile java.lang.String
 * @see #message
 * @see #msg
 */
public void setMessageFile(String messageFile)
{
	// Changes the bundle for every caller of the singleton, because msgLogger is shared by all
	// instances.
	msgLogger.setMessageFile(messageFile);
}
/**
 * Sets the message mask of the underlying message logger.
 *
 * @param mask long The new message mask value for this message logger.
 */
public void setMessageMask(long mask)
{
     // The new mask applies to every user of msgLogger, not just this instance.
     msgLogger.setMessageMask(mask);
}
/**
 * This has no relevance to this implementation.
 *
 * @param aString java.lang.String
 */
public void setName(java.lang.String aString) {}
/**
 * This has no relevance to this implementation.
 *
 * @param aString java.lang.String
 */
public void setOrganization(java.lang.String aString) {}
/**
 * This has no relevance to this implementation.
 *
 * @param aString java.lang.String
 */
public void setProduct(java.lang.String aString) {}
/**
 * This is a no-op.
 *
 * @param server java.lang.String
 */
public void setServer(String server) {}
/**
 * This is a no-op.
 *
 * @param synchronous boolean
 */
public void setSynchronous(boolean synchronous) {}
/**
 * This is a no-op.
 *
 * @param traceMask long
 */
public void setTraceMask(long traceMask) {}
/**
 * Writes a text message to the underlying message logger.
 *
 * @param mask long
 * @param sourceClass java.lang.Object
 * @param methodName java.lang.String
 * @param message java.lang.String
 */
public void textMessage(long mask, java.lang.Object sourceClass, java.lang.String methodName, java.lang.String message)
{
	msgLogger.textMessage(mask, sourceClass, methodName, message);
}
/**
 * Writes a text message with an array of parameters to the underlying message logger.
 *
 * @param mask long
 * @param sourceClass java.lang.Object
 * @param methodName java.lang.String
 * @param message java.lang.String
 * @param objects java.lang.Object[]
 */
public void textMessage(long mask, Object sourceClass, String methodName, String message, Object[] objects)
{
	msgLogger.textMessage(mask, sourceClass, methodName, message, objects);

}
/**
 * Writes a text message with one parameter to the underlying message logger.
 *
 * @param mask long
 * @param sourceClass java.lang.Object
 * @param methodName java.lang.String
 * @param message java.lang.String
 * @param object java.lang.Object
 */
public void textMessage(long mask, Object sourceClass, String methodName, String message, Object object)
{
	msgLogger.textMessage(mask, sourceClass, methodName, message, object);
}
/**
 * Writes a text message with two parameters to the underlying message logger.
 *
 * @param mask long
 * @param sourceClass java.lang.Object
 * @param methodName java.lang.String
 * @param message java.lang.String
 * @param object1 java.lang.Object
 * @param object2 java.lang.Object
 */
public void textMessage(long mask, Object sourceClass, String methodName, String message, Object object1, Object object2)
{
	msgLogger.textMessage(mask, sourceClass, methodName, message, object1, object2);
}
/**
 * Writes a text message to the underlying message logger.
 *
 * @param mask long
 * @param sourceClass java.lang.String
 * @param methodName java.lang.String
 * @param message java.lang.String
 */
public void textMessage(long mask, String sourceClass, String methodName, String message)
{
	msgLogger.textMessage(mask, sourceClass, methodName, message);
}
/**
 * Writes a text message with an array of parameters to the underlying message logger.
 *
 * @param mask long
 * @param sourceClass java.lang.String
 * @param methodName java.lang.String
 * @param message java.lang.String
 * @param objects java.lang.Object[]
 */
public void textMessage(long mask, String sourceClass, String methodName, String message, Object[] objects)
{
	msgLogger.textMessage(mask, sourceClass, methodName, message, objects);
}
/**
 * Writes a text message with one parameter to the underlying message logger.
 *
 * @param mask long
 * @param sourceClass java.lang.String
 * @param methodName java.lang.String
 * @param message java.lang.String
 * @param object java.lang.Object
 */
public void textMessage(long mask, String sourceClass, String methodName, String message, Object object)
{
	msgLogger.textMessage(mask, sourceClass, methodName, message, object);
}
/**
 * Writes a text message with two parameters to the underlying message logger.
 *
 * @param mask long
 * @param sourceClass java.lang.String
 * @param methodName java.lang.String
 * @param message java.lang.String
 * @param object1 java.lang.Object
 * @param object2 java.lang.Object
 */
public void textMessage(long mask, String sourceClass, String methodName, String message, Object object1, Object object2)
{
	msgLogger.textMessage(mask, sourceClass, methodName, message, object1, object2);
}
}
