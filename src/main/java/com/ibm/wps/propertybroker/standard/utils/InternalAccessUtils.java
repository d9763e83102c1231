/*
 * Most lookups come in pairs, one taking a portlet request and one taking an HTTP servlet request,
 * so the broker reaches the same user, page, session and window data both from portlet code and
 * from servlet-level code. getHttpServletRequest joins the two worlds by giving the servlet
 * request behind a portlet request.
 */
package com.ibm.wps.propertybroker.standard.utils;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.portal.state.StateManager;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletConfig;
import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * Gives the property broker the portal's request data: the user, page, session, portlet ids
 * and windows of a portlet or servlet request.
 */
public interface InternalAccessUtils {

    User getUser(PortletRequest request);

    User getUser(HttpServletRequest request);

    ObjectID getUserId(PortletRequest request);

    ObjectID getUserId(HttpServletRequest request);

    ObjectID getPageId(PortletRequest request);

    ObjectID getPageId(HttpServletRequest request);

    Object getGlobalSessionId(PortletRequest request);

    Object getGlobalSessionId(HttpServletRequest request);

    /**
     * The definition ID can come either from the portlet's config, which needs no request, or from
     * a request.
     */
    ObjectID getPortletDefinitionId(PortletConfig config);

    ObjectID getPortletDefinitionId(PortletRequest request);

    ObjectID getPortletEntityId(PortletRequest request);

    ObjectID getPortletWindowId(PortletRequest request);

    /**
     * One portlet entity can appear in several windows, so the lookup returns all of them as an
     * array.
     */
    PortletWindow[] getPortletWindowsForEntity(PortletRequest request, ObjectID portletEntityId);

    PortletWindow[] getPortletWindowsForEntity(HttpServletRequest request, ObjectID portletEntityId);

    PortletWindow[] getPortletWindowsOnPage(HttpServletRequest request);

    /**
     * isStandardPortlet below makes the same kind of test for one window at a time.
     */
    PortletWindow[] getStandardPortletWindowsOnPage(HttpServletRequest request);

    boolean isStandardPortlet(PortletWindow portlet);

    HttpServletRequest getHttpServletRequest(PortletRequest request);

    boolean isRelativeURL(String actionFileName);

    Locale getPortalDefaultLocale(PortletRequest request);

    /**
     * The render parameters are read through the StateManager the caller passes in.
     */
    Map getPortletRenderParameters(PortletRequest request, StateManager stateManager);

    boolean isInvocationLocal(HttpServletRequest request);

    boolean isLocalInvocation(PortletRequest request);
}
