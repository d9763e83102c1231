/*
 * Adapts one portlet request of a proxy portlet to both WSRP request interfaces. Every value is
 * read on demand from the PortletRequest and the window session held since construction, with
 * nothing cached. Modes, window states and locales are turned into WSRP strings by prefixing
 * "wsrp:" or by swapping underscores for hyphens, and the is...Supported checks undo those forms
 * before asking the portlet request. getInteractionState, getFormParameters and getUploads are
 * read only for an interaction.
 */
package com.ibm.wps.wsrp.consumer.std.impl;

import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.wsrp.consumer.InteractionRequest;
import com.ibm.wps.wsrp.consumer.MarkupRequest;
import com.ibm.wps.wsrp.consumer.PortletWindowSession;
import com.ibm.wps.wsrp.util.Constants;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.WindowState;

import oasis.names.tc.wsrp.v1.types.ClientData;
import oasis.names.tc.wsrp.v1.types.MarkupContext;
import oasis.names.tc.wsrp.v1.types.NamedString;
import oasis.names.tc.wsrp.v1.types.UploadContext;

/**
 * A proxy portlet's render or action request as the WSRP markup or interaction request of its
 * portlet window: the mode, window state and locales of the portlet request, the producer's
 * navigational and interaction state from the URL's WSRP parameters, the session of the window's
 * portlet session, and the action's other parameters as the form parameters.
 */
public class WSRPRequestImpl implements MarkupRequest, InteractionRequest {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private final PortletWindowSession windowSession;

    private final PortletRequest request;

    public WSRPRequestImpl(PortletWindowSession windowSession, PortletRequest request) {
        this.windowSession = windowSession;
        this.request = request;
    }

    /**
     * Returns null when the window session, its portlet session or that session's context is
     * missing, so a request without an established session carries no session ID.
     */
    public String getSessionID() {
        if (windowSession == null || windowSession.getPortletSession() == null
            || windowSession.getPortletSession().getSessionContext() == null) {
            return null;
        }
        return windowSession.getPortletSession().getSessionContext().getSessionID();
    }

    public String getPortletInstanceKey() {
        // The portlet window's id serves as the instance key, so each window of the same portlet
        // gets its own key at the producer.
        return PortletUtils.getInternalRequest(request).getPortletWindow().getId().toString();
    }

    /** The state the producer gave in the URL, else the one its last interaction returned (ProxyPortlet.NAVIGATIONAL_STATE). */
    public String getNavigationalState() {
        String state = request.getParameter("wsrp-navigationalState");
        return state != null ? state : request.getParameter("wsrp.navigational.state");
    }

    public String getWindowState() {
        // Example: the window state maximized becomes "wsrp:maximized".
        return "wsrp:" + request.getWindowState();
    }

    public String getMode() {
        PortletMode mode = request.getPortletMode();
        // Config mode maps to a custom mode URI; any other mode is prefixed, so edit gives
        // "wsrp:edit".
        return PortletModeHelper.CONFIG_MODE.equals(mode) ? "urn:javax:portlet:mode:custom:configure" : "wsrp:" + mode;
    }

    public ClientData getClientData() {
        ClientData data = new ClientData();
        data.setUserAgent(request.getProperty("user-agent"));
        return data;
    }

    public String[] getLocales() {
        List locales = new ArrayList();
        for (Enumeration e = request.getLocales(); e.hasMoreElements();) {
            // Java locale strings use underscores and WSRP uses hyphens, so en_US becomes en-US.
            locales.add(e.nextElement().toString().replace('_', '-'));
        }
        return (String[]) locales.toArray(new String[locales.size()]);
    }

    public String[] getModes() {
        // markupParams sends these fixed lists as the valid new modes and window states, whatever
        // the portlet request allows.
        return new String[] { "wsrp:view", "wsrp:edit", "wsrp:help" };
    }

    public String[] getWindowStates() {
        return new String[] { "wsrp:normal", "wsrp:maximized", "wsrp:minimized" };
    }

    public String[] getMimeTypes() {
        return new String[] { request.getResponseContentType() };
    }

    public String[] getCharacterEncodingSet() {
        return new String[] { "UTF-8" };
    }

    public boolean isModeSupported(String mode) {
        // Everything up to the first colon is dropped, so "wsrp:edit" checks edit. A value with no
        // colon is used whole, because indexOf gives -1 and the substring starts at 0.
        return request.isPortletModeAllowed(new PortletMode(mode.substring(mode.indexOf(':') + 1)));
    }

    public boolean isWindowStateSupported(String windowState) {
        return request.isWindowStateAllowed(new WindowState(windowState.substring(windowState.indexOf(':') + 1)));
    }

    public boolean isLocaleSupported(String locale) {
        // The comparison is against the hyphen forms and ignores case, so en-us matches but en_US
        // does not.
        for (String supported : getLocales()) {
            if (supported.equalsIgnoreCase(locale)) {
                return true;
            }
        }
        return false;
    }

    public boolean isMimeTypeSupported(String mimeType) {
        return mimeType.equalsIgnoreCase(request.getResponseContentType());
    }

    public String getUserAuthentication() {
        // Only the presence of a remote user is checked, so any logged-in user is reported as
        // password authentication.
        return request.getRemoteUser() == null ? "wsrp:none" : "wsrp:password";
    }

    public MarkupContext getCachedMarkup() {
        return windowSession == null ? null : windowSession.getCachedMarkup();
    }

    public String getInteractionState() {
        return request.getParameter("wsrp-interactionState");
    }

    /** The action's parameters that are not WSRP URL parameters. */
    public NamedString[] getFormParameters() {
        List params = new ArrayList();
        for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            // WSRP URL parameters count as having no values and are skipped. Every value of a
            // repeated parameter becomes its own NamedString, so a=1&a=2 yields two entries.
            String[] values = Constants.isWsrpURLParam(name) ? new String[0] : request.getParameterValues(name);
            for (int i = 0; i < values.length; i++) {
                NamedString param = new NamedString();
                param.setName(name);
                param.setValue(values[i]);
                params.add(param);
            }
        }
        return (NamedString[]) params.toArray(new NamedString[params.size()]);
    }

    public UploadContext[] getUploads() {
        // No upload contexts are passed with an interaction.
        return null;
    }
}
