package com.ibm.wps.resolver;

import com.ibm.portal.resolver.DigestContext;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * The resolver's context of a request to a legacy portlet (the counterpart of
 * {@link com.ibm.portal.resolver.PortletContext} for the older portlet API).
 */
public interface PortletContext extends DigestContext {

	PortletRequest getRequest();

	PortletResponse getResponse();
}
