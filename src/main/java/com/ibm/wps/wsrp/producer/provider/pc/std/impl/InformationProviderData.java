package com.ibm.wps.wsrp.producer.provider.pc.std.impl;

import java.util.HashMap;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * The data of one WSRP request to a standard portlet: the mime type the consumer asked for, and
 * what the portlet's action set (render parameters, a new mode or window state), which the portlet
 * invoker hands back to the consumer.
 */
public class InformationProviderData extends com.ibm.wps.wsrp.producer.provider.pc.impl.InformationProviderData {

    private String requestedMimeType;

    private final Map renderParameters = new HashMap();

    private PortletMode changedMode;

    private WindowState changedState;

    public void setRequestedMimeType(String mimeType) {
        requestedMimeType = mimeType;
    }

    public String getRequestedMimeType() {
        return requestedMimeType;
    }

    /** The render parameters the action set, by name (the live map). */
    public Map getRenderParameters() {
        return renderParameters;
    }

    public void setChangedMode(PortletMode mode) {
        changedMode = mode;
    }

    public PortletMode getChangedMode() {
        return changedMode;
    }

    public boolean modeWasChanged() {
        return changedMode != null;
    }

    public void setChangedState(WindowState state) {
        changedState = state;
    }

    public WindowState getChangedState() {
        return changedState;
    }

    public boolean stateWasChanged() {
        return changedState != null;
    }
}
