package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletSession;
import com.ibm.wps.pe.pc.legacy.util.NamespaceMapper;
import com.ibm.wps.pe.pc.legacy.util.NamespaceMapperAccess;
import com.ibm.wps.pe.pc.legacy.util.SessionBindingMap;
import com.ibm.wps.pe.util.ThreadAttributesManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.User;
import org.apache.pluto.PortletContainerServices;

/**
 * The legacy portlet's session: a view of the servlet session that holds the attributes of one
 * portlet (its session scope, the caiid of the session data) under that scope's namespace, and
 * the container's own attributes for it under the PRIVATE namespace, where PortletSessionManager
 * also keeps the session data. Id, timeout and new-state are the servlet session's.
 */
public class PortletSessionImpl implements PortletSession, InternalPortletSession {

    private static final String PRIVATE = "PRIVATE";

    private final PortletSessionData sessionData;

    private HttpSession httpSession;

    public PortletSessionImpl(PortletSessionData sessionData, HttpSession httpSession) {
        this.sessionData = sessionData;
        this.httpSession = httpSession;
    }

    public PortletSessionData getSessionData() {
        return sessionData;
    }

    public HttpSession getServletSession() {
        return httpSession;
    }

    public HttpSession getHttpSession() {
        return httpSession;
    }

    public ObjectID getScope() {
        return sessionData.getCaiid();
    }

    public void setHttpSession(HttpSession httpSession) {
        this.httpSession = httpSession;
    }

    /** Sets the last accessed time of the portlet session to now. */
    public void access() {
        sessionData.access();
    }

    private String namespace() {
        return sessionData.getCaiid().toString();
    }

    private static NamespaceMapper mapper() {
        return NamespaceMapperAccess.getNamespaceMapper();
    }

    public Object getAttribute(String name) {
        return httpSession.getAttribute(mapper().encode(namespace(), name));
    }

    public void setAttribute(String name, Object value) {
        httpSession.setAttribute(mapper().encode(namespace(), name), value);
    }

    public void removeAttribute(String name) {
        httpSession.removeAttribute(mapper().encode(namespace(), name));
    }

    public Enumeration getAttributeNames() {
        final List names = new ArrayList();
        for (Enumeration en = httpSession.getAttributeNames(); en.hasMoreElements();) {
            final String name = (String) en.nextElement();
            if (mapper().isInNamespace(namespace(), name)) {
                names.add(mapper().decode(namespace(), name));
            }
        }
        return Collections.enumeration(names);
    }

    public Object getPrivateAttribute(String name) {
        return httpSession.getAttribute(mapper().encode(PRIVATE, namespace(), name));
    }

    public void setPrivateAttribute(String name, Object value) {
        httpSession.setAttribute(mapper().encode(PRIVATE, namespace(), name), value);
    }

    public void removePrivateAttribute(String name) {
        httpSession.removeAttribute(mapper().encode(PRIVATE, namespace(), name));
    }

    public Enumeration getPrivateAttributeNames() {
        final List names = new ArrayList();
        for (Enumeration en = httpSession.getAttributeNames(); en.hasMoreElements();) {
            final String name = (String) en.nextElement();
            if (mapper().isInNamespace(PRIVATE, namespace(), name)) {
                names.add(mapper().decode(PRIVATE, namespace(), name));
            }
        }
        return Collections.enumeration(names);
    }

    /** Removes every attribute of the portlet; the container's private ones stay. */
    public void removeAttributes() {
        for (Enumeration en = getAttributeNames(); en.hasMoreElements();) {
            removeAttribute((String) en.nextElement());
        }
    }

    /** Ends the portlet session only: its attributes and its private data, the session data too. */
    public void invalidate() {
        removeAttributes();
        for (Enumeration en = getPrivateAttributeNames(); en.hasMoreElements();) {
            removePrivateAttribute((String) en.nextElement());
        }
    }

    /** The user of the portlet request that the container is serving on this thread. */
    public User getUser() {
        final PortletRequest request = (PortletRequest) ThreadAttributesManager
                .getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETREQUEST");
        return request == null ? null : request.getUser();
    }

    public long getCreationTime() {
        return sessionData.getCreationTime();
    }

    public long getLastAccessedTime() {
        return sessionData.getLastAccessedTime();
    }

    public String getId() {
        return httpSession.getId();
    }

    public boolean isNew() {
        return httpSession.isNew();
    }

    public int getMaxInactiveInterval() {
        return httpSession.getMaxInactiveInterval();
    }

    public void setMaxInactiveInterval(int interval) {
        httpSession.setMaxInactiveInterval(interval);
    }

    public ServletContext getServletContext() {
        return httpSession.getServletContext();
    }

    public HttpSessionContext getSessionContext() {
        return httpSession.getSessionContext();
    }

    public Object getValue(String name) {
        return getAttribute(name);
    }

    public void putValue(String name, Object value) {
        setAttribute(name, value);
    }

    public void removeValue(String name) {
        removeAttribute(name);
    }

    public String[] getValueNames() {
        return (String[]) Collections.list(getAttributeNames()).toArray(new String[0]);
    }

    /**
     * The map stored in the servlet session under the given (already namespaced) name; with create,
     * a new one is stored when there is none. The map tells its values when it is bound or unbound.
     */
    public static Map getNamespacedMap(String name, HttpSession session, boolean create) {
        Map map = (Map) session.getAttribute(name);
        if (map == null && create) {
            map = new SessionBindingMap(PortletContainerServices.getUniqueContainerName());
            session.setAttribute(name, map);
        }
        return map;
    }

    public static void removeNamespacedMap(String name, HttpSession session) {
        session.removeAttribute(name);
    }
}
