/*
 * Builds hyperlinks for a legacy portlet window. Callers first add namespaced parameters and at
 * most one kind of action, either a PortletAction object or a simple action string. toString then
 * renders the link in one of three ways: a tokenized form when the portlet is cached during a
 * service call, a return URI, or a normal URI that carries the target window state. Parameters sit
 * in one map that is created on first use and shared by the add and render paths.
 */
package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.cache.common.CacheCodec;
import com.ibm.wps.pe.pc.cache.common.CacheHelper;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProvider;
import com.ibm.wps.pe.pc.legacy.util.NamespaceMapper;
import com.ibm.wps.pe.pc.legacy.util.NamespaceMapperAccess;
import com.ibm.wps.pe.pc.legacy.util.PortletActionManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletURI;

public class PortletURIImpl implements PortletURI
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, "
            + "(C) Copyright Sample Vendor Corp. - All Rights reserved. "
            + "Use, duplication or disclosure restricted by contract with Sample Vendor Corp.";

    /** Internal logger instance */
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletURIImpl.class);

    private PortletWindow portletWindow;
    /**
     * Target window state for the normal URI. The constructor rejects MOVING and RESIZING. It may
     * be null, which the cached path renders as "null".
     */
    private org.apache.jetspeed.portlet.PortletWindow.State state;
    /**
     * Null until one of the addAction overloads runs. Calling the same overload again replaces the
     * stored reference rather than adding a second one.
     */
    private String actionreference;
    /**
     * Stays null until the first addParameter. Keys are already namespace-encoded with the window
     * id when stored.
     */
    private Map parameters;
    /**
     * Together with isActionPresent, this makes the two action kinds mutually exclusive: once one
     * kind is set, the other addAction throws IllegalStateException.
     */
    private boolean isSimpleActionPresent = false;
    private boolean isActionPresent = false;
    private final PortletRequest portletRequest;
    private final HttpServletResponse response;
    /**
     * When true, toString builds a return URI, which is not given the state field.
     */
    private boolean returnURI = false;
    private NamespaceMapper namespaceMapper = NamespaceMapperAccess.getNamespaceMapper();

    public PortletURIImpl(
        PortletWindow portletWindow,
        org.apache.jetspeed.portlet.PortletWindow.State state,
        boolean returnURI,
        PortletRequest portletRequest,
        HttpServletResponse response)
    {
        // enter trace
        boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "PortletURIImpl", new Object[] { portletWindow, state, portletRequest });

        // Compared by identity against the two constants, so only these two states are refused and
        // null passes.
        if (state == org.apache.jetspeed.portlet.PortletWindow.State.MOVING
                || state == org.apache.jetspeed.portlet.PortletWindow.State.RESIZING)
            throw new IllegalArgumentException("Invalid PortletWindow.State. No -ING states are allowed.");
        this.portletWindow = portletWindow;

        this.state = state;
        this.portletRequest = portletRequest;
        this.response = response;
        this.returnURI = returnURI;
        // exit trace
        if (tracing)
            logger.exit(112, "PortletURIImpl");
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletURI#addParameter(java.lang.String, java.lang.String)
     */
    public void addParameter(String name, String value)
    {
        // enter trace
        boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "addParameter", new Object[] { name, value });

        // The parameter name is encoded with this window's id so names from different portlets
        // stay apart. Adding the same name again overwrites the earlier value.
        getWritableParameters().put(namespaceMapper.encode(portletWindow.getId(), name), value);
        // exit trace
        if (tracing)
            logger.exit(112, "addParameter");
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletURI#addAction(org.apache.jetspeed.portlet.PortletAction)
     */
    public void addAction(PortletAction action)
    {
        // enter trace
        boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "addAction", action);

        if (isSimpleActionPresent)
            throw new IllegalStateException("A Simple action is already present. You cannot add a new PortletAction");

        isActionPresent = true;

        // The manager stores the action for this window, request, response and session, and
        // returns the reference that the rendered URL carries. The session must be a
        // PortletSessionImpl, or the cast fails with ClassCastException.
        actionreference =
            PortletActionManager.storePortletAction(
                action,
                portletWindow,
                portletRequest,
                response,
                (PortletSessionImpl)portletRequest.getPortletSession());
        // exit trace
        if (tracing)
            logger.exit(112, "addAction");
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletURI#addAction(java.lang.String)
     */
    public void addAction(String simpleAction)
    {
        // enter trace
        boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "addAction", simpleAction);

        // Checked before the flag is set, so a rejected call leaves actionreference unchanged.
        if (isActionPresent)
            throw new IllegalStateException("A PortletAction is already present. You cannot add a new SimpleAction");

        isSimpleActionPresent = true;

        actionreference = PortletActionManager.generateSimpleActionReference(simpleAction);
        // exit trace
        if (tracing)
            logger.exit(112, "addAction");
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletURI#toString()
     */
    public String toString()
    {
        // enter trace
        boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "toString");

        PortletEntity portletEntity = portletWindow.getPortletEntity();
        PortletDefinition pd = portletEntity.getPortletDefinition();
        // the entry point of cacheable content from Portlet API
        if (CacheHelper.isServiceMethod() && CacheHelper.isPortletCached(pd))
            return toString4Cache();

        DynamicInformationProvider infoProvider =
            InformationProvider.getDynamicProvider(portletRequest, response);

        String result = null;
        // Both builders receive the same action reference and parameters; only the normal URI also
        // gets the state.
        if (returnURI)
            result =
                infoProvider.getReturnPortletURI(portletWindow, actionreference, getReadOnlyParameters());
        else
            result =
                infoProvider.getPortletURI(
                    portletWindow,
                    state,
                    actionreference,
                    getReadOnlyParameters());
        // exit trace
        if (tracing)
            logger.exit(112, "toString", result);

        return result;
    }

    /**
     * Returns a string, which is to be rendered to a client as a hyperlink,
     * for portlet URL. The string is returned in a tokenized variant and
     * can be finally resolved on the Aggregator Level
     * @return returns a string which is assembled from a portletUrlToken
     */
    private String toString4Cache()
    {
        // A null state is turned into the literal text "null" so the token can still be assembled.
        String localState = (this.state != null) ? this.state.toString() : "null";

        return
            CacheHelper.getLegacyPortletURLToken(CacheCodec.getStringCodec(),
                CacheCodec.getStringCodec(),
                localState,
                actionreference,
                returnURI,
                parameters);
    }

    /**
     * Hands out the shared immutable empty map without allocating anything. Otherwise it returns
     * the live map, not a copy.
     */
    private Map getReadOnlyParameters()
    {
        if (parameters == null)
            return Collections.EMPTY_MAP;
        else
            return parameters;
    }

    /**
     * Creates the map on the first write only, so a URI without parameters never allocates one.
     */
    private Map getWritableParameters()
    {
        if (parameters == null)
            parameters = new HashMap();
        return parameters;
    }
}
