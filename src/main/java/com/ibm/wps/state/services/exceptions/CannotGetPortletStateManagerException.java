/*
 * Abstract exception for a failure to obtain a portlet state manager. It records the
 * PortletRequest, which may be any portlet request type, alongside the service and cause kept by
 * PortletStateManagerException.
 */
package com.ibm.wps.state.services.exceptions;

import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.portlet.PortletRequest;

public abstract class CannotGetPortletStateManagerException extends PortletStateManagerException
{
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CannotGetPortletStateManagerException.class);

    protected final PortletRequest request;

    public CannotGetPortletStateManagerException(PortletRequest request ,PortletStateManagerService service,  Exception e) 
    {
        super(service, e);
        // Assigned after super(service, e), with no null check, so getRequest returns exactly what
        // the thrower passed.
        this.request = request;
    }

    public PortletRequest getRequest()
    {
        return request;
    }

}
