package com.ibm.wps.wsrp.consumer;

import oasis.names.tc.wsrp.v1.types.MarkupContext;

/**
 * Interface to access portlet session information through a portlet window
 */
public interface PortletWindowSession
{
    String getWindowID();

    void setWindowID(String windowID);

    MarkupContext getCachedMarkup();

    /**
     * Replaces the markup that getCachedMarkup returns for this window.
     */
    void updateMarkupCache(MarkupContext markupContext);

    WSRPPortletSession getPortletSession();

}
