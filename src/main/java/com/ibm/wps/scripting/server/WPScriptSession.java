package com.ibm.wps.scripting.server;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.scripting.wire.Ticket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

/**
 * Handles a HTTP Session for the client.
 */
final class WPScriptSession implements HttpSession {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2005"
            + " - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Instance of the class's <code>Logger</code>.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(
            (WPScriptSession.wpScriptSessionClass == null) ? (wpScriptSessionClass = classForName( "com.ibm.wps.scripting.server.WPScriptSession")) : WPScriptSession.wpScriptSessionClass);

    /**
     * This constant declares the default timeout of the session {currently this value is 480 secs}.
     */
    public static final int IDLE_TIMEOUT = 480;
    /**
     * The ticket representing the user's logon information.
     */
    private final Ticket sessionTicket;
    /**
     * The user object.
     */
    private final User sessionUser;
    /**
     * Holds all attribute values for this session.
     */
    private final Map sessionValues = Collections.synchronizedMap(new HashMap());
    /**
     * The locale of the user connected to this session.
     */
    private final Locale iLocale;
    /**
     * The oid of the virtual portal assigned to the scripting session.
     */
    private ObjectID iVp;
    /**
     * The session Identifier.
     */
    private final String sessionIdentifier;
    /**
     * The last access time.
     */
    private long lastAccessedTime;
    /**
     * The time where this session was created.
     */
    private final long creationTime;
    /**
     * The current timeout period in seconds.
     */
    private int idleTimeout;
    /**
     * Validation flag.
     */
    private boolean isValid = true;
    /**
     * The change tracker of this session.
     */
    private ChangeTracker tracker;

    /**
     * The constructor takes the parameter and creates an instance of <code>WPScriptSession</code>.
     * @param ticket Reference to the ticket holding this session.
     * @param user Reference to the user for this session.
     * @param locale The locale of the user.
     * @throws ServerException Thrown if the ticket or the user is <code>null</code>.
     */
    public WPScriptSession(Ticket ticket, User user, Locale locale) throws ServerException {
        // The null checks run before any field is set, so a constructed session always has a
        // ticket and a user. The locale is not checked and may be null.
        if (ticket == null) {
            throw new ServerException(ServerMessages.ERROR_OBJECT_NULL_1, new Object[]{"Ticket"});
        }
        if (user == null) {
            throw new ServerException(ServerMessages.ERROR_OBJECT_NULL_1, new Object[]{"User"});
        }
        this.sessionTicket = ticket;
        this.sessionUser = user;
        this.iLocale = locale;
        // The identifier is captured once here, and getId returns this same string for the
        // session's lifetime.
        this.sessionIdentifier = this.toString();
        // Both times share one timestamp, so a new session starts with zero idle time.
        this.creationTime = this.lastAccessedTime = System.currentTimeMillis();
        // The default is 480 seconds, which is 8 minutes.
        this.idleTimeout = IDLE_TIMEOUT;
    }

    /**
     * Sets the <code>ChangeTracker</code> of this session.
     */
    public void setChangeTracker(ChangeTracker changeTracker) {
        this.tracker = changeTracker;
    }

    /**
     * Gets the <code>ChangeTracker</code> of this session, or <code>null</code> if none is set.
     */
    public ChangeTracker getChangeTracker() {
        return this.tracker;
    }

    /**
     * Resolves the <code>ChangeTracker</code>, if one is set.
     */
    public void syncChangeTracker() {
        // There is nothing to resolve when no tracker was set or when invalidate has already
        // disposed it.
        if (this.tracker == null) {
            return;
        }
        this.tracker.resolve();
    }

    /**
     * Return the last time the framework received a request for this session.
     * @return Returns the last access time.
     */
    public long getLastAccessedTime() {
        return this.lastAccessedTime;
    }

    /**
     * Returns the creation time of this session, in milliseconds since
     * 00:00:00 1970 GMT.
     * @return Returns the creation time.
     */
    public long getCreationTime() {
        return this.creationTime;
    }

    /**
     * This method sets the lastAccessTime to the current time.
     */
    public void touch() throws IllegalStateException {
        // Validity is not checked, so an invalidated session can still be touched.
        this.lastAccessedTime = System.currentTimeMillis();
    }

    /**
     * Associates a <code>value</code> with a <code>name</code>.
     * @param name  Name of the object to be added.
     * @param value Object added to the session.
     */
    public void setAttribute(String name, Object value) throws IllegalStateException {
        // The synchronized map makes each put atomic. HashMap accepts a null name and a null
        // value.
        sessionValues.put(name, value);
    }

    /**
     * Returns the object bound with the specified <code>name</code> in this session, or null if no object is bound
     * under the <code>name</code>.
     * @param name Name of the object to be fetched.
     * @return Returns the object bound with the name in this session
     */
    public Object getAttribute(String name) throws IllegalStateException {
        return sessionValues.get(name);
    }

    /**
     * Removes the object bound with the specified <code>name</code> from this session. If the session does not have an
     * object bound with the specified <code>name</code>, this method does nothing.
     * @param name Name of the object to removed from this session.
     */
    public void removeAttribute(String name) {
        sessionValues.remove(name);
    }

    /**
     * Returns an <code>Enumeration</code> of <code>String</code> objects containing the names of the objects bound to
     * this session.
     * @return Returns an <code>Enumeration</code> of <code>String</code> objects.
     */
    public Enumeration getAttributeNames() {
        // The enumeration is over a copy of the key set taken under the map's lock, so later
        // attribute changes do not show through it.
        synchronized (sessionValues) {
            return Collections.enumeration(new ArrayList(sessionValues.keySet()));
        }
    }

    /**
     * Returns <code>true</code> if this session is valid.
     * @return Returns <code>true</code> if the session is valid.
     */
    public boolean isValid() {
        return isValid;
    }

    /**
     * Throws a <code>ServerException</code> in case the session is invalid.
     * @throws ServerException if the session is invalid.
     */
    private void checkValidSession() throws ServerException {
        if (!isValid) {
            throw new ServerException(ServerMessages.ERROR_INVALID_SESSION_0);
        }
    }

    /**
     * Returns the identifier of this session.
     * @return Returns the identifier of this session.
     */
    public final String getId() {
        return sessionIdentifier;
    }

    /**
     * Returns the idle timeout in seconds.
     * @return Returns the idle timeout in seconds.
     */
    public final int getMaxInactiveInterval() {
        return idleTimeout;
    }

    /**
     * Sets the idle timeout in seconds.
     * @param secs The new idle timeout in seconds.
     */
    public final void setMaxInactiveInterval(int secs) {
        this.idleTimeout = secs;
    }

    /**
     * This method returns true if this session has been idle longer than its timeout at the specified time
     * @param now reference time in milliseconds
     * @return true if this session would expire now, else false
     */
    /* package */final boolean isExpired(long now) {
        // Integer division truncates, so partial seconds are dropped. For example, 480999 ms idle
        // gives 480 s, which does not expire at the default 480. 481000 ms gives 481 s, which
        // does. If now is before the last access, the result is negative and never expires.
        int idleSecs = (int) ((now - this.lastAccessedTime) / 1000);
        // The comparison is strict. A timeout of 0 expires only once a full second has passed, and
        // a negative timeout never expires.
        return this.idleTimeout >= 0 && idleSecs > this.idleTimeout;
    }

    /**
     * Invalidates this session: flushes the model cache, disposes the change tracker and clears all attributes.
     */
    public synchronized void invalidate() {
        try {
            // Synchronized with this early return, a second or concurrent call does nothing.
            if (!isValid) {
                return;
            }
            //Flushes the cache
            Butler.flushModelCache(this);
            // The flag is cleared only after the flush succeeds. If flushModelCache throws, the
            // session stays valid with its tracker and attributes intact, so a later invalidate
            // runs the whole sequence again.
            isValid = false;
            if (this.tracker != null) {
                this.tracker.dispose();
                // Clearing the reference turns syncChangeTracker into a no-op after invalidation.
                this.tracker = null;
            }
            this.sessionValues.clear();
        } catch (ServerException e) {
            // The exception is only logged, never rethrown. Callers can tell the outcome only from
            // isValid.
            if (logger.isLogging(100)) {
                logger.message(100, "WPScriptSession.invalidate", ServerMessages.ERROR_INTERNAL0_0, e);
            }
        }
    }

    /**
     * Not supported
     */
    public final String[] getValueNames() {
        // These legacy accessors are disconnected from the attribute map. A value stored with
        // setAttribute is never returned by getValue.
        return null;
    }

    /**
     * Not supported
     */
    public final void putValue(String name, Object value) {
    }

    /**
     * Not supported
     */
    public final Object getValue(String name) {
        return null;
    }

    /**
     * Not supported
     */
    public final void removeValue(String name) {
    }

    /**
     * Not supported
     */
    public final HttpSessionContext getSessionContext() {
        return null;
    }

    /**
     * Not supported
     */
    public final ServletContext getServletContext() {
        return null;
    }

    /**
     * Not supported
     */
    public final boolean isNew() {
        return false;
    }

    /**
     * @return Returns the locale (the locale of the user which is connected to this scripting session).
     */
    public final Locale getLocale() {
        return iLocale;
    }

    /**
     * @return Returns the iVp.
     */
    public final ObjectID getvp() {
        return iVp;
    }

    /**
     * @param pVp The iVp to set.
     */
    public final void setvp(ObjectID pVp) {
        iVp = pVp;
    }

    /**
     * Get User for this session
     * @return user
     */
    public User getUser() {
        return sessionUser;
    }

    /**
     * Get Ticket for this session
     * @return ticket
     */
    public Ticket getTicket() {
        return sessionTicket;
    }
    /**
     * This is filled lazily by the logger initializer the first time the class is loaded.
     */
    static Class wpScriptSessionClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Turning the checked exception into an Error lets it be thrown from the static logger
            // initializer.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
