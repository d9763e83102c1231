package com.ibm.portal.resolver.service;

/**
 * Interface of a PoC resolution service for portlet events.
 * <p>
 * The service is expected to be instantiated from a persistent <code>PortletPocServiceHome</code> object.
 * <p>
 * The operation of the service can be enclosed inside a service scope. It is up to a service implementation to define what does it exactly mean. However, the service should handle correctly the life cycle contract ({@link Disposable}).
 *
 * @see PortletPocServiceHome
 * @see PortletPocServiceHome#getPortletPocService(javax.portlet.EventRequest, javax.portlet.EventResponse)
 *
 *
 */
public interface PortletEventPocService extends PortletPocService, ActionPocService {
}
