package com.ibm.portal.portlet.service.url;

import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * The Portlet Service being provided, allowing for URL generation
 *
 */
public interface PortalURLGenerationService extends PortletService
{

	/**
	 * Returns a URL writer for given request/response pair.
	 * 
	 * @param request the portlet request 
	 * @param response the portlet response 
	 * @return the URL writer
	 */
	public abstract PortalURLWriter getPortalURLWriter(
		PortletRequest request, PortletResponse response);

}
