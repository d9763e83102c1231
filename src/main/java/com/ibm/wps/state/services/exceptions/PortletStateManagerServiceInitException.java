/*
 * Abstract service-unavailable exception for a portlet state manager service that failed to
 * initialize. It keeps the service instance and the Preferences passed by the thrower next to the
 * cause, exposing both through getters for handlers.
 */
package com.ibm.wps.state.services.exceptions;

import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.prefs.Preferences;

public abstract class PortletStateManagerServiceInitException extends PortletServiceUnavailableException
{

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletStateManagerServiceInitException.class);
    
    protected final PortletStateManagerService service;
    
    protected final Preferences preferences;

    public PortletStateManagerServiceInitException(Preferences preferences, PortletStateManagerService service, Exception e)
    {
        // The cause goes to PortletServiceUnavailableException. Service and preferences are then
        // stored as final fields without checks, so either may be null.
        super(e);
        this.service = service;
        this.preferences = preferences;
    }
    
    public PortletStateManagerService getService()
    {
        return service;
    }

    public Preferences getPreferences()
    {
        return preferences;
    }
}
