package com.ibm.portal.resolver;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * A context made for a portlet request.
 */
public interface PortletContext extends DigestContext {

	PortletRequest getRequest();

	PortletResponse getResponse();
}
