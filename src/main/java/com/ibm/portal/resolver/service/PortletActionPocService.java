package com.ibm.portal.resolver.service;

/**
 * Interface of a PoC resolution service for portlet's actions.
 * <p>
 * The service provides methods to access resolution API from within a portlet action request.
 * The service is expected to be instantiated from a persistent <code>PortletPocServiceHome</code> object.
 * <p>
 * The operation of the service can be enclosed inside a service scope. It is up to a service implementation to define what does it exactly mean. However, the service should handle correctly the life cycle contract ({@link Disposable}).
 *
 * @see PortletPocServiceHome#getPortletPocService(ActionRequest, ActionResponse)
 *
 *
 */
public interface PortletActionPocService extends PortletPocService, ActionPocService {
}
