package com.ibm.portal.struts.command;

import java.util.ArrayList;
import java.util.HashMap;

import javax.portlet.PortletContext;
import javax.portlet.PortletRequest;

/**
 * Configures the transcoding filter for the static content that a Struts portlet includes: the
 * base URL that relative links of the content resolve against, no exclude patterns, and the map
 * that correlates clipped URLs ("clippingurl") with the original ones.
 */
public class TranscodingFilterConfigurator
{
	private static final ArrayList EMPTY_LIST = new ArrayList();

	private PortletContext m_portletContext;
	private HashMap m_urlCorrelationMap = new HashMap();

	public TranscodingFilterConfigurator(PortletContext portletContext)
	{
		m_portletContext = portletContext;
	}

	public void configureFilter(PortletRequest request, String uri)
	{
		// An http URL is used as it is; a path of the portlet application is made a real path.
		String baseURL = uri;
		if (!baseURL.startsWith("http:"))
		{
			String realPath = m_portletContext.getRealPath(uri);
			if (realPath != null)
				baseURL = realPath;
		}
		baseURL = baseURL.replace('\\', '/');
		// "/a/b.html" gives "/a/": a trailing file name is dropped
		int slash = baseURL.lastIndexOf('/');
		int dot = baseURL.lastIndexOf('.');
		if (slash >= 0 && dot > slash)
			baseURL = baseURL.substring(0, slash + 1);
		request.setAttribute("TranscodingFilterBaseURL", baseURL);
		request.setAttribute("TranscodingFilterExcludePatterns", EMPTY_LIST);
		request.setAttribute("TranscodingFilterExcludeNewWindowPatterns", EMPTY_LIST);
		request.setAttribute("TranscodingFilterCorrelationMap", m_urlCorrelationMap);
	}
}
