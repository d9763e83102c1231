/*
 * Presents a legacy Jetspeed portlet session as a standard javax.portlet session. The legacy
 * session has one attribute space, which the adapter treats as portlet scope. Scoped reads, writes
 * and removes act on it only for PORTLET_SCOPE. For any other scope they return null or an empty
 * result, or do nothing. The optional legacy context is kept only so that getPortletContext can
 * wrap it through the factory.
 */
package com.ibm.portal.portlet.apiconvert;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Adapter class to provide access to the Jetspeed implementation of
 * PortletSession for the new Portlet API
 * 
 * 
 */
class PortletSession implements javax.portlet.PortletSession {
    private final static String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Exemplar Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software.";

    private org.apache.jetspeed.portlet.PortletSession jetspeedSession;

    /**
     * May be null; getPortletContext then throws.
     */
    private org.apache.jetspeed.portlet.PortletContext jetspeedContext;

    PortletSession(org.apache.jetspeed.portlet.PortletSession jetspeedSession,
            org.apache.jetspeed.portlet.PortletContext jetspeedContext) {
        this.jetspeedSession = jetspeedSession;
        this.jetspeedContext = jetspeedContext;
    }

    public Object getAttribute(String name) {
        return jetspeedSession.getAttribute(name);
    }

    /**
     * Any scope other than PORTLET_SCOPE, such as application scope, yields null even when the
     * legacy session holds that name.
     */
    public Object getAttribute(String name, int scope) {
        if (scope == javax.portlet.PortletSession.PORTLET_SCOPE)
            return this.getAttribute(name);
        else
            return null;
    }

    public Enumeration getAttributeNames() {
        return jetspeedSession.getAttributeNames();
    }

    /**
     * Non-portlet scopes get a fresh empty enumeration rather than null.
     */
    public Enumeration getAttributeNames(int scope) {
        if (scope == javax.portlet.PortletSession.PORTLET_SCOPE)
            return getAttributeNames();
        return Collections.enumeration(Collections.EMPTY_LIST);
    }


    public long getCreationTime() {
        return jetspeedSession.getCreationTime();
    }

    public String getId() {
        return jetspeedSession.getId();
    }

    public long getLastAccessedTime() {
        return jetspeedSession.getLastAccessedTime();
    }

    public int getMaxInactiveInterval() {
        return jetspeedSession.getMaxInactiveInterval();
    }

    public void invalidate() {
        jetspeedSession.invalidate();
    }

    public boolean isNew() {
        return jetspeedSession.isNew();
    }

    public void removeAttribute(String name) {
        jetspeedSession.removeAttribute(name);

    }

    /**
     * For any other scope the call is ignored and nothing is removed.
     */
    public void removeAttribute(String name, int scope) {
        if (scope == javax.portlet.PortletSession.PORTLET_SCOPE)
            removeAttribute(name);

    }

    public void setAttribute(String name, Object value) {
        jetspeedSession.setAttribute(name, value);

    }

    /**
     * A value stored with a non-portlet scope is dropped without error; a later read in that scope
     * returns null anyway.
     */
    public void setAttribute(String name, Object value, int scope) {
        if (scope == javax.portlet.PortletSession.PORTLET_SCOPE)
            setAttribute(name, value);

    }

    public void setMaxInactiveInterval(int interval) {
        jetspeedSession.setMaxInactiveInterval(interval);

    }

    /**
     * Each call makes a new context adapter through the factory.
     */
    public javax.portlet.PortletContext getPortletContext() {
        if (jetspeedContext == null)
            throw new UnsupportedOperationException(
                    "This method is only supported if the jetspeed context has been provided");
        return APIConverterFactory.getInstance().getPortletContext(
                jetspeedContext);
    }

    /**
     * Builds a fresh HashMap by walking the attribute names and reading each value. Later session
     * changes do not show in it, and changes to the map do not reach the session.
     */
    public Map<String, Object> getAttributeMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        Enumeration en = getAttributeNames();
        while (en.hasMoreElements()) {
            String key = (String) en.nextElement();
            map.put(key, getAttribute(key));
        }
        return map;
    }

    public Map<String, Object> getAttributeMap(int scope) {
        
        // Other scopes get an immutable empty map, unlike the mutable map returned for portlet
        // scope.
        if (scope == javax.portlet.PortletSession.PORTLET_SCOPE)
            return getAttributeMap();
        return Collections.<String, Object>emptyMap();
    }

}
