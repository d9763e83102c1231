/*
 * Carries a legacy portlet action for one portlet window and request, and runs it during prepare.
 * The action is given either as a ready PortletAction or as a string, which setActionString wraps
 * in a DefaultPortletAction. prepare invokes the window's portlet with this event. Then, if the
 * portlet's servlet listeners or its redirect init parameter ask for it, it answers the action
 * with a redirect to a portlet URI built from the request's parameters and any changed window
 * state. An inactive portlet definition gets neither the invocation nor the redirect.
 */
package com.ibm.wps.pe.pc.legacy.event;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProvider;
import com.ibm.wps.util.ListenerConverter;

import java.io.IOException;

import javax.portlet.PortletException;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.pluto.PortletContainerException;
import org.apache.pluto.om.common.Parameter;

public class ActionEventImpl extends InstanceEventImpl implements ActionEvent {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US "
                                                  + "Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger logger = LogManager.getLogManager().getLogger(ActionEventImpl.class);

    /**
     * Action handed to the portlet. It is set directly by setAction or built from a string by
     * setActionString, and is null until one of them is called.
     */
    private PortletAction action     = null;

    /**
     * String last passed to setActionString. setAction does not touch it, so after a setAction
     * call it can differ from the action object.
     */
    private String        actionString;

    private static final String COMPONENT_NAME = "portletcontainer";

    public ActionEventImpl(PortletWindow portletWindow, PortletRequest request) {
        super(portletWindow, request);
    }

    public org.apache.jetspeed.portlet.PortletAction getAction() {
        if (logger.isLogging(112))
        {
            logger.entry(112,"getAction");
            logger.exit(112,"getAction", new Object[] {action});
        }
        return this.action;
    }

    public String getActionString() {
        if (logger.isLogging(112))
        {
            logger.entry(112,"getActionString");
            logger.exit(112,"getActionString", new Object[] {actionString});
        }
        return this.actionString;
    }

    /**
     * Keeps both fields in step: it stores the string and wraps the same string in a new
     * DefaultPortletAction, replacing any action set earlier.
     */
    public void setActionString(String action) {
        boolean tracing = logger.isLogging(112);
        if (tracing)
        {
            logger.entry(112,"setActionString", action);
        }

        this.actionString = action;
        this.action = new DefaultPortletAction(action);

        if (tracing)
        {
            logger.exit(112,"setActionString");
        }
    }

    /**
     * Replaces only the action object; actionString keeps its earlier value, which is null if
     * setActionString was never called.
     */
    public void setAction(PortletAction action) {
        boolean tracing = logger.isLogging(112);
        if (tracing)
        {
            logger.entry(112,"setAction", action);
        }

        this.action = action;

        if (tracing)
        {
            logger.exit(112,"setAction");
        }
    }

    /**
     * Runs the action and redirects when configured. Any exception from includePortlet or from the
     * redirect propagates, and the exit trace is then not written.
     */
    public void prepare(EventEnvironment evtEnv) throws PortletException, PortletContainerException, IOException {
        if (logger.isLogging(112))
        {
            logger.entry(112,"prepare", evtEnv);
        }

        PortletDefinition portletDefinition = (PortletDefinition) getPortletWindow().getPortletEntity().getPortletDefinition();

        // An inactive definition skips both the invocation and the redirect. The window state is
        // read before includePortlet so that a state change made by the portlet while handling the
        // action can be detected afterwards.
        if(portletDefinition.isActive())
        {
            // save current state
            org.apache.jetspeed.portlet.PortletWindow.State oldState = getRequest().getWindow().getWindowState();

            // invoke portlet
            evtEnv.includePortlet(200, getPortletWindow(), this);

            // decide whether to send redirect
            boolean doRedirect = false;
            ServletDefinition servletDD = (ServletDefinition) portletDefinition.getServletDefinition();

            // The servlet listener setting is checked first; the init parameter is only consulted
            // when that check is false.
            if (ListenerConverter.isPortletActionRedirect(servletDD.getListeners())) {
                if (logger.isLogging(112))
                    logger.text(112,"prepare","redirect indicated by servlet init-parameter");
                doRedirect = true;
            } else {
                Parameter prop = (Parameter) portletDefinition.getInitParameterSet().get("com.ibm.wps.portlet.action.redirect");
                // "true" in any letter case turns the redirect on, e.g. "TRUE". A missing
                // parameter or any other value leaves it off.
                if ((prop != null) && (prop.getValue().equalsIgnoreCase("true"))) {
                    if (logger.isLogging(112))
                        logger.text(112,"prepare","redirect indicated by portlet setting");
                    doRedirect = true;
                }
            }

            if (doRedirect) {
                if (logger.isLogging(112))
                    logger.text(112,"prepare","redirect indicated for portlet window "+getPortletWindow());
                
                // an action to go somewhere else; convert to GET and redirect to it
                DynamicInformationProvider dip = InformationProvider.getDynamicProvider(getRequest());
                
                // set new state for target of redirect, but reset if unchanged
                org.apache.jetspeed.portlet.PortletWindow.State newState = getRequest().getWindow().getWindowState();
                // An unchanged state is passed as null rather than repeated. If the portlet
                // switched the window to another state, that new state is passed; if it left the
                // state as it was, null is passed.
                if (newState.equals(oldState)) newState = null;

                String redirectLocation = dip.getPortletURI(this.getPortletWindow(), newState, null, getRequest().getParameterMap());
                if (logger.isLogging(112))
                    logger.text(112,"prepare","redirect to: "+redirectLocation);

                // The redirect is sent only after the portlet has run, so the URI reflects any
                // window state the portlet set while handling the action.
                dip.sendRedirect(redirectLocation);
            }
        }

        if (logger.isLogging(112))
        logger.exit(112,"prepare");
    }
}
