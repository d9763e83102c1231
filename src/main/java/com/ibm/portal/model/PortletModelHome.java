package com.ibm.portal.model;

/**
 * Provides access to the portlet model when running in portal mode using ServletRequests or HttpServletRequests.
 */
public interface PortletModelHome
{
    /**
     * An invariant JNDI name for this interface.
     */
    static final String JNDI_NAME = "portal:service/model/PortletModel";

    /**
     * Returns a <code>PortletModelProvider</code> that provides the <code>PortletModel</code>.
     *
     * @return a PortletModelProvider
     */
    PortletModelProvider getPortletModelProvider();
}
