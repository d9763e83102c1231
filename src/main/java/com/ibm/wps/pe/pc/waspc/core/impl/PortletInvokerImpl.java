/*
 * Copies or removes the portlet scoped session attributes of one portal window in the session of
 * the request given to the constructor. Both operations match attribute names against the prefix
 * "javax.portlet.p.<window id>?", work on a snapshot of the names, and do nothing when the request
 * has no session.
 */
package com.ibm.wps.pe.pc.waspc.core.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wsspi.portletcontainer.PortletContainerException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The invoker of the standard portlets' container, with the members that the web module
 * definitions call: a window's portlet scoped session attributes (the
 * "javax.portlet.p.&lt;window id&gt;?" names) in the request's session are copied to another
 * window or removed.
 */
public class PortletInvokerImpl
{
    private static final String PORTLET_SCOPE_NAMESPACE = "javax.portlet.p.";

    private final HttpServletRequest request;

    public PortletInvokerImpl(HttpServletRequest request, HttpServletResponse response)
    {
        this.request = request;
    }

    public void copyPortletSession(PortletWindow source, PortletWindow target) throws PortletException, PortletContainerException
    {
        // getSession(false) keeps these calls from creating a session just to copy or clear
        // attributes; with no session there is nothing to act on.
        final HttpSession session = request.getSession(false);
        if (session == null)
            return;
        final String from = prefix(source);
        final String to = prefix(target);
        // The suffix after the prefix is kept, so with source id A and target id B the name
        // "javax.portlet.p.A?count" is copied to "javax.portlet.p.B?count"; target attributes with
        // other names are left as they are.
        for (String name : names(session))
            if (name.startsWith(from))
                session.setAttribute(to + name.substring(from.length()), session.getAttribute(name));
    }

    public void removePortletWindow(PortletWindow window) throws PortletException, PortletContainerException
    {
        final HttpSession session = request.getSession(false);
        if (session == null)
            return;
        final String prefix = prefix(window);
        for (String name : names(session))
            if (name.startsWith(prefix))
                session.removeAttribute(name);
    }

    private static String prefix(PortletWindow window)
    {
        // The trailing '?' ends the id, so the prefix of window "1" does not match the attributes
        // of window "12".
        return PORTLET_SCOPE_NAMESPACE + window.getId() + '?';
    }

    private static List<String> names(HttpSession session)
    {
        // The names are copied into a list first because the loops set and remove session
        // attributes while they run.
        return new ArrayList<String>(Collections.list(session.getAttributeNames()));
    }
}
