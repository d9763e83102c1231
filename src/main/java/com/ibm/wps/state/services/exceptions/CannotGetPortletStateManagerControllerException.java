/*
 * Abstract exception for a failure to obtain a portlet state manager controller while handling an
 * action. It adds the originating ActionRequest to the service and cause that
 * PortletStateManagerException already holds.
 */
package com.ibm.wps.state.services.exceptions;

import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.portlet.ActionRequest;

public abstract class CannotGetPortletStateManagerControllerException extends PortletStateManagerException
{

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CannotGetPortletStateManagerControllerException.class);

    /**
     * Final and set only in the constructor, with no null check, so getRequest may return null.
     */
    protected final ActionRequest request;

    public CannotGetPortletStateManagerControllerException(ActionRequest request ,PortletStateManagerService service,  Exception e) 
    {
        super(service, e);
        this.request = request;
    }

    public ActionRequest getRequest()
    {
        return request;
    }

}
