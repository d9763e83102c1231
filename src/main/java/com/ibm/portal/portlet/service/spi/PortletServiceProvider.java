package com.ibm.portal.portlet.service.spi;

import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;

import java.util.prefs.Preferences;

/**
 * Implemented by the implementation of a portlet service: the portlet service registry creates
 * it and initializes it with the service's configured preferences.
 */
public interface PortletServiceProvider extends PortletService {

    void init(Preferences preferences) throws PortletServiceUnavailableException;
}
