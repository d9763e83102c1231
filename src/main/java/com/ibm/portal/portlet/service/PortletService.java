package com.ibm.portal.portlet.service;

/**
 * Marks the interface of a portlet service: a service that portlets look up through a
 * {@link PortletServiceHome}.
 */
public interface PortletService {
}
