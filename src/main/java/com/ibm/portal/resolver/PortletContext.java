package com.ibm.portal.resolver;

import com.ibm.content.operations.registry.api.Context;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * A context made for a portlet request.
 */
public interface PortletContext extends Context {

	PortletRequest getRequest();

	PortletResponse getResponse();
}
