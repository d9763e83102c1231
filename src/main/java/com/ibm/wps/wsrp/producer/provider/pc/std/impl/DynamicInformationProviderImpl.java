package com.ibm.wps.wsrp.producer.provider.pc.std.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.pc.std.information.PortletActionProvider;
import com.ibm.wps.wsrp.producer.provider.pc.impl.AbstractDynamicInformationProvider;
import com.ibm.wps.wsrp.util.Modes;
import com.ibm.wps.wsrp.util.WindowStates;
import com.ibm.wsspi.portletcontainer.services.information.PortletResourceURLProvider;
import com.ibm.wsspi.portletcontainer.services.information.PortletStateProvider;
import com.ibm.wsspi.portletcontainer.services.information.PortletURLProvider20;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oasis.names.tc.wsrp.v1.types.StateChange;
import oasis.names.tc.wsrp.v1.types._performBlockingInteraction;

import org.apache.pluto.om.window.PortletWindow;
import org.apache.pluto.services.information.DynamicInformationProvider;
import org.apache.pluto.services.information.PortletURLProvider;
import org.apache.pluto.services.information.ResourceURLProvider;

/**
 * The standard container's dynamic information provider for one WSRP request of a consumer: the
 * portlet's mode and window state are those of the request's markup parameters, its URLs are
 * written by the producer's URL composer, and what its action changes (mode, window state, render
 * parameters) goes into the request's provider data, which the invoker hands back to the consumer.
 */
public class DynamicInformationProviderImpl extends AbstractDynamicInformationProvider
    implements DynamicInformationProvider, com.ibm.wps.pe.pc.std.information.DynamicInformationProvider {

    public DynamicInformationProviderImpl(HttpServletRequest request, HttpServletResponse response) {
        super(request, response);
    }

    private InformationProviderData getData() {
        isInitialized();
        return (InformationProviderData) infoProviderData;
    }

    /** The mime type that the invoker chose from the consumer's and the portlet's. */
    public String getResponseContentType() {
        return getData().getRequestedMimeType();
    }

    public Iterator getResponseContentTypes() {
        return Collections.singletonList(getResponseContentType()).iterator();
    }

    public PortletURLProvider getPortletURLProvider(PortletWindow window) {
        return new PortletURLProviderImpl(servletRequest, window, provider, runtimeContext, portletContext, userContext,
            getPortletMode(window), getWindowState(window), getData());
    }

    public ResourceURLProvider getResourceURLProvider(PortletWindow window) {
        return new ResourceURLProviderImpl(servletRequest, servletResponse, provider.getURLComposer(), getData(), isSecure);
    }

    public org.apache.pluto.services.information.PortletActionProvider getPortletActionProvider(PortletWindow window) {
        return new StateProvider(getData());
    }

    public PortletStateProvider getPortletStateProvider(com.ibm.wps.pe.om.window.PortletWindow window) {
        return new StateProvider(getData());
    }

    /** What the portlet's action changes, kept for the consumer's update response. */
    private static final class StateProvider implements PortletActionProvider, PortletStateProvider {
        private final InformationProviderData data;

        StateProvider(InformationProviderData data) {
            this.data = data;
        }

        public void changePortletMode(PortletMode mode) {
            data.setChangedMode(mode);
        }

        public void setPortletMode(PortletMode mode) {
            data.setChangedMode(mode);
        }

        public void changePortletWindowState(WindowState state) {
            data.setChangedState(state);
        }

        public void setPortletWindowState(WindowState state) {
            data.setChangedState(state);
        }

        public void setRenderParameters(Map parameters) {
            data.getRenderParameters().clear();
            data.getRenderParameters().putAll(parameters);
        }
    }

    public PortletMode getPortletMode(PortletWindow window) {
        isInitialized();
        return Modes.getJsrPortletModeFromWsrpMode(Modes.fromString(markupParams.getMode()));
    }

    public WindowState getWindowState(PortletWindow window) {
        isInitialized();
        return WindowStates.getJsrPortletStateFromWsrpState(WindowStates.fromString(markupParams.getWindowState()));
    }

    /** A mode the consumer lets the portlet change to (any, if it names none). */
    public boolean isPortletModeAllowed(PortletMode mode) {
        isInitialized();
        String[] modes = markupParams.getValidNewModes();
        return modes == null || Arrays.asList(modes).contains(Modes.getWsrpModeFromJsrPortletMode(mode).toString());
    }

    /** A window state the consumer lets the portlet change to (any, if it names none). */
    public boolean isWindowStateAllowed(WindowState state) {
        isInitialized();
        String[] states = markupParams.getValidNewWindowStates();
        return states == null || Arrays.asList(states).contains(WindowStates.getWsrpStateFromJsrPortletState(state).toString());
    }

    // The portal's interface of the container's provider (the container's action event asks for it).

    public PortletMode getPortletMode(com.ibm.wps.pe.om.window.PortletWindow window) {
        return getPortletMode((PortletWindow) window);
    }

    public PortletMode getRealPortletMode(com.ibm.wps.pe.om.window.PortletWindow window) {
        return getPortletMode((PortletWindow) window);
    }

    public WindowState getWindowState(com.ibm.wps.pe.om.window.PortletWindow window) {
        return getWindowState((PortletWindow) window);
    }

    public boolean isPortletModeAllowed(PortletMode mode, com.ibm.wps.pe.om.window.PortletWindow window) {
        return isPortletModeAllowed(mode);
    }

    public boolean isWindowStateAllowed(WindowState state, com.ibm.wps.pe.om.window.PortletWindow window) {
        return isWindowStateAllowed(state);
    }

    public void setResponseContentType(String contentType) {
        getData().setRequestedMimeType(contentType);
    }

    /** The request's parameters: the navigational state's, or the interaction's and its form's. */
    public Map<String, String[]> getRequestParameters(com.ibm.wps.pe.om.window.PortletWindow window) {
        isInitialized();
        return servletRequest.getParameterMap();
    }

    public Map<String, String[]> getRenderParameterMap(com.ibm.wps.pe.om.window.PortletWindow window) {
        return getRequestParameters(window);
    }

    /** A WSRP 1.0 request shares no render parameters. */
    public Map<String, String[]> getPublicParameterMap(com.ibm.wps.pe.om.window.PortletWindow window) {
        return Collections.emptyMap();
    }

    public com.ibm.wsspi.portletcontainer.services.information.ResourceURLProvider getResourceURLProvider(
        com.ibm.wps.pe.om.window.PortletWindow window) {
        final ResourceURLProvider resources = getResourceURLProvider((PortletWindow) window);
        return new com.ibm.wsspi.portletcontainer.services.information.ResourceURLProvider() {
            public String getAbsoluteURL(String path) {
                resources.setAbsoluteURL(path);
                return resources.toString();
            }

            public String getFullPath(String path) {
                resources.setFullPath(path);
                return resources.toString();
            }
        };
    }

    // A WSRP 1.0 request serves no resources and keeps no preferences scope of its own: the
    // producer's URLs are the container's (above), the portlet's preferences its portlet entity's.

    public PortletURLProvider20 getPortletURLProvider(com.ibm.wps.pe.om.window.PortletWindow window) {
        return null;
    }

    public PortletResourceURLProvider getPortletResourceURLProvider(com.ibm.wps.pe.om.window.PortletWindow window) {
        return null;
    }

    public String getResourceID() {
        return null;
    }

    public String getCacheability() {
        return null;
    }

    /** As the consumer's interaction lets the portlet's state change (a markup request: not at all). */
    public int canSavePreferences(com.ibm.wps.pe.om.window.PortletWindow window) {
        isInitialized();
        StateChange change = wsrpRequest instanceof _performBlockingInteraction
            ? ((_performBlockingInteraction) wsrpRequest).getInteractionParams().getPortletStateChange() : StateChange.readOnly;
        return StateChange.readWrite.equals(change) ? SAVE_ALLOWED : StateChange.cloneBeforeWrite.equals(change) ? SAVE_AS_COPY : SAVE_NOT_ALLOWED;
    }

    public ObjectID getPreferencesScope() {
        return null;
    }
}
