package com.ibm.wps.wsrp.consumer.impl;

import com.ibm.wps.wsrp.consumer.PortletWindowSession;
import com.ibm.wps.wsrp.consumer.WSRPPortletSession;

import oasis.names.tc.wsrp.v1.types.MarkupContext;

/**
 * The consumer's session of one window of a remote portlet: the window's id, the markup last
 * received for it (the window's markup cache) and the portlet session it belongs to.
 */
public class PortletWindowSessionImpl implements PortletWindowSession {

    private String windowID;

    private final WSRPPortletSession portletSession;

    private MarkupContext cachedMarkup;

    public PortletWindowSessionImpl(String windowID, WSRPPortletSession portletSession) {
        this.windowID = windowID;
        this.portletSession = portletSession;
    }

    public String getWindowID() {
        return windowID;
    }

    public void setWindowID(String windowID) {
        this.windowID = windowID;
    }

    public MarkupContext getCachedMarkup() {
        return cachedMarkup;
    }

    public void updateMarkupCache(MarkupContext markupContext) {
        cachedMarkup = markupContext;
    }

    public WSRPPortletSession getPortletSession() {
        return portletSession;
    }
}
