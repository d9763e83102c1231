package com.ibm.portal.resolver.service;

import com.ibm.portal.resolver.data.DataSourceHandler;

import java.io.IOException;

import javax.portlet.PortletException;

/**
 * Interface of a PoC resolution service for portlet resource serving.
 * <p>
 * The service provides methods to access resolution API from within a portlet resource request.
 * The service is expected to be instantiated from a persistent <code>PortletPocServiceHome</code> object.
 * <p>
 * The operation of the service can be enclosed inside a service scope. It is up to a service implementation to define what does it exactly mean. However, the service should handle correctly the life cycle contract ({@link Disposable}).
 *
 * @see PortletPocServiceHome#getPortletPocService(javax.portlet.ResourceRequest, javax.portlet.ResourceResponse)
 *
 * 
 */
public interface PortletResourcePocService extends PortletRenderPocService {
	public DataSourceHandler getDataSourceHandler();
	/**
	 * The meaning of the returned int is not defined here. This form leaves XSD validation to the
	 * implementation, while the Boolean overload passes it explicitly and its type also accepts
	 * null.
	 */
	public int serveResource() throws PortletException, IOException;
	public int serveResource(Boolean xsdValidation) throws PortletException, IOException;
}
