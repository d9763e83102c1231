package com.ibm.portal.resolver.service;

import java.net.URI;

import javax.portlet.ResourceURL;

/**
 * Interface of a PoC resolution service for portlet rendering.
 * <p>
 * The service provides methods to access resolution API from within a portlet rendering request.
 * The service is expected to be instantiated from a persistent <code>PortletPocServiceHome</code> object.
 * <p>
 * The operation of the service can be enclosed inside a service scope. It is up to a service implementation to define what does it exactly mean. However, the service should handle correctly the life cycle contract ({@link Disposable}).
 *
 * @see PortletPocServiceHome#getPortletPocService(javax.portlet.RenderRequest, javax.portlet.RenderResponse)
 *
 *
 */
public interface PortletRenderPocService extends PortletPocService {

	/**
	 * Creates a portlet resource URL addressing the given context URI. It is available while
	 * rendering and is inherited by the resource-serving service.
	 */
	public javax.portlet.ResourceURL createResourceURL(URI context);

}
