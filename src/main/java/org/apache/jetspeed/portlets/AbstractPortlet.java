package org.apache.jetspeed.portlets;

import org.apache.jetspeed.portlet.PortletAdapter;

/**
 * The base of the portal's own portlets.
 */
public abstract class AbstractPortlet extends PortletAdapter
{
}
