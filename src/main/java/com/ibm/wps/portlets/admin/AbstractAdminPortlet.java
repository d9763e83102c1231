package com.ibm.wps.portlets.admin;

import com.ibm.wps.services.product.Product;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlets.AbstractPortlet;

/**
 * Gives admin portlets a doHelp driven by the "helpjsp" portlet setting.
 */
public abstract class AbstractAdminPortlet extends AbstractPortlet {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
			+ "5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2006 - "
			+ "All Rights reserved. US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Portlet settings attribute name for the help jsp.
	 */
	protected static String CONFIG_PARAM_HELPJSP = "helpjsp";

	/**
	 * <p> doHelp </p>
	 *
	 * @param request
	 * @param response
	 * @throws PortletException
	 * @throws IOException
	 */
	public void doHelp(PortletRequest request, PortletResponse response)
			throws PortletException, IOException {

		// get help jsp parameter.
		PortletSettings ps = request.getPortletSettings();

		// This may be null; it is passed unchecked to whichever help path runs.
		String helpjsp = ps.getAttribute(CONFIG_PARAM_HELPJSP);

        // check if isc is going to be used for help
        if(Product.isEclipseEnabled()) {
			// With Eclipse help enabled, LoadISCHelp handles the request instead of a direct JSP
			// include.
			new LoadISCHelp().ISCAdminHelp(request, response, helpjsp);
        } else {
        	// include the help page.
            PortletContext pc = getPortletConfig().getContext();
    		pc.include(helpjsp, request, response);
        }

	}
}
