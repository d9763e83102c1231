/*
 * Routes logging calls to one shared WMMMessageLogger obtained in a static initializer, so the
 * static methods work without creating a WMMLog. The static message, msg and textMessage overloads
 * and the message-file and message-mask accessors pass their arguments unchanged to that logger.
 * The instance methods mirror a logger configuration interface but keep no state: setters and the
 * handler and suppressed-key methods do nothing, and getters return null or false whatever was set
 * before. Because the logger is class-wide static state, a setMessageMask or setMessageFile call
 * from one caller changes what every other caller of this class sees.
 */
package com.ibm.ws.wmm.ras;

import com.ibm.ras.RASIHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Static facade that forwards logging calls to the WMM message logger singleton.
 */

public class WMMLog {
    /**
     * Shared by every static method and assigned only in the static block below, never reassigned;
     * the delegates call it without a null check, so they depend on getSingleton returning a
     * logger.
     */
    private static WMMMessageLogger logger = null;

    static {
        // Runs once when the class is initialized, which the JVM completes before any static
        // method of this class executes, so no delegate sees the initial null.
        logger = WMMMessageLogger.getSingleton();
    }

    /**
     * Ignores the handler; nothing is stored, which is why getHandlers returns null rather than
     * the handler added here.
     */
    public void addHandler(RASIHandler handler) {
    }

    /**
     * Ignores the key, so getSuppressedKeys still returns null after this call.
     */
    public void addSuppressedKey(String key) {
    }

    /**
     * Returns the name of the client for this logger.
     *
     * Not used, unsupported.
     */
    public String getClient() {
        // Constant null: setClient discards its argument, so a value set there never comes back
        // here.
        return null;
    }

    /**
     * Returns the name of the component that this logger supports.
     *
     * Not used, unsupported.
     */
    public String getComponent() {
        // Constant null, independent of setComponent, which stores nothing.
        return null;
    }

    /**
     * Returns the configuration properties.
     *
     * Not used, unsupported.
     */
    public Hashtable getConfig() {
        // Returns null even after setConfig, so callers reading configuration get null rather than
        // an empty Hashtable.
        return null;
    }

    /**
     * Returns the description for this logger.
     *
     * Not used, unsupported.
     */
    public String getDescription() {
        // Constant null; setDescription has no effect on it.
        return null;
    }

    public Enumeration getHandlers() {
        // Returns null, not an empty Enumeration, so a caller that loops over the result without a
        // null check fails with NullPointerException.
        return null;
    }

    public static String getMessageFile() {
        // Reads from the shared logger, so it reflects whatever file that logger currently holds,
        // including a value set through setMessageFile.
        return logger.getMessageFile();
    }

    public static long getMessageMask() {
        // Pairs with setMessageMask: both act on the same shared logger, so a mask read here can
        // be saved and later restored with setMessageMask.
        return logger.getMessageMask();
    }

    /**
     * Returns the name of the logger.
     *
     * Not used, unsupported.
     */
    public String getName() {
        // Constant null; setName stores nothing.
        return null;
    }

    /**
     * Returns the name of the organization that this logger supports.
     *
     * Not used, unsupported.
     */
    public String getOrganization() {
        // Constant null regardless of setOrganization.
        return null;
    }

    /**
     * Returns the name of the product that this logger supports.
     *
     * Not used, unsupported.
     */
    public String getProduct() {
        // Constant null regardless of setProduct.
        return null;
    }

    /**
     * Returns the name of the server for this logger.
     *
     * Not used, unsupported.
     */
    public String getServer() {
        // Constant null regardless of setServer.
        return null;
    }

    public Vector getSuppressedKeys() {
        // Returns null, not an empty Vector, even after addSuppressedKey, so iterating callers
        // need a null check.
        return null;
    }

    public static boolean isLoggable(long runtimeMask) {
        // Delegates the runtime mask test, letting callers check before building message parameter
        // arrays they may not need.
        return logger.isLoggable(runtimeMask);
    }

    public boolean isSynchronous() {
        // Constant false; setSynchronous ignores its argument, so this never reports true.
        return false;
    }

    /**
     * Overloads taking an Object source forward it as is; the String sourceName overloads below
     * mirror them with the same parameter shapes: none, an Object array, one object, or two
     * objects.
     */
    public static void message(long runtimeMask, Object sourceObject, String messageKey,
                               String defaultMessageText) {
        logger.message(runtimeMask, sourceObject, messageKey, defaultMessageText);
    }

    /**
     * Forwards the parameter array unchanged; this class adds no formatting or validation of its
     * own.
     */
    public static void message(long runtimeMask, Object sourceObject, String messageKey,
                               String defaultMessageText,
                               Object[] messageParameters) {
        logger.message(runtimeMask, sourceObject, messageKey, defaultMessageText,
                       messageParameters);
    }

    /**
     * A single parameter goes to the logger's one-parameter overload and is not wrapped in an
     * array by this class.
     */
    public static void message(long runtimeMask, Object sourceObject, String messageKey,
                               String defaultMessageText,
                               Object messageParameter) {
        logger.message(runtimeMask, sourceObject, messageKey, defaultMessageText,
                       messageParameter);
    }

    /**
     * Two parameters stay separate arguments; callers with three or more use the Object[]
     * overload.
     */
    public static void message(long runtimeMask, Object sourceObject, String messageKey,
                               String defaultMessageText,
                               Object messageParameter1, Object messageParameter2) {
        logger.message(runtimeMask, sourceObject, messageKey, defaultMessageText,
                       messageParameter1,
                       messageParameter2);
    }

    /**
     * Same as the Object-source form but identifies the source by a name string, usable from
     * static code with no instance at hand.
     */
    public static void message(long runtimeMask, String sourceName, String messageKey,
                               String defaultMessageText) {
        logger.message(runtimeMask, sourceName, messageKey, defaultMessageText);
    }

    public static void message(long runtimeMask, String sourceName, String messageKey,
                               String defaultMessageText,
                               Object[] messageParameters) {
        // String-source counterpart of the Object[] overload, forwarded unchanged.
        logger.message(runtimeMask, sourceName, messageKey, defaultMessageText,
                       messageParameters);
    }

    public static void message(long runtimeMask, String sourceName, String messageKey,
                               String defaultMessageText,
                               Object messageParameter) {
        // String-source counterpart of the one-parameter overload.
        logger.message(runtimeMask, sourceName, messageKey, defaultMessageText,
                       messageParameter);
    }

    public static void message(long runtimeMask, String sourceName, String messageKey,
                               String defaultMessageText,
                               Object messageParameter1, Object messageParameter2) {
        // String-source counterpart of the two-parameter overload.
        logger.message(runtimeMask, sourceName, messageKey, defaultMessageText,
                       messageParameter1,
                       messageParameter2);
    }

    /**
     * The msg overloads add a methodName argument ahead of messageKey and otherwise forward
     * exactly like message.
     */
    public static void msg(long runtimeMask, Object sourceObject, String methodName,
                           String messageKey,
                           String defaultMessageText) {
        logger.msg(runtimeMask, sourceObject, methodName, messageKey, defaultMessageText);
    }

    public static void msg(long runtimeMask, Object sourceObject, String methodName, String messageKey, String defaultMessageText,
                           Object[] messageParameters) {
        // Parameter array passed through untouched alongside the method name.
        logger.msg(runtimeMask, sourceObject, methodName, messageKey, defaultMessageText,
                   messageParameters);
    }

    public static void msg(long runtimeMask, Object sourceObject, String methodName,
                           String messageKey,
                           String defaultMessageText,
                           Object messageParameter) {
        logger.msg(runtimeMask, sourceObject, methodName, messageKey, defaultMessageText,
                   messageParameter);
    }

    public static void msg(long runtimeMask, Object sourceObject, String methodName,
                           String messageKey,
                           String defaultMessageText,
                           Object messageParameter1, Object messageParameter2) {
        logger.msg(runtimeMask, sourceObject, methodName, messageKey, defaultMessageText,
                   messageParameter1, messageParameter2);
    }

    /**
     * The last parameter is called messageText here but sits in the same position as
     * defaultMessageText in the sibling overloads and is forwarded there.
     */
    public static void msg(long runtimeMask, String sourceName, String methodName,
                           String messageKey,
                           String messageText) {
        logger.msg(runtimeMask, sourceName, methodName, messageKey, messageText);
    }

    public static void msg(long runtimeMask, String sourceName, String methodName, String messageKey,
                           String defaultMessageText,
                           Object[] messageParameters) {
        logger.msg(runtimeMask, sourceName, methodName, messageKey, defaultMessageText,
                   messageParameters);
    }

    public static void msg(long runtimeMask, String sourceName, String methodName,
                           String messageKey,
                           String defaultMessageText,
                           Object messageParameter) {
        logger.msg(runtimeMask, sourceName, methodName, messageKey, defaultMessageText,
                   messageParameter);
    }

    public static void msg(long runtimeMask, String sourceName, String methodName,
                           String messageKey,
                           String defaultMessageText,
                           Object messageParameter1, Object messageParameter2) {
        logger.msg(runtimeMask, sourceName, methodName, messageKey, defaultMessageText,
                   messageParameter1,
                   messageParameter2);
    }

    /**
     * No-op, like addHandler; there is no handler list to remove from.
     */
    public void removeHandler(RASIHandler handler) {
    }

    /**
     * No-op; suppressed keys are never stored.
     */
    public void removeSuppressedKey(String key) {
    }

    /**
     * Sets the name of the client for this Logger
     *
     * Not used, unsupported.
     */
    public void setClient(String client) {
    }

    /**
     * Sets the name of the component that this Logger supports
     *
     * Not used, unsupported.
     */
    public void setComponent(String component) {
    }

    /**
     * Discards the Hashtable, so getConfig keeps returning null.
     */
    public void setConfig(Hashtable config) {
    }

    /**
     * Sets the description for this Logger
     *
     * Not used, unsupported.
     */
    public void setDescription(String description) {
    }

    public static void setMessageFile(String messageFileName) {
        // Changes the message file on the shared logger, affecting all later message and msg calls
        // through this class, not only the caller's own.
        logger.setMessageFile(messageFileName);
    }

    public static void setMessageMask(long messageMask) {
        // Sets the mask on the shared logger, so the change is seen by all callers of this class;
        // code that changes it temporarily can restore it with the value read from getMessageMask.
        logger.setMessageMask(messageMask);
    }

    /**
     * Sets the name of this Logger
     *
     * Not used, unsupported.
     */
    public void setName(String name) {
    }

    /**
     * Sets the name of the organization that this Logger supports
     *
     * Not used, unsupported.
     */
    public void setOrganization(String organization) {
    }

    /**
     * Sets the name of the product that this Logger supports
     *
     * Not used, unsupported.
     */
    public void setProduct(String product) {
    }

    /**
     * Sets the name of the server for this Logger
     *
     * Not used, unsupported.
     */
    public void setServer(String server) {
    }

    /**
     * Ignored; isSynchronous stays false.
     */
    public void setSynchronous(boolean synchronous) {
    }

    /**
     * The textMessage overloads take the message text directly instead of a messageKey plus
     * default text, and forward it with the same parameter shapes as msg.
     */
    public static void textMessage(long runtimeMask, Object sourceObject, String methodName,
                                   String message) {
        logger.textMessage(runtimeMask, sourceObject, methodName, message);
    }

    public static void textMessage(long runtimeMask, Object sourceObject, String methodName,
                                   String message,
                                   Object[] messageParameters) {
        // Text plus parameter array, forwarded unchanged.
        logger.textMessage(runtimeMask, sourceObject, methodName, message, messageParameters);
    }

    public static void textMessage(long runtimeMask, Object sourceObject, String methodName,
                                   String message,
                                   Object messageParameter) {
        // Text plus one parameter, forwarded unchanged.
        logger.textMessage(runtimeMask, sourceObject, methodName, message, messageParameter);
    }

    public static void textMessage(long runtimeMask, Object sourceObject, String methodName,
                                   String message,
                                   Object messageParameter1, Object messageParameter2) {
        // Text plus two separate parameters, forwarded unchanged.
        logger.textMessage(runtimeMask, sourceObject, methodName, message, messageParameter1,
                           messageParameter2);
    }

    public static void textMessage(long runtimeMask, String sourceName, String methodName,
                                   String message) {
        // String-source form of the plain-text overload.
        logger.textMessage(runtimeMask, sourceName, methodName, message);
    }

    public static void textMessage(long runtimeMask, String sourceName, String methodName,
                                   String message,
                                   Object[] messageParameters) {
        // String-source form with a parameter array.
        logger.textMessage(runtimeMask, sourceName, methodName, message, messageParameters);
    }

    public static void textMessage(long runtimeMask, String sourceName, String methodName,
                                   String message,
                                   Object messageParameter) {
        // String-source form with one parameter.
        logger.textMessage(runtimeMask, sourceName, methodName, message, messageParameter);
    }

    public static void textMessage(long runtimeMask, String sourceName, String methodName, String message, Object messageParameter1,
                                   Object messageParameter2) {
        // String-source form with two parameters, the last of the textMessage overloads.
        logger.textMessage(runtimeMask, sourceName, methodName, message, messageParameter1,
                           messageParameter2);
    }
}
