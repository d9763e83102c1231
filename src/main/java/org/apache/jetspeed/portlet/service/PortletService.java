package org.apache.jetspeed.portlet.service;

/**
 * A service the portlet container offers to portlets through
 * {@link org.apache.jetspeed.portlet.PortletContext#getService(Class)}.
 */
public interface PortletService
{
}
