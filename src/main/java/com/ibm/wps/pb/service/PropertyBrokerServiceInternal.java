/*
 * Adds hooks that bracket stages of a portlet's life: begin and end pairs for initialising and
 * destroying a concrete portlet, for the event phase, for the page and for each service call. It
 * also carries per-request data keyed by portlet id, action invocation data, login and logout,
 * translated text lookup, two tuning values and the copying of wires between pages.
 * PropertyBrokerServiceConstants.PB_SERVICE_INTERNAL holds this interface's Class object.
 */
package com.ibm.wps.pb.service;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pb.portlet.PropertyListener;
import com.ibm.wps.puma.User;

import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.event.ActionListener;

public interface PropertyBrokerServiceInternal extends PropertyBrokerServiceExtended
{
    public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    /**
     * This takes the concrete portlet together with its listeners and a filter portlet, while the
     * matching endInitConcrete receives only the settings.
     */
    public void beginInitConcrete(PortletSettings settings, PortletConfig portletConfig, Portlet concretePortlet, ActionListener actionListener, PropertyListener propertyListener, Portlet filterPortlet);

    public void endInitConcrete(PortletSettings settings);

    public void beginDestroyConcrete(PortletSettings settings);

    public void endDestroyConcrete(PortletSettings settings);


    public void beginEventPhase(PortletRequest request);

    /**
     * The event-phase hooks split both begin and end into two calls, giving four steps:
     * beginEventPhase, endBeginEventPhase, endEventPhase and endEndEventPhase. Only
     * endBeginEventPhase also takes the PortletConfig.
     */
    public void endBeginEventPhase(PortletRequest request, PortletConfig config);

    public void setThinWrapperMode(PortletRequest request);

    public void endEventPhase(PortletRequest request);

    public void endEndEventPhase(PortletRequest request);


    /**
     * beginPage, beginService, endService and endPage return a String and declare the service
     * exception, whereas endBeginPage and beginEndPage return nothing and declare none.
     */
    public String beginPage(Portlet portlet, PortletRequest request, PortletResponse response)
        throws PropertyBrokerServiceException;

    public void endBeginPage(PortletRequest request, PortletResponse response);

    /**
     * Around a wrapped portlet's render; markup to write before and after its output, or null.
     */
    public String beginService(Portlet portlet, PortletRequest request, PortletResponse response)
        throws PropertyBrokerServiceException;

    public String endService(Portlet portlet, PortletRequest request, PortletResponse response)
        throws PropertyBrokerServiceException;

    public String endPage(Portlet portlet, PortletRequest request, PortletResponse response)
        throws PropertyBrokerServiceException;

    public void beginEndPage(PortletRequest request, PortletResponse response);


    /**
     * Unlike PropertyBroker.login, this login declares no exception.
     */
    public void login(PortletRequest request);

    public void logout(PortletSession session);


    public Object getPageRequestData(PortletRequest request, String portletId);

    public void setPageRequestData(PortletRequest request, String portletId, Object data);


    /**
     * Returns a String; getActionInvocationData below looks data up using a request and a String
     * key.
     */
    public String setActionInvocationData(PortletRequest request, Object data);

    public Object getActionInvocationData(PortletRequest request, String key);


    public String getNLSText(String key, Locale locale);

    public int getMaxLoop();

    public boolean getForceActionProcessing();

    /**
     * Copies the wires of the page to its copy (the favorites' save): the wires' portlet
     * entities are replaced by those that the map gives.
     */
    public void cloneWiresForPage(HttpServletRequest request, Map entityMap, User user, ObjectID page, ObjectID copy, boolean personal)
        throws PropertyBrokerServiceException;
}
