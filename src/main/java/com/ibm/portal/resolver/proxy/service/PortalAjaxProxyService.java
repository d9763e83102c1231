package com.ibm.portal.resolver.proxy.service;

/**
 * The portal's AJAX proxy service, handed out by the {@link PortalAjaxProxyServiceHome}; its
 * implementations are AJAX proxy services of the mashup proxy.
 */
public interface PortalAjaxProxyService {
}
