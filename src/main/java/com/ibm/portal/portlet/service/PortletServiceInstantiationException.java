package com.ibm.portal.portlet.service;

import com.ibm.portal.Localized;

/**
 * Thrown when no implementation of the portlet service can be made (its class is missing, cannot be loaded or made); the registry's subclass gives the localized text.
 */
public abstract class PortletServiceInstantiationException extends PortletServiceUnavailableException implements Localized {

    private static final long serialVersionUID = 1L;
}
