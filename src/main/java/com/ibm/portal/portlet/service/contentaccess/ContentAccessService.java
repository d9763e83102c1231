package com.ibm.portal.portlet.service.contentaccess;

import com.ibm.portal.portlet.service.PortletService;

import java.io.IOException;
import java.io.InputStream;

import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * The portlet service that reads content (a URL, or a path of the portlet application) for a
 * portlet, through the portal's proxy settings. Portlets look it up by its name under
 * "portletservice/".
 */
public interface ContentAccessService extends PortletService
{
	public String getMarkup(String url, PortletRequest request, PortletResponse response)
		throws PortletException, IOException;

	public InputStream getInputStream(String url, PortletRequest request, PortletResponse response)
		throws PortletException, IOException;
}
