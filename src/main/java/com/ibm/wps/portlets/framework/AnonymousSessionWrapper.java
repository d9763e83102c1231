/*
 * Presents a portlet session to callers whether or not the request already has one, so they need
 * not test for anonymous users. getSessionWrapper reuses a wrapper stored as a request attribute,
 * or else builds one. A new wrapper wraps getPortletSession(false), and when that is null it backs
 * every attribute call with a private Hashtable instead. Each method branches on whether session
 * is null, either delegating to the real session or answering from the table and the wrapper's
 * creation Date. Since the wrapper is cached on the request, later calls in the same request share
 * one table.
 */
package com.ibm.wps.portlets.framework;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSessionContext;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.User;

/**
* Session Wrapper class to eliminate 
* testing for anonymous users
*/
public class AnonymousSessionWrapper
    implements PortletSession {

    PortletSession session = null;
    Hashtable hashtable = null;
    /**
     * Time the wrapper was built; it stands in for creation time, last-accessed time and id when
     * there is no real session.
     */
    Date creationTime = new Date();

    public static AnonymousSessionWrapper getSessionWrapper(PortletRequest portletRequest) {
        AnonymousSessionWrapper sw = (AnonymousSessionWrapper)portletRequest.getAttribute("com.ibm.wps.portlets.sql.sessionwrapper");
        if (sw == null)
            return new AnonymousSessionWrapper(portletRequest);
        return sw;
    }

    public static AnonymousSessionWrapper getPortletSession(PortletRequest portletRequest) {
        return getSessionWrapper(portletRequest);
    }

    /**
     * Wraps the request's existing session, or a local table when there is none,
     * and stores the wrapper on the request.
     */
    private AnonymousSessionWrapper(PortletRequest portletRequest) {
        session = portletRequest.getPortletSession(false);
        if (session == null)
            hashtable = new Hashtable();
        portletRequest.setAttribute("com.ibm.wps.portlets.sql.sessionwrapper", this);
    }

    public Object getAttribute(String name) {
        if (session == null)
            return hashtable.get(name);
        return session.getAttribute(name);
    }

    public void removeAttribute(String name) {
        if (session == null)
            hashtable.remove(name);
        else
            session.removeAttribute(name);
    }

    public void setAttribute(String name, Object value) {
        if (session == null)
            try { hashtable.put(name, value); } catch (NullPointerException npe) {}
        else
            session.setAttribute(name, value);
    }

    public Enumeration getAttributeNames() {
        if (session == null)
            return hashtable.keys();
        return session.getAttributeNames();
    }

    public long getCreationTime() {
        if (session == null)
            return creationTime.getTime();
        return session.getCreationTime();
    }

    public long getLastAccessedTime() {
        if (session == null)
            return creationTime.getTime();
        return session.getLastAccessedTime();
    }

    public User getUser() {
        if (session == null)
            return null;
        return session.getUser();
    }

    public String getId() {
        // Without a session the id is the creation Date's toString text, so it stays the same for
        // every call on this wrapper.
        if (session == null)
            return creationTime.toString();
        return session.getId();
    }

    public void setMaxInactiveInterval(int sec) {
        if (session != null)
            session.setMaxInactiveInterval(sec);
    }

    public int getMaxInactiveInterval() {
        // -1 is returned when no session exists, and setMaxInactiveInterval ignores its argument
        // in that case.
        if (session == null)
            return -1;
        return session.getMaxInactiveInterval();
    }

    public HttpSessionContext getSessionContext() {
        return null;
    }

    public Object getValue(String name) {
        return getAttribute(name);
    }

    public String[] getValueNames() {
        if (session == null) {
            // The array is sized to the table's current entry count and filled from its keys,
            // which are Strings because setAttribute only takes String names.
            String[] names = new String[hashtable.size()];
            Enumeration e = hashtable.keys();
            try { for (int i = 0; e.hasMoreElements(); i++)
                names[i] = (String)e.nextElement(); }
            catch (NoSuchElementException nsee) {}
            return names;
        }
        return session.getValueNames();
    }

    public void putValue(String name, Object object) {
        setAttribute(name, object);
    }

    public void removeValue(String name) {
        removeAttribute(name);
    }

    public void invalidate()
            throws IllegalStateException {
        if (session == null)
            hashtable = new Hashtable();
        else
            session.invalidate();
    }

    public boolean isNew() {
        // A table-backed wrapper always reports itself as new.
        if (session == null)
            return true;
        return session.isNew();
    }

    public ServletContext getServletContext() {
        return null;
    }
}
