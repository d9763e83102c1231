package com.ibm.wps.pe.pc.legacy.event;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProvider;
import com.ibm.wps.pe.pc.legacy.util.PortletActionManager;
import com.ibm.wps.util.ListenerConverter;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletException;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.pluto.PortletContainerException;
import org.apache.pluto.om.common.Parameter;

/**
 * This event indicates that a portlet needs to handle an action. 
 * It can be dispatched using a {@link EventEnvironment environment}.
 * 
 * 
 */

public class ActionEventImpl extends InstanceEventImpl implements ActionEvent, DispatchableEvent {

    /**
     * The copyright.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Logger.
     */
    private final static Logger logger = LogManager.getLogManager().getLogger(ActionEventImpl.class);

    /**
     * The action reference.
     */
    private String actionReference;

    /**
     * The portlet action.
     */
    private PortletAction action = null;

    /**
     * The simple action string.
     */
    private String actionString = null;

    /**
     * Whether this action is the one that originally launched the portlet 
     */
    private final boolean originalAction;

    /**
     * Optional map with string to object mapping for additional request 
     * attributes.
     */
    private Map additionalAttributes;

    /**
     * Kept for loading a stored action and for building the redirect after the action.
     */
    private final PortletResponse response;

    /**
     * Constructor for actionEvent with a full-blown portal action.
     * 
     * @param action
     *            the action object.
     * @param portlet
     *            the portlet window targeted by the action.
     * @param request
     *            the request
     * @param response
     *            the response
     * @param actionReference
     *            the action reference string.
     */
    public ActionEventImpl(PortletWindow portlet, PortletRequest request, PortletResponse response,
            PortletAction action, String actionReference) {
        super(portlet, request);
        this.response = response;
        // Events built from an action object or reference always count as original, so they are
        // eligible for a redirect.
        originalAction = true;
        // Exactly one of action and actionReference is set, and a given action wins. A reference
        // that is no simple action's is always loaded from the session later.
        if (action != null) {
            this.action = action;
        } else {
            if (actionReference == null) {
                throw new IllegalArgumentException("action reference must not be null");
            }
            this.actionReference = actionReference;
            // a simple action's reference (PortletURI.addAction(String)) names the action; the
            // reference is the one PortletActionManager has just put on this thread
            this.actionString = PortletActionManager.getSimpleAction();
        }
    }

    /**
     * Constructor for actionEvent with a simple action string.
     * 
     * @param originalAction
     *            whether this is the action that originally launched the portlet.
     * @param portlet
     *            the target of the action.
     * @param request
     *            the request
     * @param response
     *            the response
     * @param simpleActionString
     *            the simple action string to transport the action.
     */
    public ActionEventImpl(PortletWindow portlet, PortletRequest request, PortletResponse response,
            String simpleActionString, boolean originalAction) {
        super(portlet, request);
        this.response = response;
        this.originalAction = originalAction;

        if (simpleActionString == null) {
            throw new IllegalArgumentException("action string must not be null");
        }
        this.actionString = simpleActionString;
        // actionReference stays null on this path, so resolveActionReference does nothing for
        // these events.
        this.action = new DefaultPortletAction(simpleActionString);
    }

    /**
     * @see org.apache.jetspeed.portlet.event.ActionEvent#getAction()
     */
    public PortletAction getAction() {
        if (logger.isLogging(112)) {
            logger.entry(112, "getAction");
            logger.exit(112, "getAction", new Object[] { action });
        }

        return action;
    }

    /**
     * Get the simple action string.
     * 
     * @return the action string or null when a PortletAction has been set.
     */
    public String getActionString() {
        if (logger.isLogging(112)) {
            logger.entry(112, "getActionString");
            logger.exit(112, "getActionString", new Object[] { actionString });
        }

        return actionString;
    }

    /**
     * Set additional request attributes to be placed in the HTTP request attributes.
     *  
     * @param additionalAttributes map with string to object mapping for additional request 
     * attributes.
     */
    public void setAdditionalAttributes(Map additionalAttributes) {
        this.additionalAttributes = additionalAttributes;
    }

    /**
     * Fetches a previous stored action from the current portlet session.
     * 
     * 
     * @param session
     *            the session
     */
    public void resolveActionReference(HttpSession session) {
        // Returns early when an action object or a simple string was supplied.
        if (actionReference == null) {
            // nothing to do!
            return;
        }

        final boolean tracing = logger.isLogging(112);

        if (actionString == null) {
            // fetch the stored action from the session
            PortletAction act = PortletActionManager.getStoredPortletAction(actionReference,
                    getPortletWindow(), getRequest(), response, session);
            if (tracing) {
                logger.text(112, "preService", "action loaded from session: " + act);
            }
            // A missing stored action is an error; there is no fallback, and action would
            // otherwise stay null.
            if (act == null) {
                throw new IllegalStateException("No portlet action found in session");
            }
            action = act;
        } else {
            // try to reconstruct the action
            // if that fails, take the simple action 
            if (tracing) {
                logger.text(112, "preService", "simple action found: " + actionString);
            }
            PortletAction act = PortletActionManager.getStoredPortletAction(actionReference,
                    getPortletWindow(), getRequest(), response, session);
            if (act != null) {
                action = act;
            }
        }

    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.event.DispatchableEvent#prepare(com.ibm.wps.pe.pc.legacy.event.EventEnvironment)
     */
    public void prepare(EventEnvironment environment) throws PortletException, PortletContainerException, IOException {
        if (logger.isLogging(112))
            logger.entry(112, "prepare", environment);

        useEnvironment(environment);

        // Attributes are set before the portlet is included so the portlet can see them. Keys must
        // be Strings.
        if (additionalAttributes != null) { // add the additional attributes to the request
            if (logger.isLogging(112))
                logger.text(112, "prepare", "additional request attributes: " + additionalAttributes);

            Iterator it = additionalAttributes.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry)it.next();
                getRequest().setAttribute((String)entry.getKey(), entry.getValue());
            }
        }

        // An inactive portlet is silently skipped: there is no include and no redirect.
        PortletDefinition pdef = getPortletWindow().getPortletEntity().getPortletDefinition();

        if (pdef.isActive()) {
            // The state is captured before the include so that a state change made during the
            // action can be detected afterwards.
            org.apache.jetspeed.portlet.PortletWindow.State oldState = getRequest().getWindow().getWindowState();
            
            environment.includePortlet(200, getPortletWindow(), this);

            // Only original actions may redirect; events built with originalAction false never do.
            if (originalAction && checkForRedirect(pdef)) {
                if (logger.isLogging(112))
                    logger.text(112, "prepare", "redirect indicated for portlet window " + getPortletWindow());
                
                DynamicInformationProvider dip = InformationProvider.getDynamicProvider(getRequest(), response);
                
                // now send a redirect to itself with the action 
                org.apache.jetspeed.portlet.PortletWindow.State newState = getRequest().getWindow().getWindowState();
                
                // Only a changed state is passed on; an unchanged one becomes null.
                if (newState.equals(oldState))
                    newState = null;
                
                // The current request parameters are carried into the redirect URI.
                String redirect = dip.getPortletURI(getPortletWindow(), newState, null, getRequest().getParameterMap());
                if (logger.isLogging(112))
                    logger.text(112, "prepare", "redirect to: " + redirect);
                dip.sendRedirect(redirect);
            }
        }

        if (logger.isLogging(112))
            logger.exit(112, "prepare");
    }

    /**
     * Checks whether the portlet asks for a redirect after the action.
     * 
     * @param pdef the portlet definition
     * @return true if a redirect is requested by the servlet listeners or the portlet settings
     */
    private boolean checkForRedirect(PortletDefinition pdef) {
        // Check the servlet definition to see if the portlet application 
        // requests an explicit redirect.
        ServletDefinition sdc = pdef.getServletDefinition();
        // The listener setting is checked first; the portlet init parameter is read only when the
        // listeners do not ask for a redirect.
        if (ListenerConverter.isPortletActionRedirect(sdc.getListeners())) {
            if (logger.isLogging(112))
                logger.text(112, "prepare", "redirect indicated by servlet init-parameter");
            return true;
        } else { // Check the portlet descriptor whether it defines a redirect 
            Parameter p = pdef.getInitParameterSet().get("com.ibm.wps.portlet.action.redirect");
            // The comparison is case-insensitive, so "TRUE" also counts. An absent parameter or
            // any other value means no redirect.
            if (p != null && p.getValue().equalsIgnoreCase("true")){
                if (logger.isLogging(112))
                    logger.text(112, "prepare", "redirect indicated by portlet setting");
                return true;
            } else
                return false;
        }
    }

    /** 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // actionString is null for events built from an action object or a reference.
        return super.toString() + ": " + actionString + ", " + action;
    }
}
