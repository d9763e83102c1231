package com.ibm.wps.portlets;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlets.AbstractPortlet;

/**
 * This is a Portlet designed to render an included JSP.
 * It extends <code>AbstractPortlet</code>, provides an <code>init</code> method,
 * and returns rendered content from the <code>doView</code> method.
 * Given portlet settings that include the <code>url</code>
 * attribute, this portlet will render the contents of the
 * included JSP.
 */
public class JSPPortlet extends AbstractPortlet
{
	private static final String JSP_URL_TAG = "url";


    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
    	// render the included JSP page
        try
        {
            // The guard skips building the message string when debug logging is off.
            if (getPortletLog().isDebugEnabled())
                getPortletLog().debug("JSPPortlet: Rendering JSP " + getPortletSettings().getAttribute(JSP_URL_TAG));

            // The JSP path comes from the "url" setting on every request, so changing the setting
            // changes what renders without re-initialising.
            getPortletConfig().getContext().include (getPortletSettings().getAttribute(JSP_URL_TAG),
                                                     request, response);
        }
        catch (Exception e)
        {
			// Any failure during the include is logged and not passed to the caller, so the portal
			// page still renders.
			getPortletLog().error("JSPPortlet: An error occurred while including JSP "
			                      + getPortletSettings().getAttribute(JSP_URL_TAG), e);
		}
    }

	/**
	 * This simply calls the super-class' init method.
	 */
    public void init (PortletConfig portletConfig) throws UnavailableException
    {
		super.init(portletConfig);
		return;
	}
}
