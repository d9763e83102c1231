package com.ibm.portal.portlet.service;

import com.ibm.portal.Localized;

/**
 * Thrown when a portlet service is asked for by a type that is no portlet service interface; the registry's subclass gives the localized text.
 */
public abstract class PortletServiceInvalidInterfaceException extends PortletServiceUnavailableException implements Localized {

    private static final long serialVersionUID = 1L;
}
